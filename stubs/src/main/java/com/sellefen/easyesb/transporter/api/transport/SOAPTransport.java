// Stand-in transport shared by all stubs: serves addresses and sends SOAP 1.1 messages over HTTP.
package com.sellefen.easyesb.transporter.api.transport;

import com.sellefen.easycommons.research.util.dom.DOMUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class SOAPTransport {

	private static final String SOAP = "http://schemas.xmlsoap.org/soap/envelope/";
	/** Namespace of the operations that the stand-ins exchange. */
	public static final String NS = "urn:soceda:stubs";

	/** Answers the operation element of a request with the operation element of the reply, or null. */
	public interface Handler {
		Element handle(Element operation) throws Exception;
	}

	private static final Map<String, HttpServer> SERVERS = new HashMap<String, HttpServer>();

	private SOAPTransport() {
	}

	/** Serves an address; every address on one port shares that port's server. */
	public static synchronized void serve(String address, final Handler handler) throws TransportException {
		try {
			URL url = new URL(address);
			String key = url.getHost() + ":" + url.getPort();
			HttpServer server = SERVERS.get(key);
			if (server == null) {
				server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
				// Calls nest (SeaCloud -> CEP -> SeaCloud), so each exchange gets its own thread.
				server.setExecutor(Executors.newCachedThreadPool());
				server.start();
				SERVERS.put(key, server);
			}
			server.createContext(url.getPath().isEmpty() ? "/" : url.getPath(), exchange -> reply(exchange, handler));
		} catch (Exception e) {
			throw new TransportException(e);
		}
	}

	/** Sends an operation element to an address and returns the reply's operation element, or null. */
	public static Element send(String address, Element operation) throws TransportException {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			connection.setRequestProperty("SOAPAction", "\"\"");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(envelope(operation));
			}
			boolean ok = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
			Element body = body(ok ? connection.getInputStream() : connection.getErrorStream());
			if (!ok) {
				throw new TransportException(address + ": " + (body == null ? connection.getResponseMessage() : text(body, "faultstring")));
			}
			return body;
		} catch (TransportException e) {
			throw e;
		} catch (Exception e) {
			throw new TransportException(e);
		}
	}

	private static void reply(HttpExchange exchange, Handler handler) {
		int status = HttpURLConnection.HTTP_OK;
		Element answer;
		try {
			answer = handler.handle(body(exchange.getRequestBody()));
		} catch (Exception e) {
			status = HttpURLConnection.HTTP_INTERNAL_ERROR;
			answer = newDocument().createElementNS(SOAP, "soap:Fault");
			answer.appendChild(answer.getOwnerDocument().createElementNS(null, "faultcode")).setTextContent("soap:Server");
			answer.appendChild(answer.getOwnerDocument().createElementNS(null, "faultstring")).setTextContent(e.toString());
		}
		try {
			byte[] bytes = envelope(answer);
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
			exchange.sendResponseHeaders(status, bytes.length);
			exchange.getResponseBody().write(bytes);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			exchange.close();
		}
	}

	private static byte[] envelope(Element operation) throws Exception {
		Document doc = newDocument();
		Element body = doc.createElementNS(SOAP, "soap:Body");
		doc.appendChild(doc.createElementNS(SOAP, "soap:Envelope")).appendChild(body);
		if (operation != null) {
			body.appendChild(doc.importNode(operation, true));
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(bytes));
		return bytes.toByteArray();
	}

	private static Element body(InputStream in) throws Exception {
		return firstElement(parse(in).getElementsByTagNameNS(SOAP, "Body").item(0));
	}

	/** The first child element of the node, or null. */
	public static Element firstElement(Node parent) {
		for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				return (Element) n;
			}
		}
		return null;
	}

	public static Document parse(InputStream in) throws Exception {
		try (InputStream stream = in) {
			return DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(stream);
		}
	}

	public static Document newDocument() {
		try {
			return DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().newDocument();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** An operation element in NS, followed by pairs of child name and text. */
	public static Element message(String operation, String... children) {
		Document doc = newDocument();
		Element op = (Element) doc.appendChild(doc.createElementNS(NS, operation));
		for (int i = 0; i < children.length; i += 2) {
			op.appendChild(doc.createElementNS(NS, children[i])).setTextContent(children[i + 1]);
		}
		return op;
	}

	/** The text of the first descendant of that local name, or null. */
	public static String text(Element parent, String child) {
		NodeList found = parent.getElementsByTagNameNS("*", child);
		return found.getLength() == 0 ? null : found.item(0).getTextContent();
	}
}
