// Stand-in for the WSDL 1.1 description: endpoints are the wsdl ports and their soap:address.
package org.fenlalin.abslayer.service.impl.wsdl11;

import com.sellefen.easybox.api.XmlContext;
import com.sellefen.easywsdl11.api.element.Definitions;

import org.fenlalin.abslayer.service.api.Description;
import org.fenlalin.abslayer.service.api.Endpoint;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DescriptionImpl implements Description {

	private static final String WSDL = "http://schemas.xmlsoap.org/wsdl/";

	private final Definitions definitions;

	public DescriptionImpl(Definitions definitions) {
		this.definitions = definitions;
	}

	/** The stand-in follows no WSDL imports, so it needs no resolver from the context. */
	public static void setXmlContext(XmlContext context) {
	}

	@Override
	public Endpoint findEndpoint(String name) {
		NodeList ports = definitions.getDocument().getElementsByTagNameNS(WSDL, "port");
		for (int i = 0; i < ports.getLength(); i++) {
			Element port = (Element) ports.item(i);
			if (name.equals(port.getAttribute("name"))) {
				String address = ((Element) port.getElementsByTagNameNS("*", "address").item(0)).getAttribute("location");
				return () -> address;
			}
		}
		return null;
	}
}
