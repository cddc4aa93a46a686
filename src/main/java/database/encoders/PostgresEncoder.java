/*
 * Writes booleans as true or false. Date and time text quoted by SQLEncoder gets a date, time or
 * timestamp keyword in front to make a typed literal, and java.util.Date is written as a timestamp
 * as well.
 */
package database.encoders;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

public class PostgresEncoder extends SQLEncoder {

	public String encode(boolean value) {
		return value ? "true" : "false";
	}

	public String encode(Date date) {
		return date == null ? "null" : "date " + super.encode(date);
	}

	public String encode(java.util.Date date) {
		return date == null ? "null" : "timestamp " + super.encode(date);
	}

	public String encode(Time time) {
		return time == null ? "null" : "time " + super.encode(time);
	}

	public String encode(Timestamp timestamp) {
		return timestamp == null ? "null" : "timestamp " + super.encode(timestamp);
	}
}
