// Stand-in for the CEP server, on Esper: runs the deployed EPL over the notified messages (event type
// = the message's root element name) and publishes each result row as a Notify of the event
// {namespace}<statement name> on {namespace}<statement name>Topic, the namespace being the rule
// file's @XMLSchema defaultNamespace.
package com.sellefen.cep.server;

import com.espertech.esper.common.client.EPException;
import com.espertech.esper.common.client.EventBean;
import com.espertech.esper.common.client.annotation.XMLSchema;
import com.espertech.esper.common.client.configuration.Configuration;
import com.espertech.esper.compiler.client.CompilerArguments;
import com.espertech.esper.compiler.client.EPCompilerProvider;
import com.espertech.esper.runtime.client.EPDeployment;
import com.espertech.esper.runtime.client.EPRuntime;
import com.espertech.esper.runtime.client.EPRuntimeProvider;
import com.espertech.esper.runtime.client.EPStatement;
import com.sellefen.easyesb.transporter.api.transport.SOAPTransport;
import com.sellefen.easyesb.transporter.api.transport.TransportException;
import com.sellefen.wsstar.wsnb.services.impl.util.WSNHelper;
import com.sellefen.wsstar.wsnb.services.impl.util.Wsnb4ServUtils;

import java.lang.annotation.Annotation;
import java.util.Objects;

import javax.xml.namespace.QName;

import org.ow2.frascati.soceda.api.CEPControllerInterfaces;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Cep implements CEPControllerInterfaces {

	private final String address;
	private final EPRuntime runtime;

	public Cep(String address) {
		this.address = address;
		runtime = EPRuntimeProvider.getRuntime(address, new Configuration());
	}

	public void start() throws TransportException {
		SOAPTransport.serve(address, this::handle);
	}

	private Element handle(Element request) throws Exception {
		switch (request.getLocalName()) {
		case "deploy":
			deploy(SOAPTransport.text(request, "file"), request.getAttribute("notify"));
			return null;
		case "Notify":
			Element message = Wsnb4ServUtils.readNotify(request).getMessage();
			try {
				runtime.getEventService().sendEventXMLDOM(message, message.getLocalName());
			} catch (EPException e) {
				// No deployed rule declares this event type: the message is skipped.
			}
			return null;
		default:
			throw new TransportException("no operation " + request.getLocalName());
		}
	}

	/** Deploys the EPL module; its results are notified to the results address. */
	private void deploy(String epl, String results) throws Exception {
		CompilerArguments arguments = new CompilerArguments(runtime.getConfigurationDeepCopy());
		arguments.getPath().add(runtime.getRuntimePath());
		EPDeployment deployment = runtime.getDeploymentService().deploy(EPCompilerProvider.getCompiler().compile(epl, arguments));
		String namespace = null;
		for (EPStatement statement : deployment.getStatements()) {
			for (Annotation annotation : statement.getAnnotations()) {
				if (annotation instanceof XMLSchema) {
					namespace = ((XMLSchema) annotation).defaultNamespace();
				}
			}
		}
		String eventNamespace = namespace;
		for (EPStatement statement : deployment.getStatements()) {
			statement.addListener((rows, old, source, rt) -> publish(results, eventNamespace, source.getName(), rows));
		}
	}

	private void publish(String results, String namespace, String name, EventBean[] rows) {
		for (EventBean row : rows) {
			Document event = SOAPTransport.newDocument();
			Element root = (Element) event.appendChild(event.createElementNS(namespace, "evt:" + name));
			for (String property : row.getEventType().getPropertyNames()) {
				root.appendChild(event.createElementNS(namespace, "evt:" + property)).setTextContent(Objects.toString(row.get(property), ""));
			}
			QName topic = new QName(namespace, name + "Topic", "evt");
			try {
				SOAPTransport.send(results, Wsnb4ServUtils.getWsnbWriter()
						.writeNotifyAsDOM(WSNHelper.createNotification(address, address, topic, event)).getDocumentElement());
			} catch (TransportException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
