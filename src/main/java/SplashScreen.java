/*
 * Runs a startup sequence on a full-screen canvas: a logo, then a prompt asking whether to enable
 * sound, then a front image until a key or tap hands control back to the midlet. A thread started
 * in showNotify waits 1.5 seconds on the logo, raises the prompt, then repaints about every 50 ms.
 * paint picks what to draw from the flags soundPromptShown and frontShown. keyPressed advances
 * those flags and stores the sound choice in the midlet's save manager, while pointerPressed maps
 * taps on the bottom corners onto soft-key codes.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class SplashScreen extends FullCanvas
    implements Runnable
{

    /**
     * Sizes are fixed at 360 by 640 rather than read from the canvas, so buttons sit 2 px above
     * the bottom (y 638), centred 38 px in from each side (x 38 and 322).
     */
    public SplashScreen(Skelton midlet)
    {
        soundPromptShown = false;
        setFullScreenMode(true);
        this.midlet = midlet;
        screenWidth = 360;
        screenHeight = 640;
        buttonMargin = 38;
        buttonY = screenHeight - 2;
        centerX = screenWidth / 2;
    }

    /**
     * Clearing loopThread makes run exit at its next identity check. The released images are
     * reloaded by showNotify, since each load there is guarded by a null check.
     */
    public final void hideNotify()
    {
        midlet.stopSound(1);
        loopThread = null;
        blockImage = null;
        buttonImage = null;
        yesImage = null;
        noImage = null;
    }

    public final void showNotify()
    {
        setFullScreenMode(true);
        try
        {
            if(logoImage == null)
                logoImage = Image.createImage("/logo.jpg");
            if(frontImage == null)
                frontImage = Image.createImage("/front.jpg");
            if(blockImage == null)
                blockImage = Image.createImage("/block.png");
            if(buttonImage == null)
                buttonImage = Image.createImage("/botbutton/s_button.png");
            if(yesImage == null)
                yesImage = Image.createImage("/botbutton/yes.png");
            if(noImage == null)
                noImage = Image.createImage("/botbutton/no.png");
            if(menuImage == null)
                menuImage = Image.createImage("/menu.jpg");
            if(fontImage == null)
                fontImage = Image.createImage("/whitefont.png");
            if(secondFontImage == null)
                secondFontImage = Image.createImage("/whitefont.png");
            // Glyph widths, one per character of fontMap
            int chwidth[] = {
                4, 6, 11, 8, 13, 11, 4, 6, 6, 7, 
                8, 5, 7, 5, 5, 10, 5, 8, 8, 9, 
                8, 9, 8, 8, 9, 4, 4, 6, 8, 6, 
                7, 11, 11, 10, 10, 11, 9, 9, 11, 12, 
                4, 5, 11, 9, 13, 12, 12, 10, 12, 10, 
                6, 8, 11, 10, 15, 10, 10, 9, 7, 5, 
                7, 8, 7, 4, 9, 9, 7, 9, 9, 6, 
                9, 9, 4, 4, 10, 4, 14, 9, 9, 10, 
                9, 6, 6, 6, 9, 9, 13, 7, 9, 8, 
                6, 5, 6, 9, 4
            };
            // Holds the 94 printable ASCII characters from '!' to '~' followed by a space, 95 in
            // all, in the same order as chwidth.
            String fontMap = "!\"#$%&'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\]^_`abcdefghijklmnopqrstuvwxyz{|}~ ";
            // The renderer is built once and kept on the midlet, so later shows reuse it.
            if(midlet.fontRenderer == null)
                midlet.fontRenderer = new BitmapFont(fontImage, fontMap, chwidth, 0);
        }
        catch(Exception e)
        {
            // A failed load is only logged; the thread still starts, and paint falls back to plain
            // text if drawing throws.
            System.out.println("error in create Image of welcome");
        }
        if(loopThread == null)
        {
            loopThread = new Thread(this);
            loopThread.start();
        }
    }

    public final void run()
    {
        do
        {
            // Stops the loop once hideNotify has cleared loopThread, so only one thread keeps
            // repainting.
            if(Thread.currentThread() != loopThread)
                break;
            try
            {
                // The 1.5 s logo delay runs only while neither the prompt nor the front screen has
                // been reached.
                if(!soundPromptShown && !frontShown)
                {
                    System.out.println("1111111111111111111111111");
                    Thread.sleep(1500L);
                }
                // After an answer, frontShown stays true, so the prompt is never raised again.
                if(!frontShown)
                    soundPromptShown = true;
                Thread.sleep(50L);
                repaint();
            }
            catch(InterruptedException e) { }
        } while(true);
    }

    public final void pointerPressed(int x, int y)
    {
        // On the front screen any tap resumes the midlet before the corner tests run.
        if(frontShown)
            keyPressed(-1);
        // The left zone spans x from 0 to the button width plus 15, and y from 618 to 640.
        if(x >= 0 && x <= buttonImage.getWidth() + 15 && y >= buttonY - 20 && y <= screenHeight)
            keyPressed(midlet.leftSoftKey);
        if(x >= screenWidth - buttonImage.getWidth() && x <= screenWidth && y >= buttonY - 20 && y <= screenHeight)
            keyPressed(midlet.rightSoftKey);
    }

    public final void keyPressed(int keyCode)
    {
        // Resume runs before the prompt checks; because answering clears soundPromptShown, keys on
        // the front screen change no sound setting.
        if(frontShown)
            midlet.resumeMidlet();
        // Left soft key or fire enables sound, right soft key disables it
        if((keyCode == midlet.leftSoftKey || keyCode == midlet.fireKey) && soundPromptShown)
        {
            frontShown = true;
            soundPromptShown = false;
            midlet.saveManager.soundDisabled = false;
        }
        else
        if(keyCode == midlet.rightSoftKey && soundPromptShown)
        {
            frontShown = true;
            soundPromptShown = false;
            midlet.saveManager.soundDisabled = true;
        }
    }

    public final void paint(Graphics g)
    {
        try
        {
            // When neither flag is set, the logo is shown.
            if(soundPromptShown)
            {
                g.setColor(255, 225, 47);
                g.fillRect(0, 0, screenWidth, screenHeight);
                if(menuImage != null)
                    g.drawImage(menuImage, screenWidth / 2, screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
                g.drawImage(blockImage, screenWidth / 2, screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
                // Bottom-anchored at the vertical centre, the text sits just above the middle of
                // the block image.
                midlet.fontRenderer.drawString(g, "Enable Sound ?", centerX, screenHeight / 2, Graphics.BOTTOM | Graphics.HCENTER);
                g.drawImage(buttonImage, buttonMargin, buttonY, Graphics.BOTTOM | Graphics.HCENTER);
                g.drawImage(buttonImage, screenWidth - buttonMargin, buttonY, Graphics.BOTTOM | Graphics.HCENTER);
                // Labels share their button's anchor, so each lands on its own button background.
                g.drawImage(yesImage, buttonMargin, buttonY, Graphics.BOTTOM | Graphics.HCENTER);
                g.drawImage(noImage, screenWidth - buttonMargin, buttonY, Graphics.BOTTOM | Graphics.HCENTER);
            } else
            if(frontShown)
            {
                blinkState = !blinkState;
                g.setColor(255, 255, 255);
                g.fillRect(0, 0, screenWidth, screenHeight);
                g.drawImage(frontImage, screenWidth / 2, screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
                g.setColor(255, 255, 255);
                // playSound(1) is called on every front-screen repaint; hideNotify stops that
                // sound.
                midlet.playSound(1);
            } else
            {
                g.setColor(255, 255, 255);
                g.fillRect(0, 0, screenWidth, screenHeight);
                g.drawImage(logoImage, screenWidth / 2, screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
            }
        }
        catch(Exception e)
        {
            g.drawString("This is splash Screen", 0, screenHeight / 2, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Set by the run loop after the logo delay and cleared by either answer.
     */
    private boolean soundPromptShown;
    private Image fontImage;
    Image secondFontImage;
    Image logoImage;
    Image frontImage;
    Image menuImage;
    Image blockImage;
    Image buttonImage;
    Image yesImage;
    Image noImage;
    private Thread loopThread;
    private Skelton midlet;
    /**
     * Set once the prompt is answered; from then on paint shows the front image and any input
     * resumes the midlet.
     */
    private boolean frontShown;
    private int screenWidth;
    private int screenHeight;
    private int buttonMargin;
    private int buttonY;
    int centerX;
    private boolean blinkState;
}
