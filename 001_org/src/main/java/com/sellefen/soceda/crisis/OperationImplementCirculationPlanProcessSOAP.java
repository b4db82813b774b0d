package com.sellefen.soceda.crisis;

import javax.xml.ws.BindingProvider;

import org.fenlalin.OperationImplementCirculationPlanProcess;
import org.fenlalin.OperationImplementCirculationPlanProcessRequest;
import org.fenlalin.OperationImplementCirculationPlanProcessResponse;
import org.fenlalin.OperationImplementCirculationPlanProcess_Service;

/**
 * Calls the circulation plan process at the given address. The service reads the WSDL shipped in
 * the resources, since the generated default location does not exist here.
 */
public class OperationImplementCirculationPlanProcessSOAP {

	private final OperationImplementCirculationPlanProcess port;

	public OperationImplementCirculationPlanProcessSOAP(String address) {
		port = new OperationImplementCirculationPlanProcess_Service(Thread.currentThread().getContextClassLoader()
				.getResource("crisis/management/generated/OperationImplementCirculationPlanProcessArtifacts.wsdl"))
				.getOperationImplementCirculationPlanProcessPort();
		((BindingProvider) port).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, address);
	}

	public OperationImplementCirculationPlanProcessResponse process(OperationImplementCirculationPlanProcessRequest request) {
		return port.process(request);
	}
}
