/*
 * Checks the main menu canvas, the text screen and the bitmap font of a Skelton started once for
 * the class. Selection moves through the key codes each canvas maps to a game action (Player.key).
 * Items run by the left soft key or by touch. Private state such as items, firstIndex, lines and
 * scrollTop is read by reflection. Text content is loaded through wrapText and scrolled by key
 * presses between paints into an off-screen image. Font checks draw into an image and find the
 * inked bounds.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MenuTest {

    static Skelton midlet;
    static MenuCanvas menu;
    static TextCanvas text;

    @BeforeClass
    public static void startAtMenu() {
        midlet = Player.startAtMenu();
        menu = midlet.menuScreen;
        text = midlet.textScreen;
    }

    @Before
    public void backToMenu() {
        // Each test starts at the main menu with the screens shared by the class.
        Player.toMenu();
    }

    @Test
    public void menuListsItsItemsAndArrowsSelectAndLeftSoftKeyRunsTheItem() {
        // While sound is disabled, the last item offers "Sound On".
        assertArrayEquals(new String[] {"New Game", "Instructions", "About us", "Sound On"}, Player.menuItems());
        // From 0, down, down, up ends at 1. The left soft key then runs Instructions, which sets
        // currentScreen to 12.
        menu.selectedIndex = 0;
        Player.press(Player.key(menu, Canvas.DOWN));
        Player.press(Player.key(menu, Canvas.DOWN));
        Player.press(Player.key(menu, Canvas.UP));
        assertEquals(1, menu.selectedIndex);
        Player.press(midlet.leftSoftKey);
        Player.waitFor(() -> Player.current() == text);
        assertEquals(12, midlet.currentScreen);
    }

    @Test
    public void touchingAnItemSelectsAndRunsIt() {
        // Items are expected every 61 pixels from y 140, so y = 140 + 2 * 61 = 262 lands on index
        // 2, About us. The touch both selects it and runs it, and currentScreen becomes 13.
        Player.touch(150, 140 + 2 * 61);
        assertEquals(2, menu.selectedIndex);
        Player.waitFor(() -> Player.current() == text);
        assertEquals(13, midlet.currentScreen);
    }

    @Test
    public void instructionsShowTheirTextAndLeftSoftKeyReturnsToTheMenu() {
        Player.choose(1);
        Player.waitFor(() -> Player.current() == text);
        // The first line keeps its trailing newline.
        assertEquals("INSTRUCTION\n", lines()[0]);
        Player.press(midlet.leftSoftKey);
        Player.waitFor(() -> Player.current() == menu);
    }

    @Test
    public void aboutUsShowsItsTextAndFireReturnsToTheMenu() {
        Player.choose(2);
        Player.waitFor(() -> Player.current() == text);
        assertEquals("ABOUT US\n", lines()[0]);
        assertTrue(String.join("", lines()).contains("Copyright 2013"));
        // FIRE also leaves the text screen for the menu.
        Player.press(Player.key(text, Canvas.FIRE));
        Player.waitFor(() -> Player.current() == menu);
    }

    @Test
    public void soundItemFlipsTheSettingSavesItAndRelabelsItself() throws Exception {
        // Sound is off after startAtMenu answered the prompt with the right soft key. Each choice
        // of item 3 flips it, relabels the item and writes record 1 as one byte: 1 when sound is
        // on, 0 when off.
        assertTrue(midlet.saveManager.soundDisabled);
        Player.choose(3);
        assertFalse(midlet.saveManager.soundDisabled);
        assertEquals("Sound Off", Player.menuItems()[3]);
        assertEquals(1, Player.record(1).readByte());
        Player.choose(3);
        assertTrue(midlet.saveManager.soundDisabled);
        assertEquals("Sound On", Player.menuItems()[3]);
        assertEquals(0, Player.record(1).readByte());
    }

    @Test
    public void menuSelectionStopsAtItsEndsScrollsPastFiveItemsAndRemovalShiftsItems() {
        int down = Player.key(menu, Canvas.DOWN);
        int up = Player.key(menu, Canvas.UP);
        // Up at index 0 stays at 0. After three additions there are seven items, and ten downs
        // stop at the last, index 6. The window then spans firstIndex 2 to lastIndex 6, five
        // items.
        menu.selectedIndex = 0;
        Player.press(up);
        assertEquals(0, menu.selectedIndex);
        menu.addItem("Resume");
        menu.addItem("About us");
        menu.addItem("New Game");
        for (int i = 0; i < 10; i++) {
            Player.press(down);
        }
        assertEquals(6, menu.selectedIndex);
        assertEquals(2, Player.get(menu, "firstIndex"));
        assertEquals(6, Player.get(menu, "lastIndex"));
        for (int i = 0; i < 10; i++) {
            Player.press(up);
        }
        assertEquals(0, menu.selectedIndex);
        assertEquals(0, Player.get(menu, "firstIndex"));

        // Removing index 0 moves every later item up one place: 7 items become 6, with New Game
        // now last at index 5.
        menu.removeItem(0);
        assertEquals(6, menu.itemCount);
        assertEquals("Instructions", Player.menuItems()[0]);
        assertEquals("New Game", Player.menuItems()[5]);
        // Four additions make ten items. Removing index 9 and then index 1 (About us) leaves the
        // eight asserted items in order.
        for (int i = 6; i < 10; i++) {
            menu.addItem("Item " + i);
        }
        menu.removeItem(9);
        menu.removeItem(1);
        assertArrayEquals(new String[] {"Instructions", "Sound On", "Resume", "About us", "New Game", "Item 6", "Item 7", "Item 8"},
                Player.menuItems());
    }

    @Test
    public void textWrapsWithinItsWidthBreaksAtNewlinesAndScrollsOnlyWithinTheText() {
        // One long line plus 40 short ones gives the 43 wrapped lines expected, so the long line
        // wraps into three.
        StringBuffer sb = new StringBuffer("A line long enough to need wrapping onto more than one line of the panel");
        for (int i = 0; i < 40; i++) {
            sb.append("\nline ").append(i);
        }
        Player.choose(1);
        Player.waitFor(() -> Player.current() == text);
        text.wrapText(sb.toString());
        String[] lines = lines();
        int count = (Integer) Player.get(text, "lineCount");
        assertEquals(43, count);
        for (int i = 0; i < count; i++) {
            assertTrue(lines[i], midlet.fontRenderer.getStringWidth(lines[i].trim()) <= 215);
        }
        assertEquals("line 39 ", lines[42]);

        // Key presses alternate with paints into an off-screen 360 by 640 image. After 60 downs
        // the test expects scrollTop above 0 and visibleEnd equal to lineCount; one more down must
        // leave scrollTop unchanged.
        Graphics g = Image.createImage(360, 640).getGraphics();
        int down = Player.key(text, Canvas.DOWN);
        Player.press(Player.key(text, Canvas.UP));
        assertEquals(0, Player.get(text, "scrollTop"));
        for (int i = 0; i < 60; i++) {
            text.paint(g);
            Player.press(down);
        }
        text.paint(g);
        int top = (Integer) Player.get(text, "scrollTop");
        assertTrue(top > 0);
        assertEquals(count, Player.get(text, "visibleEnd"));
        Player.press(down);
        text.paint(g);
        assertEquals(top, Player.get(text, "scrollTop"));
    }

    @Test
    public void fontMeasuresKnownGlyphsUnknownOnesAsSpaceAndAnchorsTheString() {
        BitmapFont font = midlet.fontRenderer;
        // A is 11 and B is 10 pixels wide. A glyph the font lacks, such as é, measures as a space,
        // and a line is 16 high.
        assertEquals(11 + 10, font.getStringWidth("AB"));
        assertEquals(font.getStringWidth(" "), font.getStringWidth("\u00e9"));
        assertEquals(16, font.getLineHeight());
        int w = font.getStringWidth("MMM");
        // LEFT puts the first ink within 4 pixels right of x 100. RIGHT moves it left by the
        // string width and HCENTER by half of it. BOTTOM raises it by one line height, 16.
        int[] left = inked(font, Graphics.TOP | Graphics.LEFT);
        int[] right = inked(font, Graphics.TOP | Graphics.RIGHT);
        int[] centre = inked(font, Graphics.BOTTOM | Graphics.HCENTER);
        assertTrue(left[0] >= 100 && left[0] < 100 + 4);
        assertEquals(w, left[0] - right[0]);
        assertEquals(w / 2, left[0] - centre[0]);
        assertEquals(left[1], right[1]);
        assertEquals(16, left[1] - centre[1]);
    }

    /** Draws MMM at (100, 200): the leftmost inked column and the topmost inked row. */
    private static int[] inked(BitmapFont font, int anchor) {
        Image image = Image.createImage(360, 400);
        Graphics g = image.getGraphics();
        // A black background means any pixel with a nonzero RGB was drawn by the font; the alpha
        // byte is masked off.
        g.setColor(0);
        g.fillRect(0, 0, 360, 400);
        font.drawString(g, "MMM", 100, 200, anchor);
        int[] rgb = new int[360 * 400];
        image.getRGB(rgb, 0, 360, 0, 0, 360, 400);
        // If nothing is inked, the result stays (360, 400).
        int left = 360;
        int top = 400;
        // Index i is column i % 360 and row i / 360: i = 72100 is column 100, row 200.
        for (int i = 0; i < rgb.length; i++) {
            if ((rgb[i] & 0xffffff) != 0) {
                left = Math.min(left, i % 360);
                top = Math.min(top, i / 360);
            }
        }
        return new int[] {left, top};
    }

    private static String[] lines() {
        return (String[]) Player.get(text, "lines");
    }
}
