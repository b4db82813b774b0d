// Stand-in for the mock recommandation service's implementation: keeps the notifications it receives.
package com.sellefen.ws.mock.server;

import org.ow2.petals.notifier.Notifier;

public class RecommandationNotifier extends Notifier {

	public RecommandationNotifier(boolean gui) {
		super("Recommandations", gui);
	}
}
