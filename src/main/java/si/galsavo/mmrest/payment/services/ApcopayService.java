/*
 * Receives Apcopay transaction callbacks over HTTP and passes them to the payment system bean.
 * Both callback endpoints apply the same textual body check and forward the raw body with a newly
 * built proxy. The user variant processes the body before answering, while the non-user variant
 * schedules the processing and answers at once.
 */
package si.galsavo.mmrest.payment.services;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;

import si.galsavo.common.enums.BaseLocaleID;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.ejb.saldkont.PaymentSystemEJBLocal;
import si.galsavo.mm.utils.data.MarinaProxy;

@Stateless
@Path("apcopay")
public class ApcopayService {

	@PersistenceContext
	private EntityManager em;
	@EJB
	private PaymentSystemEJBLocal paymentSystemEJB;

	private static final Logger LOG = Logger.getLogger(ApcopayService.class.getName());

	@GET
	@Path("/echo")
	@Produces(MediaType.APPLICATION_JSON)
	public String echo(@QueryParam("message") String message) {
		// Returns the query parameter unchanged; with no message parameter the value is null and
		// JAX-RS answers 204 No Content.
		LOG.log(Level.INFO, message);
		return message;
	}
	
	@POST
	@Path("/handleUserTransactionResponse")
	@Consumes("*/*")
	@Produces(MediaType.APPLICATION_JSON)
	public Response handleUserTransactionResponse(String response) {
		LOG.log(Level.INFO, "handleUserTransactionResponse");
		// Rejects with 400 a body that is blank, lacks the text "params" or has no "="; for
		// example "params=x" passes and "params" alone does not. Parsing is left to the payment
		// bean.
		if (StringUtils.isBlank(response) || !response.contains("params") || response.indexOf("=") == -1) {
			return Response.status(Status.BAD_REQUEST).build();
		}
		LOG.log(Level.INFO, "Apcopay response: " + response);
		// The flag true selects the user path, and the 200 is sent only after the handler returns.
		paymentSystemEJB.tryToHandleApcopayWebhookResponse(getMarinaProxy(), response, true);
		return Response.ok().build();
	}
	
	private MarinaProxy getMarinaProxy() {
		// A new proxy with "INFO" and the en_GB locale is built on every call.
		return new MarinaProxy("INFO", BaseLocaleID.en_GB.getLocale());
	}
	
	@POST
	@Path("/handleNonUserTransactionResponse")
	@Consumes("*/*")
	@Produces(MediaType.APPLICATION_JSON)
	public Response handleNonUserTransactionResponse(String response) {
		LOG.log(Level.INFO, "handleNonUserTransactionResponse");
		if (StringUtils.isBlank(response) || !response.contains("params") || response.indexOf("=") == -1) {
			return Response.status(Status.BAD_REQUEST).build();
		}
		LOG.log(Level.INFO, "Apcopay response: " + response);
		// The handler runs about 3000 ms later, after the 200 has gone out, so its errors never
		// reach the caller; false selects the non-user path.
		Utils.executeRunnableAfterDelay(() -> {paymentSystemEJB.tryToHandleApcopayWebhookResponse(getMarinaProxy(), response, false);},
				3000L, TimeUnit.MILLISECONDS);
		return Response.ok().build();
	}

}
