// Stand-in for the mock click-to-call service: a notification consumer at its address.
package com.sellefen.ws.mock.server;

import com.sellefen.easyesb.transporter.api.transport.TransportException;

import org.ow2.petals.notifier.NotificationConsumer_NotifierEndpoint_Server;

public class Click2CallWSServer extends NotificationConsumer_NotifierEndpoint_Server {

	public Click2CallWSServer(String address, boolean gui) throws TransportException {
		super(new Click2CallNotifier(gui), address);
	}
}
