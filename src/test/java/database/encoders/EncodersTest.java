/*
 * Runs the same values through all four encoders. They must agree on strings with doubled
 * apostrophes, on null whichever overload is called, and on plain numbers. Date and boolean
 * literals are checked per dialect, through the typed and the Object overloads alike. Last, the
 * Oracle and PostgreSQL timestamp literals are checked.
 */
package database.encoders;

import static org.junit.Assert.assertEquals;

import database.Encoder;

import java.sql.Date;
import java.sql.Timestamp;

import org.junit.Test;

public class EncodersTest {

	@Test
	public void encodersWriteEachDialectsLiterals() {
		Encoder[] encoders = {new SQLEncoder(), new PostgresEncoder(), new OracleEncoder(), new MSAccessEncoder()};
		String[] dates = {"'2026-03-02'", "date '2026-03-02'", "to_date('2026-03-02','YYYY-MM-DD')", "#2026-03-02#"};
		String[] trues = {"1", "true", "1", "True"};
		Date date = Date.valueOf("2026-03-02");
		for (int i = 0; i < encoders.length; i++) {
			assertEquals("'O''Neil'", encoders[i].encode("O'Neil"));
			// The casts pick the String and the Object overloads, and both must write null.
			assertEquals("null", encoders[i].encode((String) null));
			assertEquals("null", encoders[i].encode((Object) null));
			assertEquals("12", encoders[i].encode(Integer.valueOf(12)));
			assertEquals(dates[i], encoders[i].encode(date));
			assertEquals(dates[i], encoders[i].encode((Object) date));
			assertEquals(trues[i], encoders[i].encode(Boolean.TRUE));
		}
		Timestamp ts = Timestamp.valueOf("2026-03-02 10:20:30.5");
		// Half a second is written with three fraction digits, as .500.
		assertEquals("to_timestamp('2026-03-02 10:20:30.500','YYYY-MM-DD HH24:MI:SS.FF3')", new OracleEncoder().encode((Object) ts));
		assertEquals("timestamp '2026-03-02 10:20:30.500'", new PostgresEncoder().encode(ts));
	}
}
