/*
 * A public class that declares no fields, methods or annotations.
 */
package si.galsavo.mmrest.auth;

public class LoginResource {
}
