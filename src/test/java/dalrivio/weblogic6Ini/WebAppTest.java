/*
 * Deploys the web application from src/main/webapp in an embedded Jetty. The env and plus
 * configurations are added so that its JNDI entries are bound. The test then calls two servlets
 * over HTTP and checks the names bound in the shared naming context. The sequence rows of the test
 * departments are cleared at start, so numbering restarts on every run.
 */
package dalrivio.weblogic6Ini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import database.datatype.AutoIncTable;
import database.datatype.CommonTable;

import java.io.InputStream;
import java.net.URL;
import java.sql.Connection;
import java.util.Calendar;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** the project's web application (src/main/webapp) in an embedded Jetty, against PostgreSQL */
public class WebAppTest {
	static Server server;

	@BeforeClass
	public static void start() throws Exception {
		// Port 0 lets the system pick a free port; get reads the actual port back from the
		// connector.
		server = new Server(0);
		// EnvConfiguration and PlusConfiguration have to run after FragmentConfiguration so that
		// the webapp's env entries and resource references are bound into JNDI.
		Configuration.ClassList.setServerDefault(server).addAfter("org.eclipse.jetty.webapp.FragmentConfiguration",
				"org.eclipse.jetty.plus.webapp.EnvConfiguration", "org.eclipse.jetty.plus.webapp.PlusConfiguration");
		WebAppContext webapp = new WebAppContext("src/main/webapp", "/");
		webapp.setParentLoaderPriority(true);
		// A failure during startup makes server.start throw, so the tests do not run against a
		// half-deployed app.
		webapp.setThrowUnavailableOnStartupException(true);
		server.setHandler(webapp);
		server.start();
		Connection con = ((DataSource) new InitialContext().lookup("jdbc/AppDS")).getConnection();
		// Deleting the rows for T1 and T2 makes each department start again at 0001.
		con.createStatement().executeUpdate("delete from SC_SEQ_NO where DEP_CODE in ('T1','T2')");
		con.close();
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
	}

	static String get(String path) throws Exception {
		int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
		InputStream in = new URL("http://localhost:" + port + path).openStream();
		String text = new String(in.readAllBytes()).trim();
		in.close();
		return text;
	}

	@Test
	public void scNumbersOfDepartmentsInOrder() throws Exception {
		// Only the last digit of the current year is used; for a year ending in 6, the first
		// number for T1 is 6xxx0001.
		String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) % 10);
		assertEquals(year + "xxx0001", get("/Servelt_SC_NO?kpdata=T1"));
		assertEquals(year + "xxx0002", get("/Servelt_SC_NO?kpdata=T1"));
		assertEquals(year + "xxx0001", get("/Servelt_SC_NO?kpdata=T2"));
		// A request with no kpdata parameter answers -1.
		assertEquals("-1", get("/Servelt_SC_NO"));
	}

	@Test
	public void iniServletBindsTheAliasAndTables() throws Exception {
		Context ctx = new InitialContext();
		assertEquals("jdbc/AppDS", ctx.lookup("AppDataSource"));
		assertEquals(CommonTable.class, ctx.lookup("country").getClass());
		assertEquals(AutoIncTable.class, ctx.lookup("style").getClass());
		assertTrue(get("/IniServlet").contains("This is the reply."));
	}
}
