// Stand-in for the CEP controller service type of the FraSCAti CEP composite.
package org.ow2.frascati.soceda.api;

public interface CEPControllerInterfaces {
}
