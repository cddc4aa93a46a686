/*
 * SQLException subclass carrying only a message, so handlers for SQLException also catch it.
 */
package database.datatype;

public class DuplicateKeyException extends java.sql.SQLException {
	public DuplicateKeyException(String iniMsg) {
		super(iniMsg);
	}
}
