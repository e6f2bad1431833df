package si.galsavo.mm.util;

/**
 * Settings of the module, given as JVM system properties (java -Dkey=value ...).
 */
public class ConfigUtils {

	public static String getProperty(String key, String defaultValue) {
		return System.getProperty(key, defaultValue);
	}

}
