/*
 * Receives Monri payment link callbacks and forwards the raw body to the payment system bean,
 * answering 200 once that call returns.
 */
package si.galsavo.mmrest.payment.services;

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

import si.galsavo.mm.ejb.SettingsEJBLocal;
import si.galsavo.mm.ejb.saldkont.PaymentSystemEJBLocal;
import si.galsavo.mm.enums.ActSfapp;
import si.galsavo.mm.utils.data.MarinaProxy;

@Stateless
@Path("monri")
public class MonriService {

	@PersistenceContext
	private EntityManager em;
	@EJB
	private SettingsEJBLocal settingsEJB;
	@EJB
	private PaymentSystemEJBLocal paymentSystemEJB;

	private static final Logger LOG = Logger.getLogger(MonriService.class.getName());

	@GET
	@Path("/echo")
	@Produces(MediaType.APPLICATION_JSON)
	public String echo(@QueryParam("message") String message) {
		LOG.log(Level.INFO, message);
		return message;
	}

	@POST
	@Path("/handlePaymentLinkResponse")
	@Consumes("*/*")
	@Produces(MediaType.APPLICATION_JSON)
	public Response handlePaymentLinkResponse(String response) {
		LOG.log(Level.INFO, "handlePaymentLinkResponse");
		LOG.log(Level.INFO, "Monri response: " + response);
		// Unlike the Apcopay endpoints, no body check happens here, so an empty or malformed body
		// still reaches the handler. The proxy takes its locale from the settings bean and uses
		// the SYSTEM action.
		MarinaProxy marinaProxy = new MarinaProxy("INFO", settingsEJB.getDefaultLocale(), ActSfapp.SYSTEM);
		paymentSystemEJB.tryToHandleMonriWebhookResponse(marinaProxy, response);
		return Response.ok().build();
	}

}
