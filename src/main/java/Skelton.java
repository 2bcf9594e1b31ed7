/*
 * Runs the MIDlet. startApp first hands control to VservManager to show an ad at start; once
 * VservManager.startMainApp is set, later lifecycle calls reach the game methods.
 * constructorMainApp builds the commands, the GameCanvas, SaveManager, splash, menu and text
 * screens, loads saved settings and game state from the record store, then shows the splash.
 * Navigation runs through ShowWindow and commandAction, which share currentScreen: a child screen
 * id is its parent id times ten plus the chosen menu index, so dividing by ten gives the parent
 * back. playSound and stopSound keep at most one MMAPI Player per sound and respect
 * saveManager.soundDisabled.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

// --  MIDlet Entry class
public class Skelton extends MIDlet implements CommandListener {

    public Display display;
    //Canvas
    public GameCanvas game;  //Canvas
    //Logger
    private BaseLogger logger;
    SplashScreen splashScreen; //Welcome Screen
    //SaveManager object
    public SaveManager saveManager;
    /**
     * Id of the screen last shown by ShowWindow: 0 splash, 1 main menu, 10 game, 11 new-game
     * intro, 12 instructions, 13 about. commandAction multiplies it by ten to reach a child screen
     * and divides it by ten to reach the parent.
     */
    int currentScreen;

    //true when a game is in progress and can be resumed
    boolean hasSavedGame;
    //Menu Canvas hold the logic of 4 option menu
    MenuCanvas menuScreen;
    //Font renderer
    BitmapFont fontRenderer;
    //Commands used in this MIDlet
    Command okCommand;
    /**
     * Has the same label and type as okCommand but is a separate object. commandAction tells the
     * two apart by reference, so on the intro screen the left key starts the game instead of going
     * back.
     */
    Command startCommand;
    private Command backCommand;
    private Command exitCommand;
    private Command selectCommand;
    private Command endCommand;
    //Text Canvas hold the logic of populating the text
    TextCanvas textScreen;
    /**
     * Players are created lazily by playSound and set back to null by stopSound, so null means
     * nothing is loaded for that sound.
     */
    private Player menuMusic;
    private Player welcomeMusic;
    private Player punchSound;
    private Player coinSound;
    private Player dieSound;
    //Soft Key constant
    int leftSoftKey;
    int rightSoftKey;
    int fireKey;
    //flag set when the exit command is chosen

   boolean exitRequested;
    //variables to maintain the selected option
    private int selectionLevel0;
    /**
     * One saved selection per menu depth, selectionLevel0 to selectionLevel3. Each is written on
     * Select at the current menuDepth and restored on Back or Ok, so the cursor returns to the
     * item the user left from.
     */
    private int selectionLevel1;
    /**
     * Nesting depth of the menu path. Select raises it, Back or Ok lowers it, and buildMainMenu
     * resets it to 0 whenever the main menu is rebuilt.
     */
    private int menuDepth;
    private int selectionLevel2;
    private int selectionLevel3;
    //ad configuration passed to VservManager
    static Hashtable configHashTable;
    //MainMidlet
    static MIDlet vservMidlet;
    //flag to determine start instance
    static boolean isStartInstanceRunning = false;

//--  resume MIDlet
	/**
	 * Shows the main menu, offering Resume when a game is in progress
	 */
	public void resumeMidlet() {
        // Resume is listed only while the saved state says a game is in progress, because
        // buildMainMenu reads hasSavedGame when ShowWindow(1) rebuilds the menu.
        if (saveManager.gameInProgress) {
            hasSavedGame = true;
        }
        else if (!saveManager.gameInProgress) {
            hasSavedGame = false;
        }
        ShowWindow(1);

    }//--  resume MIDlet

//-- build main menu
	/**
	 * Fills the menu canvas with the main menu items
	 */
        private void buildMainMenu(int index) {
        // Only index 1, the main menu, is built; any other index leaves the menu untouched.
        switch (index) {
            case 1: {
                menuDepth = 0;
                // itemCount is read once at loop start, so index 0 is removed that many times,
                // which empties the list whatever its size.
                for (int i = menuScreen.itemCount; i > 0; i--) {
                    menuScreen.removeItem(0);
                }
                menuScreen.setTitle("Game Name");
                try {
                    // Item order matters. commandAction maps the selected index to windows 10 to
                    // 14 and adds one when Resume is absent, so New Game still maps to 11.
                    if (hasSavedGame) {
                        menuScreen.addItem("Resume");
                    }
                    menuScreen.addItem("New Game");
                    menuScreen.addItem("Instructions");
                    menuScreen.addItem("About us");
                    // The label names the action, so it shows the opposite of the current setting.
                    if (!saveManager.soundDisabled) {
                        menuScreen.addItem("Sound Off");
                    }else   menuScreen.addItem("Sound On");

                } catch (Exception e) {
                }
                // At top level Back is replaced by Exit.
                menuScreen.removeCommand(backCommand);
                menuScreen.addCommand(exitCommand);
            }
            break;
        }
    }//-- build main menu
