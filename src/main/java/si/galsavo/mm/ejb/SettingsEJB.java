package si.galsavo.mm.ejb;

import java.util.Locale;

import javax.ejb.Stateless;

import si.galsavo.mm.util.ConfigUtils;

@Stateless
public class SettingsEJB implements SettingsEJBLocal {

	/**
	 * The language tag in "default.locale" (for example sl-SI), else the JVM's default locale.
	 */
	@Override
	public Locale getDefaultLocale() {
		String tag = ConfigUtils.getProperty("default.locale", null);
		return tag == null ? Locale.getDefault() : Locale.forLanguageTag(tag);
	}

}
