import document.Colum;
import document.Form;
import document.Row;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import javax.imageio.ImageIO;

/**
 * Lays out a form of a heading row and two rows made from strings, one long enough to wrap,
 * draws its grid and its text and writes them to a PNG (the file named by the argument).
 * Needs a display: xvfb-run -a java -cp target/classes examples/FormExample.java form.png
 */
public class FormExample {
    /**
     * Rows are stacked by hand: each one starts at the Y of the row above plus that row's height,
     * so a row that wraps pushes every later row down.
     */
    public static void main(String[] args) throws Exception {
        Font font = new Font("Dialog", Font.PLAIN, 12);
        Form form = new Form(10, 20);
        Row head = new Row(0, 0);
        head.addColum(new Colum(0, 0, "STYLE", font, 120));
        head.addColum(new Colum(120, 0, "REMARK", font, 300));
        head.addColum(new Colum(420, 0, "PRICE", font, 140));
        form.addRowList(head);
        Row row = head;
        String[][] lines = {{"K100", "CREW NECK", "8.50"},
                            {"K200", "V NECK, 12GG, RIBBED CUFFS AND HEM, AS PER APPROVED SAMPLE", "11.00"}};
        for (int i = 0; i < lines.length; i++) {
            Row next = new Row(0, row.getRowY() + row.getRowHi());
            // The head lends its columns' X and widths to the new row. The result is left
            // unchecked because each line has three strings for three columns.
            form.ImmitateRow(new Vector(Arrays.asList(lines[i])), head, next);
            form.addRowList(next);
            row = next;
        }
        // Width is getFormLen() + 2 × 10 and height is getFormHi() + 2 × 20, from the form's x and
        // y.
        BufferedImage image = new BufferedImage(form.getFormLen() + 2 * form.x, form.getFormHi() + 2 * form.y,
                                                BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(Color.WHITE);
        // A new TYPE_INT_RGB image is all black, so it is painted white before the black grid is
        // drawn.
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.BLACK);
        for (int i = 0; i < form.getRowList().size(); i++) {
            form.DrawRow(g, (Row) form.getRowList().get(i));
        }
        form.Export2Gfk(g);
        // args[0] must be given, or the run fails here after all the drawing.
        ImageIO.write(image, "png", new File(args[0]));
        System.out.println(args[0] + " written");
    }
}
