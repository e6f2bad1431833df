/*
 * An enum with a single constant; MarinaProxy holds one of its values as the application.
 */
package si.galsavo.mm.enums;

public enum ActSfapp {

	SYSTEM

}
