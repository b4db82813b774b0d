// Stand-in for the VehicleProvider service of the crisis demo.
package fr.mines_albi.nuclearcrisisevent.provider;

import org.fenlalin.easiestdemo.wsoui.core.WSOUIServer;

public class VehicleProvider_WSOUIServer extends WSOUIServer {

	public VehicleProvider_WSOUIServer() {
		super("http://localhost:9210/services/VehicleProvider", false);
	}
}
