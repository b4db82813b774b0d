// Stand-in for the governance event manager client.
package com.sellefen.easyevent.impl.client.soap;

import com.fenlalin.events_api._1.FindEventProducersByTopicsRequest;
import com.fenlalin.events_api._1.FindEventProducersByTopicsResponse;
import com.fenlalin.events_api._1.PublishTopicNamespaceFromURL;
import com.sellefen.easyesb.transporter.api.transport.SOAPTransport;
import com.sellefen.easyesb.transporter.api.transport.TransportException;

import easybox.org.w3._2005._08.addressing.EJaxbAttributedURIType;
import easybox.org.w3._2005._08.addressing.EJaxbEndpointReferenceType;

import org.w3c.dom.NodeList;

public class EventManagerClientImplSOAP {

	private final String address;

	public EventManagerClientImplSOAP(String address) {
		this.address = address;
	}

	public void publishTopicNamespaceFromURL(PublishTopicNamespaceFromURL request) throws TransportException {
		SOAPTransport.send(address, SOAPTransport.message("publishTopicNamespaceFromURL", "url", request.getTopicNamespaceUrl()));
	}

	/** Registers an event producer; registering one address twice keeps it once. */
	public void registerEventProducer(String producer) throws TransportException {
		SOAPTransport.send(address, SOAPTransport.message("registerEventProducer", "address", producer));
	}

	public FindEventProducersByTopicsResponse findEventProducersByTopics(FindEventProducersByTopicsRequest request) throws TransportException {
		NodeList found = SOAPTransport.send(address, SOAPTransport.message("findEventProducersByTopics"))
				.getElementsByTagNameNS(SOAPTransport.NS, "address");
		FindEventProducersByTopicsResponse response = new FindEventProducersByTopicsResponse();
		for (int i = 0; i < found.getLength(); i++) {
			EJaxbEndpointReferenceType reference = new EJaxbEndpointReferenceType();
			reference.setAddress(new EJaxbAttributedURIType());
			reference.getAddress().setValue(found.item(i).getTextContent());
			response.getEndpointReference().add(reference);
		}
		return response;
	}
}
