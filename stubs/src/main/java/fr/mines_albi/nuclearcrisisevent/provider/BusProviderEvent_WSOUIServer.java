// Stand-in for the BusProviderEvent event producer of the crisis demo.
package fr.mines_albi.nuclearcrisisevent.provider;

import org.fenlalin.easiestdemo.wsoui.core.WSOUIServer;

public class BusProviderEvent_WSOUIServer extends WSOUIServer {

	public BusProviderEvent_WSOUIServer() {
		super("http://localhost:9205/services/BusProviderEvent", true);
	}
}
