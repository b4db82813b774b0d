// Stand-in for the governance data manager client.
package com.sellefen.easiergov.client.impl.soap;

import com.fenlalin.data_api._1.PublishSchemaFromURL;
import com.sellefen.easyesb.transporter.api.transport.SOAPTransport;
import com.sellefen.easyesb.transporter.api.transport.TransportException;

public class DataManagerClientImplSOAP {

	private final String address;

	public DataManagerClientImplSOAP(String address) {
		this.address = address;
	}

	public void publishSchemaFromURL(PublishSchemaFromURL request) throws TransportException {
		SOAPTransport.send(address, SOAPTransport.message("publishSchemaFromURL", "url", request.getXsdUrl()));
	}
}
