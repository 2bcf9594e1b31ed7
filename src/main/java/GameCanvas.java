/*
 * Runs the play screen with two modes picked by levelIndex: in 1 the player steers across a
 * downward-scrolling road, grabbing coins and dodging obstacles up to a distance goal; in 2 the
 * player runs at enemies arriving from the left and fights them. A thread from showNotify calls
 * repaint on a fixed tick, and paint both advances the game state and draws it, so each repaint is
 * one game step. Key and pointer handlers only set flags that the next paint acts on. At a level's
 * end, paint draws a result screen and the soft keys move on, retry or record a high score.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

/**
 * Extends FullCanvas as a full-screen canvas; as Runnable it drives the game loop in run, and as
 * CommandListener it receives the Ok command of the name entry form.
 */
public final class GameCanvas extends FullCanvas
  implements Runnable, CommandListener
{

    /**
     * Owning midlet; supplies the display, the soft-key and fire key codes, sound playback, the
     * text and menu screens, the font renderer and saveManager, whose paused flag and score tables
     * this class reads and writes.
     */
    Skelton midlet;
    /**
     * The one thread allowed to run the game loop; run exits once the current thread no longer
     * matches it, so hideNotify ends the loop by setting this to null. Volatile so that write from
     * the UI thread is seen by the loop.
     */
    private volatile Thread gameThread;
    /**
     * Fixed at 360 by 640 in the constructor; layout, lane positions and touch zones are computed
     * from these.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Set to screenHeight - 5, that is 635; used as the baseline of the distance text and, minus
     * 50, as the top of the soft-key touch zones (585).
     */
    private int bottomY;
    private Form nameForm;
    private TextField nameField;
    private Command okCommand;
    /**
     * True while the canvas is shown; when false, run parks in wait() until showNotify notifies
     * it.
     */
    private boolean running;
    private int frameCounter;
    private boolean wasHitPaused;
    private boolean wasDrawn;
    /**
     * Gate for drawing: paint returns at once and run stops calling repaint while this is false.
     * showNotify sets it after every image for the level has loaded; releaseImages leaves it
     * false.
     */
    private boolean imagesLoaded;
    private Image backdrop1;
    private Image backdrop2;
    private Image backdrop3;
    private Image trackImage;
    private Image building1;
    private Image building2;
    private Image building3;
    private Image building4;
    private Image girlEnemy;
    private Image girlFight;
    private Image punchImage;
    private Image frogWalk;
    private Image girlDead;
    private Image frogDead;
    /**
     * In level 2 selects the frog-style enemy sprites instead of the girl sprites for the current
     * enemy; the queued enemy is drawn as the other type.
     */
    boolean frogMode;
    /**
     * Set when a second enemy is queued to walk in from nextEnemyX; the next respawn hands that
     * position to the current enemy instead of placing it at -219.
     */
    private boolean nextEnemyWaiting;
    private Image leftBar;
    private Image rightBar;
    private Image girlLifeIcon;
    private Image frogmanLifeIcon;
    private Image levelPanel;
    private Image krrishRun;
    private Image krrishFight;
    private Image tongueImage;
    private Image stageCom;
    private Image stagesImage;
    private Image coinImage;
    private Image blastImage;
    /**
     * Level 2 stage banner is on; drawBanner counts bannerTicks and clears this after 20 ticks.
     */
    private boolean showingBanner;
    /**
     * Coins picked up in level 1, plus 10 each; shown in the top-right score bar.
     */
    private int coinScore;
    /**
     * Player move in level 2: 0 idle, 1 from KEY_NUM1, 2 from KEY_NUM2, 3 from KEY_NUM3 while
     * touching the enemy (a backward hop), 4 from KEY_NUM3 without contact (a standing guard). 1,
     * 2 and 4 clear on key release; 3 clears itself when the hop lands.
     */
    private int attackType;
    /**
     * Offsets of three parallax layers in level 2, two copies each (1/2, 3/4, 5/6) one screen
     * width apart, so one copy fills the gap the other leaves while scrolling.
     */
    private int bgX1;
    private int bgX2;
    private int bgX3;
    private int bgX4;
    private int bgX5;
    private int bgX6;
    /**
     * Offsets of two copies of the building strip; each copy draws building1 to building4 side by
     * side starting at this x.
     */
    private int buildX1;
    private int buildX2;
    /**
     * Offsets of the two moving track copies; a third copy is always drawn at x 0 beneath them.
     */
    private int trackX1;
    private int trackX2;
    /**
     * When true, the next level 2 frame respawns the enemy: positions it, picks its type from
     * enemyKilled and may queue a second one. resetLevel sets it for level 2 so the first frame
     * spawns the first enemy.
     */
    boolean enemyReady;
    /**
     * True while the player's and enemy's boxes overlapped in the latest frame; it halts the
     * enemy's walk, blocks the run key and lets kicks and punches start a strike.
     */
    boolean enemyHit;
    /**
     * Enemy x in level 2; starts off screen to the left (negative) and grows as it walks right
     * toward the player.
     */
    int enemyX;
    /**
     * Top of the enemy's collision box, 5 px below the player's y.
     */
    int enemyBoxY;
    /**
     * Kill count that ends level 2 with a win when reached while the player still has life.
     */
    int killsToWin;
    /**
     * Enemies beaten so far; it rises on the first contact with the next enemy after the previous
     * one's life reached zero, and picks that enemy's life, type and banner.
     */
    int enemyKilled;
    /**
     * x of the queued second enemy; it advances 2 px a tick until past 40, and becomes enemyX on
     * the next respawn.
     */
    private int nextEnemyX;
    /**
     * Pixels moved per tick by the road in level 1 and the front layers in level 2; also the
     * distance gained per tick.
     */
    int scrollSpeed;
    /**
     * The player's strike animation on the enemy is playing; when its seven frames finish,
     * enemyLife drops by one.
     */
    private boolean punchActive;
    /**
     * The enemy's counterattack animation on the player is playing; when its seven frames finish,
     * the player's life drops by one.
     */
    private boolean kickActive;
    int krrishX;
    int krrishY;
    /**
     * Player run-cycle frame: 0 to 9 on level 1's ten-frame sheets, 0 to 5 on level 2's
     * seven-frame run sheet.
     */
    private int animFrame;
    /**
     * Enemy hit points, drawn as a green bar 17 px per point; set to 2, 3 or 4 by the kill count.
     */
    int enemyLife;
    /**
     * Player hit points, 12 at the level 2 start; at zero or below the next frame's end check
     * gives game over.
     */
    int krrishLife;
    /**
     * The enemy's life reached zero; its dead sprite stays six ticks before the respawn.
     */
    private boolean enemyDead;
    private Image pauseImage;
    /**
     * Positions of the two coins, one per road strip; parked far below the screen until a strip
     * wrap drops one in at y -40.
     */
    private int coin1X;
    private int coin1Y;
    private int coin2X;
    private int coin2Y;
    /**
     * A coin was just collected: the blast animation plays over both coin spots and further
     * pickups are ignored until it ends.
     */
    private boolean coinHit;
    private Image backgroundImage;
    private Image leftSideImage;
    private Image rightSideImage;
    /**
     * Positions of the seven level 1 obstacles. x is fixed per obstacle to the left lane (25) or a
     * right lane, except enemy7 which slides between lanes; y scrolls down and is reset above the
     * screen to spawn one.
     */
    private int enemy1X;
    private int enemy1Y;
    private int enemy2X;
    private int enemy2Y;
    private int enemy3X;
    private int enemy3Y;
    private int enemy4X;
    private int enemy4Y;
    private int enemy5X;
    private int enemy5Y;
    private int enemy6X;
    private int enemy6Y;
    /**
     * Animation frame of the level 2 enemy: 0 to 5 while walking, then 1, 2, 3, 0 while in
     * contact.
     */
    private int enemyFrame;
    private int enemy7X;
    private int enemy7Y;
    private Image enemy1Image;
    private Image enemy2Image;
    private Image enemy3Image;
    private Image enemy4Image;
    private Image enemy5Image;
    private Image enemy6Image;
    /**
     * Distance that completes level 1 (15000 for levels 1 and at construction).
     */
    int levelGoal;
    /**
     * Level 1 progress, increased by scrollSpeed each tick the player runs uncrashed; it drives
     * obstacle difficulty and the stage banners.
     */
    int distance;
    /**
     * Level 1 steering: while true the player slides 30 px right each tick, otherwise left, until
     * clamped at the edge of the road.
     */
    private boolean facingRight;
    /**
     * A level 1 collision happened: steering, scrolling and distance stop and the player falls off
     * the bottom before the end check.
     */
    private boolean crashed;
    /**
     * Lane enemy7 heads for: right when true, left when false; flipped once per armed pass.
     */
    private boolean laneSwitched;
    /**
     * Armed when patterns 8, 10 or 11 launch enemy7; consumed on the first frame its y is in
     * 90..95, flipping laneSwitched.
     */
    private boolean specialPending;
    private Image krrishRun1;
    private Image scoreBar;
    /**
     * Picks the coin lane and the obstacle pattern on each road-strip wrap, through nextInRange.
     */
    private RangeRandom randomizer;
    private Image endImage;
    private Image blockScreen;
    private Image menuBackdrop;
    private Image okButton;
    private Image yesButton;
    private Image noButton;
    private Image nextButton;
    private Image leftArrow;
    private Image rightArrow;
    /**
     * Ticks per second assumed by the level, used to set totalFrames to 30 seconds' worth, e.g. 60
     * * 30 = 1800.
     */
    int framesPerSecond;
    /**
     * Counted down by one on each drawn play frame.
     */
    int totalFrames;
    /**
     * Current level: 1 runner, 2 fight. Levels 3 to 5 get only a goal and frame rate in resetLevel
     * and a background image in showNotify.
     */
    int levelIndex;
    /**
     * End states; any of them makes paint draw the result screen, and keyPressed clears them after
     * acting on them.
     */
    boolean gameOver;
    boolean levelComplete;
    boolean gameWon;
    /**
     * Level 2 run key is held: the world scrolls and the run cycle plays; cleared by attack keys,
     * by contact and by releasing codes 100 to 103.
     */
    private boolean moving;
    /**
     * y of the two side-strip copies in level 1, one screen height apart; when either reaches the
     * bottom it jumps to -640 and the coin and obstacles for that strip respawn.
     */
    private int roadScroll1;
    private int roadScroll2;
    boolean resetFlag;
    /**
     * Ticks into the level 2 backward hop; the first four lift the player 2 px each.
     */
    private int retreatTicks;
    /**
     * Obstacle layout chosen on each strip wrap from a range that depends on distance; each value
     * sets which obstacles drop in and at which height.
     */
    private int obstaclePattern;
    /**
     * Coin lane for the next wrap: 0 puts the coin at x 30, 1 at 200, 2 at the screen centre.
     */
    private int coinLane;
    /**
     * Shared frame counter of the seven-frame punch sheet, advanced by both the player's strike
     * and the enemy's counterattack.
     */
    private byte punchFrame;
    /**
     * Ticks the dead enemy has been shown; at 6 the enemy respawns.
     */
    private int fallTicks;
    /**
     * Coin sheet frame, 0 to 9 while spinning and 0 to 3 while the blast plays.
     */
    private int coinFrame;
    /**
     * Ticks the level 2 banner has been shown; resets at 20.
     */
    private int bannerTicks;
    /**
     * Running score across levels: +10 per coin; compared with the fifth high-score entry at the
     * end and reset on retry.
     */
    int score;
    /**
     * Per-level score; zeroed on reset and retry and kept from going negative each frame.
     */
    int levelScore;
    //saved with the game state
    boolean flagG;



    /**
     * Drops references to the level images so their memory can be reclaimed. showNotify loads only
     * images that are null, so this is what makes the next show load the set for a new level,
     * which matters where levels share a field, such as the player run sheet and backgroundImage,
     * loaded from different files per level. Nulling endImage lets the next end state load its own
     * picture. Images such as the pause icon, stage banner images and end-screen buttons are kept.
     */
    public final void clearImages()
    {
        endImage = null;
        blockScreen = null;
        backdrop1 = null;
        backdrop2 = null;
        backdrop3 = null;
        trackImage = null;
        building1 = null;
        building2 = null;
        building3 = null;
        building4 = null;
        girlEnemy = null;
        frogWalk = null;
        girlDead = null;
        girlFight = null;
        punchImage = null;
        leftBar = null;
        levelPanel = null;
        girlLifeIcon = null;
        frogmanLifeIcon = null;
        rightBar = null;
        krrishRun = null;
        stageCom = null;
        stagesImage = null;
        coinImage = null;
        blastImage = null;
        krrishFight = null;
        tongueImage = null;
        backgroundImage = null;
        leftSideImage = null;
        rightSideImage = null;
        enemy1Image = null;
        enemy2Image = null;
        enemy3Image = null;
        enemy4Image = null;
        enemy5Image = null;
        enemy6Image = null;
        krrishRun1 = null;
        endImage = null;
    }

    /**
     * Frees the images, then restores the start values for levelIndex. It must run after
     * levelIndex changes and before the canvas is shown again, so showNotify finds the new level's
     * images unloaded. Levels 3 to 5 set only goal and timing; other values change nothing beyond
     * freeing images.
     */
    public final void resetLevel()
    {
        clearImages();
        switch(levelIndex)
        {
        default:
            break;

        case 1:
            // Runner start: player at x 258 (360 - 77 - 25) and y 400, strips tiled at 0 and -640,
            // and every obstacle parked below the screen (most at 20 screens, 12800) so it stays
            // out of play until a pattern respawns it above the top.
            levelGoal = 15000;
            framesPerSecond = 60;
            totalFrames = framesPerSecond * 30;
            crashed = false;
            scrollSpeed = 8;
            distance = 0;
            roadScroll1 = 0;
            facingRight = true;
            laneSwitched = false;
            specialPending = false;
            roadScroll2 = -screenHeight;
            krrishX = (screenWidth - 77) - 25;
            krrishY = 400;
            coinScore = 0;
            enemy1X = 25;
            // Right-lane x values keep each sprite 25 px from the right edge: 360 - 25 - 128 = 207
            // for enemy2, 214 for enemy4, 272 for enemy6.
            enemy2X = screenWidth - 25 - 128;
            enemy3X = 25;
            enemy4X = screenWidth - 25 - 121;
            enemy5X = 25;
            enemy6X = screenWidth - 25 - 63;
            enemy7X = 25;
            coin1Y = 20 * screenHeight;
            coin2Y = 20 * screenHeight;
            coinHit = false;
            enemy1Y = 12 * screenHeight;
            enemy2Y = 20 * screenHeight;
            enemy3Y = 2 * screenHeight;
            enemy4Y = 20 * screenHeight;
            enemy5Y = 20 * screenHeight;
            enemy6Y = 20 * screenHeight;
            enemy7Y = 20 * screenHeight;
            killsToWin = 9;
            levelScore = 0;
			gameWon = false;
			levelComplete = false;
			gameOver = false;
            break;

        case 2:
            // Fight start: each parallax pair at 0 and -360, buildings at 0 and -720, player at x
            // 290 and y 369 (640 - 56 - 210 - 5), enemy box 5 px lower, first enemy off screen at
            // -160 with enemyReady set so the next frame spawns it.
            framesPerSecond = 60;
            totalFrames = framesPerSecond * 30;
            scrollSpeed = 8;
            bgX1 = 0;
            bgX2 = -screenWidth;
            bgX3 = 0;
            bgX4 = -screenWidth;
            bgX5 = 0;
            bgX6 = -screenWidth;
            buildX1 = 0;
            buildX2 = -2 * screenWidth;
            trackX1 = 0;
            trackX2 = -screenWidth;
            krrishX = screenWidth - 70;
            krrishY = (screenHeight - 56 - 210) - 5;
            enemyX = -160;
            enemyBoxY = krrishY + 5;
            nextEnemyX = -160;
            enemyReady = true;
            nextEnemyWaiting = false;
            showingBanner = false;
            attackType = 0;
            enemyLife = 2;
            enemyDead = false;
            krrishLife = 12;
            punchActive = false;
            kickActive = false;
            enemyHit = false;
            killsToWin = 9;
            enemyKilled = 0;
            levelScore = 0;
            gameWon = false;
            levelComplete = false;
            gameOver = false;
            break;

        case 3:
            // Levels 3 to 5 set only the goal and a 120-per-second budget, so totalFrames is 3600.
            levelGoal = 7000;
            framesPerSecond = 120;
            totalFrames = framesPerSecond * 30;
            break;

        case 4:
            levelGoal = 17280;
            framesPerSecond = 120;
            totalFrames = framesPerSecond * 30;
            break;

        case 5:
            levelGoal = 17280;
            framesPerSecond = 120;
            totalFrames = framesPerSecond * 30;
            break;
        }
    }

    /**
     * Requests a pause once: resumePending is set before paused, so when run's loop stops on
     * paused it also sees the request, saves the game and hands control to the midlet. A call
     * while already paused does nothing.
     */
    public final void pauseGame()
    {
        if(!midlet.saveManager.paused)
        {
            resumePending = true;
            midlet.saveManager.paused = true;
        }
    }

    /**
     * Leaves the level for the midlet; when not paused it also clears the midlet's saved-game and
     * game-in-progress flags first.
     */
    private void exitLevel()
    {
        if(!midlet.saveManager.paused)
        {
            midlet.hasSavedGame = false;
            midlet.saveManager.gameInProgress = false;
        }
        midlet.resumeMidlet();
    }

    
    /**
     * Sets start values for both modes (the level 1 road and obstacles, the level 2 layers and
     * fighters) and builds the name entry form used for high scores.
     */
    public GameCanvas(Skelton s)
    {
        okCommand = new Command("Ok", Command.OK, 0);
        
        showingBanner = false;
        coinScore = 0;
        
        punchActive = false;
        kickActive = false;
        
        coinHit = false;
        
        levelGoal = 15000;
        
        facingRight = false;
        crashed = false;
       
        specialPending = false;
        
        roadScroll1 = 0;
        roadScroll2 = 0;
        resetFlag = false;
        
        retreatTicks = 0;
        
        punchFrame = 0;
        fallTicks = 0;
        
        coinFrame = 0;
        
        bannerTicks = 0;
        framesPerSecond = 60;
        totalFrames = framesPerSecond * 30;
        frogMode = false;
        enemyKilled = 0;

        setFullScreenMode(true);
        midlet = s;

        // Names are limited to 5 characters; they go into saveManager.playerNames next to the
        // score.
        nameField = new TextField("Name : ", "", 5, TextField.ANY);
        nameForm = new Form("Enter Name");
        nameForm.addCommand(okCommand);
       
        nameForm.setCommandListener(this);
        randomizer = new RangeRandom();
       
        nameForm.append(nameField);
        // Layout is fixed to a 360x640 screen
        screenWidth = 360;
        screenHeight = 640;
        bottomY = screenHeight - 5;
        levelGoal = 15000;
        scrollSpeed = 8;
        roadScroll1 = 0;
        roadScroll2 = -screenHeight;
        distance = 0;
        bgX1 = 0;
        bgX2 = -screenWidth;
        bgX3 = 0;
        bgX4 = -screenWidth;
        bgX5 = 0;
        bgX6 = -screenWidth;
        buildX1 = 0;
        buildX2 = -2 * screenWidth;
        trackX1 = 0;
        trackX2 = -screenWidth;
        
        coin1Y = 20 * screenHeight;
        coin2Y = 20 * screenHeight;
        coinHit = false;
        enemy1X = 25;
        enemy2X = (screenWidth - 25) - 128;
        enemy3X = 25;
        enemy4X = (screenWidth - 25) - 121;
        enemy5X = 25;
        enemy6X = (screenWidth - 25) - 63;
        enemy7X = 25;
        enemy1Y = 12 * screenHeight;
        enemy2Y = 20 * screenHeight;
        enemy3Y = 2 * screenHeight;
        enemy4Y = 20 * screenHeight;
        enemy5Y = 20 * screenHeight;
        enemy6Y = 20 * screenHeight;
        enemy7Y = 20 * screenHeight;
        krrishX = screenWidth - 70;
        krrishY = (screenHeight - 56 - 210) - 5;
        coinScore = 0;
        enemyX = -160;
        nextEnemyX = -160;
        enemyBoxY = krrishY + 5;
        killsToWin = 9;
        enemyKilled = 0;
        resetFlag = false;
        enemyLife = 2;
        enemyDead = false;
        krrishLife = 12;
        punchActive = false;
        kickActive = false;

    }

    /**
     * Handles Ok on the name form: inserts the score into saveManager's five-entry table, best
     * first, then leaves the level and empties the field for next time. An empty name records
     * nothing but still exits.
     */
    public final void commandAction(Command c, Displayable d)
    {
        if(c == okCommand)
        {
            String playerName = nameField.getString();
            if(playerName.length() != 0)
            {
                // Finds the first slot whose score is strictly lower, shifts that slot and those
                // below down one (dropping the fifth) and writes the new entry there. Example:
                // table 500, 400, 300, 200, 100 with score 350 gives slot 2; 200 moves to 4 and
                // 300 to 3, leaving 500, 400, 350, 300, 200. A tie goes below the equal entry, and
                // a score beating none is not stored.
                for(byte slot = 0; slot < 5; slot++)
                {
                    if(score > midlet.saveManager.levelScores[slot])
                    {
                        for(int i = 4; i > slot; i--)
                        {
                            midlet.saveManager.levelScores[i] = midlet.saveManager.levelScores[i - 1];
                            midlet.saveManager.playerNames[i] = midlet.saveManager.playerNames[i - 1];
                        }

                        midlet.saveManager.levelScores[slot] = score;
                        midlet.saveManager.playerNames[slot] = playerName;
                        break;
                    }
                }

            }
            exitLevel();
            nameField.setString("");
        }
    }

	/**
	 * Turns touches into the key codes keyPressed handles, so touch and keys share one path.
	 * Regions are tested in order and only the first match fires: the pause button (x 303 to 360,
	 * y 45 to 100, where paint draws it), the soft-key corners from y 585 down, level 2's four
	 * buttons from y 544 and level 1's two arrows from y 572.
	 */
	public final void pointerPressed(int x, int y)
	{
	   if(x >= screenWidth - 57 && x <= screenWidth && y >= 45 && y <= 100)
       {
           // Pause is refused while the level-complete or win screen is up.
           if(!levelComplete && !gameWon)
               pauseGame();
        }
        else
        //Left soft key
		if (x >= 0 && x <= 50 && y >= bottomY-50 && y <= screenHeight) {
            keyPressed(midlet.leftSoftKey);
		}
        else
        //Right soft key
		if (x >= screenWidth-50 && x <= screenWidth && y >= bottomY-50 && y <= screenHeight) {
            keyPressed(midlet.rightSoftKey);
		}
        else
        //Run
		if (levelIndex ==2 && x >= 30 && x <= 90 && y >= screenHeight-96 && y <= screenHeight) {
            // 103 is the same code as the level 1 left arrow; in level 2 keyPressed reads it as
            // run.
            keyPressed(103);
		}
        else
        //Kick
		if (levelIndex ==2 &&  x >= 110 && x <= 165 && y >= screenHeight-96 && y <= screenHeight) {
           
            keyPressed(Canvas.KEY_NUM1);
		}
        else
        //punch
		if (levelIndex ==2 && x >= 190 && x <= 250 && y >= screenHeight-96 && y <= screenHeight) {
           
            keyPressed(Canvas.KEY_NUM2);
		}
        else
        //defend
		if (levelIndex ==2 &&  x >= 280 && x <= 330 && y >= screenHeight-96 && y <= screenHeight) {
           
            keyPressed(Canvas.KEY_NUM3);
		}
		else
			//left arrow
		if (levelIndex ==1 && x >= 115 && x <= 170 && y >= screenHeight-68 && y <= screenHeight) {
            // The left arrow sends 103 and the right arrow 102, the codes keyPressed reads as
            // steer left and steer right.
            keyPressed(103);
		}
        else
			//right arrow
		if (levelIndex ==1 && x >= 205 && x <= 270 && y >= screenHeight-68 && y <= screenHeight) {
            keyPressed(102);
		}
      return;
     }
	 /**
	  * Every release, wherever it lands, is sent as code 103: in level 2 this stops running, and
	  * keyReleased also clears attackType 1, 2 or 4. Level 1 steering is not changed, so the
	  * player keeps sliding the last chosen way.
	  */
	 public final void pointerReleased(int x, int y)
	 {
         keyReleased(103);
	 }

   

    /**
     * Acts on end screens first, then on movement and attack keys. The right soft key on game over
     * exits, or opens the name form if the score beats the fifth entry. The left soft key or fire
     * advances after a level complete, goes to name entry or exit after a win, or restarts the
     * same level after game over; all three end flags are cleared afterwards.
     */
    public final void keyPressed(int keyCode)
    {
        if(keyCode == midlet.rightSoftKey && gameOver)
        {
            if(score <= midlet.saveManager.levelScores[4])
                exitLevel();
            else
                midlet.display.setCurrent(nameForm);
            levelComplete = false;
            gameWon = false;
            gameOver = false;
        }
        if(keyCode == midlet.leftSoftKey || keyCode == midlet.fireKey)
        {
            if(levelComplete)
            {
                // resetLevel frees the current images, so the next showNotify loads the set for
                // the new level.
                levelIndex++;
                resetLevel();
                levelComplete = false;
                if(levelIndex == 2)
                    midlet.textScreen.wrapText("LEVEL " + levelIndex + "\nHelp Krish the Fighter is to fight against all odds to defeat Kaal and his team." + "\nUse the 1,2,and 3 number keys to kick punch and defend.");
                else
                if(levelIndex == 1)
                    midlet.textScreen.wrapText("LEVEL " + levelIndex + "\nHelp Krish reach Kaals hiding lab." + "\nRun using the right and left arrow keys." + "\nCollect coins on your way and make sure not to bump into obstracles.");
                else
                if(levelIndex == 3)
                    midlet.textScreen.wrapText("LEVEL " + levelIndex + "\nDeliver 7 objects in blue house and avoid other red houses." + "\nStop at the Petrol Pump to refill Petrol." + "\nDrive over medipacks to collect them." + "\nAvoid the obstacles by changing lanes!");
                else
                if(levelIndex == 4)
                    midlet.textScreen.wrapText("LEVEL " + levelIndex + "\nDeliver 9 objects in blue house and avoid other red houses." + "\nStop at the Petrol Pump to refill Petrol." + "\nDrive over medipacks to collect them." + "\nAvoid the obstacles by changing lanes!");
                else
                if(levelIndex == 5)
                    midlet.textScreen.wrapText("LEVEL " + levelIndex + "\nDeliver 12 objects in blue house and avoid other red houses." + "\nStop at the Petrol Pump to refill Petrol." + "\nDrive over medipacks to collect them." + "\nAvoid the obstacles by changing lanes!");
                // Swaps Ok for Start on the text screen; the restart branch below only adds Start.
                midlet.textScreen.removeCommand(midlet.okCommand);
                midlet.textScreen.addCommand(midlet.startCommand);
                midlet.display.setCurrent(midlet.textScreen);
            } else
            if(gameWon)
            {
                gameOver = false;
                gameWon = false;
                if(score <= midlet.saveManager.levelScores[4])
                    exitLevel();
                else
                    midlet.display.setCurrent(nameForm);
            } else
            if(gameOver)
            {
                // A retry zeroes the running score as well as the level score.
                score = 0;
                levelScore = 0;
                if(levelIndex == 2)
                    midlet.textScreen.wrapText("LEVEL " + levelIndex + "\n\nHelp Krish the Fighter is to fight against all odds to defeat Kaal and his team." + "\n\nUse the 1,2,and 3 number keys to kick punch and defend.");
                else
                if(levelIndex == 1)
                    midlet.textScreen.wrapText("LEVEL " + levelIndex + "\n\nHelp Krish reach Kaals hiding lab." + "\n\nRun using the right and left arrow keys." + "\n\nCollect coins on your way and make sure not to bump into obstracles.");
                else
                if(levelIndex == 3)
                    midlet.textScreen.wrapText("LEVEL " + levelIndex + "\nDeliver 7 Files in blue house and avoid other red houses." + "\nStop at the Petrol Pump to refill Petrol." + "\nDrive over mudpacks to collect them." + "\nAvoid the obstacles by changing lanes!");
                else
                if(levelIndex == 4)
                    midlet.textScreen.wrapText("LEVEL " + levelIndex + "\nDeliver 9 Files in blue house and avoid other red houses." + "\nStop at the Petrol Pump to refill Petrol." + "\nDrive over mudpacks to collect them." + "\nAvoid the obstacles by changing lanes!");
                else
                if(levelIndex == 5)
                    midlet.textScreen.wrapText("LEVEL " + levelIndex + "\nDeliver 12 Files in blue house and avoid other red houses." + "\nStop at the Petrol Pump to refill Petrol." + "\nDrive over mudpacks to collect them." + "\nAvoid the obstacles by changing lanes!");
                midlet.display.setCurrent(midlet.textScreen);
                midlet.textScreen.addCommand(midlet.startCommand);
                // Restores the start values of the level being retried and frees its images for a
                // fresh load.
                resetLevel();
            }
            levelComplete = false;
            gameWon = false;
            gameOver = false;
        }
        switch(keyCode)
        {
        // 102 and 103 steer in level 1 unless crashed; 103 also starts running in level 2 when the
        // player is not in contact with an enemy.
        case 102:
            if(levelIndex == 1 && !crashed)
                facingRight = true;
            break;

        case 103:
            if(levelIndex == 1 && !crashed)
                facingRight = false;
            if(!enemyHit && levelIndex ==2)
                moving = true;
            break;

        default:
            break;
        }
        // Kick and punch stop running and set the pose; a strike only starts during contact, and
        // one already playing continues because punchActive is just set true again.
        if(keyCode == Canvas.KEY_NUM1)
        {
            moving = false;
            attackType = 1;
            if(enemyHit)
                punchActive = true;
        }
        
        if(keyCode == Canvas.KEY_NUM2)
        {
            moving = false;
            attackType = 2;
            if(enemyHit)
                punchActive = true;
        }
        // Defend: with contact it starts the backward hop (3), otherwise a guard pose (4); while
        // the enemy lies dead the key is ignored.
        if(keyCode == Canvas.KEY_NUM3 && enemyHit && !enemyDead)
        {
            moving = false;
            attackType = 3;
        } else
        if(keyCode == Canvas.KEY_NUM3 && !enemyHit && !enemyDead)
        {
            moving = false;
            attackType = 4;
        }
    }

    /**
     * Releasing codes 100 to 103 stops running in level 2. Any release then clears attack types 1,
     * 2 and 4, so those poses show only while held; type 3 is left for paint to clear when the hop
     * lands.
     */
    public final void keyReleased(int keyCode)
    {
        switch(keyCode)
        {
        default:
            break;

        case 100:
        case 101:
        case 102:
        case 103:
            
            if(levelIndex == 2)
                moving = false;
            break;
        }
        if(attackType == 1)
            attackType = 0;
        if(attackType == 2)
            attackType = 0;
        if(attackType == 4)
            attackType = 0;
    }

    /**
     * Set by pauseGame; run checks it after its repaint loop stops, saves the game, returns to the
     * midlet, then clears it and parks until notified.
     */
    private boolean resumePending;

    /**
     * Stops the loop: with running false and gameThread null, the loop thread fails its identity
     * check in run and leaves. Sounds 1 to 8 are stopped too.
     */
    public final void hideNotify()
    {
        running = false;
        gameThread = null;
		midlet.stopSound(1);
		midlet.stopSound(2);
		midlet.stopSound(3);
		midlet.stopSound(4);
		midlet.stopSound(5);
		midlet.stopSound(6);
		midlet.stopSound(7);
		midlet.stopSound(8);
    }

    /**
     * Runs each time the canvas becomes visible: frees the text and menu screen images, loads the
     * images for levelIndex, then starts a new loop thread or wakes the parked one. Only null
     * images are loaded, so images kept since the last show are reused.
     */
    public final void showNotify()
    {
		midlet.menuScreen.selectedIndex = 0;
        setFullScreenMode(true);
        midlet.textScreen.releaseImages();
        midlet.menuScreen.releaseImages();
        try
        {
            // Held false while loading so no paint runs on a half-loaded set; if any load throws,
            // it stays false and the screen is not redrawn.
            imagesLoaded = false;
            if(pauseImage == null)
                pauseImage = Image.createImage("/game/pause.png");
            if(stageCom == null)
                stageCom = Image.createImage("/game/stage_com.png");
            if(stagesImage == null)
                stagesImage = Image.createImage("/game/stages.png");
            // Level 2 takes its art from the level1 resource folder and level 1 from the level2
            // folder.
            if(levelIndex == 2 )
            {
                if(levelPanel == null)
                    levelPanel = Image.createImage("/game/level1/panl.png");
                if(leftBar == null)
                    leftBar = Image.createImage("/game/left_bar.png");
                if(girlLifeIcon == null)
                    girlLifeIcon = Image.createImage("/game/girl_life.png");
                if(frogmanLifeIcon == null)
                    frogmanLifeIcon = Image.createImage("/game/frogman_life.png");
                if(rightBar == null)
                    rightBar = Image.createImage("/game/right_bar.png");
                if(backdrop1 == null)
                    backdrop1 = Image.createImage("/game/level1/back1.jpg");
                if(backdrop2 == null)
                    backdrop2 = Image.createImage("/game/level1/back2.png");
                if(backdrop3 == null)
                    backdrop3 = Image.createImage("/game/level1/back3.png");
                if(building1 == null)
                    building1 = Image.createImage("/game/level1/building_01.png");
                if(building2 == null)
                    building2 = Image.createImage("/game/level1/building_02.png");
                if(building3 == null)
                    building3 = Image.createImage("/game/level1/building_03.png");
                if(building4 == null)
                    building4 = Image.createImage("/game/level1/building_04.png");
                if(trackImage == null)
                    trackImage = Image.createImage("/game/level1/Track.png");
                if(krrishRun == null)
                    krrishRun = Image.createImage("/game/level1/krrish_run.png");
                if(krrishFight == null)
                    krrishFight = Image.createImage("/game/level1/krrish_fight.png");
                if(tongueImage == null)
                    tongueImage = Image.createImage("/game/level1/enemy1/tongue.png");
                if(girlEnemy == null)
                    girlEnemy = Image.createImage("/game/level1/enemy1/girl.png");
                if(frogWalk == null)
                    frogWalk = Image.createImage("/game/level1/enemy1/frog_walk.png");
                if(girlDead == null)
                    girlDead = Image.createImage("/game/level1/enemy1/girl_dead.png");
                if(frogDead == null)
                    frogDead = Image.createImage("/game/level1/enemy1/frog_02.png");
                if(girlFight == null)
                    girlFight = Image.createImage("/game/level1/enemy1/girl_fight.png");
                if(punchImage == null)
                    punchImage = Image.createImage("/game/level1/punch1.png");
                
            }else
            if(levelIndex == 1)
            {
                
                if(leftArrow == null)
                    leftArrow = Image.createImage("/game/level2/left.png");
                if(rightArrow == null)
                    rightArrow = Image.createImage("/game/level2/right.png");
                if(coinImage == null)
                    coinImage = Image.createImage("/game/level2/coin.png");
                if(blastImage == null)
                    blastImage = Image.createImage("/game/level2/blast.png");
                if(backgroundImage == null)
                    backgroundImage = Image.createImage("/game/level2/back.jpg");
                if(scoreBar == null)
                    scoreBar = Image.createImage("/game/level2/scorebar.png");
                if(krrishRun == null)
                    krrishRun = Image.createImage("/game/level2/krrish_run.png");
                if(krrishRun1 == null)
                    krrishRun1 = Image.createImage("/game/level2/krrish_run1.png");
                if(enemy1Image == null)
                    enemy1Image = Image.createImage("/game/level2/enemy1.png");
                if(enemy2Image == null)
                    enemy2Image = Image.createImage("/game/level2/enemy2.png");
                if(enemy3Image == null)
                    enemy3Image = Image.createImage("/game/level2/enemy3.png");
                if(enemy4Image == null)
                    enemy4Image = Image.createImage("/game/level2/enemy4.png");
                if(enemy5Image == null)
                    enemy5Image = Image.createImage("/game/level2/enemy5.png");
                if(enemy6Image == null)
                    enemy6Image = Image.createImage("/game/level2/enemy6.png");
                if(leftSideImage == null)
                    leftSideImage = Image.createImage("/game/level2/left_side.png");
                if(rightSideImage == null)
                    rightSideImage = Image.createImage("/game/level2/right_side.png");
            } else
            if(levelIndex == 3 || levelIndex == 4 || levelIndex == 5)
            {
                if(backgroundImage == null)
                    backgroundImage = Image.createImage("/game/back.jpg");
            }
            imagesLoaded = true;
        }
        catch(Exception ex)
        {
            System.out.println("ex in createimage  " + ex);
        }
        running = true;
        // A new thread is needed after hideNotify nulled the old one; otherwise the existing
        // thread is parked in wait() on this object and notify wakes it.
        if(gameThread == null)
        {
            gameThread = new Thread(this);
            gameThread.start();
        } else
        {
            synchronized(this)
            {
                notify();
            }
        }
    }

    /**
     * Frees the background, both player run sheets and the girl enemy sheet and leaves
     * imagesLoaded false. paint calls it on entering an end state: that frame still draws the
     * result screen, but afterwards paint returns at once and run stops repainting, so the result
     * screen stays up until a key moves on.
     */
    public final void releaseImages()
    {
        imagesLoaded = true;
        backgroundImage = null;
        krrishRun = null;
        krrishRun1 = null;
        girlEnemy = null;
        imagesLoaded = false;
        System.gc();
    }

    /**
     * Game loop. While running and not paused it repaints every 120 ms in level 2 and every 25 ms
     * otherwise; repaint only queues a call to paint on the UI thread, which performs the game
     * step. When paused stops the inner loop, a pending pause saves and hands over before the
     * thread parks; when not running it parks in wait() until showNotify notifies it.
     */
    public final void run()
    {
        do
        {
            // A thread replaced or released by hideNotify ends here.
            if(Thread.currentThread() != gameThread)
                break;
            if(running)
            {
                while(Thread.currentThread() == gameThread && !midlet.saveManager.paused) 
                {
                    try
                    {
                        // Without loaded images the loop neither sleeps nor repaints.
                        if(imagesLoaded)
                        {
                        	if(levelIndex == 2)	
							Thread.sleep(120L);
							else
                            Thread.sleep(25L);
                            repaint();
                        }
                    }
                    catch(Exception ex)
                    {
                        System.out.println("ex in Game run " + ex);
                    }
                }
                // Save first, then hand over to the midlet, then clear the flag and park until the
                // next showNotify.
                if(resumePending)
                {
                    midlet.saveManager.saveGame();
                    midlet.resumeMidlet();
                    resumePending = false;
                    try
                    {
                        synchronized(this)
                        {
                            wait();
                        }
                    }
                    catch(Exception ex) { }
                }
                continue;
            }
            try
            {
                synchronized(this)
                {
                    wait();
                }
                continue;
            }
            catch(Exception ex) { }
        } while(true);
    }

    /**
     * Sets the end state once a level is over. Since && binds tighter than ||, success means level
     * 2 with enough kills and life left, or level 1 with distance at the goal; success sets
     * gameWon in level 2 and levelComplete in level 1, and anything else sets gameOver. Each
     * flag's guard keeps its sound from replaying while paint keeps calling this.
     */
    private void checkEndConditions()
    {
        if(enemyKilled >= killsToWin && krrishLife > 0 && levelIndex == 2 || levelIndex == 1 && distance >= levelGoal )
        {
            if(levelIndex == 2)
            {
                if(!gameWon)
                {
                    gameWon = true;
                    midlet.playSound(4);
                }
            } else
            if(!levelComplete)
            {
                levelComplete = true;
                midlet.playSound(2);
            }
        } else
        if(!gameOver)
        {
            gameOver = true;
            midlet.playSound(3);
        }
    }

    /**
     * Inclusive axis-aligned box test; the arguments go x, width, y, height for each box, so edges
     * that touch count as overlap. Example: a box at x 0 with width 10 and one at x 10 overlap
     * horizontally because 10 <= 0 + 10.
     */
    private static boolean rectsOverlap(int px, int pw, int py, int ph, int x2, int w2, int y2, int h2)
    {
        return px <= x2 + w2 && x2 <= px + pw && py <= y2 + h2 && y2 <= py + ph;
    }

    /**
     * Each call is one game step: it updates positions, collisions and counters, then draws. End
     * states replace the play view with a result screen. Any exception while stepping or drawing
     * is caught and printed, cutting that frame short.
     */
    public final void paint(Graphics g)
    {
    	
        // Leaves the screen untouched while images are missing, during showNotify loading or after
        // releaseImages.
        if(!imagesLoaded)
        {
        	return;
        }
        try
        {
        	// Result screen branch; releasing images first frees memory before the button and end
        	// pictures load.
        	if (gameOver || levelComplete || gameWon )
				{
					releaseImages();
					g.setColor(0xffe22e);
					g.fillRect(0, 0, screenWidth, screenHeight);
					// endImage loads once per end state and is freed by clearImages on the next
					// resetLevel, so each result shows its own picture; load errors are ignored
					// and the null checks below skip what failed.
					if(endImage == null)
						{
							try{
								if(okButton == null) 
									okButton = Image.createImage("/botbutton/ok.png");
								if(yesButton == null) 
									yesButton = Image.createImage("/botbutton/yes.png");
								if(noButton == null) 
									noButton = Image.createImage("/botbutton/no.png");
								if(nextButton == null) 
									nextButton = Image.createImage("/botbutton/next.png");
								if(menuBackdrop == null) 
									menuBackdrop = Image.createImage("/menu.jpg");
								if(blockScreen == null) 
									blockScreen= Image.createImage("/game/block_screen.png");
								if(gameOver)
									endImage = Image.createImage("/game/gameover.png");
								else if(gameWon)
									endImage = Image.createImage("/game/congratulation.png");
								else if(levelComplete)
									endImage = Image.createImage("/game/levelcomplete.png");
							}catch(Exception e){}
						}
						if (menuBackdrop!=null) g.drawImage(menuBackdrop,0, 0, 0);
						if (blockScreen!=null) g.drawImage(blockScreen,screenWidth/2, screenHeight/2, Graphics.VCENTER | Graphics.HCENTER);
					    if (endImage!=null) g.drawImage(endImage,screenWidth/2,screenHeight/2 -15,Graphics.VCENTER | Graphics.HCENTER);
						
						// Level complete shows only the picture; win and game over add two lines
						// of text below the centre.
						if (!levelComplete)
							{
								if (gameWon)
									{ 
									midlet.fontRenderer.drawString(g,"you are a true saviour", screenWidth/ 2, screenHeight/2+15,Graphics.TOP | Graphics.HCENTER);
									midlet.fontRenderer.drawString(g,"of the nation.", screenWidth/ 2, screenHeight/2+30,Graphics.TOP | Graphics.HCENTER);	
									}
								else if (gameOver) 
									{
									midlet.fontRenderer.drawString(g,"This effort is not", screenWidth/ 2, screenHeight/2+15,Graphics.TOP | Graphics.HCENTER);
									midlet.fontRenderer.drawString(g,"enough, try harder.", screenWidth/ 2, screenHeight/2+30,Graphics.TOP | Graphics.HCENTER);	
									}
							}
						
						// Buttons follow the soft keys: Ok bottom left after a win, Next bottom
						// left after a level complete, and after game over Yes on the left (retry)
						// and No on the right (exit or name entry).
						if (gameWon) 
							{
							g.drawImage(okButton,0,screenHeight - okButton.getHeight(),0);
							}
						else if (!gameOver) 
							{
							g.drawImage(nextButton,0,screenHeight - nextButton.getHeight(),0);
							return;
							}
						else
						{
							g.drawImage(yesButton,0,screenHeight - yesButton.getHeight(),0);
							g.drawImage(noButton,screenWidth - noButton.getWidth(), screenHeight - noButton.getHeight() ,0);
						}
                       
                    }
                   else
				   {
					// Level 2 scenery, back to front. Every layer but the top backdrop sits on the
					// track, which sits on the bottom panel, so its y is screenHeight minus the
					// track, layer and panel heights. Each layer is drawn at both its offsets so
					// the wrap leaves no gap.
					if(levelIndex == 2 )
					{
						g.drawImage(backdrop1, bgX1, 0, 0);
						g.drawImage(backdrop1, bgX2, 0, 0);
						g.drawImage(backdrop2, bgX3, screenHeight - trackImage.getHeight() - backdrop2.getHeight() - levelPanel.getHeight(), 0);
						g.drawImage(backdrop2, bgX4, screenHeight - trackImage.getHeight() - backdrop2.getHeight() - levelPanel.getHeight(), 0);
						g.drawImage(backdrop3, bgX5, screenHeight - trackImage.getHeight() - backdrop3.getHeight() - levelPanel.getHeight(), 0);
						g.drawImage(backdrop3, bgX6, screenHeight - trackImage.getHeight() - backdrop3.getHeight() - levelPanel.getHeight(), 0);
						g.drawImage(building1, buildX1, screenHeight - trackImage.getHeight() - building1.getHeight() - levelPanel.getHeight(), 0);
						g.drawImage(building2, buildX1 + building1.getWidth(), screenHeight - trackImage.getHeight() - building2.getHeight() - levelPanel.getHeight(), 0);
						g.drawImage(building3, buildX1 + building1.getWidth() + building2.getWidth(), screenHeight - trackImage.getHeight() - building3.getHeight() - levelPanel.getHeight(), 0);
						g.drawImage(building4, buildX1 + building1.getWidth() + building2.getWidth() + building3.getWidth(), screenHeight - trackImage.getHeight() - building4.getHeight() - levelPanel.getHeight(), 0);
						g.drawImage(building1, buildX2, screenHeight - trackImage.getHeight() - building1.getHeight() - levelPanel.getHeight(), 0);
						g.drawImage(building2, buildX2 + building1.getWidth(), screenHeight - trackImage.getHeight() - building2.getHeight() - levelPanel.getHeight(), 0);
						g.drawImage(building3, buildX2 + building1.getWidth() + building2.getWidth(), screenHeight - trackImage.getHeight() - building3.getHeight() - levelPanel.getHeight(), 0);
						g.drawImage(building4, buildX2 + building1.getWidth() + building2.getWidth() + building3.getWidth(), screenHeight - trackImage.getHeight() - building4.getHeight() - levelPanel.getHeight(), 0);
						g.drawImage(trackImage, 0, screenHeight - trackImage.getHeight() - levelPanel.getHeight(), 0);
						g.drawImage(trackImage, trackX1, screenHeight - trackImage.getHeight() - levelPanel.getHeight(), 0);
						g.drawImage(trackImage, trackX2, screenHeight - trackImage.getHeight() - levelPanel.getHeight(), 0);
						g.drawImage(levelPanel, 0, screenHeight - levelPanel.getHeight(), 0);
					}
					//Racing level
					if(levelIndex == 1 )
					{
						// Level 1 scenery: a fixed background with the left and right side strips
						// drawn at both roadScroll offsets.
						g.drawImage(backgroundImage, 0, 0, 0);
						g.drawImage(leftSideImage, 0,roadScroll1, 0);
						g.drawImage(rightSideImage, screenWidth-rightSideImage.getWidth(), roadScroll1, 0);
						g.drawImage(leftSideImage, 0,roadScroll2, 0);
						g.drawImage(rightSideImage, screenWidth-rightSideImage.getWidth(), roadScroll2, 0);
					}
                    {	
						
						// Per-frame resets; both scores are kept from going negative.
						wasHitPaused = false;
						wasDrawn = false;
						frameCounter = 0;  
						
						if(score < 0) score =0;
						if (levelScore <0) levelScore = 0;
						
                	}
					if(levelIndex ==2){ //Fight Level Code starts here
					
					// Level 2 contact test: the player's box is one frame of the seven-frame run
					// sheet shifted 10 px left, the enemy's one frame of the six-frame girl sheet
					// at enemyBoxY; the girl sheet's size is used for the frog as well.
					if (rectsOverlap(krrishX - 10, krrishRun.getWidth() / 7, krrishY, krrishRun.getHeight(), enemyX, girlEnemy.getWidth() / 6, enemyBoxY, girlEnemy.getHeight()))
                        {
							System.out.println("enemyLife    " + enemyLife);
                            System.out.println("enemyKilled   " + enemyKilled);
							
							// The first contact with a new enemy while the previous one's life is
							// still 0 counts a kill and sets the new enemy's life: 2 after the
							// first kill, 3 for kills 2 to 4, 4 from then on. Contact also stops
							// running.
							if (!enemyHit && enemyLife ==0) 
								 {
									enemyKilled++;
									if(enemyKilled == 1) enemyLife = 2;
									if(enemyKilled == 2 || enemyKilled == 3 || enemyKilled == 4) enemyLife = 3;
									if(enemyKilled > 4) enemyLife = 4;
								 }
							 	enemyHit = true;
							 moving = false;
							 // The enemy starts its counterattack only at its contact frame 3,
							 // while no punch-sheet animation is playing (punchActive false,
							 // punchFrame 0) and the player is not defending (types 3 and 4).
							 if (!punchActive && punchFrame == 0 && enemyFrame == 3 && attackType != 3 && attackType != 4 )
								 {
									kickActive = true; 
								 }
								 if (enemyLife <= 0) enemyDead = true;
							 
                        }
							 else{
							// Sound 5 is requested on every frame without contact.
							midlet.playSound(5);
							enemyHit = false;
							 }
							// Respawn step, once per enemy: shows the banner from the first kill
							// on, checks for the win, and places the enemy at the queued enemy's
							// spot (flipping type to it) or at -219 off screen. The kill count
							// then fixes the type: girl for 0 and 2 to 4, frog for 1 and 5, girl
							// for 7; at 5 and 7 a second enemy is also queued at -310. For 6 and 8
							// or more the type from the flip stays.
							if(enemyReady) {
							if(enemyKilled >= 1) showingBanner = true;
							enemyReady = false;
							if(enemyKilled >= killsToWin) checkEndConditions();
							if(nextEnemyWaiting)
								{
									System.out.println("");
									enemyX = nextEnemyX;
									nextEnemyX = 0;
									if (frogMode) frogMode = false;
									else
									frogMode = true;
									nextEnemyWaiting = false;
								}
								else
									 enemyX = -219;
								System.out.println("enemyKilled     " + enemyKilled);
							if (enemyKilled == 0) frogMode = false;
							else
						    if (enemyKilled == 1) frogMode = true;
							else
							if (enemyKilled == 2 || enemyKilled == 3 || enemyKilled == 4) frogMode = false;
							else
							if (enemyKilled == 5) {
													frogMode = true;
													nextEnemyWaiting = true;
													nextEnemyX = -310;
												  }
							else
							if (enemyKilled == 7) {
													frogMode = false;
													nextEnemyWaiting = true;
													nextEnemyX = -310;
								 				  }
							}
							// Enemies close in 2 px a tick; the current one halts during contact
							// and the queued one once past x 40.
							if(!enemyHit)enemyX +=2;
							if(nextEnemyX <= 40) nextEnemyX +=2;
							// With life left, running scrolls the world right at scrollSpeed 8:
							// back layers 4, 5 and 6 px a tick, buildings 7, track 8. Enemies move
							// with the track, so running brings them closer faster. With no life
							// left the end check runs, which gives game over.
							if(krrishLife > 0)
								{
								if(moving)
									{
										// Wrap before moving: a copy that has passed the right
										// edge jumps back to -360, buildings to -1080 behind the
										// other strip.
										if(bgX1 >= screenWidth) bgX1 = -screenWidth;
										if(bgX2 >= screenWidth) bgX2 = -screenWidth;
										if(bgX3 >= screenWidth) bgX3 = -screenWidth;
										if(bgX4 >= screenWidth) bgX4 = -screenWidth;
										if(bgX5 >= screenWidth) bgX5 = -screenWidth;
										if(bgX6 >= screenWidth) bgX6 = -screenWidth;
										if(buildX1 >= screenWidth) buildX1 = -3 * screenWidth;
										if(buildX2 >= screenWidth) buildX2 = -3 * screenWidth;
										if(trackX1 >= screenWidth) trackX1 = -screenWidth;
										if(trackX2 >= screenWidth) trackX2 = -screenWidth;	
										
											bgX1 += scrollSpeed - 4;
											bgX2 += scrollSpeed - 4;
											bgX3 += scrollSpeed - 3;
											bgX4 += scrollSpeed - 3;
											bgX5 += scrollSpeed - 2;
											bgX6 += scrollSpeed - 2;
											buildX1 += scrollSpeed -1;
											buildX2 += scrollSpeed -1;
											trackX1 += scrollSpeed;
											trackX2 += scrollSpeed;
											enemyX += scrollSpeed;
											nextEnemyX += scrollSpeed;
										}
									else
                                    if(attackType == 3)
                                    {
                                        // Backward hop while defending in contact: buildings and
                                        // track scroll left and both enemies are pushed 8 px left,
                                        // opening a gap. Copies that leave on the left jump to 720
                                        // (buildings, once x + 480 <= 0) or 360 (track). The back
                                        // layers do not move.
                                        if(buildX1 + 480 <= 0) buildX1 = 2 * screenWidth;
                                        if(buildX2 + 480 <= 0) buildX2 = 2 * screenWidth;
                                        if(trackX1 + screenWidth <= 0) trackX1 = screenWidth;
                                        if(trackX2 + screenWidth <= 0) trackX2 = screenWidth;
                                        
                                        buildX1 += -scrollSpeed - 1;
										enemyX -= scrollSpeed;
										nextEnemyX -= scrollSpeed;
										buildX2 += -scrollSpeed - 1;
                                        trackX1 -= scrollSpeed;
                                        trackX2 -= scrollSpeed;
										// Hop shape: ticks 1 to 4 lift the player 2 px each (8 px
										// total), then 2 px a tick down until back at y 369, where
										// the hop counter and attackType reset.
										retreatTicks++;
										if(retreatTicks < 5) krrishY -= 2;
                                            else
                                           if(krrishY < screenHeight - 56 - 210 - 5 )
												{
                                        
                                                	krrishY +=2;
                                                      if(krrishY >= screenHeight - 56 - 210 - 5)
                                                      {                   
														krrishY = screenHeight - 56 - 210 - 5;
														retreatTicks = 0;
														attackType = 0;
                                                      }
                                                
                                                }
									}
									}
                                    else
                                  	checkEndConditions();
									}
									//Racing Level Code starts here
									if (levelIndex ==1 )
									{
										// Coin pickup: the player's box is one of ten run-sheet
										// frames, 5 px lower and 20 px shorter than the sheet; the
										// coin's is one of its ten frames. Testing coinHit in both
										// checks allows at most one coin per frame and none while
										// the blast plays. Each pickup adds 10 to both coinScore
										// and score.
										if(!coinHit && rectsOverlap(krrishX, krrishRun.getWidth()/10, krrishY+5, krrishRun.getHeight()- 20, coin1X, coinImage.getWidth()/10, coin1Y, coinImage.getHeight()))
											{
												midlet.playSound(7);
												coinFrame = 0;
												coinScore += 10;
												score += 10;
												coinHit = true;
											}
										if(!coinHit && rectsOverlap(krrishX, krrishRun.getWidth()/10, krrishY+5, krrishRun.getHeight()-20, coin2X, coinImage.getWidth()/10, coin2Y, coinImage.getHeight()))
											{
												midlet.playSound(7);
												coinFrame = 0;
												coinScore += 10;
												score += 10;
												coinHit = true;
											}
										// Obstacle hits: 1 to 4 use the full image width; 5, 6 and
										// 7 use a quarter of their sheet minus 10 px, and 7 is
										// measured with enemy6's sheet. Any hit sets crashed, and
										// sound 8 is requested on every frame the overlap lasts.
										if(rectsOverlap(krrishX, krrishRun.getWidth()/10, krrishY+5, krrishRun.getHeight()- 20, enemy1X, enemy1Image.getWidth(), enemy1Y, enemy1Image.getHeight()))
											{
												crashed = true;
												midlet.playSound(8);
												
											}
										if(rectsOverlap(krrishX, krrishRun.getWidth()/10, krrishY+5, krrishRun.getHeight()- 20, enemy2X, enemy2Image.getWidth(), enemy2Y, enemy2Image.getHeight()))
											{
												crashed = true;
												midlet.playSound(8);
											}
										if(rectsOverlap(krrishX, krrishRun.getWidth()/10, krrishY+5, krrishRun.getHeight()- 20, enemy3X, enemy3Image.getWidth() , enemy3Y, enemy3Image.getHeight()))
											{
												crashed = true;
												midlet.playSound(8);
											}
										if(rectsOverlap(krrishX, krrishRun.getWidth()/10, krrishY+5, krrishRun.getHeight()- 20, enemy4X, enemy4Image.getWidth(), enemy4Y, enemy4Image.getHeight()))
											{
												crashed = true;
												midlet.playSound(8);
											}
										if ( rectsOverlap(krrishX, krrishRun.getWidth()/10, krrishY+5, krrishRun.getHeight()- 20, enemy5X, enemy5Image.getWidth()/4 -10, enemy5Y, enemy5Image.getHeight()))
											{
												crashed = true;
												midlet.playSound(8);
											}
										if (rectsOverlap(krrishX, krrishRun.getWidth()/10, krrishY+5, krrishRun.getHeight()- 20, enemy6X, enemy6Image.getWidth()/4  -10, enemy6Y, enemy6Image.getHeight()))
											{
												crashed = true;
												midlet.playSound(8);
											}
										if (rectsOverlap(krrishX, krrishRun.getWidth()/10, krrishY+5, krrishRun.getHeight()- 20, enemy7X, enemy6Image.getWidth()/4 -10, enemy7Y, enemy6Image.getHeight()))
										{
											crashed = true;
											midlet.playSound(8);
										}
										// While running uncrashed: steer, animate, gain distance,
										// then either respawn a wrapped strip or scroll everything
										// down. After a crash the player drops 5 px a tick until
										// at the bottom (y 640); then, or once the goal distance
										// is reached, the end check runs, so a crash short of the
										// goal gives game over. Example: crashing at y 400 takes
										// 48 ticks to fall.
										if(distance < levelGoal && !crashed )
										{
											// Steps 30 px toward the steering side, then clamps to
											// 20..263 (360 - 77 - 20). From the start x 258
											// steering right: 258 < 263, so it moves to 288 and is
											// clamped to 263.
											if(facingRight && krrishX < (screenWidth - 77) -20)
												krrishX += 30;
											if(!facingRight && krrishX > 12)
												krrishX -= 30;
											if(krrishX >= (screenWidth - 77) -20)
												krrishX = (screenWidth - 77) -20;
											if(krrishX <= 20)
												krrishX = 20;
											
											// Run cycle 0 to 9; reaching 10 resets it to 0.
											animFrame++;
											if(animFrame % 10 == 0)
												animFrame = 0;
											// 8 per tick, so the 15000 goal takes 1875 ticks,
											// about 47 seconds of 25 ms loop sleeps.
											distance += scrollSpeed;
											
											
											// A wrapping strip spends this tick respawning instead
											// of scrolling. Difficulty rises with distance:
											// nextInRange gets 0,1 below 3000; 2,4 up to 6000; 3,5
											// up to 8500; 5,5 up to 9000; 6,7 up to 12000; 8,10 up
											// to 15000.
											if(roadScroll1 >= screenHeight || roadScroll2 >= screenHeight)
											{
												coinLane = randomizer.nextInRange(0, 3);
												if(distance < 3000) {
													obstaclePattern = randomizer.nextInRange(0,1);
												} else
												if(distance >= 3000 && distance < 6000) {
													obstaclePattern = randomizer.nextInRange(2, 4);
												} else
												if (distance >= 6000 && distance < 8500 ) {
													obstaclePattern = randomizer.nextInRange(3, 5);
													} 
												
												else
												if(distance >= 5500 && distance < 9000){
														obstaclePattern = randomizer.nextInRange(5, 5);
														} else
												if(distance >= 9000 && distance < 12000) {
																obstaclePattern = randomizer.nextInRange(6, 7);
																}
												else
												if (distance >= 12000 && distance < 11500)obstaclePattern = randomizer.nextInRange(5, 5);
												else
												if (distance >= 12000 && distance < 15000) obstaclePattern = randomizer.nextInRange(8,10);
												System.out.println("rn      " + obstaclePattern);
												// The strip that wrapped restarts one screen above
												// (-640) and gets a coin at y -40 in the chosen lane
												// plus its pattern's obstacles; a lane or pattern
												// with no case leaves that coin or obstacle where it
												// is.
												if(roadScroll1 >= screenHeight )
												{
													roadScroll1 = -screenHeight;
													if(coinLane ==0)
													{
														coin1X = 30;
														coin1Y = -40;
													}
													if(coinLane ==1)
													{
														coin1X = 200;
														coin1Y = -40;
													}
													if(coinLane ==2)
													{
														coin1X = screenWidth / 2;
														coin1Y = -40;
													}
													
													// Spawn heights: -190 is just above the screen and
													// -460 farther up, so a pair arrives 270 px, about
													// 34 ticks, apart. Patterns 8, 10 and 11 launch
													// enemy7 and arm its lane switch.
													if (obstaclePattern == 11) { 
																		enemy7Y = -190;
																		specialPending = true;
															} 
													
													if (obstaclePattern == 10) { 
																enemy7Y = -190;
																specialPending = true;
															} 
													if (obstaclePattern == 9) { //enemy 6, 1
															enemy1Y = -460;
															enemy6Y = -190;
															}
													if (obstaclePattern == 8) { 
																enemy4Y = -460;
																enemy7Y = -190;
																specialPending = true;
															} 
													if (obstaclePattern == 7) { //enemy 4, 1
															enemy1Y = -460;
															enemy4Y = -190;
														}
													if (obstaclePattern == 6) { 
																enemy4Y = -460;
																enemy5Y = -190;
															} 
													if (obstaclePattern == 5){ 
																enemy5Y = -190; 
															} 
													if (obstaclePattern == 4) { 
																enemy3Y = -460;
																enemy1Y = -190;
															}
													if (obstaclePattern == 3) { //enemy 3, 1
															enemy1Y = -460;
															enemy3Y = -190;
															}
													if (obstaclePattern == 2) { 
																enemy1Y = -190;
															}
													if (obstaclePattern == 1) { 
																enemy1Y = -460;
															}
													if (obstaclePattern == 0) { 
																enemy3Y = -190;
															}
												}
												
												// Table for the second strip's wrap. The strips wrap
												// in turn one screen height apart, so the same
												// pattern value drops different obstacles depending
												// on which strip wrapped; pattern 7 here drops
												// enemy3 at -100 instead of -190.
												if(roadScroll2 >= screenHeight )
												{
													roadScroll2 = -screenHeight;
													if(coinLane ==0)
													{
														coin2X = 30;
														coin2Y = -40;
													}
													if(coinLane ==1)
													{
														coin2X = 200;
														coin2Y = -40;
													}
													if(coinLane ==2)
													{
														coin2X = screenWidth / 2;
														coin2Y = -40;
													}
													if (obstaclePattern == 10) { 
														enemy5Y = -190;
													
													}
													 //enemy 2,3
													if (obstaclePattern == 9){ 
														enemy2Y = -460;
														enemy3Y = -190;
													}
													if (obstaclePattern == 8){ 
														enemy3Y= -460; 
														enemy2Y= -190; 
													}
													if (obstaclePattern == 7){ 
														enemy2Y= -460;
														enemy3Y= -100;
													}
													if (obstaclePattern == 6){ 
														enemy3Y= -460;
														enemy2Y= -190;
													}
													if (obstaclePattern == 5){ 
														enemy6Y = -190;
													}
													if (obstaclePattern == 4) { 
																enemy2Y = -190;
																enemy4Y = -460;
															}
													if (obstaclePattern == 3) { //enemy 2, 4
															enemy2Y = -460;
															enemy4Y = -190;
														}
													if(obstaclePattern ==2) {
																enemy2Y = -190;
															}
													if(obstaclePattern == 1) {
																enemy4Y = -190;
															}
													if(obstaclePattern== 0) { 
																	enemy2Y = -460;
																}
												}
												
											}
											else
											{
                                            // Normal tick: the strips, coins and all seven
                                            // obstacles move down by scrollSpeed.
                                            roadScroll1 += scrollSpeed;
                                            roadScroll2 += scrollSpeed;
                                            enemy1Y += scrollSpeed;
                                            enemy2Y += scrollSpeed;
                                            enemy3Y += scrollSpeed;
                                            enemy4Y += scrollSpeed;
                                            enemy5Y += scrollSpeed;
                                            enemy6Y += scrollSpeed;
                                            coin1Y += scrollSpeed;
                                            coin2Y += scrollSpeed;
											enemy7Y += scrollSpeed;
											}
                                            
										}
										else
											if(crashed && krrishY <screenHeight)
												krrishY += 5;
											else
												checkEndConditions();
									
									}
					// Counts down once per drawn play frame in any level.
					totalFrames--;
									
					if(levelIndex == 2 )
						{
					// Contact animation: the > 4 guard resets a frame number left from the
					// six-frame walk, then frames run 1, 2, 3, 0. The frog in contact holds walk
					// frame 4 with its tongue drawn while no punch-sheet animation plays; the girl
					// cycles her four-frame fight sheet.
					if(enemyHit) {
						if(enemyFrame > 4) enemyFrame = 0;
								enemyFrame++;
							if(enemyFrame % 4 == 0)
							{
								enemyFrame = 0;
							}
							if(frogMode)
                            {
								if(enemyDead)
                                {
                                    g.drawImage(frogDead, enemyX - frogDead.getWidth() + 30 , enemyBoxY + 65 + 10 - 5, 0);
                                } else
                                {
									if ( punchFrame ==0 && !enemyDead) g.drawImage(tongueImage, enemyX + 10 + 15, enemyBoxY + 10 + 10, 0);
									drawFrame(g, frogWalk, frogWalk.getWidth() / 6, frogWalk.getHeight(), enemyX, enemyBoxY + 10, 4);
                                }
							}else
                            if(enemyDead)
                                {
                                    g.drawImage(girlDead, enemyX - girlDead.getWidth() + 30, enemyBoxY + 75 + 20 - 5, 0);
							    } else
                                {
                                    drawFrame(g, girlFight, girlFight.getWidth() / 4, girlFight.getHeight(), enemyX + 5 , enemyBoxY + 10, enemyFrame);
                               	}
								// Player's strike: seven frames of the punch sheet over the enemy,
								// then enemyLife drops by one; an enemy with 3 life needs three
								// full strikes.
								if(punchActive && !enemyDead)
								{
									drawFrame(g, punchImage, punchImage.getWidth() / 7, punchImage.getHeight(), enemyX + 15, enemyBoxY + 10 + 25, punchFrame);
									punchFrame++;
									if(punchFrame % 7 == 0)
									{
										punchFrame = 0;
										enemyLife--;
										midlet.playSound(6);
										punchActive = false;
									}
                                }
                                // The dead enemy stays 6 ticks, 720 ms at the 120 ms sleep, then
                                // enemyReady triggers the respawn on the next frame and contact is
                                // cleared.
                                if(enemyDead)
                                {
									
                                    fallTicks++;
                                    if(fallTicks >= 6)
                                    {
                                        fallTicks = 0;
									    enemyReady = true;
										enemyHit = false;
										punchActive = false;
										enemyDead = false;
										
                                    } 
                                }
							
						}
                        else
                        {
							// Walking: frames 0 to 5, drawn at the player's height.
							enemyFrame++;
							if (enemyFrame % 6 == 0 ) enemyFrame = 0;
							if(frogMode)
										{
											drawFrame(g, frogWalk, frogWalk.getWidth() / 6, frogWalk.getHeight(), enemyX, krrishY + 10, enemyFrame);
										} else
                                        {
                                            drawFrame(g, girlEnemy, girlEnemy.getWidth() / 6, girlEnemy.getHeight(), enemyX, krrishY + 10, enemyFrame);
                                        }
							}
							// The queued enemy is drawn as the other type from the current one:
							// walking until past x 40, then a fixed frame (frog walk frame 1, or
							// girl fight frame 3).
							if (nextEnemyWaiting)
								{
									if (nextEnemyX > 40) {
											if(!frogMode)
											{
												drawFrame(g, frogWalk, frogWalk.getWidth() / 6, frogWalk.getHeight(), nextEnemyX, krrishY + 10, 1);
											} else
											{
												drawFrame(g, girlFight, girlEnemy.getWidth() / 4, girlEnemy.getHeight(), nextEnemyX, krrishY + 10, 3);
											}
									} else
									{
											if(!frogMode)
											{
												drawFrame(g, frogWalk, frogWalk.getWidth() / 6, frogWalk.getHeight(), nextEnemyX, krrishY + 10, enemyFrame);
											} else
											{
												drawFrame(g, girlEnemy, girlEnemy.getWidth() / 6, girlEnemy.getHeight(), nextEnemyX, krrishY + 10, enemyFrame);
											}
									}
								}
						
					}
				    
					// Level 1 obstacles and coins, drawn over the scenery.
					if(levelIndex == 1 )
					{
						g.drawImage(enemy1Image, enemy1X, enemy1Y, 0);
						
						g.drawImage(enemy2Image, enemy2X, enemy2Y, 0);
						g.drawImage(enemy3Image, enemy3X, enemy3Y, 0);
						g.drawImage(enemy4Image, enemy4X, enemy4Y, 0);
						
						// Spinning coins use frames 0 to 9. After a pickup a four-frame blast
						// plays over both coin spots; at its end any coin lower than y 40 moves to
						// 660, just below the screen, while a coin just spawned at -40 is kept.
						if(!coinHit)
						{
							coinFrame++;
							if(coinFrame % 10 == 0)
								coinFrame = 0;
							drawFrame(g, coinImage, coinImage.getWidth() / 10, coinImage.getHeight(), coin1X, coin1Y, coinFrame);
							drawFrame(g, coinImage, coinImage.getWidth() / 10, coinImage.getHeight(), coin2X, coin2Y, coinFrame);
						} else
						{
							coinFrame++;
							if(coinFrame % 4 == 0)
							{
								coinFrame = 0;
								coinHit = false;
								if(coin1Y>40)
									coin1Y = screenHeight + 20;
								if(coin2Y>40)
									coin2Y = screenHeight + 20;
							}
							drawFrame(g, blastImage, blastImage.getWidth() / 4, blastImage.getHeight(), coin1X - 10, coin1Y, coinFrame);
							drawFrame(g, blastImage, blastImage.getWidth() / 4, blastImage.getHeight(), coin2X - 10, coin2Y, coinFrame);
						}
						
						// enemy5 and enemy6 swap sheet frames (0 and 3) while either is at y
						// 121..129, a window an 8 px step crosses in about one frame.
						if((enemy5Y > 120 && enemy5Y < 130) || (enemy6Y > 120 && enemy6Y < 130))
							{
								drawFrame(g, enemy5Image, enemy5Image.getWidth()/4, enemy5Image.getHeight(), enemy5X, enemy5Y, 0);
								drawFrame(g, enemy6Image, enemy6Image.getWidth()/4, enemy6Image.getHeight(), enemy6X, enemy6Y, 3);
							}
						else
							{
								drawFrame(g, enemy5Image, enemy5Image.getWidth()/4, enemy5Image.getHeight(), enemy5X, enemy5Y, 3);
								drawFrame(g, enemy6Image, enemy6Image.getWidth()/4, enemy6Image.getHeight(), enemy6X, enemy6Y, 0);
							}
						// enemy7 flips lanes once per launch, when its y is in 90..95; from its
						// spawn height -190 in 8 px steps it lands on 90 after 35 ticks.
						if(enemy7Y >= 90 && enemy7Y <=95 && specialPending) {
							specialPending = false;
							if (laneSwitched) laneSwitched = false;
							else
							laneSwitched = true;
						}
						// Slides 30 px a tick toward the right lane (x 272) or the left lane (x
						// 25) and clamps there; its sprite switches between enemy5's and enemy6's
						// sheet with the lane.
						if(laneSwitched && enemy7X <= (screenWidth - 25 - 63)){
							enemy7X += 30;
							if(enemy7X >= (screenWidth - 25 - 63))
							{
								enemy7X = screenWidth - 25 - 63;
								}
							}
						
						if(!laneSwitched && enemy7X >= (25))
							{
							enemy7X -= 30;
								if(enemy7X <= (25))
								{
									enemy7X = 25;
									
								}
							}
						if(!laneSwitched)
							drawFrame(g, enemy5Image, enemy5Image.getWidth()/4, enemy5Image.getHeight(), enemy7X, enemy7Y, 3);
						else
							drawFrame(g, enemy6Image, enemy6Image.getWidth()/4, enemy6Image.getHeight(), enemy7X, enemy7Y, 0);
					}
					if(levelIndex == 2)
					{
					// Level 2 player: running cycles frames 0 to 5 of the run sheet; otherwise the
					// pose for attackType comes from the three-frame fight sheet, each with its
					// own x and y offset, and idle shows run frame 1. animFrame resets so the next
					// run starts at frame 0.
					if(moving)
					{
					animFrame++;
					
					if(animFrame % 6 == 0) animFrame = 0;
					drawFrame(g, krrishRun, krrishRun.getWidth() / 7, krrishRun.getHeight(), krrishX, krrishY + 10, animFrame);
					} else
					{
						if(attackType == 1) drawFrame(g, krrishFight, krrishFight.getWidth()/ 3, krrishFight.getHeight(), krrishX-28+5, krrishY+10-24, 0 );
						if(attackType == 2) drawFrame(g, krrishFight, krrishFight.getWidth()/ 3, krrishFight.getHeight(), krrishX-28, krrishY+10-6, 1 );
						if(attackType == 3) drawFrame(g, krrishFight, krrishFight.getWidth()/ 3, krrishFight.getHeight(), krrishX, krrishY+10, 2 );
						if(attackType == 4) drawFrame(g, krrishFight, krrishFight.getWidth()/ 3, krrishFight.getHeight(), krrishX, krrishY+6, 2 );
						if(attackType == 0) drawFrame(g, krrishRun, krrishRun.getWidth() / 7, krrishRun.getHeight(), krrishX, krrishY + 10, 1);
					animFrame = 0;
					}
					
					// Enemy's counterattack: seven punch frames over the player, then one point of
					// the player's life is lost.
					if(kickActive)
                        {
                            drawFrame(g, punchImage, punchImage.getWidth() / 7, punchImage.getHeight(), krrishX , krrishY + 10 + 25, punchFrame);
                            punchFrame++;
                            if(punchFrame % 7 == 0)
                            {
                                punchFrame = 0;
                                krrishLife--;
                                midlet.playSound(6);
                                kickActive = false;
                            }
                        }
                        }
					if (levelIndex ==1 )
					{
					// Sound 5 is requested every frame the runner is uncrashed.
					if(!crashed) midlet.playSound(5);
					// Each steering side has its own ten-frame sheet; animFrame comes from the
					// step logic above.
					if(facingRight)
						drawFrame(g, krrishRun, krrishRun.getWidth() / 10, krrishRun.getHeight(), krrishX, krrishY, animFrame);
					else
						drawFrame(g, krrishRun1, krrishRun1.getWidth() / 10, krrishRun1.getHeight(), krrishX, krrishY, animFrame);
					}
					
					if(levelIndex ==2){
					g.setColor(0, 255, 0);
					// Enemy bar grows 17 px per life point from x 34; 4 life gives 68 px.
					g.fillRect(34, 15, 17 * enemyLife, 10);
					g.setColor(255, 0, 0);
					// Player bar keeps its right end at 340 and shrinks from the left by 7 px per
					// lost point: x = 270 + 7 * (10 - life), width = 70 - 7 * (10 - life). With 12
					// life it starts at 256, 84 px wide; at 0 life it is 0 px wide at 340.
					g.fillRect((260 + 7 * (10 - krrishLife)) + 10, 15, 70 - 7 * (10 - krrishLife) , 10);
					g.drawImage(leftBar, 0, 0, 0);
					g.drawImage(rightBar, screenWidth - rightBar.getWidth(), 0, 0);
					// The life icon follows the current enemy type.
					if(frogMode)
						g.drawImage(frogmanLifeIcon, 2, 2, 0);
					else
						g.drawImage(girlLifeIcon, 2, 2, 0);
					
					}
					else
					{
					
					// Level 1 HUD: a score bar at the bottom left with the distance, a second bar
					// at the top right with coin frame 0 and the coin count, then the two arrows
					// at the same x as their touch zones (115 and 205).
					g.drawImage(scoreBar, 0, screenHeight - scoreBar.getHeight(), 0);
					
							midlet.fontRenderer.drawString(g, "                  " + distance,5, bottomY ,Graphics.BOTTOM | Graphics.HCENTER);
					 g.drawImage(scoreBar, screenWidth - scoreBar.getWidth() + 10, 0, 0);
					drawFrame(g, coinImage, coinImage.getWidth() / 10, coinImage.getHeight(), screenWidth - scoreBar.getWidth() + 20, 5, 0);
					
									midlet.fontRenderer.drawString(g, "         "+ coinScore,screenWidth - scoreBar.getWidth() + 20,  5,0);
					
					g.drawImage(leftArrow, 115, screenHeight - leftArrow.getHeight(), 0);
					g.drawImage(rightArrow, 205, screenHeight - rightArrow.getHeight(), 0);
					}
					
					// Banner and pause icon go last so they sit on top; the icon's y of 45 matches
					// the pause touch zone.
					drawBanner(g);
					g.drawImage(pauseImage, screenWidth -pauseImage.getWidth(), 45, 0);
					}
        } 
        catch (Exception ex ){System.out.println("ex in game paint "+ex);}
    }




    /**
     * Draws the stage banner: the stage_com image centred with one frame of the five-frame stages
     * sheet on it. In level 1 it shows while distance is just past 3000, 6000, 9000, 12000 or
     * 15000 (a 99-unit window, about 12 ticks at 8 per tick), using frames 0 to 4. In level 2 it
     * shows for 20 ticks after a respawn, with frames 0 to 3 for kill counts 1, 2, 5 and 7; other
     * counts draw nothing while the timer runs.
     */
    private void drawBanner(Graphics g)
    {
    	if(levelIndex == 1)
    	{
    		if(distance >3000 && distance <3100 ){
            g.drawImage(stageCom, screenWidth/ 2, screenHeight/2,Graphics.VCENTER | Graphics.HCENTER);
            drawFrame(g, stagesImage, stagesImage.getWidth() / 5, stagesImage.getHeight(), screenWidth/ 2 -30, screenHeight/2 -12,0);}
if(distance >6000 && distance <6100 ){
            g.drawImage(stageCom, screenWidth/ 2, screenHeight/2,Graphics.VCENTER | Graphics.HCENTER);
            drawFrame(g, stagesImage, stagesImage.getWidth() / 5, stagesImage.getHeight(), screenWidth/ 2 -30, screenHeight/2 -12,1);}
    		if(distance >9000 && distance <9100 ){
            g.drawImage(stageCom, screenWidth/ 2, screenHeight/2,Graphics.VCENTER | Graphics.HCENTER);
            drawFrame(g, stagesImage, stagesImage.getWidth() / 5, stagesImage.getHeight(), screenWidth/ 2 -30, screenHeight/2 -12,2);}
if(distance >12000 && distance <12100 ){
            g.drawImage(stageCom, screenWidth/ 2, screenHeight/2,Graphics.VCENTER | Graphics.HCENTER);
            drawFrame(g, stagesImage, stagesImage.getWidth() / 5, stagesImage.getHeight(), screenWidth/ 2 -30, screenHeight/2 -12,3);}
    		if(distance >15000 && distance <15100 ){
            g.drawImage(stageCom, screenWidth/ 2, screenHeight/2,Graphics.VCENTER | Graphics.HCENTER);
            drawFrame(g, stagesImage, stagesImage.getWidth() / 5, stagesImage.getHeight(), screenWidth/ 2 -30, screenHeight/2 -12,4);}
    	} else
            if(showingBanner)
            {
                bannerTicks++;
                if(bannerTicks >= 20)
                {
                    bannerTicks = 0;
                    showingBanner = false;
                }
                if(enemyKilled == 1)
                {
                    g.drawImage(stageCom, screenWidth / 2, screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
                    drawFrame(g, stagesImage, stagesImage.getWidth() / 5, stagesImage.getHeight(), screenWidth / 2 - 30, screenHeight / 2 - 12, 0);
                }
                if(enemyKilled == 2)
                {
                    g.drawImage(stageCom, screenWidth / 2, screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
                    drawFrame(g, stagesImage, stagesImage.getWidth() / 5, stagesImage.getHeight(), screenWidth / 2 - 30, screenHeight / 2 - 12, 1);
                }
                if(enemyKilled == 5)
                {
                    g.drawImage(stageCom, screenWidth / 2, screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
                    drawFrame(g, stagesImage, stagesImage.getWidth() / 5, stagesImage.getHeight(), screenWidth / 2 - 30, screenHeight / 2 - 12, 2);
                }
                if(enemyKilled == 7)
                {
                    g.drawImage(stageCom, screenWidth / 2, screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
                    drawFrame(g, stagesImage, stagesImage.getWidth() / 5, stagesImage.getHeight(), screenWidth / 2 - 30, screenHeight / 2 - 12, 3);
                }
			}
    }


    /**
     * Draws one cell of a sprite sheet whose cells lie side by side: clips to the cell's rectangle
     * at (x, y), then draws the whole sheet shifted left by frame * frameWidth so only that cell
     * shows. Example: frameWidth 40, frame 2, x 100 draws the sheet at 20 and shows its pixels 80
     * to 119. The clip is then reset to the full screen, so a clip set by the caller is lost.
     */
    private void drawFrame(Graphics g, Image img, int frameWidth, int frameHeight, int x, int y,int frame)
    {
        g.setClip(x, y, frameWidth, frameHeight);
        g.drawImage(img, x - frame * frameWidth, y, 0);
        g.setClip(0, 0, screenWidth, screenHeight);
    }

}
