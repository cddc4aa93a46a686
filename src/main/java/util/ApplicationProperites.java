/*
 * Holds application-wide key-value settings in one static map shared by all static set, get and
 * remove calls.
 */
package util;

import java.util.HashMap;

/**
 * 應用程式全域性Properties
 */
public class ApplicationProperites {

	protected static HashMap hm = new HashMap();

	public ApplicationProperites() {
	}

	public static void setProperties(Object keyObj, Object valueObj) {
		hm.put(keyObj, valueObj);
	}

	public static Object getProperties(Object keyObj) {
		// Returns null both for an absent key and for a key stored with a null value.
		return hm.get(keyObj);
	}

	public static Object removeProperites(Object keyObj) {
		return hm.remove(keyObj);
	}
}
