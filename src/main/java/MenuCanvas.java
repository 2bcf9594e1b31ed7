/*
 * Full-screen menu that shows a scrolling list of labelled items, each drawn as a picture chosen
 * by its text, and a confirm-exit popup while skeleton.exitRequested is set. showNotify frees the
 * other screens' images, loads its own, and starts or wakes a thread that repaints every 50 ms
 * while the canvas is shown; hideNotify stops it. Keys and taps move selectedIndex and scroll the
 * window firstIndex..lastIndex, at most visibleCount rows, through clampSelection. Soft keys
 * become commandAction calls on the registered listener.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MenuCanvas extends FullCanvas implements Runnable {
	    /**
	     * items[0..itemCount-1] are the live entries.
	     */
	    int itemCount;
	    /**
	     * Fixed capacity of 10: an eleventh addItem throws ArrayIndexOutOfBoundsException.
	     */
	    private String items[];
	    int selectedIndex;
	    /**
	     * firstIndex and lastIndex are the inclusive bounds of the rows drawn; their span is at
	     * most visibleCount.
	     */
	    private int firstIndex;
	    private int lastIndex;
	    private int itemHeight;
	 	private Image menuBackground;     
	    private Image aboutImage;
	    private Image aboutImageUnselected;
	    private Image instructionImage;
	    private Image instructionImageUnselected;
	    private Image selectButton;
	    private Image buttonBackground;
	    private Image selectOverlay;
	    private Image exitButton;
	    private Image blockImage;
	    private Image resumeImage;
	    private Image resumeUnselected;
	    private Image newGameImage;
	    private Image newGameUnselected;
	    private Image soundOnImage;
	    private Image soundOnUnselected;
	    private Image soundOffImage;
	    private Image soundOffUnselected;
	    private Image upArrow;
	    private Image downArrow;
	    private Thread animThread;

	    private int titleY;
	    private int textX;
	    private int buttonY;
	    private int itemGap;
	    private int labelOffset;
    private int screenWidth;
    private int screenHeight;  
    private int menuTop;
    private int menuX;
    private int visibleCount;
    private int buttonMargin;
    /**
     * Set true by every UP or DOWN; while false, no row gets its selected picture.
     */
    private boolean selectionVisible;
    private boolean running;
    private Skelton skeleton;
    private CommandListener listener;
    private Command primaryCommand;
    private Command backCommand;
    /**
     * Layout is fixed for a 360 by 640 screen. Window row j is centred at menuTop +
     * j*(itemHeight+itemGap) = 150 + 61j, so the fifth row (j=4) sits at 394. The two soft-key
     * buttons are centred at x 38 and 322, with their bottom at 638.
     */
    public MenuCanvas(String s, Skelton skelton) {
        itemCount = 0;
        selectedIndex = 0;
        items = new String[10];
        firstIndex = 0;
        lastIndex = 0;
        itemHeight = 18;
        selectionVisible = true;
        setFullScreenMode(true);
        skeleton = skelton;
        screenWidth = 360;
        screenHeight = 640;
        menuTop = 150;
        menuX = screenWidth / 2;
        textX = screenWidth / 2;
        itemGap = 43;
        visibleCount = 5;
        labelOffset = -10;
        buttonMargin = 38;
        buttonY = screenHeight - 2;
        titleY = 95;
    }

    /**
     * The other screens' images are dropped and collected first, so their memory is free before
     * this screen's images are created.
     */
    public final void showNotify() {
        setFullScreenMode(true);
        skeleton.splashScreen.menuImage = null;
        skeleton.splashScreen.logoImage = null;
        skeleton.splashScreen.frontImage = null;
        skeleton.splashScreen.blockImage = null;
        skeleton.splashScreen.buttonImage = null;
        skeleton.splashScreen.secondFontImage = null;
        System.gc();
        skeleton.textScreen.releaseImages();
        skeleton.game.releaseImages();
        
        // Each image loads only while null, so a repeated showNotify reuses what is already held.
        // A failing load skips every later one, and those stay null until the next showNotify
        // tries again.
        try {
            if(menuBackground == null)
            	menuBackground = Image.createImage("/menu.jpg");
            if (blockImage == null)
                blockImage = Image.createImage("/block.png");
            if (selectButton == null)
                selectButton = Image.createImage("/select_button.png");
            if (buttonBackground == null)
                buttonBackground = Image.createImage("/botbutton/s_button.png");
            if (selectOverlay == null)
                selectOverlay = Image.createImage("/botbutton/select.png");
            if (exitButton == null)
                exitButton = Image.createImage("/botbutton/exit.png");
            if (aboutImage == null)
                aboutImage = Image.createImage("/about_us.png");
            if (aboutImageUnselected == null)
                aboutImageUnselected = Image.createImage("/about_us_0.png");
            if (instructionImage == null)
                instructionImage = Image.createImage("/instruction.png");
            if (instructionImageUnselected == null)
                instructionImageUnselected = Image.createImage("/instruction_0.png");
            if (newGameImage == null)
                newGameImage = Image.createImage("/new_game.png");
            if (newGameUnselected == null)
                newGameUnselected = Image.createImage("/new_game_0.png");
            if (resumeImage == null)
                resumeImage = Image.createImage("/resume.png");
            if (resumeUnselected == null)
                resumeUnselected = Image.createImage("/resume_0.png");
            if (soundOnImage == null)
                soundOnImage = Image.createImage("/sound_on.png");
            if (soundOnUnselected == null)
                soundOnUnselected = Image.createImage("/sound_on_0.png");
            if (soundOffImage == null)
                soundOffImage = Image.createImage("/sound_off.png");
            if (soundOffUnselected == null)
                soundOffUnselected = Image.createImage("/sound_off_0.png");
            if (upArrow == null)
                upArrow = Image.createImage("/upArrow.png");
            if (downArrow == null)
                downArrow = Image.createImage("/downArrow.png");
            
        } catch(Exception e) {
            System.out.println("ex in MENU createimage");
        }
        // A new thread starts whenever animThread is null, which is the case after any hideNotify;
        // otherwise a run loop waiting in wait() is woken.
        running = true;
        if (animThread == null) {
            animThread = new Thread(this);
            animThread.start();
        } else {
            synchronized (this) {
                notify();
            }
        }
    }

    /**
     * With animThread cleared the run loop's identity check fails, so the thread exits after its
     * current pass and the next showNotify starts a fresh one.
     */
    public final void hideNotify() {
        running = false;
        animThread = null;
    }

    /**
     * Drops every image reference so the images can be collected; the next showNotify reloads each
     * one because it is null.
     */
    public final void releaseImages() {
        menuBackground = null;
        blockImage = null;
        selectButton = null;
        upArrow = null;
        downArrow = null;
        buttonBackground = null;
        selectOverlay = null;
        exitButton = null;
        aboutImage = null;
        aboutImageUnselected = null;
        instructionImage = null;
        instructionImageUnselected = null;
        soundOffImage = null;
        soundOffUnselected = null;
        soundOnImage = null;
        soundOnUnselected = null;
        newGameImage = null;
        newGameUnselected = null;
        resumeImage = null;
        resumeUnselected = null;
        System.gc();
    }

    /**
     * Loops only while it is the current animThread. It repaints every 50 ms while running and
     * otherwise blocks in wait() until showNotify calls notify().
     */
    public final void run() {
        while (Thread.currentThread() == animThread) {
        	
            if (running) {
                try {
                    Thread.sleep(50);
                    repaint();                    
                } catch(Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    synchronized (this) {
                        wait();
                    }
                } catch (Exception e) {
                    // Do nothing
                }
            }
            
        }
        
    }

    /**
     * All drawing sits in one try, so an exception, for example from a null image, ends this
     * frame's drawing and is printed.
     */
    public final void paint(Graphics g) {         try{         g.setColor(0, 0, 0);
        g.fillRect(0, 0, screenWidth, screenHeight);        
        if(menuBackground != null)
        	g.drawImage(menuBackground,0,0,0);
       
        // In exit mode only the popup and the yes/no buttons are drawn and the menu rows are
        // skipped. The yes and no images are loaded from their resources on every paint.
        if (skeleton.exitRequested) {
            // Draw popup blackout
            g.drawImage(blockImage, screenWidth / 2, screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
            // Both lines share splashScreen.centerX and are bottom-anchored, the second one
            // textScreen.lineSpacing lower.
            skeleton.fontRenderer.drawString(g, "Do you want",
                    skeleton.splashScreen.centerX, screenHeight / 2,
                    Graphics.BOTTOM | Graphics.HCENTER);
            skeleton.fontRenderer.drawString(g, "to exit?",
                    skeleton.splashScreen.centerX,
                    screenHeight / 2 + skeleton.textScreen.lineSpacing,
                    Graphics.BOTTOM | Graphics.HCENTER);
            // Draw yes/no buttons

            g.drawImage(buttonBackground, buttonMargin, buttonY,
                    Graphics.BOTTOM | Graphics.HCENTER);
            g.drawImage(buttonBackground, screenWidth - buttonMargin,
                    buttonY, Graphics.BOTTOM | Graphics.HCENTER);
            g.drawImage(Image.createImage("/botbutton/yes.png"), buttonMargin, buttonY,
                    Graphics.BOTTOM | Graphics.HCENTER);
            g.drawImage(Image.createImage("/botbutton/no.png"), screenWidth - buttonMargin, buttonY,
                    Graphics.BOTTOM | Graphics.HCENTER);
        } else {
            // Display possible menu items
            for (int i = firstIndex, j = 0; i <= lastIndex; ++i, ++j) {
            	
                    // Draw select image
                    g.drawImage(selectButton, menuX, menuTop + j * (itemHeight + itemGap),
                            Graphics.VCENTER | Graphics.HCENTER);
                    
                    // == compares references, so a label appears only when the item is the
                    // identical interned literal, as when a constant is passed to addItem; an
                    // equal string built at run time draws no label.
                    if (selectedIndex == i && selectionVisible) {
                        // Write selected text
                    	
                    	if(items[i] == "Resume")
                    		g.drawImage(resumeImage, textX, labelOffset + menuTop + j * (itemHeight + itemGap), 
                                    Graphics.TOP | Graphics.HCENTER);
                    	
                        if(items[i] == "New Game")
                        	g.drawImage(newGameImage, textX, labelOffset + menuTop + j * (itemHeight + itemGap), 
                                    Graphics.TOP | Graphics.HCENTER);
                        
                        if(items[i] == "Instructions")
                        	g.drawImage(instructionImage, textX, labelOffset + menuTop + j * (itemHeight + itemGap), 
                                    Graphics.TOP | Graphics.HCENTER);
                        
                        if(items[i] == "About us")
                        	g.drawImage(aboutImage, textX, labelOffset + menuTop + j * (itemHeight + itemGap), 
                                    Graphics.TOP | Graphics.HCENTER);
                        
                        if(items[i] == "Sound On")
                        	g.drawImage(soundOnImage, textX, labelOffset + menuTop + j * (itemHeight + itemGap), 
                                    Graphics.TOP | Graphics.HCENTER);
                        
                        if(items[i] == "Sound Off")
                        	g.drawImage(soundOffImage, textX, labelOffset + menuTop + j * (itemHeight + itemGap), 
                                    Graphics.TOP | Graphics.HCENTER);
                    	
                    } else {
                    	
                    	if(items[i] == "Resume")
                    		g.drawImage(resumeUnselected, textX, labelOffset + menuTop + j * (itemHeight + itemGap), 
                                    Graphics.TOP | Graphics.HCENTER);
                    	
                        if(items[i] == "New Game")
                        	g.drawImage(newGameUnselected, textX, labelOffset + menuTop + j * (itemHeight + itemGap), 
                                    Graphics.TOP | Graphics.HCENTER);
                        
                        if(items[i] == "Instructions")
                        	g.drawImage(instructionImageUnselected, textX, labelOffset + menuTop + j * (itemHeight + itemGap), 
                                    Graphics.TOP | Graphics.HCENTER);
                        
                        if(items[i] == "About us")
                        	g.drawImage(aboutImageUnselected, textX, labelOffset + menuTop + j * (itemHeight + itemGap), 
                                    Graphics.TOP | Graphics.HCENTER);
                        
                        if(items[i] == "Sound On")
                        	g.drawImage(soundOnUnselected, textX, labelOffset + menuTop + j * (itemHeight + itemGap), 
                                    Graphics.TOP | Graphics.HCENTER);
                        
                        if(items[i] == "Sound Off")
                        	g.drawImage(soundOffUnselected, textX, labelOffset + menuTop + j * (itemHeight + itemGap), 
                                    Graphics.TOP | Graphics.HCENTER);
                        
                    	
                    }
            }
            
            g.setColor(0, 0, 0);
            
            try{
                // Soft-key backgrounds and labels: select on the left at buttonMargin, exit on the
                // right at screenWidth - buttonMargin.
                g.drawImage(buttonBackground, buttonMargin, buttonY,
                        Graphics.BOTTOM | Graphics.HCENTER);
                g.drawImage(buttonBackground, screenWidth - buttonMargin,
                        buttonY, Graphics.BOTTOM | Graphics.HCENTER);
                
                g.drawImage(selectOverlay, buttonMargin, buttonY,
                        Graphics.BOTTOM | Graphics.HCENTER);
                
                g.drawImage(exitButton, screenWidth - buttonMargin, buttonY,
                        Graphics.BOTTOM | Graphics.HCENTER);
            
            } catch (Exception e) {
                System.out.println("Error in drawiong Button....  " + e );
            }
            

            // The up arrow shows when items are hidden above the window, and the down arrow when
            // items are hidden below it.
            if (firstIndex > 0 && upArrow != null ) {
                g.drawImage(upArrow, screenWidth / 2, 0, Graphics.HCENTER | Graphics.TOP);
            }
            if (lastIndex < itemCount - 1 && downArrow != null ) {
                g.drawImage(downArrow, screenWidth / 2, 0, Graphics.HCENTER | Graphics.TOP);
            }
        } }catch(Exception e) {
            System.out.println("ex in paint MENU");
        }
    }

    public final void keyPressed(int keyCode) {
    
    // The left soft key and FIRE confirm. In exit mode they destroy the app; otherwise they send
    // the primary command, but only when both it and a listener are set.
    if (keyCode == skeleton.leftSoftKey
            || getGameAction(keyCode) == FIRE) {
        if (skeleton.exitRequested) {
            skeleton.destroyApp(true);
        } else if (primaryCommand != null && listener != null) {
            listener.commandAction(primaryCommand, this);
        }
        
    } else if (keyCode == skeleton.rightSoftKey) {
        // The right soft key cancels the exit popup, or otherwise sends the back command.
        if (skeleton.exitRequested) {
            skeleton.exitRequested = false;
        } else if (backCommand != null && listener != null) {
            listener.commandAction(backCommand, this);
        }
    }
    
    System.out.println("currentSelect  before    " + selectedIndex);
    
        // Navigation is checked after the soft-key handling for the same key code, through its own
        // getGameAction call.
        switch (getGameAction(keyCode)) {
            // The guard stops at the last item, so the modulo never wraps: with 6 items, DOWN at
            // index 4 moves to 5 and at index 5 does nothing.
            case DOWN: if( selectedIndex < (itemCount-1)) {
            	
            	if (!selectionVisible) {
            		
	                selectionVisible = true;
	            }
	            
	            if (itemCount > 0) {
	                selectedIndex = (selectedIndex + 1) % itemCount;
	                clampSelection();
	                repaint();
	            }
            }
            break;

            case UP: if( selectedIndex >0){
            	
            
            if (!selectionVisible) {
                selectionVisible = true;
            }
            if (itemCount > 0) {
                // The double modulo would keep a negative result in range, but the guard already
                // needs selectedIndex > 0, so UP at 0 stays at 0.
                selectedIndex = ((selectedIndex - 1) % itemCount + itemCount) % itemCount;
                clampSelection();
                repaint();
            }}
            break;
        }
        System.out.println("currentSelect  after    " + selectedIndex);
    }
    
    /**
     * Moves the window only as far as needed to contain selectedIndex. With 5 visible rows showing
     * 0..4, selecting 5 gives 1..5; selecting 0 from 1..5 gives 0..4.
     */
    private void clampSelection() {
        if (selectedIndex < firstIndex) {
            firstIndex = selectedIndex;
            lastIndex = firstIndex + visibleCount - 1;
        } else if (selectedIndex > lastIndex) {
            lastIndex = selectedIndex;
            firstIndex = lastIndex - visibleCount + 1;
        } else if ((lastIndex - firstIndex) < (visibleCount - 1)){
            --firstIndex;
        }
        
        // These clamps run last and keep the window inside 0..itemCount-1. With window 1..5, 5
        // items and selection 3, no branch above fires and lastIndex clamps to 4, giving 1..4.
        if (lastIndex >= itemCount) {
            lastIndex = itemCount - 1;
        }
        
        if (firstIndex < 0) {
            firstIndex = 0;
        }
    }
    
    public final void pointerPressed(int x, int y){
        // Menu items are hit-tested in shifted coordinates, soft keys in raw ones
        int touchX = x + 120;
        int touchY = y + 30;
        
        System.out.println("x1   "+x+" y1 "+y);
        
    // The item loop is skipped while the exit popup is up. A hit selects that item and then fires
    // the left soft key, so one tap both selects and activates it.
    for (int i = firstIndex, j = 0; !skeleton.exitRequested && i <= lastIndex; ++i, ++j) 
    {
            	System.out.println( "startx    " +menuX + "  (starty+(j*(hg + displacing)))   "+(menuTop+(j*(itemHeight + itemGap))));
               
                // The hit box runs from menuX to menuX plus selectButton's width, and from just
                // below the row's y to that y plus the button's height. A tap at x 60 becomes 180,
                // equal to menuX, so it counts as inside.
                if(((touchX>=menuX)&&touchX<=(menuX+selectButton.getWidth())&&(touchY>menuTop+(j*(itemHeight + itemGap)))&&(touchY<=((menuTop+(j*(itemHeight + itemGap)))+selectButton.getHeight()))))
                {
                	
                	selectedIndex = i;
                    keyPressed(skeleton.leftSoftKey);
                break;}
                
                
            } 
    
    // Soft-key zones use raw coordinates from y = buttonY - 20 (618) to the bottom edge. The left
    // zone runs from x 0 to 15 plus the button width, and the right zone covers the last button
    // width of the screen.
    if(x>=0&&(x<=15+buttonBackground.getWidth())&&(y>=(buttonY-20))&&(y<=screenHeight))   //left ok
    	keyPressed(skeleton.leftSoftKey);
    if(x>=screenWidth-buttonBackground.getWidth()&&(x<=screenWidth)&&(y>=(buttonY-20))&&(y<=screenHeight))   //right ok
    	keyPressed(skeleton.rightSoftKey);
    
    }

    /**
     * BACK, CANCEL and EXIT go to the right soft key and every other type to the left. One command
     * is kept per side, and a later one replaces the earlier.
     */
    public final void addCommand(Command cmd) {
        int type = cmd.getCommandType();
        
        if (type == Command.BACK || type == Command.CANCEL
                || type == Command.EXIT) {
            backCommand = cmd;
        	
        } else {
            primaryCommand = cmd;
        }
    }

    /**
     * Clears a side only when the very same Command object is passed.
     */
    public final void removeCommand(Command command) {
        if (command == primaryCommand) {
            primaryCommand = null;
        } else if (command == backCommand) {
            backCommand = null;
        }
    }

    /**
     * Titles are ignored.
     */
    public final void setTitle(String s) {
    }

    public final void setCommandListener(CommandListener cl) {
        listener = cl;
    }

    /**
     * The visible window grows with each add until it holds visibleCount rows: after seven adds it
     * is 0..4.
     */
    public final void addItem(String item) {
        items[itemCount] = item;
        ++itemCount;
       
        if ((lastIndex - firstIndex) < (visibleCount - 1)
                && lastIndex < itemCount - 1) {
            ++lastIndex;
        }
        
    }
    
/**
 * Later entries shift down one slot and the freed last slot is nulled. An index at or past
 * itemCount-1 moves nothing, so only the last entry is dropped.
 */
public final void removeItem(int index) {
        
        if (itemCount > 0) {
            
        	for (int i = index; i < itemCount - 1; i++) 
        	{
        		items[i]=items[i+1];
         }
        	items[itemCount - 1]=null;
        	
            --itemCount;
            
            clampSelection();
            repaint();
        }
    }
}