//-- show window
	/**
	 * This will call to switch from one menu to another
	 */
    public void ShowWindow(int windowID) {



        // Window ids follow the currentScreen scheme, so menu item k under screen 1 arrives here
        // as 10 + k.
        switch (windowID) {


            case 0: {

                display.setCurrent(splashScreen);
                //Welcome Screen
                currentScreen = 0;

            }
            break;

            case 1: {

                buildMainMenu(windowID);


                display.setCurrent(menuScreen);
                currentScreen = windowID;


            }
            break;

            case 10: {

                // Levels 1 and 2 get a goal and a 30-second frame budget; for example, 60 frames
                // per second times 30 gives totalFrames 1800. Any other level keeps the values
                // already on the game, such as those loaded from the record store.
                switch (this.game.levelIndex) {
                    case 1:
                        this.game.levelGoal = 15000;
                        this.game.framesPerSecond = 60;
                        this.game.totalFrames = this.game.framesPerSecond * 30;
                        break;
                    case 2:
                        this.game.levelGoal = 14400;
                        this.game.framesPerSecond = 60;
                        this.game.totalFrames = this.game.framesPerSecond * 30;
                        break;
                }
                // Showing the game clears paused, so a later pauseMainApp call will call
                // pauseGame.
                saveManager.paused = false;
                display.setCurrent(game);
                currentScreen = 10;

            }
            break;

            // Starts a new game: marks a game in progress, resets the flags, level and score, then
            // shows the level intro. The game canvas itself is shown only when startCommand is
            // chosen.
            case 11:
                try {
                    game.clearImages();
                    saveManager.gameInProgress = true;
                    saveManager.paused = false;
                    game.gameWon = false;
                    game.levelComplete = false;
                    game.gameOver = false;
                    game.levelIndex = 1;
                    game.score = 0;
                    game.resetLevel();


                    textScreen.wrapText("LEVEL 1\n\nHelp Krish reach Kaals hiding lab.\n\nRun using the right and left arrow keys.\n\nCollect coins on your way and make sure not to bump into obstracles.");
                    // TextCanvas holds a single left command, so okCommand must be removed first
                    // and startCommand added for the left key to start the game.
                    textScreen.removeCommand(okCommand);
                    textScreen.addCommand(startCommand);
                    display.setCurrent(textScreen);

                    currentScreen = 11;
                } catch (Exception e) {
                    System.out.println("in startgame");
                }
                break;
            case 12:

                textScreen.wrapText("INSTRUCTION\n\n Play as super hero Krish. Help Krish defeat the Dark Forces created by Kaal an Evil Genius and walk towards justice.");
                // okCommand takes the left slot, so the left key returns to the main menu through
                // the Back or Ok branch of commandAction.
                display.setCurrent(textScreen);
                textScreen.addCommand(okCommand);
                currentScreen = 12;

                break;
            case 13:

                textScreen.wrapText("ABOUT US\n\nCopyright 2013: Example Studio, India.");
                display.setCurrent(textScreen);
                textScreen.addCommand(okCommand);
                currentScreen = 13;

                break;
            case 14:


                // Flips the sound setting and saves it at once, so the choice is stored with the
                // rest of the saved data.
                if (saveManager.soundDisabled) {
                    saveManager.soundDisabled = false;
                }
                else if (!saveManager.soundDisabled) {
                    saveManager.soundDisabled = true;
                }
                saveManager.saveGame();

                // Rebuilding the menu refreshes the Sound On or Off label while currentScreen
                // stays 1 and the same menu stays on screen. Case 14 then falls through into
                // default, which only breaks.
                buildMainMenu(1);
            default:
                break;
        }
    }//-- show window

