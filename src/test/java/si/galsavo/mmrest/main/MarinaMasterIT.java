/*
 * Runs the server as a separate process, drives its REST endpoints over HTTP through call, and
 * checks what the Apcopay and Monri handlers stored by querying the PAYMENTRESPONSE table through
 * rows. start polls the echo endpoint until the server answers, and stop ends the process. All
 * tests share one server and one database, so the checks for recorded rows filter by order
 * reference to stay independent of one another.
 */
package si.galsavo.mmrest.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import si.galsavo.mm.ejb.EnvBean;

/**
 * Starts the built WAR on Payara Micro, as the README does, and reads the recorded rows from its
 * H2 database.
 */
public class MarinaMasterIT {

	private static final String BASE = "http://localhost:18480/MarinaMasterRest/rest/";
	/**
	 * The directory name includes the start time, so each run gets its own Payara root directory
	 * and its own database files.
	 */
	private static final File ROOT = new File("target/payara-it-" + System.currentTimeMillis());
	private static Process server;

	@BeforeClass
	public static void start() throws Exception {
		// The host and port system properties are passed to the server JVM, and echoAndSwagger
		// expects them joined as api.example:8443. Server output goes to a .log file beside the
		// root directory.
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dswagger.host=api.example",
				"-Dswagger.port=8443", "-jar", "target/payara-micro.jar", "--rootDir", ROOT.getPath(), "--port", "18480",
				"--noCluster", "--deploy", "target/MarinaMasterRest.war")
				.redirectErrorStream(true).redirectOutput(new File(ROOT.getPath() + ".log")).start();
		// The loop tries up to 300 times, one second apart, which is about five minutes. A null
		// (connection refused) or any status text such as "404" counts as not up. If the server
		// never answers, the loop simply ends and the tests then fail.
		for (int i = 0; i < 300 && !"up".equals(call("GET", "apcopay/echo?message=up", null)); i++) {
			Thread.sleep(1000);
		}
	}

	@AfterClass
	public static void stop() {
		// This ends the server process; the root directory and the log stay in target.
		server.destroy();
	}

	/** Answers the status and, for a GET, the body; null while the server is not up. */
	private static String call(String method, String path, String body) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(BASE + path).openConnection();
			connection.setRequestMethod(method);
			if (body != null) {
				connection.setDoOutput(true);
				try (OutputStream out = connection.getOutputStream()) {
					out.write(body.getBytes(StandardCharsets.UTF_8));
				}
			}
			// A POST always gets back only the status code as text, and so does a GET whose status
			// is not 200, for example "400"; only a successful GET returns its body.
			if (body != null || connection.getResponseCode() != 200) {
				return String.valueOf(connection.getResponseCode());
			}
			try (InputStream in = connection.getInputStream()) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		} catch (IOException e) {
			// Connection failures become null, which the startup loop treats as the server not
			// being up yet.
			return null;
		}
	}

	private static String apcopay(String orderRef) {
		// This builds a minimal Transaction with the given ORef and Result OK, URL-encoded after
		// "params=", which is the shape the Apcopay handler reads.
		String xml = "<Transaction hash=\"ab12\"><ORef>" + orderRef + "</ORef><Result>OK</Result></Transaction>";
		return "params=" + URLEncoder.encode(xml, StandardCharsets.UTF_8);
	}

	/** The recorded rows of a gateway, or of one order reference when it is given. */
	private static String rows(String paymentSystem, String orderRef) throws Exception {
		// AUTO_SERVER=TRUE lets this JVM open the database file while the server process also has
		// it open.
		String url = "jdbc:h2:" + ROOT.getAbsolutePath() + "/lib/databases/embedded_default;AUTO_SERVER=TRUE";
		try (Connection connection = DriverManager.getConnection(url);
				PreparedStatement statement = connection.prepareStatement("SELECT RESULT, USERTRANSACTION, USERNAME"
						+ " FROM PAYMENTRESPONSE WHERE PAYMENTSYSTEM = ? AND ORDERREF LIKE ? ORDER BY ID")) {
			statement.setString(1, paymentSystem);
			// A null orderRef becomes the LIKE pattern %, which matches every row of that gateway.
			statement.setString(2, orderRef == null ? "%" : orderRef);
			StringBuilder rows = new StringBuilder();
			try (ResultSet resultSet = statement.executeQuery()) {
				while (resultSet.next()) {
					// Each row is written as "RESULT USERTRANSACTION USERNAME;". A SQL null is
					// appended as the text null, so a Monri row reads "approved null INFO;".
					rows.append(resultSet.getString(1)).append(' ').append(resultSet.getString(2)).append(' ')
							.append(resultSet.getString(3)).append(';');
				}
			}
			// When there are no rows the result is null rather than an empty string, so assertNull
			// checks that nothing was recorded.
			return rows.length() == 0 ? null : rows.toString();
		}
	}

	@Test
	public void echoAndSwagger() {
		assertEquals("hello", call("GET", "apcopay/echo?message=hello", null));
		assertEquals("hi", call("GET", "monri/echo?message=hi", null));
		String swagger = call("GET", "swagger.json", null);
		assertTrue(swagger, swagger.contains("\"title\":\"MarinaMaster API\""));
		assertTrue(swagger, swagger.contains("\"version\":\"" + EnvBean.version + "\""));
		assertTrue(swagger, swagger.contains("\"host\":\"api.example:8443\""));
		assertTrue(swagger, swagger.contains("\"basePath\":\"/MarinaMasterRest/rest/\""));
	}

	@Test
	public void apcopayUserTransaction() throws Exception {
		// The test expects status 400 for a blank body, a body without params=, and "params" with
		// no "=".
		for (String body : new String[] {" ", "ORef=1", "params"}) {
			assertEquals(body, "400", call("POST", "apcopay/handleUserTransactionResponse", body));
		}
		String before = rows("APCOPAY", null);
		// A Transaction with no ORef element is still answered with 200. The handler's item(0) is
		// null there, so the failure is caught and logged and the APCOPAY rows stay the same.
		assertEquals("200", call("POST", "apcopay/handleUserTransactionResponse", "params=%3CTransaction%2F%3E"));
		assertEquals(before, rows("APCOPAY", null));
		assertEquals("200", call("POST", "apcopay/handleUserTransactionResponse", apcopay("U1")));
		assertEquals("OK TRUE INFO;", rows("APCOPAY", "U1"));
	}

	@Test
	public void apcopayNonUserTransactionIsHandledLater() throws Exception {
		assertEquals("200", call("POST", "apcopay/handleNonUserTransactionResponse", apcopay("N1")));
		// No row exists right after the 200; the test expects it only after the five-second wait,
		// with the user-transaction flag FALSE.
		assertNull(rows("APCOPAY", "N1"));
		Thread.sleep(5000);
		assertEquals("OK FALSE INFO;", rows("APCOPAY", "N1"));
	}

	@Test
	public void monriPaymentLink() throws Exception {
		// An empty body is answered with 200, but it is not readable JSON, so the handler logs it
		// and stores no MONRI row.
		assertEquals("200", call("POST", "monri/handlePaymentLinkResponse", ""));
		assertNull(rows("MONRI", null));
		assertEquals("200", call("POST", "monri/handlePaymentLinkResponse", "{\"order_number\":\"M1\",\"status\":\"approved\"}"));
		assertEquals("approved null INFO;", rows("MONRI", "M1"));
	}

}
