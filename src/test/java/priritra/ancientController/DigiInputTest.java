/*
 * A test a job, in a real window: the pad is stubs/StandInPad, keys and mouse come from xdotool.
 */
package priritra.ancientController;

import static org.junit.Assert.*;

import java.nio.file.*;
import java.util.function.BooleanSupplier;
import org.junit.*;
import org.lwjgl.opengl.Display;

public class DigiInputTest {
    @BeforeClass
    public static void start() throws Exception {
        pad("");
        Display.create();
        DigiInput.createInput();
        // Focuses the window titled Game and puts the pointer inside it, so xdotool's keys and
        // clicks reach it.
        x("search --sync --name Game windowfocus --sync mousemove --window %1 100 100");
    }

    static void pad(String values) throws Exception {
        Files.write(Paths.get(System.getProperty("standin.pad")), values.getBytes());
    }

    static void x(String command) throws Exception {
        // Splits on single spaces, so no argument may hold a space.
        new ProcessBuilder(("xdotool " + command).split(" ")).inheritIO().start().waitFor();
    }

    static void frame() {
        Display.update();
        DigiInput.updateInput();
        Display.sync(60);
    }

    static void until(BooleanSupplier condition) {
        // Runs at most 600 frames (about ten seconds at 60 per second), then fails if the
        // condition still does not hold.
        for(int i = 0; i < 600 && !condition.getAsBoolean(); i++)
            frame();
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void targetsGamepadNotDecoy() {
        DigiInput.pad = null;
        frame();
        // Controller 0 is the decoy keyboard; createInput must still pick the gamepad.
        DigiInput.pad = org.lwjgl.input.Controllers.getController(0);
        frame();
        DigiInput.createInput();
        assertEquals("Stand-in Gamepad", DigiInput.pad.getName());
    }

    @Test
    public void stickReplacesKeysOutsideDeadZone() throws Exception {
        x("keydown a");
        until(() -> DigiInput.horizontalAxis == 1);
        // X at 0.05 lies inside the dead zone, so key A keeps horizontalAxis at 1; Y at -0.5 gives
        // verticalAxis 0.5.
        pad("0.05 -0.5");
        until(() -> DigiInput.verticalAxis == 0.5f);
        assertEquals(1, DigiInput.horizontalAxis, 0);
        pad("0.5");
        until(() -> DigiInput.horizontalAxis == -0.5f);
        x("keyup a");
        pad("");
    }

    @Test
    public void aimFollowsMouseAndScaledStick() throws Exception {
        x("mousemove_relative 5 0");
        until(() -> DigiInput.aimHorizontalAxis != 0);
        DigiInput.deltaTime = 0.016f;
        pad("0 0 1");
        // RX at 1 is expected to give -0.128, that is -8 times deltaTime 0.016.
        until(() -> DigiInput.aimHorizontalAxis == -0.128f);
        pad("");
    }

    @Test
    public void jumpOnSpaceOrButton0() throws Exception {
        x("keydown space");
        until(() -> DigiInput.jump);
        x("keyup space");
        until(() -> !DigiInput.jump);
        // The eighth value is button 0, after the seven axes.
        pad("0 0 0 0 0 0 0 1");
        until(() -> DigiInput.jump);
        pad("");
    }

    @Test
    public void placeAndAttackOnlyOnPress() throws Exception {
        // Z and RZ, the fourth and seventh values, at 1.
        pad("0 0 0 1 0 0 1");
        until(() -> DigiInput.place && DigiInput.attack);
        frame();
        // Still held, yet both fall back to false on the next frame.
        assertFalse(DigiInput.place || DigiInput.attack);
        pad("");
        frame();
        x("mousedown 1");
        until(() -> DigiInput.place);
        frame();
        assertFalse(DigiInput.place);
        x("mouseup 1");
    }

    @Test
    public void respawnStaysWhileHeld() throws Exception {
        x("keydown r");
        until(() -> DigiInput.respawn);
        // The fourteenth value is button 6, which keeps respawn true after R is released.
        pad("0 0 0 0 0 0 0 0 0 0 0 0 0 1");
        x("keyup r");
        for(int i = 0; i < 5; i++) {
            frame();
            assertTrue(DigiInput.respawn);
        }
        pad("");
    }
}
