/*
 * Gets the next key by calling nextval on the named PostgreSQL sequence.
 */
package database.datatype;

public class PostgresAutoIncTable extends AutoIncTable {
	public PostgresAutoIncTable(CommonTable _table, String seqName) {
		super(_table, seqName);
	}

	protected String nextNumberSQL(String seqName) {
		return "select nextval('" + seqName + "')";
	}
}
