/*
 * Plays level 1, the racing level, and the screens after it: steering and coins, crashes into
 * obstacles, the game over choices, high-score name entry, pause and save, and the lane random
 * helper. Before each test the game returns to the menu and the high-score table is zeroed, so a
 * score of 10 enters the table unless the test seeds it. The helpers crash and coinThenCrash use
 * Player.set to put a coin and then an obstacle on Krrish. Each test reaches game over with a
 * known score of 10. One test detaches the canvas and paints frames itself, steering by a simple
 * lane rule until the goal.
 */
import java.io.DataInputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

public class RacingTest {

    static Skelton midlet;

    @BeforeClass
    public static void startAtMenu() {
        midlet = Player.startAtMenu();
    }

    @Before
    public void backToMenuWithAnEmptyTable() {
        Player.toMenu();
        // With every entry 0, any positive score beats the table.
        java.util.Arrays.fill(midlet.saveManager.levelScores, 0);
    }

    @Test
    public void racingSteersByTouchCollectsCoinsAndCrashesIntoObstacles() {
        GameCanvas game = Player.newGame();
        assertEquals(1, game.levelIndex);
        int distance = game.distance;
        Player.waitFor(() -> game.distance > distance);

        // A touch at x 140 moves Krrish left. A touch at x 230 sends him right until krrishX is
        // 263 (360 - 77 - 20).
        int x = game.krrishX;
        Player.touch(140, 600);
        Player.waitFor(() -> game.krrishX < x);
        Player.touch(230, 600);
        Player.waitFor(() -> game.krrishX == 360 - 77 - 20);

        coinThenCrash(game);
        // The one coin adds 10 to both coinScore and score, and the crash ends the game without
        // completing the level.
        assertEquals(10, Player.get(game, "coinScore"));
        assertEquals(10, game.score);
        assertFalse(game.levelComplete);
    }

    @Test
    public void aCoinCountsOnceAndOnlyWhereKrrishTouchesIt() {
        GameCanvas game = Player.newGame();
        Player.touch(230, 600);
        Player.waitFor(() -> game.krrishX == 360 - 77 - 20);
        // Coin 1 is set far to the left at Krrish's height and coin 2 right on him, so only coin 2
        // scores. After coinHit clears, the score is still 10: the coin counted once.
        Player.set(game, "coin1X", 30);
        Player.set(game, "coin1Y", game.krrishY);
        Player.set(game, "coin2X", game.krrishX);
        Player.set(game, "coin2Y", game.krrishY);
        Player.waitFor(() -> game.score > 0);
        Player.waitFor(() -> !(Boolean) Player.get(game, "coinHit"));
        assertEquals(10, game.score);
        assertEquals(10, Player.get(game, "coinScore"));

        // with sound on, a second coin sound starts a player of its own
        Object[] players = new Object[2];
        // Runs on the event thread so the sound switch does not change between frames. Two
        // playSound(7) calls are expected to leave two different coinSound objects.
        Player.onEventThread(() -> {
            midlet.saveManager.soundDisabled = false;
            midlet.playSound(7);
            players[0] = Player.get(midlet, "coinSound");
            midlet.playSound(7);
            players[1] = Player.get(midlet, "coinSound");
            midlet.saveManager.soundDisabled = true;
        });
        assertNotSame(players[0], players[1]);
    }

    @Test
    public void aPlayerWhoChangesLaneWhenTheLaneAheadIsBlockedReachesTheGoal() {
        GameCanvas game = Player.newGame();
        Graphics g = Player.detach();
        game.distance = 9000; // from here obstacles come in pairs, one lane apart
        // Up to 1000 frames. Before each frame the other lane is taken only when Krrish's lane is
        // blocked and the other is not.
        for (int frame = 0; frame < 1000 && !game.levelComplete && !game.gameOver; frame++) {
            boolean right = (Boolean) Player.get(game, "facingRight");
            if (blocked(game, right) && !blocked(game, !right)) {
                // The key code sent depends on which way Krrish faces.
                game.keyPressed(right ? 103 : 102);
            }
            Player.frames(game, g, 1);
        }
        assertTrue(game.levelComplete);
    }

