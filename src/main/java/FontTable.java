/*
 * Loads a font strip image and builds x offsets into it as running sums of the per-glyph widths,
 * so glyph i starts at the sum of widths 0 to i-1 and offset 0 keeps its default of 0. A failed
 * image load leaves fontImage null.
 */
import javax.microedition.lcdui.Image;

public final class FontTable {
     
  private static byte[] glyphWidths = new byte[] { 4, 6, 11, 8, 13, 11, 4, 6, 6, 7, 8, 5, 7, 5, 5, 10, 5, 8, 8, 9, 8, 9, 8, 8, 9, 4, 4, 6, 8, 6, 7, 11, 11, 10, 10, 11, 9, 9, 11, 12, 4, 5, 11, 9, 13, 12, 12, 10, 12, 10, 6, 8, 11, 10, 15, 10, 10, 9, 7, 5, 7, 8, 7, 4, 9, 9, 7, 9, 9, 6, 9, 9, 4, 4, 10, 4, 14, 9, 9, 10, 9, 6, 6, 6, 9, 9, 13, 7, 9, 8, 6, 5, 6, 9, 4};
   
  private static short[] glyphOffsets;
  private static Image fontImage;
    
  public static void loadFont(){
      
      glyphOffsets = new short[glyphWidths.length];
      for (int i = 1; i < glyphWidths.length; i++) {
          glyphOffsets[i] = (short)(glyphOffsets[i-1] + glyphWidths[i-1]);
      }   
       try{
          fontImage = Image.createImage("/whitefont.png");
      } catch (Exception e) {}       
      
  }
}
