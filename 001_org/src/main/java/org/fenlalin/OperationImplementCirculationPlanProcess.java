/*
 * Declares the SOAP contract for a single operation that takes one request object and returns one
 * response object, both in the same namespace. A client proxy from the service class or a server
 * endpoint implements this interface.
 */
package org.fenlalin;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

@WebService(targetNamespace = "http://www.fenlalin.org/", name = "OperationImplementCirculationPlanProcess")
@XmlSeeAlso({ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface OperationImplementCirculationPlanProcess
{
    // With the bare parameter style, the request and response objects themselves form the message
    // body, without a wrapper element. Callers send the action value as the SOAPAction.
    @WebResult(name = "OperationImplementCirculationPlanProcessResponse", targetNamespace = "http://www.fenlalin.org/", partName = "payload")
    @WebMethod(action = "http://www.fenlalin.org/process")
    public OperationImplementCirculationPlanProcessResponse process(@WebParam(partName = "payload", name = "OperationImplementCirculationPlanProcessRequest", targetNamespace = "http://www.fenlalin.org/")
    OperationImplementCirculationPlanProcessRequest operationImplementCirculationPlanProcessRequest);
}
