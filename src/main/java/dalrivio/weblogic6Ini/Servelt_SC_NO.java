/*
 * Hands out per-department sequence numbers over HTTP GET. init reaches the data source through
 * the name IniServlet bound under "AppDataSource". doGet takes the department from kpdata and
 * writes getSCno's result, which reads and advances a counter row in SC_SEQ_NO in one transaction.
 */
package dalrivio.weblogic6Ini;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.Calendar;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.sql.DataSource;

public class Servelt_SC_NO extends HttpServlet {
	private static final String CONTENT_TYPE = "text/html; charset=BIG5";
	Connection con = null;
	DataSource ds = null;
	DecimalFormat dfm = new DecimalFormat("0000");

	public void init() throws javax.servlet.ServletException {
		try {
			Context ctx = new InitialContext();
			String AppDataSourceString = (String) ctx.lookup("AppDataSource");
			ds = (DataSource) ctx.lookup(AppDataSourceString);
			con = ds.getConnection();
			ctx.close();
			System.out.println(
				"Servlet to get SC No. get Connection:" + con.toString());
			con.close();
		} catch (Exception e) {
			e.printStackTrace();
			util.ExceptionLog.exp2File(
				e,
				"exp while look up data source and get jdbc connecton");
		}
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException {
		String depCode = request.getParameter("kpdata");
		if (depCode == null) {
			// A missing kpdata parameter is answered with -1 and no database access.
			response.getOutputStream().println(-1);
			response.getOutputStream().close();
			return;
		}
		try {
			response.getOutputStream().println(getSCno(depCode));
			response.flushBuffer();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		response.getOutputStream().close();
	}

	/**
	 * Synchronized so calls on this instance take turns using the shared con field and the
	 * read-then-update of the counter.
	 */
	synchronized String getSCno(String depCode) throws SQLException {
		try {
			con = ds.getConnection();
			con.setAutoCommit(false);
			Calendar cld = Calendar.getInstance();
			int yearCode = cld.get(Calendar.YEAR);
			// Only the last digit of the year is kept, so a year ending in 7 gives 7 and counters
			// repeat every ten years.
			yearCode = yearCode % 10;
			String sql =
				"select * from SC_SEQ_NO where DEP_CODE=? and DEP_YEAR=?";
			PreparedStatement stm = con.prepareStatement(sql);
			stm.setString(1, depCode);
			stm.setInt(2, yearCode);
			ResultSet rs = stm.executeQuery();
			System.out.println("sql for getSCno is:" + sql);
			int lastSEQ = 1;
			// An existing row yields its third column as the number to return and stores that plus
			// one. With no row, 1 is returned and a row is inserted with 2 as the next number.
			if (rs.next()) {
				lastSEQ = rs.getInt(3);
				PreparedStatement upd =
					con.prepareStatement(
						"update SC_SEQ_NO set dep_seq=? where DEP_CODE=? and DEP_YEAR=?");
				upd.setInt(1, lastSEQ + 1);
				upd.setString(2, depCode);
				upd.setInt(3, yearCode);
				upd.executeUpdate();
			} else {
				PreparedStatement ins =
					con.prepareStatement(
						"insert into SC_SEQ_NO (DEP_CODE,DEP_YEAR,DEP_SEQ) values (?,?,2)");
				ins.setString(1, depCode);
				ins.setInt(2, yearCode);
				ins.executeUpdate();
			}
			con.commit();
			String digits = dfm.format(lastSEQ);
			// Padded to four digits, so year code 7 and sequence 12 give "7xxx0012"; a value above
			// 9999 keeps all its digits.
			return yearCode + "xxx" + digits;
		} catch (Exception e) {
			e.printStackTrace();
			con.rollback();
			// Any failure rolls back and returns this fixed marker instead of throwing.
			return "-xxxxx1xxxxx";
		} finally {
			con.close();
		}
	}

	public void destroy() {
	}
}
