// Stand-in for the BPEL deployment report: the addresses of the process endpoints created.
package easybox.esstar.fenlalin.com.management.model.datatype._1;

import java.util.ArrayList;
import java.util.List;

public class EJaxbBpelReport {

	protected List<String> externalEndpointsAddressesCreated = new ArrayList<String>();

	public List<String> getExternalEndpointsAddressesCreated() {
		return externalEndpointsAddressesCreated;
	}
}
