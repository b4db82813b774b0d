// Stand-in for the VehicleProviderEvent event producer of the crisis demo.
package fr.mines_albi.nuclearcrisisevent.provider;

import org.fenlalin.easiestdemo.wsoui.core.WSOUIServer;

public class VehicleProviderEvent_WSOUIServer extends WSOUIServer {

	public VehicleProviderEvent_WSOUIServer() {
		super("http://localhost:9209/services/VehicleProviderEvent", true);
	}
}
