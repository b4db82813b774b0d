// Stand-in for the MotoristProviderEvent event producer of the crisis demo.
package fr.mines_albi.nuclearcrisisevent.provider;

import org.fenlalin.easiestdemo.wsoui.core.WSOUIServer;

public class MotoristProviderEvent_WSOUIServer extends WSOUIServer {

	public MotoristProviderEvent_WSOUIServer() {
		super("http://localhost:9201/services/MotoristProviderEvent", true);
	}
}
