// Stand-in for the mock SMS service's implementation: keeps the notifications it receives.
package com.sellefen.ws.mock.server;

import org.ow2.petals.notifier.Notifier;

public class SendSMSNotifier extends Notifier {

	public SendSMSNotifier(boolean gui) {
		super("SMS to send", gui);
	}
}
