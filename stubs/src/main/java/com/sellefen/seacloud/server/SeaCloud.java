// Stand-in for SeaCloud: serves its admin address; passes subscriptions to the event cloud, deploys
// rule files by their extension and routes each Notify to the event cloud, the CEP engine and the
// ELA rules watching its topic.
package com.sellefen.seacloud.server;

import com.sellefen.easyesb.transporter.api.transport.SOAPTransport;
import com.sellefen.easyesb.transporter.api.transport.TransportException;
import com.sellefen.wsstar.wsnb.services.impl.util.Wsnb4ServUtils;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

import seacloud.fenlalin.com.data._1.AddResourcesDescriptor;
import seacloud.fenlalin.com.data._1.Resource;
import seacloud.fenlalin.com.data._1.ResourcesDescriptor;
import seacloud.fenlalin.com.service.management.cloud._1_0.CloudManagementException;

public class SeaCloud {

	public enum CEP_MODE {
		ESPER
	}

	private final String address;
	private final List<String> esbs = new ArrayList<String>();
	private String eventCloud;
	private String cepEngine;
	private String socialFilter;
	/** The consumers to alert, by the topic that their ELA rule watches. */
	private final Map<QName, List<String>> elaConsumers = new ConcurrentHashMap<QName, List<String>>();

	/** The resources are learnt from addResourcesDescriptor. */
	public SeaCloud(String address, ResourcesDescriptor descriptor, CEP_MODE mode, boolean useCepMock, boolean useEventCloudMock) {
		this.address = address;
	}

	public SeaCloud getImplementation() {
		return this;
	}

	public void addResourcesDescriptor(AddResourcesDescriptor request) {
		for (Resource resource : request.getResourcesDescriptor().getResource()) {
			switch (resource.getType()) {
			case ESB:
				esbs.add(resource.getAddress());
				break;
			case EVENT_CLOUD:
				eventCloud = resource.getAddress();
				break;
			case CEP_ENGINE:
				cepEngine = resource.getAddress();
				break;
			case SOCIAL_FILTER:
				socialFilter = resource.getAddress();
				break;
			default:
				// The governance and the monitoring nodes take no part in SeaCloud's operations.
			}
		}
	}

	public void start() throws TransportException {
		SOAPTransport.serve(address, this::handle);
	}

	private Element handle(Element request) throws Exception {
		switch (request.getLocalName()) {
		case "subscribe":
			return SOAPTransport.send(eventCloud, request);
		case "deploy":
			return deploy(request);
		case "Notify":
			SOAPTransport.send(eventCloud, request);
			SOAPTransport.send(cepEngine, request);
			for (String consumer : elaConsumers.getOrDefault(Wsnb4ServUtils.readNotify(request).getTopic(), Collections.<String>emptyList())) {
				SOAPTransport.send(consumer, request);
			}
			return null;
		default:
			throw new TransportException("no operation " + request.getLocalName());
		}
	}

	/** Sends the file to its deployer, with SeaCloud's address for the notifications that it raises. */
	private Element deploy(Element request) throws Exception {
		Element file = (Element) request.getElementsByTagNameNS(SOAPTransport.NS, "file").item(0);
		String name = file.getAttribute("name");
		request.setAttribute("notify", address);
		if (name.endsWith(".cep")) {
			return SOAPTransport.send(cepEngine, request);
		}
		if (name.endsWith(".bpel")) {
			return SOAPTransport.send(esbs.get(0), request);
		}
		if (name.endsWith(".soc")) {
			return SOAPTransport.send(socialFilter, request);
		}
		if (name.endsWith(".ela")) {
			Properties rule = new Properties();
			rule.load(new StringReader(file.getTextContent()));
			elaConsumers.computeIfAbsent(QName.valueOf(rule.getProperty("topic")), topic -> new CopyOnWriteArrayList<String>())
					.add(rule.getProperty("consumer"));
			return null;
		}
		throw new CloudManagementException("no deployer for " + name);
	}
}
