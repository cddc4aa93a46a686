/*
 * Stores text, a font and a position, and paints the text through the Export contract at
 * coordinates the caller passes, not at the stored ones.
 */
package document;

import java.applet.Applet;
import java.awt.Font;
import java.awt.Graphics;

public class Cell extends Applet implements Export {
    protected String cellContent = "";
    protected Font cellFont = null;
    protected int x = 0;
    protected int y = 0;

    public Cell() {

    }

    public Cell(String string, Font setFont, int x_in, int y_in) {
        cellContent = string;
        cellFont = setFont;
        x = x_in;
        y = y_in;
    }

    public int getCellX() {
        return x;
    }

    public int getCellY() {
        return y;
    }

    public Object getCellContent() {
        return cellContent;
    }

    public void DrawContent(Graphics g, int out_x, int out_y) {
        g.setFont(cellFont);
        // The baseline sits 4 pixels below out_y, so drawing at (10, 20) puts it at y = 24.
        g.drawString(cellContent, out_x, out_y + 4);
    }
}
