package com.norlano.full;

import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.HeadlessNativesLoader;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.norlano.full.billingInterface.BillingInterface;
import com.norlano.full.charClasses.GameCharacter;
import com.norlano.full.levelClasses.Level;
import com.norlano.full.menuClasses.Menu;

import java.io.File;
import java.io.IOException;
import java.nio.IntBuffer;
import java.nio.file.Files;

/**
 * Runs the game as the desktop start does, on the headless backend: a Mockito GL20 whose shader and
 * program status queries answer success, an 800x400 screen at 60 frames a second and a mocked Input.
 * Pixels are decoded for real by gdx's natives; external files go to the test home folder.
 */
public class GameHarness {
    /**
     * The game's external files are written here, and clearHome deletes files here, so the test
     * run's user.home must be a folder the tests may empty.
     */
    public static final File HOME = new File(System.getProperty("user.home"));
    public final Input input = mock(Input.class);
    public ODC_Full game;

    public GameHarness() {
        // Loaded before any asset is read, because pixel decoding uses gdx's natives.
        HeadlessNativesLoader.load();
        // Only getType is stubbed; every other Application call returns Mockito's defaults of
        // null, zero or false.
        Application app = mock(Application.class);
        when(app.getType()).thenReturn(Application.ApplicationType.HeadlessDesktop);
        Gdx.app = app;
        Gdx.files = new HeadlessFiles();
        Graphics graphics = mock(Graphics.class);
        // 800x400 matches the y flip in touch() and the pad coordinates used in GamePadRulesTest.
        when(graphics.getWidth()).thenReturn(800);
        when(graphics.getHeight()).thenReturn(400);
        // A fixed delta makes frames count as time: 60 frames are one second and settle's 600
        // frames are ten.
        when(graphics.getDeltaTime()).thenReturn(1 / 60f);
        Gdx.graphics = graphics;
        GL20 gl = mock(GL20.class);
        // Handles must be nonzero, because libGDX's ShaderProgram treats a zero handle as a failed
        // creation.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        // Argument 1 is the queried parameter and argument 2 the caller's buffer, so compile
        // status reads 1 and any other query reads 0.
        doAnswer(call -> status(call.getArgument(1), GL20.GL_COMPILE_STATUS, call.getArgument(2)))
                .when(gl).glGetShaderiv(anyInt(), anyInt(), org.mockito.ArgumentMatchers.any(IntBuffer.class));
        doAnswer(call -> status(call.getArgument(1), GL20.GL_LINK_STATUS, call.getArgument(2)))
                .when(gl).glGetProgramiv(anyInt(), anyInt(), org.mockito.ArgumentMatchers.any(IntBuffer.class));
        // Both globals hold the same mock, so code using either one sees these stubs.
        Gdx.gl = Gdx.gl20 = gl;
        Gdx.input = input;
    }

    /**
     * The absolute put leaves the buffer's position unchanged. Null is returned because the
     * stubbed methods are void.
     */
    private static Object status(int asked, int success, IntBuffer out) {
        out.put(0, asked == success ? 1 : 0);
        return null;
    }

    /** Removes the game's files from the home folder, so no profile, record or last campaign is left from another test. */
    public static void clearHome() throws IOException {
        // Creates the folder when it is missing, so the game and the tests have somewhere to
        // write.
        HOME.mkdirs();
        for (String name : new String[] {Constants.profile_C_FileName, "records.odc", Constants.campaignSaveFileName})
            Files.deleteIfExists(new File(HOME, name).toPath());
    }

    /** ODC_Full through create() and its logo and loading frames, then until the fade into the menu ends. */
    public GameEngine start(BillingInterface billing) {
        // Seeded before the game exists, so random choices repeat from run to run.
        MathUtils.random.setSeed(7);
        game = new ODC_Full(billing);
        game.create();
        // busy() is false outside fades and slides, so settle alone would return at once; these
        // two frames carry the game past its logo and loading into the fade.
        frames(2);
        settle();
        return game.gameEngine;
    }

    /** Starts a level as GO does, without the profile's progress that the menu asks for. */
    public void startLevel(int campaign, int level) {
        engine().prepareToPlay(campaign, level, 0);
        settle();
    }

    public void frames(int n) {
        for (int i = 0; i < n; i++)
            game.render();
    }

    /** Runs frames until the fades and the menu's slides are over (at most ten seconds). */
    public void settle() {
        // After 600 frames the loop stops without failing; a test that is still busy then fails on
        // its own assertions.
        for (int i = 0; i < 600 && busy(); i++)
            game.render();
    }

    private boolean busy() {
        GameEngine.GameState s = engine().gameState;
        Menu.MenuState m = menu().state;
        // Only fades, pause transitions and menu slides count as busy; PLAYING or a menu at rest
        // end the wait.
        return s == GameEngine.GameState.OVERLAY_IN || s == GameEngine.GameState.OVERLAY_OUT
                || s == GameEngine.GameState.PAUSE_IN || s == GameEngine.GameState.PAUSE_OUT
                || m == Menu.MenuState.SLIDING_IN || m == Menu.MenuState.SLIDING_OUT;
    }

    /**
     * A touch at a point in screen coordinates with y up, held for one frame and lifted the next; the
     * menu sees the finger up before and after, once its slide is over.
     */
    public void touch(Vector2 point) {
        // A frame before the press lets the menu see the finger up first.
        frames(1);
        // Only the pointer-less overloads are stubbed here; isTouched(0) and getX(0) keep
        // Mockito's defaults.
        when(input.isTouched()).thenReturn(true);
        when(input.getX()).thenReturn((int) point.x);
        // Input y grows downward from the top of the 400-pixel screen, so a point at y 20 is
        // reported as 380.
        when(input.getY()).thenReturn(400 - (int) point.y);
        frames(1);
        when(input.isTouched()).thenReturn(false);
        frames(1);
        // Settles after the lift so a slide started by the click ends before the caller checks the
        // state.
        settle();
        frames(1);
    }

    /** Holds a key for the given number of frames. */
    public void hold(int key, int frameCount) {
        // Mockito stubs last until they are replaced, so the key is set back to false afterwards.
        // Other keys are left as they were.
        when(input.isKeyPressed(key)).thenReturn(true);
        frames(frameCount);
        when(input.isKeyPressed(key)).thenReturn(false);
    }

    /** Reads a field the game keeps private, from the object's class or a superclass. */
    public static Object read(Object target, String name) {
        // Walks from the object's class up to Object; a field in a subclass hides one of the same
        // name in a superclass.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        // Reached only when no class in the chain declares the name.
        throw new IllegalArgumentException(name);
    }

    public GameEngine engine() {
        return game.gameEngine;
    }

    public Menu menu() {
        return engine().menu;
    }

    public Level level() {
        return engine().level;
    }

    public GameEngine.GameState state() {
        return engine().gameState;
    }

    public GameCharacter hero() {
        // Read from the static ManagersAndHUD, not through this harness's game.
        return ManagersAndHUD.goodGuysManager.getPlayerCharacter();
    }
}
