/*
 * Builds client proxies for the operation. The static block works out a default WSDL URL once,
 * when the class loads. The constructors pass a WSDL location and service name to the JAX-WS
 * Service base, and the port getters ask that base for a typed proxy on the fixed port name. The
 * no-argument constructor relies on that default.
 */
package org.fenlalin;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "OperationImplementCirculationPlanProcess", wsdlLocation = "file:/media/data/jenkins/workspace/EBMWS_trunk_research_projects_soceda_Linux-without-test/soceda/wp5-usecases/uc1-crisis-management/crisis-integration/src/main/resources/OperationImplementCirculationPlanProcessArtifacts.wsdl", targetNamespace = "http://www.fenlalin.org/")
public class OperationImplementCirculationPlanProcess_Service
    extends Service
{

    /**
     * Stays null if the built-in location is malformed, and the no-argument constructor then
     * passes null to the base Service.
     */
    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://www.fenlalin.org/", "OperationImplementCirculationPlanProcess");

    public final static QName OperationImplementCirculationPlanProcessPort = new QName("http://www.fenlalin.org/", "OperationImplementCirculationPlanProcessPort");

    static
    {

        // Starts as null so the final field is still assigned when the URL constructor throws.
        URL url = null;

        try
        {
            url =
                new URL(
                        "file:/media/data/jenkins/workspace/EBMWS_trunk_research_projects_soceda_Linux-without-test/soceda/wp5-usecases/uc1-crisis-management/crisis-integration/src/main/resources/OperationImplementCirculationPlanProcessArtifacts.wsdl");

        }
        catch (MalformedURLException e)
        {
            // The failure is only logged at INFO level, and class loading carries on.
            java.util.logging.Logger
                .getLogger(OperationImplementCirculationPlanProcess_Service.class.getName())
                .log(
                     java.util.logging.Level.INFO,
                     "Can not initialize the default wsdl from {0}",
                     "file:/media/data/jenkins/workspace/EBMWS_trunk_research_projects_soceda_Linux-without-test/soceda/wp5-usecases/uc1-crisis-management/crisis-integration/src/main/resources/OperationImplementCirculationPlanProcessArtifacts.wsdl");
        }

        WSDL_LOCATION = url;

    }

    /**
     * Uses the caller's WSDL with the default service name, so a caller can supply another copy of
     * the WSDL.
     */
    public OperationImplementCirculationPlanProcess_Service(URL wsdlLocation)
    {

        super(wsdlLocation, SERVICE);

    }

    public OperationImplementCirculationPlanProcess_Service(URL wsdlLocation, QName serviceName)
    {

        super(wsdlLocation, serviceName);

    }

    public OperationImplementCirculationPlanProcess_Service()
    {

        super(WSDL_LOCATION, SERVICE);

    }

    @WebEndpoint(name = "OperationImplementCirculationPlanProcessPort")
    public OperationImplementCirculationPlanProcess getOperationImplementCirculationPlanProcessPort()
    {

        // Each call asks the base Service for a proxy that implements the interface for the fixed
        // port name.
        return super.getPort(OperationImplementCirculationPlanProcessPort, OperationImplementCirculationPlanProcess.class);

    }

    @WebEndpoint(name = "OperationImplementCirculationPlanProcessPort")
    public OperationImplementCirculationPlanProcess getOperationImplementCirculationPlanProcessPort(WebServiceFeature... features)
    {

        // Works like the plain getter, but passes the given features through to the proxy's
        // configuration.
        return super.getPort(OperationImplementCirculationPlanProcessPort, OperationImplementCirculationPlanProcess.class, features);

    }

}
