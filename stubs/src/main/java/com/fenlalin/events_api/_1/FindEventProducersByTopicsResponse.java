// Stand-in for the governance event API: the event producers found.
package com.fenlalin.events_api._1;

import easybox.org.w3._2005._08.addressing.EJaxbEndpointReferenceType;

import java.util.ArrayList;
import java.util.List;

public class FindEventProducersByTopicsResponse {

	protected List<EJaxbEndpointReferenceType> endpointReference = new ArrayList<EJaxbEndpointReferenceType>();

	public List<EJaxbEndpointReferenceType> getEndpointReference() {
		return endpointReference;
	}
}