//-- 
	/**
	 * Called when the main app starts; clears the game-in-progress flag
	 */
    protected void startMainApp() {

        // Runs when startApp is called after VservManager.startMainApp is set. Clearing
        // gameInProgress means resumeMidlet would show no Resume item until something sets the
        // flag again.
        saveManager.gameInProgress = false;

    }

//-- pause MainApp
	/**
	 * Pauses the game unless it is already paused
	 */
    protected void pauseMainApp() {
        if (!saveManager.paused) {
            game.pauseGame();
        }
    }//-- pause main app

//-- destroy App
	/**
	 * this will destroy the application
	 * after marking the game as paused and saving it
	 */
    protected void destroyApp(boolean forcedUnloading) {

        // The game is marked paused before saving, so the paused flag saved with the state is
        // true. The 50 ms sleep runs before the save, and an interrupted sleep is ignored.
        saveManager.paused = true;
        try {
            Thread.sleep(50);
        } catch (Exception ex) {
        }
        saveManager.saveGame();
        notifyDestroyed();
    }//-- destroy app
//-- command Action

	/**
	 * This will define the action wheel any button click perfomed
	 */
    public void commandAction(Command cm, Displayable s) {
        //End Command invoke when user chooses End

        if (cm == endCommand) {

            // destroyApp saves the state and already calls notifyDestroyed before the call below.
            destroyApp(true);
            notifyDestroyed();
        }

        //Select Command invoke when a menu item is chosen
        if (cm == List.SELECT_COMMAND || cm == selectCommand) {

            // Turns the menu selection into a window id. On top-level screens (currentScreen below
            // 10) the index is shifted by one when no Resume item exists. Example: with no saved
            // game, New Game at index 0 gives sIndex 1 and window 1*10+1 = 11; with Resume at
            // index 0 it gives window 10, which resumes the game.
            int sIndex;
            if ((currentScreen / 10) == 0) {
                sIndex = menuScreen.selectedIndex;
                if (!hasSavedGame) {
                    ++sIndex;
                }
            } else {
                sIndex = menuScreen.selectedIndex;

            }
            //Selection index maintained for menu Navigtion
            if (menuDepth == 0) {
                selectionLevel0 = menuScreen.selectedIndex;
            }
            if (menuDepth == 1) {
                selectionLevel1 = menuScreen.selectedIndex;
            }
            if (menuDepth == 2) {
                selectionLevel2 = menuScreen.selectedIndex;
            }
            if (menuDepth == 3) {
                selectionLevel3 = menuScreen.selectedIndex;
            }
            // menuDepth rises before ShowWindow, but buildMainMenu sets it back to 0 whenever the
            // target rebuilds the main menu, as case 14 does.
            menuDepth++;
            ShowWindow((currentScreen * 10) + sIndex);
            return;

        }
        // Both commands go to the parent screen, the id divided by ten; for example, 12 / 10 = 1
        // returns from Instructions to the main menu.
        if (cm == backCommand || cm == okCommand) {
            menuDepth--;
            ShowWindow((currentScreen / 10));
            // ShowWindow(1) has just reset menuDepth to 0 through buildMainMenu, so the main menu
            // cursor is restored from selectionLevel0.
            if (menuDepth == 0) {
                menuScreen.selectedIndex = selectionLevel0;
            }
            if (menuDepth == 1) {
                menuScreen.selectedIndex = selectionLevel1;
            }
            if (menuDepth == 2) {
                menuScreen.selectedIndex = selectionLevel2;
            }
            if (menuDepth == 3) {
                menuScreen.selectedIndex = selectionLevel3;
            }
            return;
        }
        // Leaves the intro text for the game and puts okCommand back on the text screen, so later
        // text screens return to the menu; currentScreen stays 11.
        if (cm == startCommand) {
            display.setCurrent(game);
            textScreen.removeCommand(startCommand);
            textScreen.addCommand(okCommand);
            return;
        }

        // Exit only records the request in exitRequested; nothing in this method ends the MIDlet.
        if (cm == exitCommand) {
            exitRequested=true;
            return;

        }
    }//-- command Action
//-- read from a file

	/**
	 * This will define the functionality of reading from a file on phone
	 */
    public byte[] readFromFile(String filename) {
        // The resource is read twice. getLength counts its bytes on a first stream so the buffer
        // can be sized exactly, then a second stream fills it. Read errors are swallowed, leaving
        // the rest of the buffer zero.
        byte[] data = new byte[getLength(filename)];
        DataInputStream di = new DataInputStream(getClass().getResourceAsStream(filename));

        try {
            di.read(data, 0, data.length);
            di.close();
        } catch (Exception ex) {
        }
        return data;

    }//-- read from a file

