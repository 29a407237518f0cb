package unnamed;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the MIDlet once in MicroEmulator's headless phone and works its screens as a user does.
 */
final class Phone {
    private static Display display;
    private static Displayable firstScreen;

    /** Starts the MIDlet once; returns the first screen that followed the splash. */
    static synchronized Displayable start() {
        // Only the first call boots the emulator; later calls reuse the display, so one MIDlet
        // serves every test.
        if (display == null) {
            Headless.main(new String[] {"--usesystemclassloader", "com.garvavia.garvavia.GarvaViaMidlet"});
            display = Display.getDisplay(MIDletBridge.getCurrentMIDlet());
            firstScreen = waitFor(MainMenu.class);
        }
        return firstScreen;
    }

    static Displayable waitFor(Class type) {
        return waitFor(type, null);
    }

    /** Waits until a screen of the type other than the given one is current. */
    static Displayable waitFor(Class type, Displayable old) {
        // Polls 200 times at 50 ms, so a screen has 10 seconds to appear.
        for (int i = 0; i < 200; i++) {
            Displayable current = display.getCurrent();
            // Comparing with old lets a caller wait for a fresh screen of a type already shown.
            if (type.isInstance(current) && current != old) {
                return current;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("no " + type.getName() + " but " + display.getCurrent());
    }

    static Displayable menu(int entry, Class type) {
        // Returns to the main menu first, so this works from any screen.
        Navigator.getInstance().showMainMenu();
        List menu = (List) waitFor(MainMenu.class);
        menu.setSelectedIndex(entry, true);
        // Calls the menu's listener directly, as selecting an entry on the phone would.
        listener(menu).commandAction(List.SELECT_COMMAND, menu);
        return waitFor(type);
    }

    /** Invokes the command with this label as the phone's soft key would. */
    static void press(Displayable screen, String label) {
        try {
            // MicroEmulator keeps a screen's commands behind a non-public method, hence
            // reflection.
            Method commands = Displayable.class.getDeclaredMethod("getCommands");
            commands.setAccessible(true);
            Vector all = (Vector) commands.invoke(screen);
            for (int i = 0; i < all.size(); i++) {
                Command command = (Command) all.elementAt(i);
                // Labels must match exactly; the first matching command is the one invoked.
                if (command.getLabel().equals(label)) {
                    listener(screen).commandAction(command, screen);
                    return;
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        throw new AssertionError("no command " + label);
    }

    /** Sets a query form's date to the given day of 2026. */
    static void setDate(QueryForm form, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Months here run 1 to 12, Calendar's 0 to 11; the time of day stays as it was.
        calendar.set(2026, month - 1, day);
        form.dateField.setDate(calendar.getTime());
    }

    static CommandListener listener(Displayable screen) {
        try {
            Method get = Displayable.class.getDeclaredMethod("getCommandListener");
            get.setAccessible(true);
            return (CommandListener) get.invoke(screen);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
