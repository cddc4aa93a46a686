/*
 * Turns Java values into SQL literal text. Strings are quoted with inner quotes doubled, numbers
 * are written as String.valueOf gives them, booleans become 1 or 0, and dates and times are
 * formatted and then quoted as strings. encode(Object) picks the overload by runtime type, so the
 * typed overloads a subclass overrides take effect there too.
 */
package database.encoders;

import database.Encoder;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

/**
 * values as SQL literals of SQL Server; the other dialects change what differs
 */
public class SQLEncoder implements Encoder {

	/**
	 * A new SimpleDateFormat on each call means no formatter is shared between threads, since that
	 * class is not thread-safe.
	 */
	protected static String format(String pattern, java.util.Date date) {
		return new SimpleDateFormat(pattern).format(date);
	}

	public String encode(String value) {
		// Example: O'Brien becomes 'O''Brien', and a null string gives the bare word null.
		return value == null ? "null" : "'" + value.replace("'", "''") + "'";
	}

	public String encode(boolean value) {
		return value ? "1" : "0";
	}

	public String encode(int value) {
		return String.valueOf(value);
	}

	public String encode(long value) {
		return String.valueOf(value);
	}

	public String encode(float value) {
		return String.valueOf(value);
	}

	public String encode(double value) {
		return String.valueOf(value);
	}

	public String encode(Date date) {
		return date == null ? "null" : encode(format("yyyy-MM-dd", date));
	}

	public String encode(java.util.Date date) {
		return date == null ? "null" : encode(format("yyyy-MM-dd HH:mm:ss", date));
	}

	public String encode(Time time) {
		return time == null ? "null" : encode(format("HH:mm:ss", time));
	}

	public String encode(Timestamp timestamp) {
		return timestamp == null ? "null" : encode(format("yyyy-MM-dd HH:mm:ss.SSS", timestamp));
	}

	/**
	 * Timestamp, Time and java.sql.Date all extend java.util.Date, so they are tested before it.
	 * Otherwise each would fall into the java.util.Date branch. Any other type is quoted from its
	 * toString.
	 */
	public String encode(Object object) {
		if (object == null) {
			return "null";
		} else if (object instanceof Boolean) {
			return encode(((Boolean) object).booleanValue());
		} else if (object instanceof Number) {
			return object.toString();
		} else if (object instanceof Timestamp) {
			return encode((Timestamp) object);
		} else if (object instanceof Time) {
			return encode((Time) object);
		} else if (object instanceof Date) {
			return encode((Date) object);
		} else if (object instanceof java.util.Date) {
			return encode((java.util.Date) object);
		}
		return encode(object.toString());
	}
}
