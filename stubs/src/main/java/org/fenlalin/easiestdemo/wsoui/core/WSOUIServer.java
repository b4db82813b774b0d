// Stand-in base of the WSOUI business service servers: start() serves the service's address, where
// every call gets an empty reply. An event producer also registers its address with the governance's
// event manager, retrying in the background until the governance answers.
package org.fenlalin.easiestdemo.wsoui.core;

import com.sellefen.easyesb.transporter.api.transport.SOAPTransport;
import com.sellefen.easyesb.transporter.api.transport.TransportException;
import com.sellefen.easyevent.impl.client.soap.EventManagerClientImplSOAP;

public class WSOUIServer {

	private static final String EVENT_MANAGER = "http://localhost:9005/services/eventManager";

	private final String address;
	private final boolean eventProducer;

	protected WSOUIServer(String address, boolean eventProducer) {
		this.address = address;
		this.eventProducer = eventProducer;
	}

	public void start() throws WSOUIException {
		try {
			SOAPTransport.serve(address, request -> null);
		} catch (TransportException e) {
			throw new WSOUIException(e);
		}
		if (eventProducer) {
			new Thread(() -> {
				while (true) {
					try {
						new EventManagerClientImplSOAP(EVENT_MANAGER).registerEventProducer(address);
						return;
					} catch (TransportException e) {
						try {
							Thread.sleep(500);
						} catch (InterruptedException stop) {
							return;
						}
					}
				}
			}).start();
		}
	}
}
