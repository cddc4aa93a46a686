/*
 * Stand-in for WebLogic's naming service, weblogic.jndi.WLInitialContextFactory (the server can't be had here).
 * One in-process namespace for the whole JVM, jetty-jndi's; the provider URL and the credentials are ignored.
 * Like a server with a configured connection pool, it holds the data source jdbc/AppDS:
 * PostgreSQL from the settings -Dpg.url, -Dpg.user and -Dpg.password.
 */
package weblogic.jndi;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;

import org.eclipse.jetty.jndi.InitialContextFactory;
import org.eclipse.jetty.jndi.NamingUtil;
import org.postgresql.ds.PGSimpleDataSource;

public class WLInitialContextFactory extends InitialContextFactory {

    public Context getInitialContext(Hashtable env) {
        Context ctx = super.getInitialContext(env);
        PGSimpleDataSource ds = new PGSimpleDataSource();
        ds.setUrl(System.getProperty("pg.url", "jdbc:postgresql://localhost:5432/backend"));
        ds.setUser(System.getProperty("pg.user", "backend"));
        ds.setPassword(System.getProperty("pg.password", "backend"));
        try {
            // A fresh data source on every new context, unlike WebLogic's single server-side pool.
            NamingUtil.bind(ctx, "jdbc/AppDS", ds);
        } catch (NamingException e) {
            throw new IllegalStateException(e);
        }
        return ctx;
    }
}
