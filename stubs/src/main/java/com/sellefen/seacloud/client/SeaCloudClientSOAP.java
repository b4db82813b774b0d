// Stand-in for the SeaCloud client: deploys rule files and sends notifications.
package com.sellefen.seacloud.client;

import com.sellefen.easyesb.transporter.api.transport.SOAPTransport;
import com.sellefen.easyesb.transporter.api.transport.TransportException;

import easybox.esstar.fenlalin.com.management.model.datatype._1.EJaxbBpelReport;
import easybox.esstar.fenlalin.com.management.model.datatype._1.EJaxbDeployementReport;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SeaCloudClientSOAP {

	private final String address;

	public SeaCloudClientSOAP(String address) {
		this.address = address;
	}

	/** Sends the file's name and text, then those of its companions (null: none). */
	public EJaxbDeployementReport deploy(File file, File[] companions) throws IOException, TransportException {
		List<File> files = new ArrayList<File>(Arrays.asList(file));
		if (companions != null) {
			files.addAll(Arrays.asList(companions));
		}
		Element request = SOAPTransport.message("deploy");
		for (File f : files) {
			Element content = (Element) request.appendChild(request.getOwnerDocument().createElementNS(SOAPTransport.NS, "file"));
			content.setAttribute("name", f.getName());
			content.setTextContent(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
		}
		Element reply = SOAPTransport.send(address, request);
		EJaxbDeployementReport report = new EJaxbDeployementReport();
		NodeList endpoints = reply == null ? null : reply.getElementsByTagNameNS(SOAPTransport.NS, "endpoint");
		if (endpoints != null && endpoints.getLength() > 0) {
			EJaxbBpelReport bpel = new EJaxbBpelReport();
			for (int i = 0; i < endpoints.getLength(); i++) {
				bpel.getExternalEndpointsAddressesCreated().add(endpoints.item(i).getTextContent());
			}
			report.setAny(bpel);
		}
		return report;
	}

	public void notify(Document notify) throws TransportException {
		SOAPTransport.send(address, notify.getDocumentElement());
	}
}
