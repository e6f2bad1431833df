package si.galsavo.mm.utils.data;

import java.util.Locale;

import si.galsavo.mm.enums.ActSfapp;

/**
 * Who a call of the business layer runs as: the user, the locale and the application.
 */
public class MarinaProxy {

	private final String user;
	private final Locale locale;
	private final ActSfapp application;

	public MarinaProxy(String user, Locale locale) {
		this(user, locale, null);
	}

	public MarinaProxy(String user, Locale locale, ActSfapp application) {
		this.user = user;
		this.locale = locale;
		this.application = application;
	}

	public String getUser() {
		return user;
	}

}
