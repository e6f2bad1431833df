/*
 * A public class that declares no fields, methods or annotations.
 */
package si.galsavo.mmrest.planiranje;

public class ServisPlanRest {
}
