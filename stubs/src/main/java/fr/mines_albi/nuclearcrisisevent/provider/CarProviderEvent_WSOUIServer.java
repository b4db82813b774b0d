// Stand-in for the CarProviderEvent event producer of the crisis demo.
package fr.mines_albi.nuclearcrisisevent.provider;

import org.fenlalin.easiestdemo.wsoui.core.WSOUIServer;

public class CarProviderEvent_WSOUIServer extends WSOUIServer {

	public CarProviderEvent_WSOUIServer() {
		super("http://localhost:9207/services/CarProviderEvent", true);
	}
}
