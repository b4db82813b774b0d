// Stand-in for the mock click-to-call service's implementation: keeps the notifications it receives.
package com.sellefen.ws.mock.server;

import org.ow2.petals.notifier.Notifier;

public class Click2CallNotifier extends Notifier {

	public Click2CallNotifier(boolean gui) {
		super("Calls to make", gui);
	}
}