//-- get length of a file

	/**
	 * This will return the length off byte written on file
	 */
    public int getLength(String filename) {
        // Counts bytes one read at a time until end of stream. A read error is swallowed and the
        // count so far is returned, which is 0 when the resource is missing.
        int count = 0;
        DataInputStream di = new DataInputStream(getClass().getResourceAsStream(filename));
        try {
            while ((di.read()) != -1) {
                count++;
            }
            di.close();
        } catch (Exception ex) {
        }
        return count;
    }//-- get length of a file
//-- play sound

	/**
	 * This will define the Sound functionality for the Application
	 */
    public void playSound(int typeOfSound) {
        try {
            // Nothing is created or started while sound is disabled, and players already running
            // are not stopped here.
            if (saveManager.soundDisabled) {
                return;
            }
            // Each case first releases the other players through stopSound, so one sound is loaded
            // at a time. Types 1, 2 and 3 in stopSound all release menuMusic.
            switch (typeOfSound) {
                case 1: {
                    stopSound(2);
                    stopSound(3);
                    stopSound(4);
                    stopSound(5);
                    stopSound(6);
                    stopSound(7);
                    stopSound(8);

                    // Menu music is created and started only when no player exists, so calling
                    // again while it plays does not restart it. A loop count of -1 repeats it
                    // until it is stopped.
                    if (menuMusic == null) {
                        DataInputStream stream = new DataInputStream(getClass().getResourceAsStream("/sound/welcome.mid"));
                        menuMusic = Manager.createPlayer(stream, "audio/midi");
                        menuMusic.setLoopCount(-1);
                        menuMusic.start();
                    }
                }
                return;
                case 5: {
                    stopSound(2);
                    stopSound(3);
                    stopSound(4);
                    stopSound(1);
                    stopSound(6);
                    stopSound(7);
                    stopSound(8);

                    if (welcomeMusic == null) {
                        DataInputStream stream = new DataInputStream(getClass().getResourceAsStream("/sound/welcome.mid"));
                        welcomeMusic = Manager.createPlayer(stream, "audio/midi");
                    }
                    // welcomeMusic is kept between calls and restarted only when it is not already
                    // STARTED, so repeated calls do not interrupt it.
                    if (this.welcomeMusic.getState() != Player.STARTED) {
                        welcomeMusic.setLoopCount(-1);
                        welcomeMusic.start();
                    }
                }
                return;
                case 6: {
                    stopSound(2);
                    stopSound(3);
                    stopSound(4);
                    stopSound(5);
                    stopSound(1);
                    // Case 6 also stops its own player, so punchSound is always null below and the
                    // sound is recreated and played from the start on every call; case 7 does the
                    // same for coinSound.
                    stopSound(6);
                    stopSound(7);
                    stopSound(8);

                    if (punchSound == null) {
                        DataInputStream stream = new DataInputStream(getClass().getResourceAsStream("/sound/punch.mid"));
                        punchSound = Manager.createPlayer(stream, "audio/midi");
                        punchSound.start();
                    }
                }
                return;
                case 7: {
                    stopSound(2);
                    stopSound(3);
                    stopSound(4);
                    stopSound(5);
                    stopSound(6);
                    stopSound(1);
                    stopSound(7);
                    stopSound(8);

                    if (coinSound == null) {
                        DataInputStream stream = new DataInputStream(getClass().getResourceAsStream("/sound/coinCollection.mid"));
                        coinSound = Manager.createPlayer(stream, "audio/midi");
                        coinSound.start();
                    }
                }
                return;
                case 8: {
                    stopSound(2);
                    stopSound(3);
                    stopSound(4);
                    stopSound(5);
                    stopSound(6);
                    stopSound(7);
                    stopSound(1);
                    // Case 8 does not stop dieSound first, so it plays only when no die player is
                    // left from an earlier call.
                    if (dieSound == null) {
                        DataInputStream stream = new DataInputStream(getClass().getResourceAsStream("/sound/die.mid"));
                        dieSound = Manager.createPlayer(stream, "audio/midi");
                        dieSound.start();
                    }
                }
                return;
                default:
                    return;
            }
        } catch (Exception e) {
            System.out.println("eeeeee-----" + e);
        }
    }//-- play sound
