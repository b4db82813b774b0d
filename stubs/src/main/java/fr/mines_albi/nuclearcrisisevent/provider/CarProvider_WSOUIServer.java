// Stand-in for the CarProvider service of the crisis demo.
package fr.mines_albi.nuclearcrisisevent.provider;

import org.fenlalin.easiestdemo.wsoui.core.WSOUIServer;

public class CarProvider_WSOUIServer extends WSOUIServer {

	public CarProvider_WSOUIServer() {
		super("http://localhost:9208/services/CarProvider", false);
	}
}
