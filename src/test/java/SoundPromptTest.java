/*
 * Checks the sound prompt on the splash screen. A touch at the bottom left turns sound on and one
 * at the bottom right turns it off. FIRE turns it on. A right soft key pressed before the prompt
 * shows changes nothing.
 */
import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SoundPromptTest {

    @Test
    public void promptIgnoresKeysBeforeItShowsAndTakesFireAndTheTouchButtons() {
        Skelton midlet = Player.start();
        // Forced off so the touch's effect shows.
        midlet.saveManager.soundDisabled = true;
        Player.touch(20, 630);
        assertFalse(midlet.saveManager.soundDisabled);

        restart(midlet);
        // The prompt is not shown yet, so this key is ignored.
        Player.press(midlet.rightSoftKey);
        assertFalse(midlet.saveManager.soundDisabled);
        Player.waitFor(Player::promptShown);
        Player.touch(340, 630);
        assertTrue(midlet.saveManager.soundDisabled);

        restart(midlet);
        Player.waitFor(Player::promptShown);
        Player.press(Player.key(midlet.splashScreen, Canvas.FIRE));
        assertFalse(midlet.saveManager.soundDisabled);
    }

    /** The start's own construction again: a new splash screen. */
    private static void restart(Skelton midlet) {
        SplashScreen old = midlet.splashScreen;
        // On the event thread, as at start, which makes a new splash screen current.
        Player.onEventThread(midlet::constructorMainApp);
        Player.waitFor(() -> Player.current() == midlet.splashScreen && midlet.splashScreen != old);
    }
}
