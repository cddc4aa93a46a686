/*
 * Inserts a record whose key field gets the next number, which it reads by running the query from
 * nextNumberSQL through the wrapped table. The subclasses change only that query.
 */
package database.datatype;

import java.util.Vector;

/**
 * a table whose key field takes the next number: here one more than the largest key
 */
public class AutoIncTable implements AutoIncInterface {
	protected CommonTable table;
	// sequence used when insertRecord names none
	protected String sequenceName;

	public AutoIncTable(CommonTable _table) {
		this(_table, null);
	}

	protected AutoIncTable(CommonTable _table, String _sequenceName) {
		table = _table;
		sequenceName = _sequenceName;
	}

	public Vector SQL2Records(String sql) {
		return table.SQL2Records(sql);
	}

	/**
	 * The number is taken from the first column of the first row. The key field is found by its
	 * name in any case. A record without it gets the name and a null value appended first, so
	 * fields [name] with next number 5 become [name, key] = [x, 5].
	 */
	public long insertRecord(Record rec, String seqName) throws Exception {
		Vector vct = table.SQL2Records(nextNumberSQL(seqName == null ? sequenceName : seqName));
		if (vct == null) {
			throw new Exception("no next number for " + table.tableName + ",please check log");
		}
		long number = ((Number) ((Record) vct.get(0)).getValueFields().get(0)).longValue();
		int at = rec.getFieldName().size();
		for (int i = 0; i < rec.getFieldName().size(); i++) {
			if (table.pkFields.equalsIgnoreCase((String) rec.getFieldName().get(i))) {
				at = i;
			}
		}
		if (at == rec.getFieldName().size()) {
			rec.getFieldName().add(table.pkFields);
			rec.getValueFields().add(null);
		}
		rec.set(at, Long.valueOf(number));
		table.insertRecord(rec);
		return number;
	}

	/**
	 * Ignores seqName. It gives the largest key plus one, or 1 on an empty table.
	 */
	protected String nextNumberSQL(String seqName) {
		return "select coalesce(max(" + table.pkFields + "),0)+1 from " + table.tableName;
	}
}
