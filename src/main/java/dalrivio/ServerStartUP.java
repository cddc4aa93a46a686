/*
 * Reads a properties file named by the first program argument, opens a WebLogic JNDI context with
 * the configured user and password, and publishes table-access objects into it. The constructor
 * does all the work in one pass. It sets the log paths, looks up the datasource with a retry, and
 * adds two names only when they are absent. It then loads an encoder by class name and turns each
 * line of a table definition file into a bound object through bindTableObj, storing multi-column
 * definitions in the shared static map HMCombinedColumns, while any failure is printed and logged
 * and the finally block closes what was opened.
 */
package dalrivio;

import database.Database;
import database.DatabaseX;
import database.Encoder;
import database.datatype.AutoIncTable;
import database.datatype.CommonTable;
import database.datatype.OracleAutoIncTable;
import database.datatype.PostgresAutoIncTable;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

import util.ExceptionLog;
import util.MiscFunc;
import util.PublicVariable;
import util.SqlLog;

/**
 * ServerStartUP.java
 *
 * Bind DataObject-Instance to the JNDI registry.
 *Program Argument specify the configure file.sample is as follows:
   #comment string
   jndi_user_name =<user>
   jndi_user_passwd =<password>
   datasource_jndi=AppDataSource
   encoder_name=PostgresEncoder
   #encoder_name=OracleEncoder
   #encoder_name=SQLEncoder
   #encoder_name=MSAccessEncoder
   tableDefFile=tables.jnd
   LogFile=exp_log.txt
   SQLLogDirectory=sqllog
   NUMBER_GENERATOR_IP=203.0.113.10:8080
 */
public class ServerStartUP {

    /**
     * Set by main before the constructor runs; the constructor opens it as the properties file, so
     * constructing without it set fails at the file open and lands in the catch block.
     */
    static String conf_file_at;

    //multi-column dataobject's columns
    public static HashMap HMCombinedColumns = new HashMap();
    //   <column,[column-1,column-2,...]>

