/*
 * Stand-in for a gamepad, a device these machines lack (-Djinput.plugins=StandInPad): a decoy
 * "Stand-in Keyboard" and a "Stand-in Gamepad" whose axes X Y RX Z RY SLIDER RZ, then 10 buttons,
 * read at every poll the numbers in the file named by -Dstandin.pad (left out or no file: 0).
 */
import java.nio.file.*;
import net.java.games.input.*;
import net.java.games.input.Component.Identifier.*;

public class StandInPad extends ControllerEnvironment {
    Controller[] controllers = {device("Stand-in Keyboard", Controller.Type.UNKNOWN, 2, 1),
            device("Stand-in Gamepad", Controller.Type.GAMEPAD, 7, 10)};

    public Controller[] getControllers() {
        return controllers;
    }

    public boolean isSupported() {
        return true;
    }

    static Controller device(String name, Controller.Type type, int axes, int buttons) {
        Axis[] ids = {Axis.X, Axis.Y, Axis.RX, Axis.Z, Axis.RY, Axis.SLIDER, Axis.RZ};
        float[] values = new float[axes + buttons];
        Component[] components = new Component[values.length];
        for(int i = 0; i < values.length; i++) {
            int index = i;
            components[i] = new AbstractComponent(name + i, i < axes ? ids[i] : new Button("" + (i - axes))) {
                protected float poll() {
                    return values[index];
                }

                public boolean isRelative() {
                    return false;
                }
            };
        }
        return new AbstractController(name, components, new Controller[0], new Rumbler[0]) {
            int next;

            public Type getType() {
                return type;
            }

            protected void pollDevice() {
                String[] numbers = {};
                try {
                    if(type == Type.GAMEPAD)
                        numbers = new String(Files.readAllBytes(Paths.get(System.getProperty("standin.pad")))).trim().split("\\s+");
                } catch(Exception e) {
                }
                for(int i = 0; i < values.length; i++)
                    values[i] = i < numbers.length && !numbers[i].isEmpty() ? Float.parseFloat(numbers[i]) : 0;
            }

            // JInput queues the values that changed.
            protected boolean getNextDeviceEvent(Event event) {
                if(next == components.length) {
                    next = 0;
                    return false;
                }
                event.set(components[next], components[next++].getPollData(), System.nanoTime());
                return true;
            }
        };
    }
}
