/*
 * Checks SaveManager's round trip through the "LAK" record store. Sound and vibration settings,
 * the five-entry table and a game in progress are saved. constructorMainApp then builds a new save
 * manager and game canvas, and each must read the same values back. After the first start the
 * store holds three records and every name is "****". Last, the store is replaced by one holding a
 * single record, and saveGame is expected to bring it back to three records with the table in
 * record 3.
 */
import javax.microedition.rms.RecordStore;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

public class SaveTest {

    @Test
    public void settingsHighScoresAndGameStateAreSavedAndReadBackOnTheNextStart() throws Exception {
        Skelton midlet = Player.startAtMenu();
        assertEquals(3, RecordStore.openRecordStore("LAK", false).getNumRecords());
        assertArrayEquals(new String[] {"****", "****", "****", "****", "****"}, midlet.saveManager.playerNames);

        SaveManager saved = midlet.saveManager;
        saved.soundDisabled = true;
        saved.vibrationDisabled = true;
        System.arraycopy(new int[] {90, 70, 50, 30, 10}, 0, saved.levelScores, 0, 5);
        System.arraycopy(new String[] {"Ravi", "Anu", "Raj", "Mia", "Om"}, 0, saved.playerNames, 0, 5);
        saved.gameInProgress = true;
        GameCanvas game = midlet.game;
        game.levelIndex = 2;
        game.krrishLife = 5;
        game.enemyKilled = 4;
        game.distance = 1234;
        game.score = 60;
        saved.saveGame();

        // Runs on the event thread because it rebuilds the screens. The new instances show the
        // values came from the store and not from the old objects.
        Player.onEventThread(midlet::constructorMainApp);
        assertNotSame(saved, midlet.saveManager);
        assertNotSame(game, midlet.game);
        assertTrue(midlet.saveManager.soundDisabled);
        assertTrue(midlet.saveManager.vibrationDisabled);
        assertArrayEquals(new int[] {90, 70, 50, 30, 10}, midlet.saveManager.levelScores);
        assertArrayEquals(new String[] {"Ravi", "Anu", "Raj", "Mia", "Om"}, midlet.saveManager.playerNames);
        assertTrue(midlet.saveManager.gameInProgress);
        assertEquals(2, midlet.game.levelIndex);
        assertEquals(5, midlet.game.krrishLife);
        assertEquals(4, midlet.game.enemyKilled);
        assertEquals(1234, midlet.game.distance);
        assertEquals(60, midlet.game.score);

        // a store left with one record by an earlier save is filled under the ids that are read back
        RecordStore.deleteRecordStore("LAK");
        RecordStore.openRecordStore("LAK", true).addRecord(new byte[] {0}, 0, 1);
        midlet.saveManager.saveGame();
        assertEquals(3, RecordStore.openRecordStore("LAK", false).getNumRecords());
        // The first int of record 3 is the top score, 90.
        assertEquals(90, Player.record(3).readInt());
    }
}
