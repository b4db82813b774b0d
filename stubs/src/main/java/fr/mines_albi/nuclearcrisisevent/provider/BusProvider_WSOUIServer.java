// Stand-in for the BusProvider service of the crisis demo.
package fr.mines_albi.nuclearcrisisevent.provider;

import org.fenlalin.easiestdemo.wsoui.core.WSOUIServer;

public class BusProvider_WSOUIServer extends WSOUIServer {

	public BusProvider_WSOUIServer() {
		super("http://localhost:9206/services/BusProvider", false);
	}
}
