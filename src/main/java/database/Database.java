/*
 * Hands out JDBC connections from a shared list of idle ones and takes them back, and holds the
 * Encoder that turns values into SQL text. getConnection reuses the first idle connection in the
 * list or opens a new one through DriverManager, and returns it with autocommit off.
 * freeConnection keeps a returned connection for reuse while fewer than maxConnections are idle,
 * and closes it otherwise.
 */
package database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Vector;

import util.ExceptionLog;

public class Database {
	protected String url;
	protected String user;
	protected String password;
	protected String driverClass;
	protected int maxConnections;
	protected Encoder encoder;
	// free connections waiting to be handed out again
	protected Vector freeConnections = new Vector();

	public Database(String _url, String _user, String _password, String _driverClass, int _maxConnections, Encoder enc) {
		url = _url;
		user = _user;
		password = _password;
		driverClass = _driverClass;
		maxConnections = _maxConnections;
		encoder = enc;
	}

	/**
	 * Loads the named driver class first, so that DriverManager can find a driver that is not
	 * registered yet.
	 */
	protected Connection getInitConn() throws Exception {
		if (driverClass != null) {
			Class.forName(driverClass);
		}
		return DriverManager.getConnection(url, user, password);
	}

	public Connection getConnection() {
		try {
			Connection conp = null;
			synchronized (freeConnections) {
				if (!freeConnections.isEmpty()) {
					conp = (Connection) freeConnections.remove(0);
				}
			}
			// The pool lock is already released here, so opening a new connection does not block
			// other callers. A pooled connection that was closed in the meantime is replaced.
			if (conp == null || conp.isClosed()) {
				conp = getInitConn();
			}
			if (conp.getAutoCommit()) {
				conp.setAutoCommit(false);
			}
			return conp;
		} catch (Exception exp) {
			exp.printStackTrace();
			ExceptionLog.exp2File(exp, "get connection");
		}
		// On any failure the error is printed and logged, and callers get null.
		return null;
	}

	public void freeConnection(Connection con_in) {
		synchronized (freeConnections) {
			// Only idle connections count toward maxConnections, not how many are open. With 2
			// idle, a third returned connection is closed.
			if (freeConnections.size() < maxConnections) {
				freeConnections.add(con_in);
				return;
			}
		}
		try {
			con_in.close();
		} catch (SQLException sqlExpR) {
			ExceptionLog.exp2File(sqlExpR, "free connection");
		}
	}

	public Encoder getEncoder() {
		return encoder;
	}
}
