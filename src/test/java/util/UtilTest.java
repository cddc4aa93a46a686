/*
 * Checks MiscFunc.split on literal delimiters, ExceptionLog.exp2File appending to a set log file,
 * and NetFunc.str2RecVct turning delimited text into records. In those records, named columns
 * become dates, the text null becomes null, and field names are matched whatever their case.
 */
package util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import database.datatype.Record;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Vector;

import org.junit.Test;

public class UtilTest {

	@Test
	public void splitKeepsEmptyFieldsOnLiteralDelimiters() {
		// A trailing delimiter leaves a trailing empty field, so five fields come out of four
		// delimiters.
		assertArrayEquals(new String[] {"country", "commonTable", "cen_code", "country", ""},
				MiscFunc.split("country;;commonTable;;cen_code;;country;;", ";;"));
		// The delimiter | is matched literally, not as a regular expression, and a comma inside a
		// field stays in it.
		assertArrayEquals(new String[] {"a,b", "c,d"}, MiscFunc.split("a,b|c,d", "|"));
	}

	@Test
	public void exp2FileAppendsNoteAndException() throws Exception {
		File log = File.createTempFile("exp", ".txt");
		ExceptionLog.setLogPath(log.getPath());
		ExceptionLog.exp2File(new IllegalStateException("broken pool"), "while binding");
		String text = new String(Files.readAllBytes(log.toPath()));
		assertTrue(text.contains("while binding"));
		assertTrue(text.contains("java.lang.IllegalStateException: broken pool"));
	}

	@Test
	public void str2RecVctMakesRecordsWithDates() throws Exception {
		String col = NetFunc.RecColDelimiter;
		String str = "SC_NO=SC6-0025" + col + "ISSUE=2026/03/02" + col + "REMARK=null"
				+ NetFunc.RecordDelimiter + "SC_NO=SC6-0026" + col + "ISSUE=null" + col + "REMARK=V NECK";
		// The second argument lists the date columns, so ISSUE is parsed with the pattern
		// yyyy/MM/dd, while REMARK stays text.
		Vector vct = NetFunc.str2RecVct(str, "ISSUE, REMARK_DATE");
		assertEquals(2, vct.size());
		Record first = (Record) vct.get(0);
		// The lower-case name finds SC_NO because record lookups ignore case.
		assertEquals("SC6-0025", first.get("sc_no"));
		assertEquals(new SimpleDateFormat("yyyy/MM/dd").parse("2026/03/02"), first.get("ISSUE"));
		// The field text null becomes a null value, both in a date column and in a text column.
		assertNull(first.get("REMARK"));
		Record second = (Record) vct.get(1);
		assertNull(second.get("ISSUE"));
		assertEquals("V NECK", second.get("REMARK"));
	}
}
