// Stand-in for the MotoristProvider service of the crisis demo.
package fr.mines_albi.nuclearcrisisevent.provider;

import org.fenlalin.easiestdemo.wsoui.core.WSOUIServer;

public class MotoristProvider_WSOUIServer extends WSOUIServer {

	public MotoristProvider_WSOUIServer() {
		super("http://localhost:9202/services/MotoristProvider", false);
	}
}
