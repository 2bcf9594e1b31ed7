/*
 * Launches the game and checks the splash, then the sound prompt, which appears after more than a
 * second with sound on. The right soft key turns sound off and stays on the splash. Another key,
 * here DOWN, goes to the menu with currentScreen 1.
 */
import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class StartTest {

    @Test
    public void startShowsTheSplashThenTheSoundPromptAndRightSoftKeyTurnsSoundOff() {
        Skelton midlet = Player.launch();
        // The static startMainApp flag is expected set once launched.
        assertTrue(VservManager.startMainApp);
        long shown = System.currentTimeMillis();
        assertFalse(Player.promptShown());
        Player.waitFor(Player::promptShown);
        assertTrue(System.currentTimeMillis() - shown > 1000);
        assertFalse(midlet.saveManager.soundDisabled);

        Player.press(midlet.rightSoftKey);
        assertTrue(midlet.saveManager.soundDisabled);
        assertSame(midlet.splashScreen, Player.current());

        Player.press(Player.key(midlet.splashScreen, Canvas.DOWN));
        Player.waitFor(() -> Player.current() == midlet.menuScreen);
        assertEquals(1, midlet.currentScreen);
    }
}
