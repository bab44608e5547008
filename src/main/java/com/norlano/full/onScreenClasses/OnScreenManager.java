/*
 * Shows queued text messages on a bar that slides in from a hidden position above the screen
 * height, stays for a timed period, then slides back out. Messages live in a nine-slot array where
 * an empty string marks a free slot and messageIndex marks the one on show. displayMessageBar
 * fills a slot or, when the bar is hidden, starts it sliding in. Update advances the slide and the
 * present timer; after sliding out, the bar clears its slot and either slides in the next waiting
 * message, searching forward and then wrapping, or hides. Draw renders the bar image and current
 * message at the bar's position.
 */
package com.norlano.full.onScreenClasses;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.norlano.full.Assets;
import com.norlano.full.Constants;

public class OnScreenManager {
    //the OnScreenManager displays the title bar and any messages that need to be displayed

    Vector2 title_position = new Vector2();

    Vector2 drawPosition = new Vector2();

    public enum MessageBarState {
        PRESENT, SLIDING_OUT, SLIDING_IN, HIDDEN
    }

    private MessageBarState messageBarState = MessageBarState.HIDDEN;
    private MessageBarState goalMessageBarState = MessageBarState.HIDDEN;
    float messageBarPresentTime = 0;
    float maxMessageBarPresentTime = -1;
    String titleBarText = "Under Development";
    /**
     * The centered bar's top edge meets the screen height, and the hidden position sits one bar
     * height higher. Example: with screen height 600 and bar height 40, centered y is 580 and
     * hidden y is 620.
     */
    Vector2 centered_Message_Bar_Position = new Vector2(Gdx.graphics.getWidth()/2, Gdx.graphics.getHeight() - Constants.title_Bar.height/2);
    Vector2 message_Bar_Position = new Vector2(Gdx.graphics.getWidth()/2, Gdx.graphics.getHeight() + Constants.title_Bar.height/2);
    Vector2 goal_Message_Position = new Vector2(message_Bar_Position);

    private String[] messages = new String[9];
    /**
     * Each slot's duration pairs with the message of the same index; 0 marks an unused slot.
     */
    private float[] maxMessageBarPresentTimes = new float[9];
    private int messageIndex = 0;

    public OnScreenManager() {
        for(int i = 0; i < messages.length; ++i) {
            messages[i] = "";
        }
        for(int i = 0; i < maxMessageBarPresentTimes.length; ++i) {
            maxMessageBarPresentTimes[i] = 0;
        }
    }

    public void Update(float elapsedTime) {
        UpdateMessageBar(elapsedTime);
    }

    public void Draw(SpriteBatch spriteBatch) {
        DrawMessageBar(spriteBatch);
    }

    private void UpdateMessageBar(float elapsedTime) {
        switch(messageBarState) {
            case PRESENT:
                // A duration of -1 disables the countdown, so that message stays on the bar
                // indefinitely.
                if(maxMessageBarPresentTimes[messageIndex] != -1) {
                    messageBarPresentTime += elapsedTime;
                    if(messageBarPresentTime >= maxMessageBarPresentTimes[messageIndex]) {
                        beginMessageBarSlidingOut();
                    }
                }
                break;
            case SLIDING_OUT:
                //slide up; check for transition
                message_Bar_Position.y += (Constants.menuSpeed * elapsedTime)/4;
                if(message_Bar_Position.y > goal_Message_Position.y) {
                    message_Bar_Position.y = goal_Message_Position.y;
                    //only transition to sliding in if there are messages to display; if not transition to the goal state
                    if(goalMessageBarState == MessageBarState.HIDDEN) {

                        boolean foundMessage = false;
                        // The current slot is cleared only once a replacement is found; the search
                        // runs from the next slot and then wraps to the start, so messages show in
                        // slot order from the current one.
                        for(int i = messageIndex + 1; i < messages.length; ++i) {
                            if(!messages[i].contentEquals("")) {
                                foundMessage = true;
                                messages[messageIndex] = "";
                                maxMessageBarPresentTimes[messageIndex] = 0;
                                messageIndex = i;
                                beginMessageBarSlidingIn();
                                break;
                            }
                        }
                        if(!foundMessage) {
                            for(int i = 0; i < messageIndex; ++i) {
                                if(!messages[i].contentEquals("")) {
                                    foundMessage = true;
                                    messages[messageIndex] = "";
                                    maxMessageBarPresentTimes[messageIndex] = 0;
                                    messageIndex = i;
                                    beginMessageBarSlidingIn();
                                    break;
                                }
                            }
                        }
                        // With no waiting message, the bar takes the goal state and messageIndex
                        // resets to 0, the slot displayMessageBar fills when the next message
                        // arrives.
                        if(!foundMessage) {
                            messageBarState = goalMessageBarState;
                            messages[messageIndex] = "";
                            maxMessageBarPresentTimes[messageIndex] = 0;
                            messageIndex = 0;
                        }
                    }
                }
                break;
            case SLIDING_IN:
                message_Bar_Position.y -= (Constants.menuSpeed * elapsedTime)/4;
                if(message_Bar_Position.y < goal_Message_Position.y) {
                    message_Bar_Position.y = goal_Message_Position.y;
                    messageBarState = MessageBarState.PRESENT;
                }
                break;
        }
    }

