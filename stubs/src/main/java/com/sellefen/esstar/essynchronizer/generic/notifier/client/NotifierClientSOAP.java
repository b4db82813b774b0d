// Stand-in for the notifier client: asks a consumer server to subscribe itself.
package com.sellefen.esstar.essynchronizer.generic.notifier.client;

import com.sellefen.easyesb.transporter.api.transport.SOAPTransport;
import com.sellefen.easyesb.transporter.api.transport.TransportException;

import javax.xml.namespace.QName;

import org.ow2.petals.notifier.NotifierServerInterface;

public class NotifierClientSOAP implements NotifierServerInterface {

	private final String address;

	public NotifierClientSOAP(String address) {
		this.address = address;
	}

	@Override
	public void subscribeOn(String producer, QName topic) throws TransportException {
		SOAPTransport.send(address, SOAPTransport.message("subscribeOn", "producer", producer, "topic", topic.toString()));
	}
}