//-- stop sound

	/**
	 * make sound off
	 */
    public void stopSound(int typeOfSound) {
        try {

            // Each release stops, deallocates and closes the player, then nulls the field so
            // playSound builds a new one. Types 1, 2 and 3 all act on menuMusic, and type 4 does
            // nothing.
            switch (typeOfSound) {
                case 1: {
                    if (menuMusic != null) {
                        System.out.println("come in well to stop sound");
                        menuMusic.stop();
                        menuMusic.deallocate();
                        menuMusic.close();
                        menuMusic = null;
                        System.gc();
                    }
                }
                return;
                case 2: {
                    if (menuMusic != null) {
                        System.out.println("come in well to stop sound");
                        menuMusic.stop();
                        menuMusic.deallocate();
                        menuMusic.close();
                        menuMusic = null;
                        System.gc();
                    }

                }
                return;
                case 3: {
                    if (menuMusic != null) {
                        System.out.println("come in well to stop sound");
                        menuMusic.stop();
                        menuMusic.deallocate();
                        menuMusic.close();
                        menuMusic = null;
                        System.gc();
                    }
                }
                return;
                case 4: {
                }
                return;
                case 5: {
                    if (welcomeMusic != null) {
                        welcomeMusic.stop();
                        welcomeMusic.deallocate();
                        welcomeMusic.close();
                        welcomeMusic = null;
                        System.gc();
                    }
                }
                return;
                case 6: {

                    if (punchSound != null) {
                        punchSound.stop();
                        punchSound.deallocate();
                        punchSound.close();
                        punchSound = null;
                        System.gc();
                    }
                }
                return;
                case 7: {
                    if (coinSound != null) {
                        coinSound.stop();
                        coinSound.deallocate();
                        coinSound.close();
                        coinSound = null;
                        System.gc();
                    }
                }
                return;
                case 8: {
                    if (dieSound != null) {
                        dieSound.stop();
                        dieSound.deallocate();
                        dieSound.close();
                        dieSound = null;
                        System.gc();
                    }
                }
                break;
            }
        } catch (Exception e) {
        }

    }//-- stop sound

    //--  pause app
    protected void pauseApp() {
        // Until VservManager.startMainApp is set, platform pause requests are ignored; after that
        // they go to pauseMainApp.
        if (!VservManager.startMainApp) {
            return;
        }
        pauseMainApp();
    }

//constructore for mainApp
	/**
	 * Creates commands and screens and loads the saved data.
	 */
