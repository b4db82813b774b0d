// Stand-in for the OfficeOfInfrastructureEventProducer event producer of the crisis demo.
package org.fenlalin.officeofinfrastructure;

import org.fenlalin.easiestdemo.wsoui.core.WSOUIServer;

public class OfficeOfInfrastructureEventProducer_WSOUIServer extends WSOUIServer {

	public OfficeOfInfrastructureEventProducer_WSOUIServer() {
		super("http://localhost:9211/services/OfficeOfInfrastructureEventProducer", true);
	}
}
