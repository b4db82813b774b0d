// Stand-in for the OfficeOfInfrastructure service of the crisis demo.
package org.fenlalin.officeofinfrastructure;

import org.fenlalin.easiestdemo.wsoui.core.WSOUIServer;

public class OfficeOfInfrastructure_WSOUIServer extends WSOUIServer {

	public OfficeOfInfrastructure_WSOUIServer() {
		super("http://localhost:9212/services/OfficeOfInfrastructure", false);
	}
}
