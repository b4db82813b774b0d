// Stand-in for the mock SMS service: a notification consumer at its address.
package com.sellefen.ws.mock.server;

import com.sellefen.easyesb.transporter.api.transport.TransportException;

import org.ow2.petals.notifier.NotificationConsumer_NotifierEndpoint_Server;

public class SendSMSWSServer extends NotificationConsumer_NotifierEndpoint_Server {

	public SendSMSWSServer(String address, boolean gui) throws TransportException {
		super(new SendSMSNotifier(gui), address);
	}
}
