/*
 * The local EJB view for recording gateway webhook outcomes: one method takes Apcopay's
 * form-encoded XML and the other takes Monri's JSON.
 */
package si.galsavo.mm.ejb.saldkont;

import javax.ejb.Local;

import si.galsavo.mm.utils.data.MarinaProxy;

@Local
public interface PaymentSystemEJBLocal {

	void tryToHandleApcopayWebhookResponse(MarinaProxy marinaProxy, String response, boolean userTransaction);

	void tryToHandleMonriWebhookResponse(MarinaProxy marinaProxy, String response);

}
