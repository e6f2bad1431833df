/*
 * A public class that declares no fields, methods or annotations.
 */
package si.galsavo.mmrest.mades.services;

public class AttachmentsService {
}
