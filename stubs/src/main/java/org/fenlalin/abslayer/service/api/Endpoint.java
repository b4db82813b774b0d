// Stand-in for a service endpoint.
package org.fenlalin.abslayer.service.api;

public interface Endpoint {

	String getAddress();
}
