// Stand-in for the event clouds deployer: starts the mocked event cloud at http://localhost:port/path.
package fr.inria.eventcloud.deployment.cli.launchers;

import com.sellefen.easyesb.transporter.api.transport.TransportException;
import com.sellefen.eventcloud.mocked.server.EventCloudMocked;

public final class EventCloudsManagementServiceDeployer {

	private EventCloudsManagementServiceDeployer() {
	}

	/** Returns the address of the event cloud started; the loggers and JVM properties are not used. */
	public static String deploy(boolean activateWebServices, int port, String path, boolean activateLoggers,
			String... properties) throws TransportException {
		String address = "http://localhost:" + port + "/" + path;
		new EventCloudMocked(address, false).start();
		return address;
	}
}
