/*
 * Two public static strings, null until some code assigns them.
 */
package util;

public class PublicVariable {
	public static String JNDI_USER;
	public static String JNDI_PASSWD;
}
