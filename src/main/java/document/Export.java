/*
 * Lets a caller fetch an item's content and paint it at chosen coordinates.
 */
package document;

import java.awt.Graphics;

public interface Export {
    public Object getCellContent();

    public void DrawContent(Graphics g, int outX, int outY);
}
