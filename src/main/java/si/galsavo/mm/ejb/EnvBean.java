/*
 * Reads the version key from the classpath resource /version.properties once, when the class is
 * first initialised, and exposes it as a constant.
 */
package si.galsavo.mm.ejb;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

public class EnvBean {

	/**
	 * The module's version, as the pom gives it (filtered into version.properties).
	 */
	public static final String version = readVersion();

	private static String readVersion() {
		Properties properties = new Properties();
		try (InputStream in = EnvBean.class.getResourceAsStream("/version.properties")) {
			properties.load(in);
		} catch (IOException e) {
			// The I/O failure is rethrown unchecked, so class initialisation fails instead of
			// leaving version unset.
			throw new UncheckedIOException(e);
		}
		// This is null when the file has no version key.
		return properties.getProperty("version");
	}

}
