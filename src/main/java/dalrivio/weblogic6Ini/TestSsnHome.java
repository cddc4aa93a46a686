/*
 * Remote home for obtaining TestSsn references; create reports both creation and remote failures.
 */
package dalrivio.weblogic6Ini;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;


public interface TestSsnHome extends EJBHome {
   public TestSsn create() throws CreateException,RemoteException;
}