    /**
     * Constructor,ServerStartUP
     */
    public ServerStartUP() {
        FileInputStream fi = null;
        BufferedReader in = null;
        Context ctx = null;

        try {
            Properties prps = new Properties();
            fi = new FileInputStream(conf_file_at);
            prps.load(fi);
            //set Log File Path
            String logfilePath = prps.getProperty("LogFile");
            // Log paths are set first so that failures later in startup can be written by
            // ExceptionLog.exp2File in the catch block.
            ExceptionLog.setLogPath(logfilePath);

            String sqlLogDir=prps.getProperty("SQLLogDirectory");
            SqlLog.setLogDirectory(sqlLogDir);

            // Credentials go into PublicVariable as well as into the context environment below.
            PublicVariable.JNDI_USER = prps.getProperty(
                "jndi_user_name");
            PublicVariable.JNDI_PASSWD = prps.getProperty(
                "jndi_user_passwd");
            String seqlGeneratorIP = prps.getProperty(
                "NUMBER_GENERATOR_IP");

            // set for weblogic
            Hashtable ht = new Hashtable();
            ht.put("weblogic.jndi.replicateBindings", "false");
            ht.put(Context.SECURITY_PRINCIPAL, PublicVariable.JNDI_USER);
            ht.put(Context.SECURITY_CREDENTIALS, PublicVariable.JNDI_PASSWD);
            ht.put(Context.INITIAL_CONTEXT_FACTORY,
                   "weblogic.jndi.WLInitialContextFactory");
            ht.put(Context.PROVIDER_URL, "t3://appserver.example:7001");

            // This one context serves every lookup and bind below and is closed at the end.
            ctx = new InitialContext(ht);

            //set up jndi of datasource
            String dataSourceJNDI_Name = prps.getProperty("datasource_jndi");
            if (dataSourceJNDI_Name == null) {
                throw new Exception(
                    "must assign datasource_jndi for iniServlet");
            }
            DataSource ds = null;
            // The lookup repeats with no pause between attempts until it succeeds or 60000 ms have
            // passed since waitMs, printing a line per failure; a name that never resolves ends
            // startup with the exception below.
            long waitMs = System.currentTimeMillis();
            // keep retrying the lookup for up to one minute
            while (ds == null && (System.currentTimeMillis() - waitMs) < 60000) {
                try {
                    ds = (DataSource) ctx.lookup(dataSourceJNDI_Name);
                }
                catch (Exception e) {
					System.out.println("datasource not found");
                }
            }
            if (ds == null) {
                throw new Exception(
                    "Datasource not found.start class fail");
            }

            //add Application-Level DataSource point
            try {
                // Bind-if-absent: a null lookup result or a lookup exception both lead to a bind.
                // The value stored under the alias is the datasource's JNDI name string, not the
                // DataSource; if the configured name is itself AppDataSource the lookup succeeds
                // and nothing is rebound.
                Object objTestDataSourceBind = ctx.lookup("AppDataSource");
                if (objTestDataSourceBind == null) {
                    ctx.bind("AppDataSource", dataSourceJNDI_Name);
                }
            }
            catch (Exception exp) {
                ctx.bind("AppDataSource", dataSourceJNDI_Name);
            }

            //bind the number generator address
            try {
                // Same bind-if-absent pattern; the value is the raw property string, which is null
                // when the key is missing from the file.
                Object testSingletonIP = ctx.lookup("NUMBER_GENERATOR_IP");
                if (null == testSingletonIP) {
                    ctx.bind("NUMBER_GENERATOR_IP", seqlGeneratorIP);
                }
            }
            catch (Exception exp) {
                ctx.bind("NUMBER_GENERATOR_IP", seqlGeneratorIP);
            }

            String encoder_Name = prps.getProperty("encoder_name");
            if (encoder_Name == null) {
                throw new Exception(
                    "must assign encoder_name for iniServlet"
                    + ",such as: \"OracleEncoder\",or \"SQLEncoder\",or \"MSAccessEncoder\",or \"PostgreSQL\"");
            }
            else {
                // The class is resolved inside the database.encoders package, e.g.
                // encoder_name=PostgresEncoder loads database.encoders.PostgresEncoder; a name
                // with no such class throws and aborts startup through the catch block.
                Encoder encoder = (Encoder) Class.forName(
                    "database.encoders." + encoder_Name).newInstance();

                String tableDefFile = prps.getProperty("tableDefFile");
                if (tableDefFile == null) {
                    throw new Exception(
                        "must assign tableDefFile for iniServlet to read table definition");
                }
                //test connection
                Connection con = ds.getConnection();
                // The connection is only a check that the datasource hands out connections before
                // any tables are bound; it is printed and closed at once.
                if (con != null) {
					System.out.println("connection to string is:" +
									   con.toString());
                    con.close();
                }
                else {
					System.out.println("connection is null!!");
                }

                //DataObject-Instance-binding to context
                Database db = new DatabaseX(ds, encoder);
                in = new BufferedReader(new FileReader(tableDefFile));
                String readIn;
                // Each line not starting with "#" needs at least five ";;"-separated fields: table
                // name, table type, primary key fields, JNDI name and sequence table name, with an
                // optional sixth for combined columns; a line with fewer fields throws on the
                // array access and ends startup.
                while ( (readIn = in.readLine()) != null) {
					System.out.println("read line string:" + readIn);
                    if (!readIn.startsWith("#")) {

                        //fields are separated by ";;"
                        String[] arrStr = MiscFunc.split(readIn, ";;");
                        //binding DataObject-Instance to context
                        bindTableObj(db,
                                     arrStr[0],
                                     arrStr[1],
                                     arrStr[2],
                                     arrStr[3],
                                     arrStr[4],
                                     ctx);
						System.out.println("binding:" + arrStr[3] + " ok!!");

                        //add multi-column
                        if (arrStr.length > 5) {
                            // The sixth field lists combined columns separated by "|", each a
                            // comma list whose first entry is the combined name, e.g.
                            // "addr,city,street|name,first,last" stores addr to [city, street] and
                            // name to [first, last]; a later entry with the same name replaces the
                            // earlier one in the shared map.
                            String[] combinedFields = MiscFunc.split(arrStr[5],
                                "|");
                            for (int i = 0; i < combinedFields.length; i++) {
                                String[] columns = MiscFunc.split(
                                    combinedFields[i], ",");

                                String combineCol = columns[0];
                                // An entry holding a single name yields an empty sub-column array.
                                String[] subColmn = new String[columns.length -
                                    1];
                                System.arraycopy(columns,
                                                 1, subColmn, 0,
                                                 columns.length - 1);
                                HMCombinedColumns.put(combineCol, subColmn);
								System.out.print("  MultiColumn: " +
												 combineCol);
								System.out.print(" {");
                                // Prints e.g. "  MultiColumn: addr {city,street}", with commas
                                // only between items.
                                for (int j = 0; j < subColmn.length; j++) {
                                    if (j > 0) {
										System.out.print(",");
                                    }
									System.out.print(subColmn[j]);
                                }
								System.out.print("}\n");
                            }
                        }
                    }
                }
                in.close();
                ctx.close();
				System.out.println("Startup Class Initialize OK!!");
            }
            fi.close();
        }
        catch (Exception ex) {
			System.out.println("\n\n\t Unable To Bind => " + ex);
            ex.printStackTrace();
            // Every startup failure ends here; the constructor still returns normally, so main
            // exits without signalling the failure.
            ExceptionLog.exp2File(ex, "exp while ini binding to context");
        }
        finally {
            //closed here too when a failure skipped the closes above
            try {
                if (in != null) {
                    in.close();
                }
                if (fi != null) {
                    fi.close();
                }
                if (ctx != null) {
                    ctx.close();
                }
            }
            catch (Exception e) {
            }
        }
    }

    public static void main(String[] args) {
        // An empty argument list throws here before the constructor runs.
        conf_file_at = args[0];
        new ServerStartUP();
    }

    /**
     * Builds a CommonTable keyed by pkFields, then binds it or a wrapper chosen by tableType,
     * compared ignoring case; the type must be written exactly as orcaleAutoIncTable in the
     * definition file to get the Oracle wrapper. Only the Oracle and Postgres wrappers receive
     * seqTblName, and any unrecognised type binds the plain CommonTable, the same as
     * "commonTable".
     */
    private void bindTableObj(Database db,
                              String tableName,
                              String tableType,
                              String pkFields,
                              String jndiName,
                              String   seqTblName,
                              Context ctx) throws Exception {
        CommonTable xtable = new CommonTable(tableName, db,pkFields);
        if (tableType.equalsIgnoreCase("commonTable")) {
            ctx.bind(jndiName, xtable);
        }
        else if (tableType.equalsIgnoreCase("AutoIncTable")) {
            AutoIncTable ainc = new AutoIncTable(xtable);
            ctx.bind(jndiName, ainc);
        }
        else if (tableType.equalsIgnoreCase("orcaleAutoIncTable")) {
            OracleAutoIncTable ainc = new OracleAutoIncTable(xtable,seqTblName);
            ctx.bind(jndiName, ainc);
        }
        else if (tableType.equalsIgnoreCase("PostgresAutoIncTable")) {
            PostgresAutoIncTable pgInc = new PostgresAutoIncTable(xtable,seqTblName);
            ctx.bind(jndiName, pgInc);
        }
        else {
            ctx.bind(jndiName, xtable);
        }
    }

}
