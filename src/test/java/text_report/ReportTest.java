/*
 * Loads an in-memory H2 database in Oracle mode from a script and fills it with production 25: two
 * buyer or maker rows, one production row and twelve styles. System properties point the report
 * classes at this database. The SC report, the CT report and the test client are then run, and the
 * Big5 text they write or print is checked.
 */
package text_report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.BeforeClass;
import org.junit.Test;

/** the reports on the Oracle stand-in (stubs/oracle/nts1.sql) with a production 25 of twelve styles,
 *  its SC head remark of three lines: the tenth style crosses the footer's line */
public class ReportTest {

	@BeforeClass
	public static void makeProduction() throws Exception {
		// DB_CLOSE_DELAY=-1 keeps the in-memory data alive between the connections this setup and
		// the reports open.
		String url = "jdbc:h2:mem:nts1;MODE=Oracle;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'stubs/oracle/nts1.sql'";
		System.setProperty("report.db.url", url);
		System.setProperty("report.db.driver", "org.h2.Driver");
		// The reports write to paths under c:, so this creates that directory when the tests run
		// where it does not exist.
		new File("c:").mkdirs();
		Connection con = DriverManager.getConnection(url, "report_user", "PASSWORD");
		Statement stm = con.createStatement();
		stm.execute("insert into BUYER_MAKER values (1,'ACME BUYING','1 HARBOUR ROAD','KOWLOON','HONG KONG',null,null),"
				+ "(2,'SUNRISE KNITTING','88 MILL STREET','TAOYUAN','TAIWAN',null,'03-1234567')");
		stm.execute("insert into PROD_HEAD values (25,1,2,'TW','1')");
		stm.execute("insert into PRODUCTION values (25,'SC6-0025','MR. CHEN','L/C AT SIGHT',DATE '2026-03-02',"
				+ "'AS PER SAMPLE APPROVED BY THE BUYER, KNITTED IN TWELVE GAUGE WITH RIBBED CUFFS','FOB','USD','NEW YORK','SHIPPING MARKS','KNIT AS SAMPLE','KEELUNG','CT END REMARK','2','3','1')");
		// Each of the twelve styles has quantity 100 with prices 2.00 and 1.50; only style 1 gets
		// a CT remark.
		for (int i = 1; i <= 12; i++) {
			stm.execute("insert into STYLE values (" + i + ",25,'K" + (100 + i) + "','PO-" + i + "',100,2.00,DATE '2026-05-10',"
					+ "'SC REMARK " + i + "',1.50,'USD','FOB',DATE '2026-04-20'," + (i == 1 ? "'CT REMARK 1'" : "null") + ",'1')");
		}
		con.close();
	}

	static String read(String file) throws Exception {
		// The report files are written in the Big5 encoding.
		return new String(Files.readAllBytes(new File(file).toPath()), "big5");
	}

	@Test
	public void scReportTurnsPagesWithCounter() throws Exception {
		// Deleting the file first makes sure the text read below was written by this run.
		new File("c:/sc_pk25").delete();
		new SC_Report_Doc();
		String text = read("c:/sc_pk25");
		assertTrue(text.contains("SC6-0025"));
		assertTrue(text.contains("ACME BUYING"));
		assertTrue(text.contains("MR. CHEN") && text.contains("2026/05/10"));
		assertTrue(text.contains("K101") && text.contains("K112") && text.contains("SC REMARK 12"));
		// Twelve styles of 100 at 2.00 give 12 × 100 × 2.00 = 2400.00.
		assertTrue(text.contains("2400.00"));
		// Pages are separated by form feeds, so two pages give two parts.
		String[] pages = text.split("\f");
		assertEquals(2, pages.length);
		assertTrue(pages[0].contains("page:1") && pages[1].contains("page:2"));
	}

	@Test
	public void ctReportWritesOnlyItsOwnFile() throws Exception {
		new File("c:/sc_pk25").delete();
		new CT_Report_Doc();
		// The CT report must not create the SC report's file.
		assertFalse(new File("c:/sc_pk25").exists());
		String text = read("c:/CT_pk25");
		assertTrue(text.contains("SUNRISE KNITTING"));
		assertTrue(text.contains("CT REMARK 1") && text.contains("SC REMARK 2"));
		// Twelve styles of 100 at 1.50 give 1800.00.
		assertTrue(text.contains("1800.00"));
	}

	@Test
	public void testClientPrintsHeadAndPageNumber() {
		// Standard output is captured and restored in finally, so a failing constructor cannot
		// leave it redirected.
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer));
		try {
			new TestClient();
		} finally {
			System.setOut(out);
		}
		assertTrue(buffer.toString().contains("=====head row===="));
		assertTrue(buffer.toString().contains("page:1"));
		assertTrue(buffer.toString().contains("page:2 (TO BE CONTINUED)"));
	}
}
