/*
 * The local EJB view through which callers get the module's default Locale.
 */
package si.galsavo.mm.ejb;

import java.util.Locale;

import javax.ejb.Local;

@Local
public interface SettingsEJBLocal {

	Locale getDefaultLocale();

}
