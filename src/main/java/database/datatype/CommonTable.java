/*
 * Runs SQL against one table using the connections of the Database it wraps. Each call borrows a
 * connection, runs one statement, then commits or rolls back, and in its finally block closes the
 * statement and hands the connection back. SQL2Records turns each result row into a CommonRecord
 * keyed by the column labels. insertRecord builds an insert from a record's field names and its
 * encoded values. Both log their SQL through SqlLog first. A failed query is logged and yields
 * null, while a failed insert is rolled back and rethrown.
 */
package database.datatype;

import database.Database;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.Vector;

import util.ExceptionLog;
import util.SqlLog;

/**
 * a table of a database, its connections come from that database and go back to it
 */
public class CommonTable extends Database implements Table {
	protected String tableName;
	protected Database db;
	protected String pkFields;

	public CommonTable(String _tableName, Database _db, String _pkFields) {
		// The superclass gets null for its first four arguments and zero for the fifth, and takes
		// only the wrapped database's encoder, so getEncoder renders values in that database's
		// dialect; connections come from db through the two overrides below.
		super(null, null, null, null, 0, _db.getEncoder());
		tableName = _tableName;
		db = _db;
		pkFields = _pkFields;
	}

	public Connection getConnection() {
		return db.getConnection();
	}

	public void freeConnection(Connection con) {
		db.freeConnection(con);
	}

	public Vector SQL2Records(String sql) {
		SqlLog.log(sql);
		Connection con = getConnection();
		Statement stm = null;
		try {
			stm = con.createStatement();
			ResultSet rs = stm.executeQuery(sql);
			ResultSetMetaData meta = rs.getMetaData();
			Vector names = new Vector();
			for (int i = 1; i <= meta.getColumnCount(); i++) {
				names.add(meta.getColumnLabel(i));
			}
			Vector records = new Vector();
			while (rs.next()) {
				// Each record gets its own copy of the label vector, so changing one record's
				// names does not touch the others.
				Record rec = new CommonRecord((Vector) names.clone());
				for (int i = 1; i <= meta.getColumnCount(); i++) {
					// JDBC columns count from 1, record fields from 0.
					rec.set(i - 1, rs.getObject(i));
				}
				records.add(rec);
			}
			con.commit();
			return records;
		} catch (Exception exp) {
			// The caller gets null rather than an exception, and a failing rollback is ignored so
			// the connection is still freed in finally.
			ExceptionLog.exp2File(exp, "sql: " + sql);
			try {
				con.rollback();
			} catch (Exception e) {
			}
			return null;
		} finally {
			close(stm);
			freeConnection(con);
		}
	}

	public void insertRecord(Record rec) throws Exception {
		StringBuffer fields = new StringBuffer();
		StringBuffer values = new StringBuffer();
		for (int i = 0; i < rec.getFieldName().size(); i++) {
			if (i > 0) {
				fields.append(",");
				values.append(",");
			}
			fields.append(rec.getFieldName().get(i));
			// The encoder renders each value as a literal; for example, a string it's becomes
			// 'it''s' and a null value becomes null.
			values.append(getEncoder().encode(rec.getValueFields().get(i)));
		}
		String sql = "insert into " + tableName + " (" + fields + ") values (" + values + ")";
		SqlLog.log(sql);
		Connection con = getConnection();
		Statement stm = null;
		try {
			stm = con.createStatement();
			stm.executeUpdate(sql);
			con.commit();
		} catch (Exception exp) {
			// Undo the failed insert on this connection before rethrowing, so the pooled
			// connection goes back without it.
			con.rollback();
			throw exp;
		} finally {
			close(stm);
			freeConnection(con);
		}
	}

	// the statement, with its result set, whether the work failed or not
	static void close(Statement stm) {
		try {
			if (stm != null) {
				stm.close();
			}
		} catch (Exception e) {
		}
	}
}
