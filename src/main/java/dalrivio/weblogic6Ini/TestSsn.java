/*
 * Remote EJB component interface; every call to method1 may throw RemoteException.
 */
package dalrivio.weblogic6Ini;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;


public interface TestSsn extends EJBObject {
    public void method1() throws RemoteException;     
}
