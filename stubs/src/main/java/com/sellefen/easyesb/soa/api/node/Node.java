// Stand-in for an ESB node: listens on its address's port and serves the processes deployed to it
// at /services/<process name>. A process answers with the literal that its BPEL assigns to the
// output, and raises the request payload on {payload namespace}<payload name>Topic.
package com.sellefen.easyesb.soa.api.node;

import com.sellefen.easyesb.transporter.api.transport.SOAPTransport;
import com.sellefen.easyesb.transporter.api.transport.TransportException;
import com.sellefen.wsstar.wsnb.services.impl.util.WSNHelper;
import com.sellefen.wsstar.wsnb.services.impl.util.Wsnb4ServUtils;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Node {

	private static final String BPEL = "http://docs.oasis-open.org/wsbpel/2.0/process/executable";

	private final String address;

	public Node(String host, int port) {
		address = "http://" + host + ":" + port;
	}

	public void start() throws TransportException {
		SOAPTransport.serve(address + "/", this::deploy);
	}

	/** Deploys the BPEL file of a deploy request; the notifications go to its notify address. */
	private Element deploy(Element request) throws Exception {
		Document bpel = SOAPTransport.parse(new ByteArrayInputStream(
				SOAPTransport.text(request, "file").getBytes(StandardCharsets.UTF_8)));
		String process = address + "/services/" + bpel.getDocumentElement().getAttribute("name");
		Element reply = SOAPTransport.firstElement(bpel.getElementsByTagNameNS(BPEL, "literal").item(0));
		String seaCloud = request.getAttribute("notify");
		SOAPTransport.serve(process, payload -> {
			Document message = SOAPTransport.newDocument();
			message.appendChild(message.importNode(payload, true));
			QName topic = new QName(payload.getNamespaceURI(), payload.getLocalName() + "Topic", "evt");
			SOAPTransport.send(seaCloud, Wsnb4ServUtils.getWsnbWriter()
					.writeNotifyAsDOM(WSNHelper.createNotification(process, process, topic, message)).getDocumentElement());
			return reply;
		});
		return SOAPTransport.message("deployReport", "endpoint", process);
	}
}
