/*
 * Sets the system property swagger.host to "0", constructs MarinaMaster, and expects a freshly
 * configured Swagger to carry the host exactly "0", with no port added.
 */
package si.galsavo.mmrest.main;

import static org.junit.Assert.assertEquals;

import io.swagger.jaxrs.config.SwaggerContextService;
import io.swagger.models.Swagger;

import org.junit.Test;

public class MarinaMasterTest {

	@Test
	public void hostZeroIsPassedOnWithoutPort() {
		System.setProperty("swagger.host", "0");
		new MarinaMaster();
		assertEquals("0", new SwaggerContextService().getConfig().configure(new Swagger()).getHost());
	}

}
