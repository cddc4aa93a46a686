/*
 * Lays out one text column: the constructor breaks the content into Cell pieces, sized by the
 * font's maximum advance, and gives each a vertical offset so the pieces stack as lines. Height
 * comes from the line count unless setHi gives a larger value, and DrawContent draws every cell
 * offset by the outer origin and the column's own position.
 */
package document;

import java.applet.Applet;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Vector;

public class Colum extends Applet {
    protected int x = 0;
    protected int y = 0;
    protected int columWidth = 0;
    protected String columContent = "";
    protected Font columFont = new Font("TimesRoman", Font.PLAIN, 12);
    protected FontMetrics fm = null;
    protected Vector cellVct = null;
    protected int columHite = 0;

    public Colum() {

    }

    public Colum(int x_in, int y_in, String columContent_in, Font colFont, int length) {
        x = x_in;
        y = y_in;
        columContent = columContent_in;
        columFont = colFont;
        columWidth = length;
        cellVct = new Vector();
        this.splitByLength();
    }

    /**
     * A piece closes once (length + 1) times max advance exceeds columWidth; with advance 10 and
     * width 45 the fourth character gives 50 > 45, so full pieces hold four characters. Full
     * pieces get offset j*advance+1 and third argument 1, the remainder offset j*advance and 0;
     * empty content adds no cells.
     */
    private void splitByLength() {
        fm = this.getFontMetrics(columFont);
        String subString = "";
        char[] chars = columContent.toCharArray();
        int j = 0, totalAdv = 0;
        for (int i = 0; i < chars.length; i++) {
            subString = subString + chars[i];
            if ( (subString.length() + 1) * fm.getMaxAdvance() > columWidth) {
                cellVct.add(new Cell(subString, columFont, 1, j * (fm.getMaxAdvance()) + 1));
                j++;
                subString = "";
            }
        }
        if (subString != "") {
            cellVct.add(new Cell(subString, columFont, 0, j * (fm.getMaxAdvance())));
        }
    }

    public int getWidth() {
        return columWidth;
    }

    public int getColX() {
        return x;
    }

    public int getColY() {
        return y;
    }

    public Vector getCellVector() {
        return cellVct;
    }

    public Font getColFont() {
        return columFont;
    }

    public int getColHi() {
        // Returns the larger of cell count times max advance and the setHi value; e.g. 3 cells at
        // advance 10 with setHi(40) gives 40.
        if (cellVct.size() * fm.getMaxAdvance() < columHite) {
            return columHite;
        }
        else {
            return cellVct.size() * fm.getMaxAdvance();
        }

    }

    public int getColRealTop() {
        // y is treated as a text baseline, so the top lies one maximum ascent above it.
        return y - fm.getMaxAscent();
    }

    public void setHi(int Hi) {
        columHite = Hi;
    }

    public void DrawContent(Graphics g, int out_x, int out_y) {
        for (int i = 0; i < cellVct.size(); i++) {
            Cell xCel = (Cell) cellVct.get(i);
            xCel.DrawContent(g, out_x + x + xCel.getCellX(), out_y + y + xCel.getCellY());
        }
    }
}
