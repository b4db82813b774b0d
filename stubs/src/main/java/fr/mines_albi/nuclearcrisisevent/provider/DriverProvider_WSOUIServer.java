// Stand-in for the DriverProvider service of the crisis demo.
package fr.mines_albi.nuclearcrisisevent.provider;

import org.fenlalin.easiestdemo.wsoui.core.WSOUIServer;

public class DriverProvider_WSOUIServer extends WSOUIServer {

	public DriverProvider_WSOUIServer() {
		super("http://localhost:9204/services/DriverProvider", false);
	}
}
