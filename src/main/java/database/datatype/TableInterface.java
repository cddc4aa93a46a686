package database.datatype;

import java.util.Vector;

/**
 * A source of records from SQL text. CommonTable has the same method.
 */
public interface TableInterface {
	// one Record a row, null after a logged failure
	public Vector SQL2Records(String sql);
}
