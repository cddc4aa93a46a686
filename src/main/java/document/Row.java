/*
 * A row keeps columns placed relative to its own position; length is the sum of column widths and
 * height the tallest column plus 5. DrawContent hands each column an origin one pixel inside the
 * row, and DrawGrid draws the surrounding rectangle with a vertical line at each column's x after
 * the first.
 */
package document;

import java.applet.Applet;
import java.awt.Graphics;
import java.util.Vector;

public class Row extends Applet {
    protected int x = 0;
    protected int y = 0;
    protected Vector columVct = null;

    public Row() {
    }

    public Row(int x_in, int y_in) {
        x = x_in;
        y = y_in;
        columVct = new Vector();
    }

    public void addColum(Colum col_in) {
        columVct.add(col_in);
    }

    public void setRowX(int x_in) {
        x = x_in;
    }

    public void setRowY(int y_in) {
        y = y_in;
    }

    public int getRowX() {
        return x;
    }

    public int getRowY() {
        return y;
    }

    public Vector getColVct() {
        return columVct;
    }

    /**row's length */
    public int getRowLen() {
        int colStartX = 0;
        for (int i = 0; i < columVct.size(); i++) {
            // Only widths are added and column x positions are not read; e.g. widths 40 and 60
            // give 100.
            colStartX += ( (Colum) (columVct.get(i))).columWidth;
        }
        return colStartX;
    }

    /**
     * heights of Row
     *
     */
    public int getRowHi() {

        // Five pixels of padding go on the tallest column; an empty row returns 0.
        int lastRowHi = 0;
        for (int i = 0; i < columVct.size(); i++) {
            if ( ( (Colum) (columVct.get(i))).getColHi() + 5 > lastRowHi) {
                lastRowHi = ( (Colum) (columVct.get(i))).getColHi() + 5;
            }
        }
        return lastRowHi;

    }

    public int getMinColHi() {
        int cellHi;
        // Starting from the padded row height guarantees the result is the shortest column's own
        // height; e.g. columns of 30 and 20 give a row height of 35 and a result of 20.
        cellHi = getRowHi();

        for (int i = 0; i < columVct.size(); i++) {
            if ( ( (Colum) (columVct.get(i))).getColHi() < cellHi) {
                cellHi = ( (Colum) columVct.get(i)).getColHi();
            }
        }
        return cellHi;
    }

    public void DrawContent(Graphics g, int out_x, int out_y) {
        for (int i = 0; i < columVct.size(); i++) {
            ( (Colum) (columVct.get(i))).DrawContent(g, out_x + 1 + x, out_y + 1 + y);
        }
    }

    private int getTopCdr() {
        Colum xcol;
        // Starting at 0 means only tops above the row origin (negative values) change it, so the
        // result is the smallest column top and never positive.
        int realTop = 0;
        for (int i = 0; i < columVct.size(); i++) {
            xcol = ( (Colum) (columVct.get(i)));
            if (realTop > xcol.getColRealTop()) {
                realTop = xcol.getColRealTop();
            }
        }

        return realTop;
    }

    /**
     * The rectangle starts 3 pixels below the highest column top and spans getRowLen by getRowHi;
     * separators run the same height, e.g. columns at x=0 and x=50 get one line at 50.
     */
    public void DrawGrid(Graphics g, int out_x, int out_y) {
        Colum xCol;
        //draw row
        g.drawRect(x + out_x, out_y + y + getTopCdr() + 3, getRowLen(), getRowHi());

        //draw column
        for (int i = 0; i < columVct.size(); i++) {
            xCol = (Colum) (columVct.get(i));
            if (i != 0) {
                g.drawLine(x + out_x + xCol.getColX(),
                           y + out_y + this.getTopCdr() + 3,
                           x + out_x + xCol.getColX(),
                           y + this.getRowHi() + 3 + out_y + this.getTopCdr());
            }
            xCol = null;
        }
    }
}
