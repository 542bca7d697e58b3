/*
 * The start: opens a window, then each frame updates the input and prints its fields when they
 * change, until the window is closed.
 */
package priritra.ancientController;

import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;

public class Main {
    public static void main(String[] args) throws Exception {
        Display.setDisplayMode(new DisplayMode(640, 480));
        Display.create();
        DigiInput.createInput();
        String last = "";
        long time = System.nanoTime();
        while(!Display.isCloseRequested()) {
            long now = System.nanoTime();
            // Seconds since the previous frame, set before updateInput runs: at 60 frames per
            // second, a gap of 16,666,667 ns gives about 0.0167.
            DigiInput.deltaTime = (now - time) / 1e9f;
            time = now;
            Display.update();
            DigiInput.updateInput();
            String line = "horizontalAxis=" + DigiInput.horizontalAxis + " verticalAxis=" + DigiInput.verticalAxis
                    + " aimHorizontalAxis=" + DigiInput.aimHorizontalAxis + " aimVerticalAxis=" + DigiInput.aimVerticalAxis
                    + " jump=" + DigiInput.jump + " place=" + DigiInput.place + " attack=" + DigiInput.attack
                    + " respawn=" + DigiInput.respawn;
            // Prints only when a field changed; last starts empty, so the first frame always
            // prints.
            if(!line.equals(last))
                System.out.println(last = line);
            // Caps the loop at 60 frames per second.
            Display.sync(60);
        }
        Display.destroy();
    }
}
