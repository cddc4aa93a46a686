/*
 * Sets up shared naming entries when the container starts the servlet. init points the exception
 * and SQL logs at configured paths, looks up a data source by the datasource_jndi parameter, and
 * binds that lookup name as a string under "AppDataSource" for other servlets. It then builds one
 * DatabaseX from the data source and an encoder chosen by name. Next it reads the table definition
 * file, and bindTableObj binds one table object per line under that line's JNDI name. doGet only
 * returns a fixed page.
 */
package dalrivio.weblogic6Ini;

import database.Database;
import database.DatabaseX;
import database.Encoder;
import database.datatype.AutoIncTable;
import database.datatype.CommonTable;
import database.datatype.OracleAutoIncTable;
import database.datatype.PostgresAutoIncTable;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.sql.DataSource;

public class IniServlet extends HttpServlet {
	private static final String CONTENT_TYPE = "text/html; charset=BIG5";
	
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		response.setContentType(CONTENT_TYPE);
		PrintWriter out = response.getWriter();
		out.println("<html>");
		out.println("<head><title>IniServlet</title></head>");
		out.println("<body>");
		out.println("<p>The servlet has received a GET. This is the reply.</p>");
		out.println("</body></html>");
	}
	
	public void destroy(){
	}
	
	public void init() throws ServletException{
		// Logging setup failures are printed and ignored, so the data source and table binding
		// below still run.
		try{
			String logfilePath = getInitParameter("LogFile"); 
			util.ExceptionLog.setLogPath(logfilePath);
			
			String sqlLogDir=getInitParameter("SQLLogDirectory");
			util.SqlLog.setLogDirectory(sqlLogDir);	
			
		}catch(Exception e){
			e.printStackTrace();
		}
		Context ctx =null;	
		BufferedReader in = null;
		
		try{
			ctx = new InitialContext();

			String dataSourceJNDI_Name = getInitParameter("datasource_jndi");
			if (dataSourceJNDI_Name == null)
				throw new Exception("must assign datasource_jndi for iniServlet");
			
			DataSource ds = (DataSource)ctx.lookup(dataSourceJNDI_Name);
			// Binds the name string, not the DataSource object; readers look up "AppDataSource"
			// and then look up the returned name again.
			ctx.bind("AppDataSource",dataSourceJNDI_Name);
					
			
			
			String encoder_Name = getInitParameter("encoder_name");
			if (encoder_Name == null)
				throw new Exception("must assign encoder_name for iniServlet,such as: \"OracleEncoder\",or \"SQLEncoder\",or \"MSAccessEncoder\",or \"PostgreSQL\"");
				
			// The encoder class is loaded by appending encoder_name to the database.encoders
			// package, e.g. "OracleEncoder" gives database.encoders.OracleEncoder; an unknown name
			// throws and ends init through the catch below.
			Encoder encoder = (Encoder)Class.forName("database.encoders." + encoder_Name).newInstance();
			
			String tableDefFile = getInitParameter("tableDefFile");
			if (tableDefFile == null)
				throw new Exception("must assign tableDefFile for iniServlet to read table definition");


				
			
			// Opens and closes one connection only to show on the console that the data source
			// answers; the tables use db, not this connection.
			Connection con = ds.getConnection();
			if (con != null){
				System.out.println("connection to string is:" + con.toString());
				con.close();
			}
			else
				System.out.println("connection is null!!");
			
			DatabaseX db = new DatabaseX(ds,encoder);
			String readIn;
			in = new BufferedReader(new FileReader(tableDefFile));
			// Lines starting with # are skipped. A line that splits into fewer than five parts
			// throws on indexing, which stops the loop, so later lines stay unbound.
			while((readIn = in.readLine()) != null){
				System.out.println("read line string:" + readIn);
				if (readIn.startsWith("#"))
					continue;

				// line format: tableName;;tableType;;pkFields;;jndiName;;sequenceName
				String[] arrStr = util.MiscFunc.split(readIn,";;");
				String tableName = arrStr[0];
				String tableType = arrStr[1];
				String pkFields = arrStr[2];
				String JNDI_Name = arrStr[3];
				String OracleSequenceName = arrStr[4];
				
				bindTableObj(db,tableName,tableType,pkFields,JNDI_Name,OracleSequenceName,ctx);
				System.out.println("binding:" + JNDI_Name + " ok!!");
			}
			 in.close();
			 ctx.close();
			 System.out.println("servelt ini OK!!");
		}catch(Exception ex){
			 ex.printStackTrace();
			 util.ExceptionLog.exp2File(ex,"exp while ini binding to context");
		}finally{
			// closed here too when a failure skipped the closes above
			try{
				if (in != null)
					in.close();
				if (ctx != null)
					ctx.close();
			}catch(Exception e){
			}
		}
	}
	
	/**
	 * Every type shares one CommonTable built from name, database and key fields. The type,
	 * matched ignoring case, picks the wrapper bound in its place, and an unmatched type binds the
	 * plain CommonTable. seqTblName is passed on only for the Postgres and "orcaleAutoIncTable"
	 * types.
	 */
	private void bindTableObj(Database db,String tableName,String tableType,String pkFields,String jndiName,String seqTblName,Context ctx) throws Exception{
		CommonTable xtable = new CommonTable(tableName,db,pkFields);
		if (tableType.equalsIgnoreCase("commonTable"))
			ctx.bind(jndiName,xtable);
		else if (tableType.equalsIgnoreCase("AutoIncTable"))
				{
					AutoIncTable ainc = new AutoIncTable(xtable);
					ctx.bind(jndiName,ainc);
				}
		else if (tableType.equalsIgnoreCase("PostgresAutoIncTable"))
				{
					PostgresAutoIncTable pgInc = new PostgresAutoIncTable(xtable,seqTblName);
					ctx.bind(jndiName,pgInc);
				}
		else if (tableType.equalsIgnoreCase("orcaleAutoIncTable"))
				{
					OracleAutoIncTable ainc = new OracleAutoIncTable(xtable,seqTblName);
					ctx.bind(jndiName,ainc);
				}
		else
		    	ctx.bind(jndiName,xtable);
	}
	
	
	
}
