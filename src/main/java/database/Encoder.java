/*
 * Contract for turning Java values into strings, with one overload per primitive, text and date or
 * time type plus a catch-all for Object.
 */
package database;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

public interface Encoder {
	public String encode(String value);

	public String encode(boolean value);

	public String encode(int value);

	public String encode(long value);

	public String encode(float value);

	public String encode(double value);

	/**
	 * Java picks the overload from the static type, so a date held in an Object variable goes to
	 * encode(Object).
	 */
	public String encode(Date date);

	public String encode(java.util.Date date);

	public String encode(Time time);

	public String encode(Timestamp timestamp);

	// for those who just don't care about exact types //
	public String encode(Object object);
}
