package util;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Date;

public class ExceptionLog {
	static String logPath;

	public static void setLogPath(String path) {
		logPath = path;
	}

	/**
	 * append the time, the note and the stack trace to the log file
	 */
	public static synchronized void exp2File(Exception exp, String note) {
		if (logPath == null) {
			exp.printStackTrace();
			return;
		}
		try {
			PrintWriter out = new PrintWriter(new FileWriter(logPath, true));
			out.println(new Date() + " " + note);
			exp.printStackTrace(out);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
