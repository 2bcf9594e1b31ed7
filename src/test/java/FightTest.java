/*
 * Plays level 2, the fight, in a Skelton started once for the class, going back to the main menu
 * before each test. Most tests drive the live game with key and touch events and poll its fields
 * until a condition holds. One test detaches the canvas and paints frames itself, so the fight
 * moves only when the test calls Player.frames. Private fields are changed through Player.set,
 * which runs on the event thread that paints.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FightTest {

    /**
     * Started in startAtMenu and shared by every test in the class.
     */
    static Skelton midlet;

    @BeforeClass
    public static void startAtMenu() {
        midlet = Player.startAtMenu();
    }

    @Before
    public void backToMenu() {
        // Each test starts at the main menu, whatever screen the previous test left.
        Player.toMenu();
    }

    @Test
    public void fightRunsByTouchPunchesDownEnemiesTakesKicksAndNineKillsWin() {
        GameCanvas game = Player.fight();
        // level 1's game loop ended when its canvas was hidden: one loop paints the fight
        Player.waitFor(() -> Player.gameLoops() == 1);
        // The fight starts with 12 life for Krrish.
        assertEquals(12, game.krrishLife);
        // A touch low on the left sets the private moving flag; the test then waits for an enemy
        // hit to land and for the life to drop below 12.
        Player.touch(60, 600);
        assertTrue((Boolean) Player.get(game, "moving"));
        Player.waitFor(() -> game.enemyHit);
        Player.waitFor(() -> game.krrishLife < 12);

        int life = game.enemyLife;
        // One KEY_NUM2 press takes exactly one point of enemy life; the key is released before the
        // KEY_NUM1 presses below.
        Player.press(Canvas.KEY_NUM2);
        Player.waitFor(() -> game.enemyLife == life - 1);
        Player.release(Canvas.KEY_NUM2);
        // Each pass waits for the enemy life to fall after its press, so the loop ends only once
        // the first enemy's life reaches 0.
        while (game.enemyLife > 0) {
            int left = game.enemyLife;
            Player.press(Canvas.KEY_NUM1);
            Player.waitFor(() -> game.enemyLife < left);
        }
        Player.waitFor(() -> game.enemyKilled == 1);
        // After the first kill, the next enemy is expected to start with 2 life.
        assertEquals(2, game.enemyLife);

        // Nine kills plus a ready enemy should win the fight, and the left soft key then leads
        // back to the menu.
        Player.set(game, "enemyKilled", 9);
        Player.set(game, "enemyReady", true);
        Player.waitFor(() -> game.gameWon);
        assertFalse(game.gameOver);
        Player.press(midlet.leftSoftKey);
        Player.waitFor(() -> Player.current() == midlet.menuScreen);
    }

    @Test
    public void losingAllLifeIsGameOverEvenWithNineKills() {
        GameCanvas game = Player.fight();
        // With nine kills and no life left, the test expects game over and not a win.
        Player.set(game, "enemyKilled", 9);
        Player.set(game, "krrishLife", 0);
        Player.waitFor(() -> game.gameOver);
        assertFalse(game.gameWon);
    }

    @Test
    public void defendingBlocksKicksAndPushesTheEnemyBack() {
        GameCanvas game = Player.fight();
        Graphics g = Player.detach();
        // Frames come only from the test from here on; the enemy starts at x 300.
        game.enemyX = 300;
        // Steps until an enemy hit has landed and no kick is running, so the defence below starts
        // between kicks.
        do {
            Player.frames(game, g, 1);
        } while (!game.enemyHit || (Boolean) Player.get(game, "kickActive"));
        int life = game.krrishLife;
        // KEY_NUM3 defends: after six frames the enemy is pushed left of 300, Krrish's life is
        // unchanged and no kick is active.
        game.keyPressed(Canvas.KEY_NUM3);
        Player.frames(game, g, 6);
        assertTrue(game.enemyX < 300);
        assertEquals(life, game.krrishLife);
        assertFalse((Boolean) Player.get(game, "kickActive"));
    }

    @Test
    public void wonGameWithAHighScoreOpensTheNameEntry() {
        GameCanvas game = Player.fight();
        // A score of 10 is expected to place in the table, so winning leads to the name form
        // instead of the menu.
        Player.set(game, "score", 10);
        Player.set(game, "enemyKilled", 9);
        Player.set(game, "enemyReady", true);
        Player.waitFor(() -> game.gameWon);
        Player.press(midlet.leftSoftKey);
        Player.waitFor(() -> Player.current() == Player.get(game, "nameForm"));
    }
}
