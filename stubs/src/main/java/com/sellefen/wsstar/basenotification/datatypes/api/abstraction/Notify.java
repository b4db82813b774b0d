// Stand-in for a WS-BaseNotification Notify holding one notification message.
package com.sellefen.wsstar.basenotification.datatypes.api.abstraction;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Notify {

	private final String producer;
	private final String subscription;
	private final QName topic;
	private final Element message;

	public Notify(String producer, String subscription, QName topic, Element message) {
		this.producer = producer;
		this.subscription = subscription;
		this.topic = topic;
		this.message = message;
	}

	public String getProducer() {
		return producer;
	}

	public String getSubscription() {
		return subscription;
	}

	public QName getTopic() {
		return topic;
	}

	public Element getMessage() {
		return message;
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(topic.getLocalPart()).append(':');
		for (Node n = message.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				text.append(' ').append(n.getLocalName()).append('=').append(n.getTextContent());
			}
		}
		return text.toString();
	}
}
