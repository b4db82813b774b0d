// Stand-in for the notifier's server interface.
package org.ow2.petals.notifier;

import com.sellefen.easyesb.transporter.api.transport.TransportException;

import javax.xml.namespace.QName;

public interface NotifierServerInterface {

	/** Subscribes this consumer to the topic at the producer's address. */
	void subscribeOn(String producer, QName topic) throws TransportException;
}
