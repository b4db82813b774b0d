// Stand-in for the social filter: serves its address and checks the relationships deployed to it, a
// .soc file of "from to strength" lines between the nodes that its companion node.txt lists.
package org.soceda.socialfilter.relationshipstrengthengine;

import com.sellefen.easyesb.transporter.api.transport.SOAPTransport;
import com.sellefen.easyesb.transporter.api.transport.TransportException;

import java.net.URI;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.w3c.dom.NodeList;

public final class RelationshipStrengthEngineManagerFactory {

	private RelationshipStrengthEngineManagerFactory() {
	}

	public static void newRelationshipStrengthEngineManager(URI address) throws TransportException {
		SOAPTransport.serve(address.toString(), request -> {
			NodeList files = request.getElementsByTagNameNS(SOAPTransport.NS, "file");
			Set<String> nodes = new HashSet<String>(Arrays.asList(files.item(1).getTextContent().trim().split("\\s+")));
			for (String line : files.item(0).getTextContent().trim().split("\\R")) {
				String[] relationship = line.trim().split("\\s+");
				if (!nodes.contains(relationship[0]) || !nodes.contains(relationship[1])) {
					throw new TransportException("unknown node in relationship " + line);
				}
				Double.parseDouble(relationship[2]);
			}
			return null;
		});
	}
}
