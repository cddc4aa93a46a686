/*
 * Runs ServerStartUP.main against two configurations, in method-name order. The first
 * configuration lacks an encoder name: it must bind no table and must write the complaint to its
 * log file. The second is the sample configuration: it must bind the data source alias, the number
 * generator address and each table under its class, and the bound auto-increment table must take
 * an insert and read it back.
 */
package dalrivio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import database.datatype.AutoIncTable;
import database.datatype.CommonRecord;
import database.datatype.CommonTable;
import database.datatype.PostgresAutoIncTable;
import database.datatype.Record;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Order matters because both tests share the JVM-wide naming namespace, so test a has to look up a
 * table before test b binds it.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ServerStartUPTest {

	@Test
	public void a_withoutEncoderNoTableIsBound() throws Exception {
		File log = File.createTempFile("exp", ".txt");
		File conf = File.createTempFile("startup", ".properties");
		// The configuration has no encoder_name key, and LogFile points to a temp file so that the
		// logged error can be read back below.
		Files.write(conf.toPath(), ("jndi_user_name=system\njndi_user_passwd=weblogic\ndatasource_jndi=jdbc/AppDS\ntableDefFile=conf/tables.jnd\nNUMBER_GENERATOR_IP=127.0.0.1:8080\n"
				+ "LogFile=" + log.getPath() + "\n").getBytes());
		ServerStartUP.main(new String[] {conf.getPath()});
		try {
			new InitialContext().lookup("country");
			fail("a table was bound");
		} catch (NameNotFoundException expected) {
		}
		assertTrue(new String(Files.readAllBytes(log.toPath())).contains("must assign encoder_name"));
	}

	@Test
	public void b_sampleConfigurationBindsEveryTable() throws Exception {
		ServerStartUP.main(new String[] {"conf/startup.properties"});
		Context ctx = new InitialContext();
		assertEquals("jdbc/AppDS", ctx.lookup("AppDataSource"));
		assertNotNull(ctx.lookup("NUMBER_GENERATOR_IP"));
		assertEquals(CommonTable.class, ctx.lookup("country").getClass());
		assertEquals(AutoIncTable.class, ctx.lookup("style").getClass());
		// HMCombinedColumns maps a combined column name to its four numbered part columns.
		assertArrayEquals(new String[] {"bymkr_addr1", "bymkr_addr2", "bymkr_addr3", "bymkr_addr4"},
				(String[]) ServerStartUP.HMCombinedColumns.get("bymkr_addr"));

		PostgresAutoIncTable buyers = (PostgresAutoIncTable) ctx.lookup("buyer_maker");
		Vector names = new Vector();
		names.add("bymkr_brief");
		Record rec = new CommonRecord(names);
		rec.set(0, "ACME BUYING");
		// insertRecord returns the number the new row was stored under, and the select reads that
		// row back by it; the upper-case label still finds the column because Record.get ignores
		// case.
		long seq = buyers.insertRecord(rec, null);
		Vector rows = buyers.SQL2Records("select bymkr_brief from buyer_maker where bymkr_seq=" + seq);
		assertEquals("ACME BUYING", ((Record) rows.get(0)).get("BYMKR_BRIEF"));
	}
}
