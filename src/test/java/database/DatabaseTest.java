/*
 * Checks Database and the table classes against PostgreSQL and an in-memory H2 database in Oracle
 * mode. A fresh table and sequence are created once for all tests. The tests cover connection
 * reuse, numbering through the auto-increment wrappers, reading rows back as records, and the null
 * result with a log entry for a failed query.
 */
package database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import database.datatype.AutoIncTable;
import database.datatype.CommonRecord;
import database.datatype.CommonTable;
import database.datatype.OracleAutoIncTable;
import database.datatype.PostgresAutoIncTable;
import database.datatype.Record;
import database.encoders.OracleEncoder;
import database.encoders.PostgresEncoder;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import util.ExceptionLog;

public class DatabaseTest {
	static Database db;
	static CommonTable table;

	@BeforeClass
	public static void createTable() throws Exception {
		// Each setting falls back to the value shown when its system property is not given.
		db = new Database(System.getProperty("pg.url", "jdbc:postgresql://localhost:5432/backend"),
				System.getProperty("pg.user", "backend"), System.getProperty("pg.password", "backend"),
				"org.postgresql.Driver", 2, new PostgresEncoder());
		Connection con = db.getConnection();
		// Dropping first lets a rerun start from an empty table and a sequence that begins again
		// at 7.
		con.createStatement().execute("drop table if exists db_test; drop sequence if exists db_test_seq;"
				+ "create table db_test (id integer primary key, name varchar(20));"
				+ "create sequence db_test_seq start 7");
		con.commit();
		db.freeConnection(con);
		table = new CommonTable("db_test", db, "id");
	}

	/**
	 * The record holds only NAME, so the auto-increment table has to supply the id.
	 */
	static Record record(String name) {
		Vector names = new Vector();
		names.add("NAME");
		Record rec = new CommonRecord(names);
		rec.set(0, name);
		return rec;
	}

	@Test
	public void freedConnectionIsHandedOutAgain() {
		Connection con = db.getConnection();
		db.freeConnection(con);
		// The pool hands back the very connection that was just freed.
		assertSame(con, db.getConnection());
		db.freeConnection(con);
	}

	@Test
	public void autoIncTablesInsertUnderTheNextNumber() throws Exception {
		PostgresAutoIncTable pg = new PostgresAutoIncTable(table, "db_test_seq");
		// The second insert names the sequence explicitly, and the plain AutoIncTable on the same
		// table continues the count, so the three inserts get first, first+1 and first+2.
		long first = pg.insertRecord(record("O'Neil"), null);
		assertEquals(first + 1, pg.insertRecord(record("Chen"), "db_test_seq"));
		assertEquals(first + 2, new AutoIncTable(table).insertRecord(record("Lee"), null));

		// The filter id <= first+1 keeps exactly the first two inserts, because the table was
		// recreated empty.
		Vector rows = table.SQL2Records("select id, name from db_test where id <= " + (first + 1) + " order by id");
		assertEquals(2, rows.size());
		// The apostrophe survives because the encoder doubled it in the insert.
		assertEquals("O'Neil", ((Record) rows.get(0)).get("NAME"));
		// The label Id still finds the id column because Record.get ignores case, and a PostgreSQL
		// integer comes back as an Integer.
		assertEquals(Integer.valueOf((int) first + 1), ((Record) rows.get(1)).get("Id"));
	}

	@Test
	public void failedQueryIsLoggedAndGivesNull() throws Exception {
		File log = File.createTempFile("exp", ".txt");
		ExceptionLog.setLogPath(log.getPath());
		// The failed query gives null, and the logged note carries its SQL, so the log file
		// contains the table name.
		assertNull(table.SQL2Records("select nothing from no_such_table"));
		assertTrue(new String(Files.readAllBytes(log.toPath())).contains("no_such_table"));
	}

	@Test
	public void oracleAutoIncTableTakesTheSequencesNextValue() throws Exception {
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its connection is freed, so
		// the table is still there for the inserts.
		Database h2 = new Database("jdbc:h2:mem:ora;MODE=Oracle;DB_CLOSE_DELAY=-1", "sa", "", "org.h2.Driver", 1,
				new OracleEncoder());
		Connection con = h2.getConnection();
		con.createStatement().execute("create table doc (doc_pk number(10) primary key, name varchar2(20));"
				+ "create sequence doc_seq start with 40");
		con.commit();
		h2.freeConnection(con);
		OracleAutoIncTable doc = new OracleAutoIncTable(new CommonTable("doc", h2, "doc_pk"), "doc_seq");
		// The sequence starts with 40, so the inserts are numbered 40 and then 41.
		assertEquals(40, doc.insertRecord(record("SC"), null));
		assertEquals(41, doc.insertRecord(record("CT"), null));
		assertEquals("CT", ((Record) doc.SQL2Records("select name from doc where doc_pk=41").get(0)).get("name"));
	}
}
