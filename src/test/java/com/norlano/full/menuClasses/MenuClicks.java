package com.norlano.full.menuClasses;

import com.badlogic.gdx.math.Vector2;
import com.norlano.full.GameHarness;

/** Touches the menu's widgets where the menu draws them. */
public class MenuClicks {
    public static void click(GameHarness harness, int widget) {
        // Indices refer to the menu's current widgets array, so the same number means a different
        // button in each menu state.
        harness.touch(center(harness.menu().widgets[widget]));
    }

    public static void clickOverlay(GameHarness harness, int widget) {
        // The overlay has no slide that settle waits for, so a second of frames runs on each side
        // of the touch.
        harness.frames(60);
        harness.touch(center(harness.menu().weaponOverlayWidgets[widget]));
        harness.frames(60);
    }

    static Vector2 center(MenuWidget w) {
        // The centre is the menu position plus the widget's offset scaled by its x and y scale.
        return new Vector2(w.menuPosition.x + w.offset.x * w.xScale, w.menuPosition.y + w.offset.y * w.yScale);
    }

    /**
     * New Game, profile C (overwriting one that exists), the campaign (bought if it is locked), the
     * level and GO with the first weapon.
     */
    public static void play(GameHarness harness, int campaign, int level) {
        click(harness, 0);
        click(harness, 2);
        if (harness.menu().state == Menu.MenuState.CONFIRM_OVERWRITE)
            click(harness, 0);
        click(harness, campaign);
        if (harness.menu().state == Menu.MenuState.CONFIRM_PURCHASE)
            click(harness, 0);
        // On level select widget 3 opens the weapon info, so levels from 3 onward sit one index
        // higher.
        click(harness, level < 3 ? level : level + 1);
        // Widget 16 is GO.
        click(harness, 16);
    }
}
