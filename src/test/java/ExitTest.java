import java.io.DataInputStream;

import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class ExitTest {

    @Test
    public void rightSoftKeyAsksToExitNoReturnsToTheMenuYesSavesAndEnds() throws Exception {
        Skelton midlet = Player.startAtMenu();
        Player.press(midlet.rightSoftKey);
        assertTrue(midlet.exitRequested);
        // the popup hides the items: touching where one was neither runs it nor confirms
        Player.touch(150, 140);
        assertTrue(midlet.exitRequested);
        Player.press(midlet.rightSoftKey);
        assertFalse(midlet.exitRequested);
        assertSame(midlet.menuScreen, Player.current());
        // After No the MIDlet is still running: its context still resolves to it.
        assertSame(midlet, MIDletBridge.getMIDletContext(midlet).getMIDlet());

        Player.press(midlet.rightSoftKey);
        assertTrue(midlet.exitRequested);
        // This score is set while the popup is open, and record 3 must hold it, so Yes saves
        // before the MIDlet ends.
        midlet.saveManager.levelScores[0] = 70;
        // the MIDlet's event queue ends with it: the key is not waited on
        MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().keyPressed(midlet.leftSoftKey);
        // The context clears once the MIDlet has ended, and only then is the record read.
        Player.waitFor(() -> MIDletBridge.getMIDletContext(midlet) == null);
        assertTrue(midlet.saveManager.paused);
        DataInputStream in = Player.record(3);
        assertEquals(70, in.readInt());
    }
}
