/*
 * Reads keyboard, mouse and one gamepad into public static fields that the rest of the game reads
 * each frame. createInput must run once before updateInput, because updateInput polls the chosen
 * pad, if one was found. Movement and aim start from keyboard and mouse values, and any
 * nonzero stick reading replaces them. Place and attack use previous-frame flags to report only
 * changes.
 */
package priritra.ancientController;

import org.lwjgl.input.Controller;
import org.lwjgl.input.Controllers;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class DigiInput {
    public static Controller pad;
    public static float deltaTime;
    public static float horizontalAxis;
    public static float verticalAxis;
    public static float aimHorizontalAxis;
    public static float aimVerticalAxis;
    public static float deadZone = 0.1f;
    public static boolean jump;
    public static boolean place;
    public static boolean attack;
    static boolean wasPlacing;
    static boolean wasAttacking;
    public static boolean respawn;
    static boolean wasRespawning;
    public static boolean pauseGame;
    public static boolean quitGame;
    public static boolean spawnHumanoid;
    public static boolean cycleLeft;
    public static boolean cycleRight;

    /**
     * Lets two opposite keys be subtracted into one axis value.
     */
    static int boolToInt(boolean b) {
        return b ? 1 : 0;
    }

    // Picks the first device that is neither a keyboard nor a mouse and has at least two axes and a button.
    public static void createInput() {
        try {
            Controllers.create();
            int count = Controllers.getControllerCount();
            for(int i = 0; i < count; i++) {
                Controller c = Controllers.getController(i);
                System.out.println("Found input device [" + i + "]: " + c.getName());
                if(!c.getName().toLowerCase().contains("keyboard") && !c.getName().toLowerCase().contains("mouse")
                        && c.getAxisCount() >= 2 && c.getButtonCount() > 0) {
                    pad = c;
                    System.out.println("Successfully targeted gamepad: " + c.getName());
                    break;
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        // These calls run after the try block, so they need pad to have been set by the loop.
        if(pad == null)
            return;
        pad.setXAxisDeadZone(deadZone);
        pad.setYAxisDeadZone(deadZone);
        pad.setZAxisDeadZone(deadZone);
        pad.setRXAxisDeadZone(deadZone);
        pad.setRYAxisDeadZone(deadZone);
        pad.setRZAxisDeadZone(deadZone);
    }

    public static void updateInput() {
        if(pad != null)
            pad.poll();
        // respawn takes the current held state on every frame, so it stays true for as long as the
        // key or button is down.
        boolean respawning = Keyboard.isKeyDown(Keyboard.KEY_R)
                || pad != null && pad.getButtonCount() > 6 && pad.isButtonPressed(6);
        if(wasRespawning != respawning) {
            respawn = respawning;
        }
        else {
            respawn = respawning;
        }
        wasRespawning = respawning;
        jump = Keyboard.isKeyDown(Keyboard.KEY_SPACE) || Keyboard.isKeyDown(Keyboard.KEY_LMETA)
                || pad != null && pad.isButtonPressed(0);
        // Left minus right: left alone gives 1, right alone gives -1, and both or neither give 0.
        horizontalAxis = boolToInt(Keyboard.isKeyDown(Keyboard.KEY_LEFT) || Keyboard.isKeyDown(Keyboard.KEY_A)) -
                boolToInt(Keyboard.isKeyDown(Keyboard.KEY_RIGHT) || Keyboard.isKeyDown(Keyboard.KEY_D));
        // A zero stick reading keeps the keyboard value; any other reading replaces it, negated.
        if(pad != null && pad.getXAxisValue() != 0.0f) {
            horizontalAxis = -pad.getXAxisValue();
        }

        verticalAxis = boolToInt(Keyboard.isKeyDown(Keyboard.KEY_UP) || Keyboard.isKeyDown(Keyboard.KEY_W)) -
                boolToInt(Keyboard.isKeyDown(Keyboard.KEY_DOWN) || Keyboard.isKeyDown(Keyboard.KEY_S));
        if(pad != null && pad.getYAxisValue() != 0.0f) {
            verticalAxis = -pad.getYAxisValue();
        }

        // Mouse deltas are raw movement since the last read; the stick branches below scale by
        // deltaTime instead.
        aimHorizontalAxis = Mouse.getDX();
        aimVerticalAxis = Mouse.getDY();

        if(pad != null && pad.getRXAxisValue() != 0.0f) {
            // A full stick of 1.0 at deltaTime 0.016 gives -1.0 * 8 * 0.016 = -0.128.
            aimHorizontalAxis = -pad.getRXAxisValue() * 8 * deltaTime;
        }
        if(pad != null && pad.getRYAxisValue() != 0.0f) {
            aimVerticalAxis = pad.getRYAxisValue() * 8 * deltaTime;
        }

        // Axes 3 and 6 count as pressed at any positive reading.
        boolean placing = Mouse.isButtonDown(0) || pad != null && pad.getAxisCount() > 3 && pad.getAxisValue(3) > 0;
        boolean attacking = Mouse.isButtonDown(1) || pad != null && pad.getAxisCount() > 6 && pad.getAxisValue(6) > 0;
        // place and attack only fire on the frame the input changes state
        if(wasPlacing != placing)
            place = placing;
        else
            place = false;
        // Holding the button across frames gives true on the first frame, then false until it is
        // released and pressed again.
        if(wasAttacking != attacking)
            attack = attacking;
        else
            attack = false;
        // Stored last, after the comparisons, so the next call compares against this frame's
        // state.
        wasPlacing = placing;
        wasAttacking = attacking;
    }
}
