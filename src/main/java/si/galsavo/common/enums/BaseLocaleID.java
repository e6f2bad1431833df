/*
 * An enum of locales; getLocale turns the constant name en_GB into the language tag en-GB.
 */
package si.galsavo.common.enums;

import java.util.Locale;

public enum BaseLocaleID {

	en_GB;

	public Locale getLocale() {
		return Locale.forLanguageTag(name().replace('_', '-'));
	}

}
