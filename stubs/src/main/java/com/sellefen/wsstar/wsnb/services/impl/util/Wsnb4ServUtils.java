// Stand-in for the WS-BaseNotification utilities: writes a Notify as WS-BaseNotification XML and reads it back.
package com.sellefen.wsstar.wsnb.services.impl.util;

import com.sellefen.easyesb.transporter.api.transport.SOAPTransport;
import com.sellefen.wsstar.basenotification.datatypes.api.abstraction.Notify;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class Wsnb4ServUtils {

	private static final String WSNT = "http://docs.oasis-open.org/wsn/b-2";
	private static final String WSA = "http://www.w3.org/2005/08/addressing";

	private Wsnb4ServUtils() {
	}

	public static WsnbWriter getWsnbWriter() {
		return new WsnbWriter();
	}

	/** The first notification message of a Notify element. */
	public static Notify readNotify(Element notify) {
		Element message = (Element) notify.getElementsByTagNameNS(WSNT, "NotificationMessage").item(0);
		Element topic = (Element) message.getElementsByTagNameNS(WSNT, "Topic").item(0);
		String[] name = topic.getTextContent().trim().split(":");
		return new Notify(SOAPTransport.text(message, "ProducerReference"), SOAPTransport.text(message, "SubscriptionReference"),
				new QName(topic.lookupNamespaceURI(name[0]), name[1], name[0]), SOAPTransport.firstElement(message.getElementsByTagNameNS(WSNT, "Message").item(0)));
	}

	public static class WsnbWriter {

		public Document writeNotifyAsDOM(Notify notify) {
			Document doc = SOAPTransport.newDocument();
			Element message = (Element) doc.appendChild(doc.createElementNS(WSNT, "wsnt:Notify"))
					.appendChild(doc.createElementNS(WSNT, "wsnt:NotificationMessage"));
			reference(message, "wsnt:SubscriptionReference", notify.getSubscription());
			QName name = notify.getTopic();
			String prefix = name.getPrefix().isEmpty() ? "tns" : name.getPrefix();
			Element topic = (Element) message.appendChild(doc.createElementNS(WSNT, "wsnt:Topic"));
			topic.setAttribute("Dialect", "http://docs.oasis-open.org/wsn/t-1/TopicExpression/Simple");
			topic.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:" + prefix, name.getNamespaceURI());
			topic.setTextContent(prefix + ":" + name.getLocalPart());
			reference(message, "wsnt:ProducerReference", notify.getProducer());
			message.appendChild(doc.createElementNS(WSNT, "wsnt:Message")).appendChild(doc.importNode(notify.getMessage(), true));
			return doc;
		}

		private static void reference(Element parent, String name, String address) {
			Document doc = parent.getOwnerDocument();
			parent.appendChild(doc.createElementNS(WSNT, name)).appendChild(doc.createElementNS(WSA, "wsa:Address")).setTextContent(address);
		}
	}
}
