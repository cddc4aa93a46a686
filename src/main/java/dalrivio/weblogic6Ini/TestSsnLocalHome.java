/*
 * Local home whose create returns a TestSsnLocal, failing only with CreateException.
 */
package dalrivio.weblogic6Ini;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;


public interface TestSsnLocalHome extends EJBLocalHome {
   public TestSsnLocal create() throws CreateException;   
}