    /** An obstacle in that lane beside Krrish or less than his height ahead of him. */
    private static boolean blocked(GameCanvas game, boolean rightLane) {
        // Seven obstacles are checked; the seventh uses enemy6Image for its height.
        for (int i = 1; i <= 7; i++) {
            int x = (Integer) Player.get(game, "enemy" + i + "X");
            int y = (Integer) Player.get(game, "enemy" + i + "Y");
            int height = ((Image) Player.get(game, "enemy" + Math.min(i, 6) + "Image")).getHeight();
            // x above 180 counts as the right half of the 360-wide screen. With krrishY 500, an
            // obstacle blocks when its bottom reaches 400 or lower and its top is at 620 or
            // higher.
            if (x > 180 == rightLane && y + height >= game.krrishY - 100 && y <= game.krrishY + 120) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void gameOverYesRetriesTheLevelFromItsIntro() {
        // Yes after game over resets score and distance to 0 and shows the level intro; OK there
        // restarts the racing.
        GameCanvas game = crash();
        Player.press(midlet.leftSoftKey);
        Player.waitFor(() -> Player.current() == midlet.textScreen);
        assertEquals(0, game.score);
        assertEquals(0, game.distance);
        Player.press(midlet.leftSoftKey);
        Player.waitFor(() -> Player.current() == game && game.distance > 0);
        assertFalse(game.gameOver);
    }

    @Test
    public void gameOverNoGoesToTheMenuWhenTheScoreDoesNotBeatTheTable() throws Exception {
        // The last table entry equals the crash score of 10, so the score does not beat it and
        // "no" goes straight to the menu.
        midlet.saveManager.levelScores[4] = 10;
        // Counts game loop threads before the new game, so the test can wait for the count to
        // return to this number.
        long loops = Player.gameLoops();
        crash();
        Thread.sleep(2000);
        Player.press(midlet.rightSoftKey);
        Player.waitFor(() -> Player.current() == midlet.menuScreen);
        // Giving up leaves no saved game to resume.
        assertFalse(midlet.hasSavedGame);
        // the game's loop, spinning on the end screen, ends once the menu hides the game
        Player.waitFor(() -> Player.gameLoops() == loops);
    }

    @Test
    public void nameEntryAfterCoinsPutsNameAndScoreInTheTableAndTheNextSaveWritesThem() throws Exception {
        // With the table zeroed, "no" opens the name form. OK with a name puts it and the score 10
        // at rank 0, and saveGame writes 10 as the first int of record 3.
        GameCanvas game = crash();
        Player.press(midlet.rightSoftKey);
        Form form = (Form) Player.get(game, "nameForm");
        Player.waitFor(() -> Player.current() == form);
        ((TextField) Player.get(game, "nameField")).setString("Ravi");
        Player.onEventThread(() -> game.commandAction((Command) Player.get(game, "okCommand"), form));
        Player.waitFor(() -> Player.current() == midlet.menuScreen);
        assertEquals("Ravi", midlet.saveManager.playerNames[0]);
        assertEquals(10, midlet.saveManager.levelScores[0]);

        midlet.saveManager.saveGame();
        DataInputStream in = Player.record(3);
        assertEquals(10, in.readInt());
    }

    @Test
    public void nameEntryInsertsInRankOrderAndAnEmptyNameInsertsNothing() {
        // Uses the form and command directly, without playing a game; commandAction runs on the
        // event thread as the host would run it.
        GameCanvas game = midlet.game;
        Form form = (Form) Player.get(game, "nameForm");
        TextField name = (TextField) Player.get(game, "nameField");
        Command ok = (Command) Player.get(game, "okCommand");
        // The table holds 50, 30, 20, 10, 5 and the score is 40. An empty name leaves it
        // unchanged. Name x goes in at index 1, moves lower entries down one place and drops the
        // 5.
        System.arraycopy(new int[] {50, 30, 20, 10, 5}, 0, midlet.saveManager.levelScores, 0, 5);
        System.arraycopy(new String[] {"a", "b", "c", "d", "e"}, 0, midlet.saveManager.playerNames, 0, 5);

        game.score = 40;
        name.setString("");
        Player.onEventThread(() -> game.commandAction(ok, form));
        assertArrayEquals(new int[] {50, 30, 20, 10, 5}, midlet.saveManager.levelScores);

        name.setString("x");
        Player.onEventThread(() -> game.commandAction(ok, form));
        assertArrayEquals(new int[] {50, 40, 30, 20, 10}, midlet.saveManager.levelScores);
        assertArrayEquals(new String[] {"a", "x", "b", "c", "d"}, midlet.saveManager.playerNames);
        Player.waitFor(() -> Player.current() == midlet.menuScreen);
    }

    @Test
    public void pauseByTouchOrByTheHostSavesAndResumeCarriesOn() throws Exception {
        GameCanvas game = Player.newGame();
        // A touch near the top right pauses: the menu shows with Resume first, the paused flag is
        // set and record 3 is written.
        Player.touch(330, 70);
        Player.waitFor(() -> Player.current() == midlet.menuScreen);
        assertTrue(midlet.saveManager.paused);
        assertEquals("Resume", Player.menuItems()[0]);
        int distance = game.distance;
        assertTrue(distance > 0);
        // Record 3 is read past five 4-byte ints and five names; the test then expects two true
        // booleans and the int 1.
        DataInputStream in = Player.record(3);
        in.skip(5 * 4);
        for (int i = 0; i < 5; i++) {
            in.readUTF();
        }
        assertTrue(in.readBoolean());
        assertTrue(in.readBoolean());
        assertEquals(1, in.readInt());

        // Resume carries on from the saved distance and clears the paused flag.
        Player.choose(0);
        Player.waitFor(() -> Player.current() == game && game.distance > distance);
        assertFalse(midlet.saveManager.paused);

        // A pause from the host also shows the menu. After startApp, Resume is still first and
        // carries the game on.
        org.microemu.MIDletBridge.getMIDletAccess(midlet).pauseApp();
        Player.waitFor(() -> Player.current() == midlet.menuScreen);
        org.microemu.MIDletBridge.getMIDletAccess(midlet).startApp();
        assertEquals("Resume", Player.menuItems()[0]);
        int paused = game.distance;
        Player.choose(0);
        Player.waitFor(() -> Player.current() == game && game.distance > paused);
    }

    @Test
    public void laneRandomStaysWithinItsBoundsAndReachesBothEnds() {
        // nextInRange(3, 5) is expected to include both ends: in 300 draws every value lies in
        // 3..5, and 3 and 5 both appear.
        RangeRandom random = new RangeRandom();
        boolean[] seen = new boolean[6];
        for (int i = 0; i < 300; i++) {
            int n = random.nextInRange(3, 5);
            assertTrue(n >= 3 && n <= 5);
            seen[n] = true;
        }
        assertTrue(seen[3] && seen[5]);
    }

    /** A new game in which Krrish takes a coin, then runs into an obstacle: the game over screen. */
    private static GameCanvas crash() {
        return coinThenCrash(Player.newGame());
    }

    private static GameCanvas coinThenCrash(GameCanvas game) {
        // The coin is put 10 pixels below Krrish on his column, so the score reaches 10.
        Player.set(game, "coin1X", game.krrishX);
        Player.set(game, "coin1Y", game.krrishY + 10);
        Player.waitFor(() -> game.score == 10);
        // the coin scrolls off before the crash: a crashed Krrish falls through what lies below
        Player.waitFor(() -> (Integer) Player.get(game, "coin1Y") > 800);
        // Obstacle 4 is moved onto Krrish's row to cause the crash.
        Player.set(game, "enemy4Y", game.krrishY);
        Player.waitFor(() -> game.gameOver);
        return game;
    }
}
