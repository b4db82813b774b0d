// Stand-in for the notification consumer endpoint: serves its address, hands each Notify to its
// implementation and subscribes itself on request.
package org.ow2.petals.notifier;

import com.sellefen.easyesb.transporter.api.transport.SOAPTransport;
import com.sellefen.easyesb.transporter.api.transport.TransportException;
import com.sellefen.wsstar.wsnb.services.impl.util.Wsnb4ServUtils;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

public class NotificationConsumer_NotifierEndpoint_Server implements NotifierServerInterface {

	private final Notifier implementation;
	private final String address;

	public NotificationConsumer_NotifierEndpoint_Server(Notifier implementation, String address) throws TransportException {
		this.implementation = implementation;
		this.address = address;
		SOAPTransport.serve(address, this::handle);
	}

	public Notifier getImplementation() {
		return implementation;
	}

	@Override
	public void subscribeOn(String producer, QName topic) throws TransportException {
		SOAPTransport.send(producer, SOAPTransport.message("subscribe", "consumer", address, "topic", topic.toString()));
	}

	private Element handle(Element request) throws TransportException {
		switch (request.getLocalName()) {
		case "Notify":
			implementation.receive(Wsnb4ServUtils.readNotify(request));
			return null;
		case "subscribeOn":
			subscribeOn(SOAPTransport.text(request, "producer"), QName.valueOf(SOAPTransport.text(request, "topic")));
			return null;
		default:
			throw new TransportException("no operation " + request.getLocalName());
		}
	}
}
