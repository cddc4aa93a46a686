/*
 * Writes booleans as True or False and each date and time type between # signs. Null gives null,
 * and every other value is encoded as in SQLEncoder.
 */
package database.encoders;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

public class MSAccessEncoder extends SQLEncoder {

	public String encode(boolean value) {
		return value ? "True" : "False";
	}

	public String encode(Date date) {
		return date == null ? "null" : "#" + format("yyyy-MM-dd", date) + "#";
	}

	public String encode(java.util.Date date) {
		return date == null ? "null" : "#" + format("yyyy-MM-dd HH:mm:ss", date) + "#";
	}

	public String encode(Time time) {
		return time == null ? "null" : "#" + format("HH:mm:ss", time) + "#";
	}

	/**
	 * Milliseconds are dropped here, unlike in SQLEncoder's pattern.
	 */
	public String encode(Timestamp timestamp) {
		return timestamp == null ? "null" : "#" + format("yyyy-MM-dd HH:mm:ss", timestamp) + "#";
	}
}
