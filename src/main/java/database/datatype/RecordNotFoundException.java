/*
 * SQLException subclass carrying only a message, so handlers for SQLException also catch it.
 */
package database.datatype;

public class RecordNotFoundException extends java.sql.SQLException {
	public RecordNotFoundException(String iniMsg) {
		super(iniMsg);
	}
}
