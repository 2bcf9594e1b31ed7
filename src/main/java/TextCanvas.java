/*
 * Shows wrapped, scrollable text for the instructions, about and level intro screens, or a
 * five-row name and score table when the owner's currentScreen is 14. wrapText splits a string
 * into lines no wider than maxLineWidth using the owner's bitmap font; paint draws lines from
 * scrollTop down to the bottom margin and records visibleEnd, which keyPressed uses to scroll. The
 * canvas keeps its own left and right command slots, and the left soft key, FIRE or a tap on the
 * bottom button sends the left command to the listener. Images are loaded in showNotify after the
 * menu and game screens are asked to release theirs.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TextCanvas extends FullCanvas {

    /**
     * Starts with five slots and is grown five at a time by growLines as wrapText adds lines.
     */
    private String lines[] = {null, null, null, null, null};
    private int lineCount;
    private int scrollTop;
    private int totalLines;
    /**
     * Index one past the last line paint drew. It decides whether the down arrow shows and whether
     * DOWN may scroll.
     */
    private int visibleEnd;
    private int screenWidth;
    private int screenHeight;
    private int drawIndex;
    private int drawY;
    private int textX;
    private int textTop;
    private int bottomMargin;
    private int maxLineWidth;
    private Command leftCommand;
    private Command rightCommand;
    private CommandListener commandListener;
    private Image menuBackground;
    private Image blockImage;
    private static Image upArrowImage;
    private static Image downArrowImage;
    private Image buttonImage;
    private Image okButtonImage;
    int lineSpacing;
    private int arrowCenterX;
    private int arrowY;
    private int buttonX;
    private int buttonY;
    private Skelton owner;

    //-- high score table layout
    private int nameColumnX;
    private int scoreColumnX;
    private int tableTop;
    private int rowHeight;

    /*-- Constructor--*/
    /**
     * Cnstructor of the class
     */
    public TextCanvas(Skelton owner) {
            super();

        setFullScreenMode(true);

        this.owner = owner;
        // Layout is fixed for a 360 by 640 screen rather than read from getWidth and getHeight.
        this.screenWidth = 360;
        this.screenHeight = 640;
        this.textX = 185;
        this.textTop = 160;
        this.bottomMargin = 80;
        this.maxLineWidth = 215;
        this.lineSpacing = 14;
        this.arrowCenterX = this.screenWidth / 2;
        this.arrowY = 255;
        this.buttonX = 38;
        this.buttonY = this.screenHeight - 2;
        this.nameColumnX = 91;
        this.scoreColumnX = 167;
        this.tableTop = 85;
        this.rowHeight = 22;



    }//-- End Constructor

    /*-- pain()--*/
    /**
     * paint() to paint each object
     */
    public final void paint(Graphics g) {
        try {
            drawY = 1;
            drawIndex = 0;

            g.setColor(255, 225, 47);
            g.fillRect(0, 0, screenWidth, screenHeight);

            if (menuBackground != null) {
                g.drawImage(menuBackground, 0, 0, 0);
            }
            if (blockImage != null) {
                g.drawImage(blockImage, (screenWidth / 2), (screenHeight / 2), Graphics.VCENTER | Graphics.HCENTER);
            }
            /*-- verify Score window--*/


            drawY = owner.fontRenderer.getLineHeight() + 2;
            // Screen 14 draws the score table from saveManager instead of the wrapped text.
            if (owner.currentScreen == 14) {

                owner.fontRenderer.drawString(g, "NAME", nameColumnX, (tableTop - rowHeight), Graphics.TOP | Graphics.HCENTER);
                owner.fontRenderer.drawString(g, "SCORE", scoreColumnX, (tableTop - rowHeight), Graphics.TOP | Graphics.HCENTER);

                byte row = 0;
                // Five rows at tableTop + row * rowHeight, that is 85, 107, 129, 151 and 173,
                // under headers at 63.
                for (row = 0; row < 5; ++row) {
                    owner.fontRenderer.drawString(g, (owner.saveManager.playerNames[row] + ""), nameColumnX, (tableTop + (row * rowHeight)), Graphics.TOP | Graphics.HCENTER);
                    owner.fontRenderer.drawString(g, (owner.saveManager.levelScores[row] + ""), scoreColumnX, (tableTop + (row * rowHeight)), Graphics.TOP | Graphics.HCENTER);
                }
            } else {
                drawY = textTop + 10;

                if (lineCount == 1) {
                    owner.fontRenderer.drawString(g, lines[0], (screenWidth - owner.fontRenderer.getStringWidth(lines[0])) / 2, drawY, Graphics.HCENTER);
                } else {
                    // Draws from scrollTop while the next line still fits above screenHeight -
                    // bottomMargin, which is 560. Starting at drawY 170 with 14-pixel spacing,
                    // lines go at 170, 184 and so on up to 534, giving 27 lines per page.
                    for (drawIndex = scrollTop; drawIndex < lineCount && (drawY + lineSpacing) < (screenHeight - bottomMargin); ++drawIndex) {
                        owner.fontRenderer.drawString(g, lines[drawIndex], textX, drawY, Graphics.TOP | Graphics.HCENTER);
                        drawY += lineSpacing;
                    }

                    visibleEnd = drawIndex;
                }
                // Arrows show only for multi-line text: up when lines are scrolled off the top,
                // down when paint stopped before the last line.
                if (scrollTop > 0 && lineCount > 1) {
                    g.drawImage(upArrowImage, arrowCenterX - 5, arrowY, Graphics.BOTTOM | Graphics.HCENTER);
                }

                if (visibleEnd < lineCount && lineCount > 1) {
                    g.drawImage(downArrowImage, arrowCenterX + 5, arrowY, Graphics.BOTTOM | Graphics.HCENTER);
                }
            }
            g.drawImage(buttonImage, buttonX, buttonY, Graphics.BOTTOM | Graphics.HCENTER);
            g.drawImage(okButtonImage, buttonX, buttonY, Graphics.BOTTOM | Graphics.HCENTER);
        } catch (Exception e) {
            System.out.println("ex in FORM paint");
        }
    }//-- paint
    //-- removeCommand

    /**
     * Canvas implements removeCommand of Command Listener
     */
    public final void removeCommand(Command cmd) {
        // Clears only the slot holding this exact command, so removing a command that was never
        // added changes nothing.
        if (cmd == leftCommand) {
            leftCommand = null;
        } else if (cmd == rightCommand) {
            rightCommand = null;
        }
    }//-- removeCommand
    //-- add Command

    /**
     * Canvas implements addCommand of Command Listener
     */
    public final void addCommand(Command cmd) {
        //-- local declarations -------------------------------------------------------
        int cmdType = cmd.getCommandType();

        //-- add command ----------------------------------------------------------
        if (cmdType == Command.BACK || cmdType == Command.CANCEL || cmdType == Command.EXIT) {
            // Back, Cancel and Exit types go to the right slot and anything else to the left. A
            // new command replaces the previous one in its slot, so each side holds one command.
            rightCommand = cmd;
        } else {
            leftCommand = cmd;
        }
    }//-- addCommand
    //-- set command Listner

    /**
     * Canvas implements setCommandListener of Command Listener
     */
    public final void setCommandListener(CommandListener cmdListener) {
        //-- set command listener -----------------------------------------------
        this.commandListener = cmdListener;
    }//-- set command Listner

    //--  wrapText()
    /**
     * Used for wraping the text
     */
    public final void wrapText(String text) {
        //-- Local declaration -------------------------------------------------------
        int i = 0;
        int j = 0;

        scrollTop = 0;
        lineCount = 0;
        lines[lineCount] = "";

        String temp = "";
        // The trailing space sends the last word through the space branch, so it is appended to
        // the current line.
        char[] chars = (text + " ").toCharArray();

        for (i = 0; i < chars.length; i++) {
            temp += chars[i];
            // temp holds the word being built; the check is whether it still fits after the text
            // already on the current line.
            if (owner.fontRenderer.getStringWidth(temp) + owner.fontRenderer.getStringWidth(lines[lineCount]) > maxLineWidth) {
                // A word that overflows mid-word moves to a new empty line while temp keeps its
                // characters, so the whole word carries over.
                if ((chars[i] != ' ' && chars[i] != '\n' && chars[i] != '\r') && lines[lineCount].length() != 0) {
                    lineCount++;
                    growLines(lineCount);
                    lines[lineCount] = "";
                } else {
                    if (lines[lineCount].length() > 0) {
                        lineCount++;
                        growLines(lineCount);
                    } else {
                        // Handles a single word wider than a whole line. Its last character is
                        // dropped and i is stepped back, so that character is read again into a
                        // fresh temp and the word is split across lines.
                        temp = temp.substring(0, temp.length() - 1);
                        i--;
                    }
                    lines[lineCount] = temp;
                    temp = "";
                }
            } else if (chars[i] == ' ') {
                lines[lineCount] += temp;
                temp = "";
            } else if (chars[i] == '\n' || chars[i] == '\r') {
                // A newline closes the current line, so two newlines in a row leave an empty line,
                // as under the screen headings.
                lines[lineCount] += temp;
                lineCount++;
                growLines(lineCount);
                lines[lineCount] = "";
                temp = "";
            }

        }
        // The final increment turns the last index into a count, so lineCount and totalLines are
        // the number of lines.
        lineCount++;
        growLines(lineCount);
        totalLines = lineCount;

    }

    private void growLines(int increaseIndex) {
        // Called after every single increment of lineCount, so testing for equality with the
        // length keeps lines[lineCount] in range. The array grows by five, with existing entries
        // copied.
        if (increaseIndex == lines.length) {
            String[] temp = new String[lines.length + 5];
            System.arraycopy(lines, 0, temp, 0, lines.length);

            lines = null;
            lines = temp;
            temp = null;


            System.gc();
        }
    }

    /*--Pointer Events--*/
    //Pointer Begin
    /**
     * pointerPressed()--
     * <br>
     * Invoked when a pointer is pressed in the UI control(e.g Screen Touched)
     */
    public final void pointerPressed(int x, int y) {
        //-- command Action */
        if ((x >= 0 && x <= buttonImage.getWidth() + 15) && (y >= buttonY - 20 && y <= screenHeight)) {
            // The tap area covers the bottom-left button: x from 0 to its width plus 15, and y
            // from 20 pixels above buttonY to the screen bottom. A hit acts like the left soft
            // key.
            keyPressed(owner.leftSoftKey);

        }

    }
    //--  pointer pressed

    //--  keypressed
    /**
     * keyPressed()--
     * <br>
     * Method called to record key pressed
     */
    public final void keyPressed(int keyCode) {
        /**gets the key code of pressed key*/
        if (getGameAction(keyCode) == DOWN) {
            // DOWN scrolls only while the last paint left lines undrawn, and UP stops at the first
            // line.
            if (totalLines > visibleEnd) {
                scrollTop++;
            }
        } else if (getGameAction(keyCode) == UP) {
            if (scrollTop > 0) {
                scrollTop--;
            }
        }
        // The left command is sent first, then the text is cleared with wrapText of an empty
        // string, which leaves a single blank line.
        if (keyCode == owner.leftSoftKey || getGameAction(keyCode) == FIRE) {
            if (leftCommand != null && commandListener != null) {
                commandListener.commandAction(leftCommand, this);
            }

            wrapText("");


        }
        repaint();
    }

    //Pointer End
    //-- show notify
    /**
     * Canvas implements showNotify()
     */
    public final void showNotify() {
        setFullScreenMode(true);
        // Asks the menu and game screens to release their images before this screen loads its own.
        this.owner.menuScreen.releaseImages();
        this.owner.game.releaseImages();

        try {

            // Each image is loaded only if missing. All loads share one try, so a failed load
            // skips the ones after it. The arrow images are static and shared by every TextCanvas.
            if (menuBackground == null) {
                menuBackground = Image.createImage("/menu.jpg");
            }
            if (blockImage == null) {
                blockImage = Image.createImage("/block.png");
            }
            if (buttonImage == null) {
                buttonImage = Image.createImage("/botbutton/s_button.png");
            }
            if (okButtonImage == null) {
                okButtonImage = Image.createImage("/botbutton/ok.png");
            }
            if (upArrowImage == null) {
                upArrowImage = Image.createImage("/upArrow.png");
            }
            if (downArrowImage == null) {
                downArrowImage = Image.createImage("/downArrow.png");
            }
        } catch (Exception e) {
            System.out.println("ex in form createimage");
        }
    }

    public final void hideNotify() {
    }

    /**
     * Clears the loaded images so showNotify reloads them next time; buttonImage is not cleared.
     */
    public final void releaseImages() {
        menuBackground = null;
        blockImage = null;

        okButtonImage = null;
        upArrowImage = null;
        downArrowImage = null;
        System.gc();
    }
}
