/*
 * Checks that a Colum narrower than its text wraps into several cells and makes its row taller,
 * and that ImmitateRow copies a head row's column layout only when there are no more strings than
 * columns.
 */
package document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Font;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/** needs a display (xvfb-run) */
public class FormTest {
	Font font = new Font("Dialog", Font.PLAIN, 12);

	@Test
	public void narrowColumnWrapsAndRowGrows() {
		Row row = new Row(0, 0);
		row.addColum(new Colum(0, 0, "K100", font, 200));
		int oneLine = row.getRowHi();
		Colum narrow = new Colum(200, 0, "V NECK, RIBBED CUFFS AND HEM", font, 60);
		row.addColum(narrow);
		// The wide column still holds one cell while the narrow one holds several.
		assertEquals(1, ((Colum) row.getColVct().get(0)).getCellVector().size());
		assertTrue(narrow.getCellVector().size() > 1);
		assertTrue(row.getRowHi() > oneLine);
	}

	@Test
	public void immitateRowRefusesMoreStringsThanColumns() {
		Form form = new Form(0, 0);
		Row head = new Row(0, 0);
		head.addColum(new Colum(0, 0, "STYLE", font, 120));
		head.addColum(new Colum(120, 0, "PRICE", font, 120));
		Row row = new Row(0, 20);
		// Three strings for two head columns are refused; a single string is accepted and still
		// yields two columns, the second placed at the head column's x of 120.
		assertFalse(form.ImmitateRow(new Vector(Arrays.asList("K100", "8.50", "USD")), head, row));
		assertTrue(form.ImmitateRow(new Vector(Arrays.asList("K100")), head, row));
		assertEquals(2, row.getColVct().size());
		assertEquals(120, ((Colum) row.getColVct().get(1)).getColX());
	}
}
