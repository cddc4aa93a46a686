/*
 * Holds rows at a form origin: Export2Gfk draws each row's content relative to that origin and
 * DrawRow draws one row's grid. Size queries take the furthest row edge, and ImmitateRow builds a
 * row copying another's column positions, fonts and widths with new text. Only the two-argument
 * constructor creates the row list; after the no-argument one, addRowList and the size and drawing
 * methods throw NullPointerException.
 */
package document;

import java.applet.Applet;
import java.awt.Graphics;
import java.util.Vector;

public class Form extends Applet {
    public int x = 0;
    public int y = 0;
    protected Vector rowVct = null;

    public Form() {
    }

    public Form(int StartX, int StartY) {
        x = StartX;
        y = StartY;
        rowVct = new Vector();
    }

    public void addRowList(Row row_in) {
        rowVct.add(row_in);
    }

    public Vector getRowList() {
        return rowVct;
    }

    public void Export2Gfk(Graphics g) {
        for (int i = 0; i < rowVct.size(); i++) {
            ( (Row) (rowVct.get(i))).DrawContent(g, x, y);
        }

    }

    public void DrawRow(Graphics g, Row r1) {
        r1.DrawGrid(g, x, y);
    }

    /**height of form */
    public int getFormHi() {
        // Height is the largest row y plus row height, measured from the form origin, and 0 for an
        // empty form; e.g. rows at y=0 height 20 and y=20 height 25 give 45.
        int fh = 0;
        Row temp_r;
        for (int i = 0; i < this.getRowList().size(); i++) {
            temp_r = ( (Row) (this.getRowList().get(i)));
            if (fh < temp_r.getRowY() + temp_r.getRowHi()) {
                fh = temp_r.getRowY() + temp_r.getRowHi();
            }
        }
        return fh;
    }

    /**width of form */
    public int getFormLen() {
        // Width is found the same way as the largest row x plus row length.
        int fw = 0;
        Row temp_r;
        for (int i = 0; i < this.getRowList().size(); i++) {
            temp_r = ( (Row) (this.getRowList().get(i)));
            if (fw < temp_r.getRowX() + temp_r.getRowLen()) {
                fw = temp_r.getRowX() + temp_r.getRowLen();
            }
        }
        return fw;
    }

    /**
     * to imitate src_row's column layout and put string into then.
     * column content is as same as StringV
     * @param StringV   Contents.
     * @param src_row   the original row.
     * @param dst_row   the destination row.
     * @return boolean true while operation OK,false otherwise.
     */
    public boolean ImmitateRow(Vector StringV, Row src_row, Row dst_row) {
        // More strings than source columns fails; fewer is allowed and the remaining columns get
        // empty text, e.g. three columns with ["a","b"] yield "a", "b" and "". The destination row
        // must come from the two-argument constructor, and new columns are appended after any it
        // already holds.
        if (StringV.size() > src_row.getColVct().size()) {
            return false;
        }
        else {
            Colum xCol, dstCol;
            String orgStr;
            for (int i = 0; i < src_row.getColVct().size(); i++) {
                orgStr = "";
                if (i < StringV.size()) {
                    orgStr = StringV.get(i).toString();
                }
                xCol = (Colum) src_row.getColVct().get(i);
                dstCol = new Colum(xCol.getColX(),
                                   xCol.getColY(),
                                   orgStr,
                                   xCol.getColFont(),
                                   xCol.getWidth());
                dst_row.addColum(dstCol);
                dstCol = null;
            }

            return true;
        }
    }
}
