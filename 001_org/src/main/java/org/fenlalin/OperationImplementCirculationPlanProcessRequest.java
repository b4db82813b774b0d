/*
 * Holds the single string input sent as the request body, mapped to XML through its fields rather
 * than its getters.
 */
package org.fenlalin;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "input" })
@XmlRootElement(name = "OperationImplementCirculationPlanProcessRequest")
public class OperationImplementCirculationPlanProcessRequest
{

    // Required in the schema mapping, but the setter accepts any value, including null.
    @XmlElement(required = true)
    protected String input;

    public String getInput()
    {
        return input;
    }

    public void setInput(String value)
    {
        input = value;
    }
}
