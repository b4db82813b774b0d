// Stand-in for the governance: serves its eventManager and dataManager, reads the topic namespaces
// and schemas published to it, and keeps the registered event producers.
package com.sellefen.easiergov;

import com.fenlalin.easiergov.GovException;
import com.fenlalin.easiergov.config.ConfigurationImpl;
import com.sellefen.easyesb.transporter.api.transport.SOAPTransport;
import com.sellefen.easyesb.transporter.api.transport.TransportException;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class WSContainer {

	private final ConfigurationImpl configuration;
	private final Set<String> producers = ConcurrentHashMap.newKeySet();

	public WSContainer(ConfigurationImpl configuration) {
		this.configuration = configuration;
	}

	public void start() throws GovException {
		String services = "http://" + configuration.getHost() + ":" + configuration.getPort() + "/services/";
		try {
			SOAPTransport.serve(services + "eventManager", this::eventManager);
			SOAPTransport.serve(services + "dataManager", this::dataManager);
		} catch (TransportException e) {
			throw new GovException(e);
		}
	}

	private Element eventManager(Element request) throws Exception {
		switch (request.getLocalName()) {
		case "publishTopicNamespaceFromURL":
			read(request);
			return null;
		case "registerEventProducer":
			producers.add(SOAPTransport.text(request, "address"));
			return null;
		case "findEventProducersByTopics":
			List<String> children = new ArrayList<String>();
			for (String producer : producers) {
				children.add("address");
				children.add(producer);
			}
			return SOAPTransport.message("eventProducers", children.toArray(new String[0]));
		default:
			throw new TransportException("no operation " + request.getLocalName());
		}
	}

	private Element dataManager(Element request) throws Exception {
		if (!"publishSchemaFromURL".equals(request.getLocalName())) {
			throw new TransportException("no operation " + request.getLocalName());
		}
		read(request);
		return null;
	}

	private static Document read(Element request) throws Exception {
		return SOAPTransport.parse(new URL(SOAPTransport.text(request, "url")).openStream());
	}
}
