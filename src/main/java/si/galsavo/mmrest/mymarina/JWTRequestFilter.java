package si.galsavo.mmrest.mymarina;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.ext.Provider;

/**
 * Every resource the module serves is public (gateway webhooks, echo, Swagger), so each request
 * is let through.
 */
@Provider
public class JWTRequestFilter implements ContainerRequestFilter {

	@Override
	public void filter(ContainerRequestContext requestContext) {
	}

}
