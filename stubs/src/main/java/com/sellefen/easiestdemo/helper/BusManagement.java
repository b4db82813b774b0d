// Stand-in for the bus management helper: creates ESB and monitoring nodes listening on their port.
package com.sellefen.easiestdemo.helper;

import com.sellefen.easyesb.soa.api.ESBException;
import com.sellefen.easyesb.soa.api.node.Node;

import javax.xml.namespace.QName;

public final class BusManagement {

	private static final BusManagement INSTANCE = new BusManagement();

	public static BusManagement getInstance() {
		return INSTANCE;
	}

	/** The node named name at host:port; the stand-in keeps no separate internal port. */
	public Node createNode(QName name, String host, int internalPort, int port) throws ESBException {
		return new Node(host, port);
	}

	public Node createBSMNode(QName name, String host, int internalPort, int port) throws ESBException {
		return new Node(host, port);
	}
}
