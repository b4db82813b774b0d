/*
 * JAXB binding of the circulation plan process reply, one result string that JAXB reads and writes
 * through the field itself; OperationImplementCirculationPlanProcessSOAP.process returns it.
 */
package org.fenlalin;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "result" })
@XmlRootElement(name = "OperationImplementCirculationPlanProcessResponse")
public class OperationImplementCirculationPlanProcessResponse
{

    // Unmarshalling does not enforce required, so a reply without a result element leaves this
    // field null.
    @XmlElement(required = true)
    protected String result;

    public String getResult()
    {
        return result;
    }

    public void setResult(String value)
    {
        result = value;
    }
}
