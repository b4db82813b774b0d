// Stand-in for the mocked event cloud: keeps the subscriptions and posts each Notify to every
// subscriber of its topic; with ui, a window lists the events.
package com.sellefen.eventcloud.mocked.server;

import com.sellefen.easyesb.transporter.api.transport.SOAPTransport;
import com.sellefen.easyesb.transporter.api.transport.TransportException;
import com.sellefen.wsstar.basenotification.datatypes.api.abstraction.Notify;
import com.sellefen.wsstar.wsnb.services.impl.util.Wsnb4ServUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.namespace.QName;

import org.ow2.petals.notifier.Notifier;
import org.w3c.dom.Element;

public class EventCloudMocked {

	private final String address;
	private final Notifier events;
	private final Map<QName, List<String>> subscribers = new ConcurrentHashMap<QName, List<String>>();

	public EventCloudMocked(String address, boolean ui) {
		this.address = address;
		events = new Notifier("Event cloud " + address, ui);
	}

	public void start() throws TransportException {
		SOAPTransport.serve(address, this::handle);
	}

	private Element handle(Element request) throws TransportException {
		switch (request.getLocalName()) {
		case "subscribe":
			subscribers.computeIfAbsent(QName.valueOf(SOAPTransport.text(request, "topic")), topic -> new CopyOnWriteArrayList<String>())
					.add(SOAPTransport.text(request, "consumer"));
			return null;
		case "Notify":
			Notify notify = Wsnb4ServUtils.readNotify(request);
			events.receive(notify);
			for (String consumer : subscribers.getOrDefault(notify.getTopic(), Collections.<String>emptyList())) {
				SOAPTransport.send(consumer, request);
			}
			return null;
		default:
			throw new TransportException("no operation " + request.getLocalName());
		}
	}
}