    private void DrawMessageBar(SpriteBatch spriteBatch) {
        if(messageBarState != MessageBarState.HIDDEN) {
            //Draw the title bar asset
            title_position.x = message_Bar_Position.x - Constants.title_Bar.width/2;
            title_position.y = message_Bar_Position.y - Constants.title_Bar.height/2;

            spriteBatch.draw(Assets.weaponsAndHudTextures,
                    title_position.x, title_position.y,
                    Constants.title_Bar.width/2, Constants.title_Bar.height/2, //Origin
                    Constants.title_Bar.width, Constants.title_Bar.height,
                    1, 1, //Scale
                    0, //Rotation
                    (int)Constants.title_Bar.x, (int)Constants.title_Bar.y,
                    (int)Constants.title_Bar.width, (int)Constants.title_Bar.height,
                    false, false);

            //Write the current message on the bar
            drawPosition = message_Bar_Position.cpy().add(Constants.title_Bar_Text_Offset);

            // Fixed nudges after the configured text offset: 115 subtracted from x and 12 added to
            // y.
            drawPosition.x -= 115;
            drawPosition.y += 12;

            Assets.descriptiveTextFont.draw(spriteBatch, messages[messageIndex], drawPosition.x, drawPosition.y);
        }
    }


    private void beginMessageBarSlidingOut() {
        messageBarState = MessageBarState.SLIDING_OUT;
        // The goal for sliding out is one bar height beyond centered, the same spot the bar starts
        // from.
        goal_Message_Position.y = centered_Message_Bar_Position.y + Constants.title_Bar.height;
    }

    private void beginMessageBarSlidingIn() {
        messageBarState  = MessageBarState.SLIDING_IN;
        goal_Message_Position.y = centered_Message_Bar_Position.y;
        // Resets the present timer so the incoming message gets its full duration.
        messageBarPresentTime = 0;
    }

    public void displayMessageBar(String message, float timeLength) {
        if(messageBarState != MessageBarState.HIDDEN) {
            //store the message- find the next message position index

            //want to put the new message at the messageIndex; if something is already there, loop through the messages until
            //find an empty one
            boolean addedMessage = false;
            // While the bar is in use, the new message goes to the first empty slot from
            // messageIndex onward, wrapping to the start; if all nine slots are filled the message
            // is not stored.
            for(int i = this.messageIndex; i < messages.length; ++i) {
                if(messages[i].contentEquals("")) {
                    messages[i] = message;
                    maxMessageBarPresentTimes[i] = timeLength;
                    addedMessage = true;
                    break;
                }
            }
            if(!addedMessage) {
                for(int i = 0; i < this.messageIndex; ++i) {
                    if(messages[i].contentEquals("")) {
                        messages[i] = message;
                        maxMessageBarPresentTimes[i] = timeLength;
                        break;
                    }
                }
            }
        }
        else {
            // When hidden, the message overwrites the slot at messageIndex, which is 0 once the
            // bar has hidden, and the bar slides in from where it last stopped.
            messages[messageIndex] = message;
            maxMessageBarPresentTimes[messageIndex] = timeLength;
            beginMessageBarSlidingIn();
        }
    }
}
