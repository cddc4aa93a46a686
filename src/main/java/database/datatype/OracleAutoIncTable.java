/*
 * Gets the next key from the named Oracle sequence through nextval on dual.
 */
package database.datatype;

public class OracleAutoIncTable extends AutoIncTable {
	public OracleAutoIncTable(CommonTable _table, String seqName) {
		super(_table, seqName);
	}

	protected String nextNumberSQL(String seqName) {
		return "select " + seqName + ".nextval from dual";
	}
}
