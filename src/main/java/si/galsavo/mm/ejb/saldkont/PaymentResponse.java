/*
 * A JPA entity with a generated key that stores a gateway name, an order reference, a result, a
 * user-transaction flag and a username.
 */
package si.galsavo.mm.ejb.saldkont;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

/**
 * One outcome that a payment gateway reported.
 */
@Entity
public class PaymentResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue
	private Long id;
	private String paymentSystem;
	private String orderRef;
	private String result;
	/**
	 * The type is Boolean rather than boolean so that the value can be null; the Monri handler
	 * stores null here.
	 */
	private Boolean userTransaction;
	private String username;

	/**
	 * This no-argument constructor is for JPA; the handlers use the package-private constructor
	 * below.
	 */
	protected PaymentResponse() {
	}

	PaymentResponse(String paymentSystem, String orderRef, String result, Boolean userTransaction, String username) {
		this.paymentSystem = paymentSystem;
		this.orderRef = orderRef;
		this.result = result;
		this.userTransaction = userTransaction;
		this.username = username;
	}

}