public void constructorMainApp() {
        //--  locals declarations-------------------------------------------------------
        logger = new DerivedLogger();
        // Creates the objects that ShowWindow, commandAction, playSound and the screens use, so it
        // must run before any of them.
        hasSavedGame = false;
        okCommand = new Command("Ok", Command.OK, 2);
        startCommand = new Command("Ok", Command.OK, 2);
        backCommand = new Command("Back", Command.CANCEL, 1);
        exitCommand = new Command("Exit", Command.CANCEL, 2);
        selectCommand = new Command("Select", Command.OK, 1);
        endCommand = new Command("End", Command.EXIT, 0);
        textScreen = null;
        // Key codes that TextCanvas compares against in keyPressed and pointerPressed.
        leftSoftKey = -6;
        rightSoftKey = -7;
        fireKey = -5;

        menuDepth = 0;

        display = Display.getDisplay(this);
        game = new GameCanvas(this);
        //Load Bitmap Font
        FontTable.loadFont();
        //Save Manager
        saveManager = new SaveManager(this);

        //Construct WelcomeScreen
        splashScreen = new SplashScreen(this);
//--  load saved data-------------------------------------------------------
        try {

            // Opens the store, creating it if needed. Three records are expected: 1 the sound
            // flag, 2 the vibration flag, 3 the game state stream.
            RecordStore rs = RecordStore.openRecordStore("LAK", true);

            // Fewer than three records, as in a newly created store, means there is no complete
            // save, so defaults are set and written with saveGame.
            if (rs.getNumRecords() < 3) {
                rs.closeRecordStore();
//--  ----------------------------------------------------------------------------
                saveManager.paused = true;
                saveManager.gameInProgress = false;
                saveManager.levelScores[0] = 0;
                saveManager.levelScores[1] = 0;
                saveManager.levelScores[2] = 0;
                saveManager.levelScores[3] = 0;
                saveManager.levelScores[4] = 0;
//--  ----------------------------------------------------------------------------
                saveManager.playerNames[0] = "****";
                saveManager.playerNames[1] = "****";
                saveManager.playerNames[2] = "****";
                saveManager.playerNames[3] = "****";
                saveManager.playerNames[4] = "****";
                saveManager.soundDisabled = false;
                saveManager.vibrationDisabled = false;

//----------------------------------------------------------------------------
                saveManager.saveGame();
            } else {
                byte[] data = rs.getRecord(1);
                // A first byte of 1 means enabled; any other value disables the setting.
                if (data[0] == 1) {
                    saveManager.soundDisabled = false;
                } else {
                    saveManager.soundDisabled = true;
                }
                data = rs.getRecord(2);
                if (data[0] == 1) {
                    saveManager.vibrationDisabled = false;
                } else {
                    saveManager.vibrationDisabled = true;
                }
                data = rs.getRecord(3);
                DataInputStream dis = null;
                try {
                    // Fields are read in this fixed order and with these types, so whatever writes
                    // record 3 must use the same layout: five scores, five names, the progress
                    // flags, then the game canvas state.
                    dis = new DataInputStream(new ByteArrayInputStream(data));
                    for (int i = 0; i < 5; i++) {
                        saveManager.levelScores[i] = dis.readInt();
                    }
                    for (int i = 0; i < 5; i++) {
                        saveManager.playerNames[i] = dis.readUTF();
                    }
                    saveManager.gameInProgress = dis.readBoolean();
                    saveManager.paused = dis.readBoolean();
                    game.levelIndex = dis.readInt();
                    game.levelGoal = dis.readInt();
                    game.krrishX = dis.readInt();
                    game.distance = dis.readInt();
                    game.krrishY = dis.readInt();
                    game.flagG = dis.readBoolean();
                    game.enemyX = dis.readInt();
                    game.enemyBoxY = dis.readInt();
                    game.killsToWin = dis.readInt();
                    game.enemyKilled = dis.readInt();
                    game.scrollSpeed = dis.readInt();
                    game.enemyReady = dis.readBoolean();
                    game.enemyHit = dis.readBoolean();
                    game.enemyLife = dis.readInt();
                    game.krrishLife = dis.readInt();
                    game.frogMode = dis.readBoolean();
                    game.totalFrames = dis.readInt();
                    game.framesPerSecond = dis.readInt();
                    game.score = dis.readInt();
                    game.levelScore = dis.readInt();
                } catch (Exception ex) {
                    // A short or corrupt record stops reading here. Fields already read keep their
                    // new values, and the rest keep what they had.
                    System.out.println("ex in expand to var" + ex);
                } finally {
                    try {
                        // dis is still null if creating the stream failed; the resulting exception
                        // is ignored.
                        dis.close();
                    } catch (Exception pEx) {
                    }
                }


                rs.closeRecordStore();

            }

        } catch (Exception ex) {
        }

//--  ---------------------------------------------------------------------
        //Construct Menu Screen
        menuScreen = new MenuCanvas("Menu", this);
        // menuScreen and textScreen send their commands to commandAction.
        menuScreen.setCommandListener(this);
        menuScreen.addCommand(selectCommand);
        //text canvas
        textScreen = new TextCanvas(this);
        textScreen.setCommandListener(this);
        textScreen.addCommand(okCommand);

        //Show Splash screen
        ShowWindow(0);



        System.out.println("value......    " + logger.limit);
    }
    //--  start app
    protected void startApp() {
        // Once the ad flow sets VservManager.startMainApp, startApp goes straight to startMainApp.
        // Before that, isStartInstanceRunning makes sure the VservManager is created only once,
        // even if startApp is called again.
        if (VservManager.startMainApp) {
            startMainApp();
            return;
        } else if (isStartInstanceRunning) {
            return;
        }
        isStartInstanceRunning = true;
        // Settings handed to VservManager; showAtStart then runs the start flow with them.
        configHashTable = new Hashtable();
        configHashTable.put("staticAdOnlyOnFailure", "false");
        configHashTable.put("staticAdTemplate", "staticAd_start.txt");
        configHashTable.put("zoneId", "YOUR_ZONE_ID");
        configHashTable.put("viewMandatory", "true");
        configHashTable.put("staticAdPosition", "0");
        configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
        configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
        configHashTable.put("showAds", "true");
        VservManager vservManager = new VservManager(this, configHashTable);
        vservManager.showAtStart();
    }

}//-- MIDlet
