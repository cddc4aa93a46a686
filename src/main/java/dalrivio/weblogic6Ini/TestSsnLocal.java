/*
 * Local EJB component interface exposing method1 to same-container callers, without
 * RemoteException.
 */
package dalrivio.weblogic6Ini;

import javax.ejb.EJBLocalObject;


public interface TestSsnLocal extends EJBLocalObject {
    public void method1();     
}
