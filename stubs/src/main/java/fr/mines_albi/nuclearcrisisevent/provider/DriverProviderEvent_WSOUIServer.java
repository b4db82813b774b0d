// Stand-in for the DriverProviderEvent event producer of the crisis demo.
package fr.mines_albi.nuclearcrisisevent.provider;

import org.fenlalin.easiestdemo.wsoui.core.WSOUIServer;

public class DriverProviderEvent_WSOUIServer extends WSOUIServer {

	public DriverProviderEvent_WSOUIServer() {
		super("http://localhost:9203/services/DriverProviderEvent", true);
	}
}
