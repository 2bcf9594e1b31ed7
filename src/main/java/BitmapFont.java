/*
 * Draws text from one horizontal strip image that holds a glyph for each charset character,
 * showing each glyph through a clip rectangle the width of its cell. Per-glyph widths become
 * running x offsets into the strip. A string's width is the sum of its characters' widths, and
 * characters not in the charset take the space's width. Recoloured copies of the strip are built
 * from its pixels when first asked for and kept in a table keyed by colour, where key 0 holds the
 * untinted image.
 */
import java.util.Hashtable;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BitmapFont {
    private String charset;
    private int charHeight;
    private int[] charWidths;
    private int[] charOffsets;
    private int charSpacing;
    /**
     * Extra pixels added below charHeight by getLineHeight.
     */
    private int leading = 2;
    private Hashtable imageCache;

    static {
        Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    }
    
    private void cacheImage(Image image, int key) {
        if (imageCache == null) {
            imageCache = new Hashtable();
        }
        imageCache.put(new Integer(key), image);
    }
    
    /**
     * Returns the cached image for a colour, building it from the key-0 strip on first use.
     * -16777216 is 0xFF000000, opaque black in the ARGB ints that getRGB returns, so only those
     * pixels take the new colour and every other pixel keeps its value.
     */
    private Image getTintedImage(int color) {
        Image image = (Image)imageCache.get(new Integer(color));
        if (image == null && color != 0) {
            image = getTintedImage(0);
            int w = image.getWidth();
            int h = image.getHeight();
            int[] rgb = new int[w * h];
            image.getRGB(rgb, 0, w, 0, 0, w, h);
            int i = 0;
            while (i < rgb.length) {
                if (rgb[i] == -16777216) {
                    rgb[i] = 0xff000000 | color;
                }
                i ++;
            }
            image = Image.createRGBImage(rgb, w, h, true);
            cacheImage(image, color);
        }
        return image;
    }
    
    /**
     * Glyph height comes from the strip image's height, and the strip is stored under key 0 so
     * that getTintedImage can find it.
     */
    public BitmapFont(Image fontImage, String charset, int[] charWidths, int charHeight) {
        setCharWidths(charWidths);
        this.charHeight = fontImage.getHeight();
        cacheImage(fontImage, 0);
        this.charset = charset;
        charSpacing = 0;
    }
    
    /**
     * Each offset is the sum of the widths before it: widths 3, 5, 2 give offsets 0, 3, 8.
     */
    private void setCharWidths(int[] charWidths) {
        this.charWidths = charWidths;
        charOffsets = new int[this.charWidths.length];
        for (int i = 0; i < charOffsets.length; i ++) {
            if (i == 0) {
                charOffsets[i] = 0;
            } else {
                charOffsets[i] = charOffsets[i - 1] + this.charWidths[i - 1];
            }
        }
    }
    
    public final int getStringWidth(String str) {
        int width = 0;
        char[] chars = str.toCharArray();
        
        for (int i = 0; i < chars.length; i++) {
            int cIndex = charset.indexOf(chars[i]);
            if (cIndex == -1) cIndex = charset.indexOf(' ');
            // When the charset has no space the index stays -1 and this guard skips the character,
            // so it adds no width.
            if (cIndex >= 0 && cIndex < charWidths.length)
                width += charWidths[cIndex];
        }
        width += chars.length * charSpacing;
        return width;
    }
    
    public final int getLineHeight() {
        return charHeight + leading;
    }
    
    public final void drawString(Graphics g, String str, int x, int y, int anchor) {
        Image fontImage = getTintedImage(0);
        char[] charArray = str.toCharArray();
        int strX = x;
        int strY = y;
        int width = getStringWidth(str);
        
        // LEFT takes priority. RIGHT shifts x back by the whole width and HCENTER by half, so a
        // 50-pixel string centred at x 180 starts at 155. BOTTOM lifts y by one line height, and
        // every other vertical anchor leaves y unchanged.
        if ((anchor & Graphics.LEFT) != Graphics.LEFT) {
            if ((anchor & Graphics.RIGHT) == Graphics.RIGHT) {
                strX -= width;
            } else if ((anchor & Graphics.HCENTER) == Graphics.HCENTER) {
                strX -= width / 2;
            }
        }
        if ((anchor & Graphics.TOP) != Graphics.TOP &&
                (anchor & Graphics.BOTTOM) == Graphics.BOTTOM) {
            strY -= getLineHeight();
        }
        int clippedX = g.getClipX();
        int clippedY = g.getClipY();
        int clippedWidth = g.getClipWidth();
        int clippedHeight = g.getClipHeight();
        
        int offsetX = 0;
        for (int idx = 0; idx < charArray.length; idx++) {
            int charIndex = charset.indexOf(charArray[idx]);
            // The charset must contain a space, or an unmapped character leaves -1 here and
            // charWidths[-1] throws.
            if (charIndex == -1) charIndex = charset.indexOf(' ');
            int sx = strX + offsetX;
            // Clip to the glyph cell and shift the strip so the glyph lands in it
            g.clipRect(sx, strY, charWidths[charIndex], charHeight);
            g.drawImage(fontImage, sx - charOffsets[charIndex], strY, Graphics.TOP | Graphics.LEFT);
            offsetX += charWidths[charIndex] + charSpacing;
            // clipRect can only narrow the clip, so the saved clip is restored after each glyph
            // before the next cell is cut.
            g.setClip(clippedX, clippedY, clippedWidth, clippedHeight);
        }
    }
}
