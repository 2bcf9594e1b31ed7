import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.fail;

/** Starts Skelton in MicroEmulator, headless and in-process, and plays it through its own screens. */
class Player {

    static Skelton midlet;

    /** The host starts the MIDlet; returns once the splash screen is current. */
    static Skelton launch() {
        System.setProperty("java.awt.headless", "true");
        Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "360", "640", "Skelton"});
        waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof Skelton);
        midlet = (Skelton) MIDletBridge.getCurrentMIDlet();
        waitFor(() -> current() == midlet.splashScreen);
        return midlet;
    }

    static boolean promptShown() {
        return (Boolean) get(midlet.splashScreen, "soundPromptShown");
    }

    /** Returns once the splash has given way to the sound prompt. */
    static Skelton start() {
        launch();
        waitFor(Player::promptShown);
        return midlet;
    }

    /** Sound off at the prompt, then any key: the main menu. */
    static Skelton startAtMenu() {
        start();
        midlet.splashScreen.keyPressed(midlet.rightSoftKey);
        midlet.splashScreen.keyPressed(midlet.fireKey);
        waitFor(() -> current() == midlet.menuScreen);
        return midlet;
    }

    /** Runs the menu item at this index with the left soft key. */
    static void choose(int index) {
        midlet.menuScreen.selectedIndex = index;
        midlet.menuScreen.keyPressed(midlet.leftSoftKey);
    }

    /** New Game from the menu, then OK on the level 1 intro: the racing level runs. */
    static GameCanvas newGame() {
        choose(midlet.hasSavedGame ? 1 : 0);
        waitFor(() -> current() == midlet.textScreen);
        midlet.textScreen.keyPressed(midlet.leftSoftKey);
        waitFor(() -> current() == midlet.game && midlet.game.distance > 0);
        return midlet.game;
    }

    static int key(Canvas canvas, int gameAction) {
        return canvas.getKeyCode(gameAction);
    }

    static Displayable current() {
        return midlet.display.getCurrent();
    }

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    static Object get(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    static void set(Object o, String name, Object value) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            f.set(o, value);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
