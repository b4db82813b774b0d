// Stand-in for the WS-BaseNotification helper.
package com.sellefen.wsstar.wsnb.services.impl.util;

import com.sellefen.wsstar.basenotification.datatypes.api.abstraction.Notify;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;

public final class WSNHelper {

	private WSNHelper() {
	}

	/** A Notify from the producer and subscription addresses, carrying the message on the topic. */
	public static Notify createNotification(String producer, String subscription, QName topic, Document message) {
		return new Notify(producer, subscription, topic, message.getDocumentElement());
	}
}
