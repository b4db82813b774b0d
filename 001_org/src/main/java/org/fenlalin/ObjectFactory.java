/*
 * Gives the JAXB runtime factory methods for the request and response types, so it can create them
 * when reading or writing this package's XML.
 */
package org.fenlalin;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory
{

    public ObjectFactory()
    {
    }

    public OperationImplementCirculationPlanProcessRequest createOperationImplementCirculationPlanProcessRequest()
    {
        return new OperationImplementCirculationPlanProcessRequest();
    }

    public OperationImplementCirculationPlanProcessResponse createOperationImplementCirculationPlanProcessResponse()
    {
        return new OperationImplementCirculationPlanProcessResponse();
    }
}
