import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.fail;

/** Starts Skelton in MicroEmulator, headless and in-process, and plays it through its own screens. */
class Player {

    /**
     * Set by launch and read by every helper below.
     */
    static Skelton midlet;

    /** The host starts the MIDlet; returns once the splash screen is current. */
    static Skelton launch() {
        // Set before the host starts, so no window is opened.
        System.setProperty("java.awt.headless", "true");
        // The 360 by 640 screen is what every touch coordinate in the tests assumes.
        Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "360", "640", "Skelton"});
        // The host starts the MIDlet on its own thread, so the bridge is polled until it reports
        // it.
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
        // The right soft key turns sound off at the prompt, and fire then leaves it.
        press(midlet.rightSoftKey);
        press(midlet.fireKey);
        waitFor(() -> current() == midlet.menuScreen);
        return midlet;
    }

    /** Back to the main menu, as the game itself goes back to it. */
    static void toMenu() {
        midlet.resumeMidlet();
        waitFor(() -> current() == midlet.menuScreen);
    }

    static String[] menuItems() {
        String[] items = new String[midlet.menuScreen.itemCount];
        // Only the first itemCount entries of the items array are items.
        System.arraycopy((String[]) get(midlet.menuScreen, "items"), 0, items, 0, items.length);
        return items;
    }

    /** Runs the menu item at this index with the left soft key. */
    static void choose(int index) {
        midlet.menuScreen.selectedIndex = index;
        press(midlet.leftSoftKey);
    }

    /** New Game from the menu, then OK on the level 1 intro: the racing level runs. */
    static GameCanvas newGame() {
        // With a saved game, Resume sits at index 0 and New Game moves to 1.
        choose(midlet.hasSavedGame ? 1 : 0);
        waitFor(() -> current() == midlet.textScreen);
        press(midlet.leftSoftKey);
        // Waits for distance to be above zero, so at least one frame has run, not just the canvas
        // shown.
        waitFor(() -> current() == midlet.game && midlet.game.distance > 0);
        return midlet.game;
    }

    /** Level 1 run to its goal, then "next": the level 2 intro, then OK: the fight runs. */
    static GameCanvas fight() {
        GameCanvas game = newGame();
        set(game, "distance", game.levelGoal);
        waitFor(() -> game.levelComplete);
        press(midlet.leftSoftKey);
        waitFor(() -> current() == midlet.textScreen);
        press(midlet.leftSoftKey);
        // The same canvas carries on into level 2.
        waitFor(() -> current() == game && game.levelIndex == 2);
        return game;
    }

    /** A key press on the current screen, delivered as the host delivers it; returns once handled. */
    static void press(int keyCode) {
        host().keyPressed(keyCode);
        // An empty event queued behind the key: once it has run, the key before it has been
        // handled.
        onEventThread(() -> { });
    }

    static void release(int keyCode) {
        host().keyReleased(keyCode);
        onEventThread(() -> { });
    }

    static void touch(int x, int y) {
        host().pointerPressed(x, y);
        onEventThread(() -> { });
    }

    private static org.microemu.DisplayAccess host() {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    static void onEventThread(Runnable event) {
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        midlet.display.callSerially(() -> {
            event.run();
            done.countDown();
        });
        // Polled rather than awaited, so a stuck event thread fails the test after the timeout
        // instead of hanging.
        waitFor(() -> done.getCount() == 0);
    }

    /** Threads now in the game's loop, GameCanvas.run. */
    static long gameLoops() {
        // Counts threads whose stack contains GameCanvas.run, so a loop that has not yet ended
        // still counts.
        return Thread.getAllStackTraces().values().stream().filter(stack -> java.util.Arrays.stream(stack)
                .anyMatch(call -> call.getClassName().equals("GameCanvas") && call.getMethodName().equals("run"))).count();
    }

    static int key(Canvas canvas, int gameAction) {
        return canvas.getKeyCode(gameAction);
    }

    /** A record of the game's record store "LAK", as saved. */
    static java.io.DataInputStream record(int id) {
        try {
            // With false the store must already exist; opening fails instead of creating an empty
            // one.
            byte[] data = javax.microedition.rms.RecordStore.openRecordStore("LAK", false).getRecord(id);
            return new java.io.DataInputStream(new java.io.ByteArrayInputStream(data));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static Displayable current() {
        return midlet.display.getCurrent();
    }

    static void waitFor(BooleanSupplier condition) {
        // Gives up after 20 seconds, polling every 10 ms.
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
            // getDeclaredField finds only fields declared on the object's own class, not inherited
            // ones.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Sets a field between two frames, on the event thread that paints them. */
    static void set(Object o, String name, Object value) {
        onEventThread(() -> {
            try {
                Field f = o.getClass().getDeclaredField(name);
                f.setAccessible(true);
                f.set(o, value);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        });
    }

    /** Takes the game off the screen, so that frames come only from the test's own paint calls. */
    static Graphics detach() {
        // Any other current Displayable hides the canvas.
        javax.microedition.lcdui.Form frames = new javax.microedition.lcdui.Form("frames");
        midlet.display.setCurrent(frames);
        waitFor(() -> current() == frames);
        // The returned Graphics draws into an off-screen image the size of the screen.
        return Image.createImage(360, 640).getGraphics();
    }

    static void frames(GameCanvas game, Graphics g, int count) {
        for (int i = 0; i < count; i++) {
            game.paint(g);
        }
    }
}
