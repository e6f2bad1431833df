package si.galsavo.mm.ejb.saldkont;

import java.io.StringReader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.Stateless;
import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonReader;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import si.galsavo.mm.utils.data.MarinaProxy;

/**
 * Records the outcome that a payment gateway reports. A payload that can't be read is logged and
 * not recorded; nothing is thrown to the caller.
 */
@Stateless
public class PaymentSystemEJB implements PaymentSystemEJBLocal {

	@PersistenceContext
	private EntityManager em;

	private static final Logger LOG = Logger.getLogger(PaymentSystemEJB.class.getName());

	/**
	 * Apcopay posts "params=" and the URL-encoded Transaction XML, of which ORef (the order
	 * reference) and Result are recorded.
	 */
	@Override
	public void tryToHandleApcopayWebhookResponse(MarinaProxy marinaProxy, String response, boolean userTransaction) {
		try {
			String xml = URLDecoder.decode(response.substring(response.indexOf("params=") + 7), StandardCharsets.UTF_8);
			Element transaction = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml))).getDocumentElement();
			String orderRef = transaction.getElementsByTagName("ORef").item(0).getTextContent();
			String result = transaction.getElementsByTagName("Result").item(0).getTextContent();
			em.persist(new PaymentResponse("APCOPAY", orderRef, result, userTransaction, marinaProxy.getUser()));
		} catch (Exception e) {
			LOG.log(Level.SEVERE, "Unreadable Apcopay response: " + response, e);
		}
	}

	/**
	 * Monri posts JSON, of which order_number and status are recorded.
	 */
	@Override
	public void tryToHandleMonriWebhookResponse(MarinaProxy marinaProxy, String response) {
		try (JsonReader reader = Json.createReader(new StringReader(response))) {
			JsonObject json = reader.readObject();
			em.persist(new PaymentResponse("MONRI", json.getString("order_number"), json.getString("status"), null,
					marinaProxy.getUser()));
		} catch (RuntimeException e) {
			LOG.log(Level.SEVERE, "Unreadable Monri response: " + response, e);
		}
	}

}
