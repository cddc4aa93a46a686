/*
 * Appends each SQL statement, prefixed with its time, to one file per day in a directory set
 * beforehand. While no directory is set, log does nothing.
 */
package util;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SqlLog {
	static String logDirectory;

	public static void setLogDirectory(String dir) {
		logDirectory = dir;
	}

	/**
	 * append the statement to the day's file of the log directory, if one is set
	 */
	public static synchronized void log(String sql) {
		if (logDirectory == null) {
			return;
		}
		try {
			File dir = new File(logDirectory);
			dir.mkdirs();
			Date now = new Date();
			// The file is opened in append mode and is named from the date pattern yyyyMMdd plus
			// .sql.
			FileWriter out = new FileWriter(new File(dir, new SimpleDateFormat("yyyyMMdd").format(now) + ".sql"), true);
			try {
				out.write(new SimpleDateFormat("HH:mm:ss").format(now) + " " + sql + "\n");
			} finally {
				out.close();
			}
		} catch (Exception e) {
			// A failure to write goes to the exception log and is not thrown to the caller whose
			// statement is being logged.
			ExceptionLog.exp2File(e, "sql log");
		}
	}
}
