// Stand-in for a service description.
package org.fenlalin.abslayer.service.api;

public interface Description {

	/** The endpoint of that name, or null. */
	Endpoint findEndpoint(String name);
}
