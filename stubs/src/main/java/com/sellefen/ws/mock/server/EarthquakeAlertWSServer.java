// Stand-in for the mock earthquake alert service: a notification consumer at its address.
package com.sellefen.ws.mock.server;

import com.sellefen.easyesb.transporter.api.transport.TransportException;

import org.ow2.petals.notifier.NotificationConsumer_NotifierEndpoint_Server;

public class EarthquakeAlertWSServer extends NotificationConsumer_NotifierEndpoint_Server {

	public EarthquakeAlertWSServer(String address, boolean gui) throws TransportException {
		super(new EarthquakeAlertNotifier(gui), address);
	}
}
