/*
 * Hands out connections from a supplied DataSource instead of the parent's own connection
 * settings. getConnection gets one through getInitConn's retry loop and switches it to manual
 * commit, and freeConnection closes it.
 */
package database;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

import util.ExceptionLog;

public class DatabaseX extends Database {
	private DataSource ds = null;

	public DatabaseX(DataSource _ds, Encoder enc) {
		super(null, null, null, null, 0, null);
		ds = _ds;
		encoder = enc;
	}

	protected Connection getInitConn() throws Exception {
		Connection conp = null;
		int retryCount = 0;

		// database connecting
		while (conp == null) {
			try {
				conp = ds.getConnection();
				return conp;
			} catch (Exception exp) {
				// A failed attempt is retried after a 10 ms pause, so about 3000 failures (roughly
				// 30 seconds) pass before the last exception is rethrown.
				if (++retryCount > 3000) {
					throw exp;
				}
			}

			// sleep 10ms
			try {
				Thread.sleep(10);
			} catch (InterruptedException ie) {
			}
		}
		return conp;
	}

	public Connection getConnection() {
		try {
			// preparing phase (1): creating a connection to the database :
			Connection conp = getInitConn();

			// 如果是auto commit, 關成 manual commit //
			if (conp != null && conp.getAutoCommit()) {
				// Callers must commit or roll back themselves.
				conp.setAutoCommit(false);
			}

			return conp;

		} catch (Exception exp) {
			exp.printStackTrace();
			ExceptionLog.exp2File(exp, "");
		}

		// Reached only after a failure was logged, so callers must check for null.
		return null;
	}

	public void freeConnection(Connection con_in) {
		try {
			con_in.close();
		} catch (SQLException sqlExpR) {
			ExceptionLog.exp2File(sqlExpR, "free connection");
		}
		return;
	}
}
