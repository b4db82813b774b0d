// Stand-in for the mock earthquake alert service's implementation: keeps the notifications it receives.
package com.sellefen.ws.mock.server;

import org.ow2.petals.notifier.Notifier;

public class EarthquakeAlertNotifier extends Notifier {

	public EarthquakeAlertNotifier(boolean gui) {
		super("Earthquake alerts", gui);
	}
}
