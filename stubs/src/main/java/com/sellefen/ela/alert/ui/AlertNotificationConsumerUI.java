// Stand-in for the ELA alert consumer: keeps the alerts it receives.
package com.sellefen.ela.alert.ui;

import org.ow2.petals.notifier.Notifier;

public class AlertNotificationConsumerUI extends Notifier {

	public AlertNotificationConsumerUI(boolean gui) {
		super("ELA alerts", gui);
	}
}
