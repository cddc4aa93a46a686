/*
 * Wraps the quoted text that SQLEncoder makes for a date or time in to_date or to_timestamp. Each
 * call uses an Oracle format mask that matches the parent's pattern, so the text parses back to
 * the same value.
 */
package database.encoders;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

public class OracleEncoder extends SQLEncoder {

	public String encode(Date date) {
		return date == null ? "null" : "to_date(" + super.encode(date) + ",'YYYY-MM-DD')";
	}

	public String encode(java.util.Date date) {
		return date == null ? "null" : "to_date(" + super.encode(date) + ",'YYYY-MM-DD HH24:MI:SS')";
	}

	public String encode(Time time) {
		return time == null ? "null" : "to_date(" + super.encode(time) + ",'HH24:MI:SS')";
	}

	public String encode(Timestamp timestamp) {
		// FF3 reads the three millisecond digits that the parent's SSS writes.
		return timestamp == null ? "null" : "to_timestamp(" + super.encode(timestamp) + ",'YYYY-MM-DD HH24:MI:SS.FF3')";
	}
}
