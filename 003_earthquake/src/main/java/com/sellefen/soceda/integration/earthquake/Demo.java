/*
 * Runs a complete earthquake-alert scenario against a locally started event framework. startDemo
 * configures XML resolution, builds the framework from a classpath descriptor read by
 * readDescriptor, starts the alert web service through startAllWebServices and subscribes it to
 * the alert topic. It then publishes a topic namespace and a schema to governance, deploys a CEP
 * rule and sends three shake events. Finally it blocks until the alert service has received a
 * notification. The earthquakeAlertWSServer field is set by startAllWebServices and read by the
 * final wait loop, so that method must run before the loop.
 */
package com.sellefen.soceda.integration.earthquake;

import com.sellefen.easiergov.client.impl.soap.DataManagerClientImplSOAP;
import com.sellefen.easycommons.research.util.SOAException;
import com.sellefen.easycommons.research.util.dom.DOMUtil;
import com.sellefen.easycommons.research.util.easybox.SOAUtil;
import com.sellefen.easycommons.research.util.easybox.resolver.URIMemoryMultipleResolvers;
import com.sellefen.easycommons.research.util.jaxb.SOAJAXBContext;
import com.sellefen.easycommons.xml.resolver.ClasspathURIResolver;
import com.sellefen.easycommons.xml.resolver.DefaultURIResolver;
import com.sellefen.easyesb.constant.EasyESBFramework;
import com.sellefen.easyesb.soa.impl.endpoint.resolver.EasyESBInternalURIResolver;
import com.sellefen.easyevent.impl.client.soap.EventManagerClientImplSOAP;
import com.sellefen.esstar.essynchronizer.generic.notifier.client.NotifierClientSOAP;
import com.sellefen.seacloud.client.SeaCloudClientSOAP;
import com.sellefen.seacloud.server.SeaCloud;
import com.sellefen.soceda.CreateFramework;
import com.sellefen.ws.mock.server.EarthquakeAlertNotifier;
import com.sellefen.ws.mock.server.EarthquakeAlertWSServer;
import com.sellefen.wsstar.basenotification.datatypes.api.abstraction.Notify;
import com.sellefen.wsstar.wsnb.services.impl.util.WSNHelper;
import com.sellefen.wsstar.wsnb.services.impl.util.Wsnb4ServUtils;
import com.fenlalin.data_api._1.PublishSchemaFromURL;
import com.fenlalin.events_api._1.PublishTopicNamespaceFromURL;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.transform.URIResolver;

import org.ow2.petals.notifier.NotificationConsumer_NotifierEndpoint_Server;
import org.ow2.petals.notifier.NotifierServerInterface;
import org.fenlalin.abslayer.service.impl.wsdl11.DescriptionImpl;
import org.w3c.dom.Document;

import seacloud.fenlalin.com.data._1.ObjectFactory;
import seacloud.fenlalin.com.data._1.ResourcesDescriptor;

/**
 *
 * This class shows how to deploy and use soceda.
 *
 */
public class Demo {
	static {
		// Logging setup runs once, when the class loads; the classpath copy of the properties file
		// is tried first.
		try {
			InputStream configFile = Thread.currentThread()
					.getContextClassLoader()
					.getResourceAsStream(
							"logger/easiestdemo-logging.properties");

			// If the resource is missing, getResourceAsStream returns null and this read throws,
			// which sends control to the file-system fallback below.
			LogManager.getLogManager().readConfiguration(configFile);
			configFile.close();
		} catch (Exception ex) // NOSONAR
		{
			try {
				// The fallback path is relative to the working directory, so it only resolves when
				// the demo is started from the module root.
				InputStream configFile = new File(
						"./src/main/resources/logger/easiestdemo-logging.properties")
						.toURI().toURL().openStream();

				LogManager.getLogManager().readConfiguration(configFile);
				configFile.close();
			} catch (Exception ex1) // NOSONAR
			{
				// When both attempts fail, the class still loads and the logging configuration is
				// left unchanged.
				System.out.println("WARNING: Could not open configuration file");
				System.out.println("WARNING: Logging not configured (console output only)");
			}
		}
        try {
            // Registers the descriptor ObjectFactory so readDescriptor can turn the descriptor XML
            // into a ResourcesDescriptor. A failure here is only printed, so class loading
            // continues and the problem appears later, when the descriptor is read.
            SOAJAXBContext.getInstance().addOtherObjectFactory(new Class[]{ObjectFactory.class});
        } catch (SOAException e) {
            e.printStackTrace();
        }
	}
	private static Logger log = Logger.getLogger(Demo.class.getName());

	// business services
	private EarthquakeAlertWSServer earthquakeAlertWSServer = null;

	/**
	 * Launch the demo
	 *
	 * @param activeGUI active the GUI
	 * @param useCepMock use mock CEP server
	 * @param useEventCloudMock use mock event service
	 * @throws Exception any error
	 */
	public void startDemo(boolean activeGUI, boolean useCepMock,
			boolean useEventCloudMock) throws Exception {
		// Gives the framework's XML context one resolver that combines default, classpath and
		// internal lookups, so schema and WSDL references can be found in any of those places.
		SOAUtil.getInstance().getXmlContext(EasyESBFramework.getInstance())
				.setURIResolver(
						new URIMemoryMultipleResolvers(
								new URIResolver[] { new DefaultURIResolver(),
										new ClasspathURIResolver(),
										new EasyESBInternalURIResolver() }));
		// DescriptionImpl is handed the same context, so service descriptions resolve references
		// exactly as configured just above.
		DescriptionImpl.setXmlContext(SOAUtil.getInstance().getXmlContext(
				EasyESBFramework.getInstance()));

		// The same admin address is used for framework creation, the subscription and the rule
		// deployment below, so all three talk to one instance.
		String seaCloudAddress = "http://localhost:9000/SeaCloudAdmin";
		//read descriptor
		ResourcesDescriptor rsc = readDescriptor(Thread.currentThread()
				.getContextClassLoader()
				.getResource("com/sellefen/soceda/earthquake/descriptor.xml"));
		//call createFramework class to create the soceda framework
		System.out
				.println("========================================== 1. Create Soceda framework");
		// The three mock and GUI flags are passed straight through from startDemo; ESPER selects
		// the CEP engine mode.
		CreateFramework.createRuntimeFrameworkFromDescriptor(seaCloudAddress,
				SeaCloud.CEP_MODE.ESPER, rsc, true, useCepMock, useEventCloudMock,
				activeGUI);

		// now all the Esc components are launched.
		// start all business services
		System.out
		.println("========================================== 2. start all business services");
		// The alert service must be listening before the subscription below, because that call
		// goes to the server created here.
		startAllWebServices(activeGUI);
		System.out
				.println("========================================== 3. connect all business services");

		NotifierServerInterface earthquakeAlertServerClient = new NotifierClientSOAP(
				"http://localhost:9444/services/earthquakeAlertService");

		// Subscribes the alert service on the alert event topic at the admin address, so alerts
		// produced by the deployed rule are delivered to it.
		earthquakeAlertServerClient.subscribeOn(seaCloudAddress, new QName(
				"http://adam.lille.inria.fr/EventType",
				"EarthquakeAlertEventTopic"));

		System.out
				.println("========================================== all business services is connected");
		System.out
				.println("========================================== 3.1 publish topicNamespace in governance");
		EventManagerClientImplSOAP easiergovEventClient = new EventManagerClientImplSOAP(
				"http://localhost:9005/services/eventManager");
		PublishTopicNamespaceFromURL request = new PublishTopicNamespaceFromURL();
		System.out.println("HHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHH TEST URL = "+Thread.currentThread()
				.getContextClassLoader().getResource("earthquake/EventTopicNS.xml"));
		// If the topic namespace resource is absent, getResource returns null and toString throws,
		// stopping the demo before anything is published.
		request.setTopicNamespaceUrl(Thread.currentThread()
				.getContextClassLoader()
				.getResource("earthquake/EventTopicNS.topns").toString());
		easiergovEventClient.publishTopicNamespaceFromURL(request);
		System.out
				.println("========================================== topicNamespace are published within the governance");
		System.out
				.println("========================================== 3.2 publish xsd in governance");
		DataManagerClientImplSOAP easiergovDataClient = new DataManagerClientImplSOAP(
				"http://localhost:9005/services/dataManager");
		PublishSchemaFromURL schemaRequest = new PublishSchemaFromURL();
		// Same pattern for the schema: the classpath URL is passed as a string and the governance
		// service loads the file from it.
		schemaRequest.setXsdUrl(Thread.currentThread().getContextClassLoader()
				.getResource("earthquake/EventType.xsd").toString());
		easiergovDataClient.publishSchemaFromURL(schemaRequest);
		System.out
				.println("========================================== xsd schema is published within the governance");
		// deploy CEP rule
		SeaCloudClientSOAP cloudClient = new SeaCloudClientSOAP(seaCloudAddress);
		log.info("deploy cep rule");
		String cepFileName = "earthquake.cep";

		// The CEP file is read from the build output directory relative to the working directory,
		// not from the classpath.
		File folder = new File("./target/test-resources/earthquake/");

		File cep = new File(folder, cepFileName);

		// Deployment happens before any event is sent, so the rule is in place to see all three
		// shake events.
		cloudClient.deploy(cep, null);

		System.out.println("\n\n");
		System.out.println("***************************************************************************");
		System.out.println("***************************** START PROCESS *******************************");
		System.out.println("***************************************************************************");
		System.out.println("\n\n");

		// Each shake event carries an id, a device, a time, a position and a magnitude; the three
		// events use magnitudes 5.6, 5.8 and 6.
		String shakeevent1msg = "<adamEarthquakeUC:ShakeEvent xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" "
				+ "xmlns:adamEarthquakeUC=\"http://adam.lille.inria.fr/EventType\" xsi:schemaLocation=\"http://adam.lille.inria.fr/EventType EventType.xsd\">"
				+ "<adamEarthquakeUC:uniqueId>75887543346757</adamEarthquakeUC:uniqueId>"
				+ "<adamEarthquakeUC:deviceId>df34533ZEes</adamEarthquakeUC:deviceId>"
				+ "<adamEarthquakeUC:time>2013-02-06 15:29:34.521</adamEarthquakeUC:time>"
				+ "<adamEarthquakeUC:latitude>53.24</adamEarthquakeUC:latitude>"
				+ "<adamEarthquakeUC:longitude>3.12</adamEarthquakeUC:longitude>"
				+ "<adamEarthquakeUC:magnitude>5.6</adamEarthquakeUC:magnitude>"
				+ "</adamEarthquakeUC:ShakeEvent>";

		// The literal is parsed into a DOM document because WSNHelper wraps a Document as the
		// notification payload.
		Document oe1 = DOMUtil.getInstance().getDocumentBuilderFactory()
				.newDocumentBuilder()
				.parse(new ByteArrayInputStream(shakeevent1msg.getBytes()));

		// Create notification and wrap it in Notify content
		Notify notifyOe1 = WSNHelper
				.createNotification(
						"http://localhost:9003/eventcloudsManagement",
						"http://subscriptionProducer.com/",
						new QName("http://adam.lille.inria.fr/EventType",
								"ShakeEventTopic", "evt"), oe1);


		// The Notify is serialized to DOM and posted to the admin endpoint, which feeds it to the
		// event engine.
		cloudClient.notify(Wsnb4ServUtils.getWsnbWriter().writeNotifyAsDOM(notifyOe1));

		// The second event follows the same parse, wrap and send steps, with a later time, a
		// nearby position and magnitude 5.8.
		String shakeevent2msg = "<adamEarthquakeUC:ShakeEvent xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" "
				+ "xmlns:adamEarthquakeUC=\"http://adam.lille.inria.fr/EventType\" xsi:schemaLocation=\"http://adam.lille.inria.fr/EventType EventType.xsd\">"
				+ "<adamEarthquakeUC:uniqueId>34784109346757</adamEarthquakeUC:uniqueId>"
				+ "<adamEarthquakeUC:deviceId>ht67323abTs</adamEarthquakeUC:deviceId>"
				+ "<adamEarthquakeUC:time>2013-02-06 15:31:34.521</adamEarthquakeUC:time>"
				+ "<adamEarthquakeUC:latitude>53.22</adamEarthquakeUC:latitude>"
				+ "<adamEarthquakeUC:longitude>3.40</adamEarthquakeUC:longitude>"
				+ "<adamEarthquakeUC:magnitude>5.8</adamEarthquakeUC:magnitude>"
				+ "</adamEarthquakeUC:ShakeEvent>";

		Document oe2 = DOMUtil.getInstance().getDocumentBuilderFactory()
				.newDocumentBuilder()
				.parse(new ByteArrayInputStream(shakeevent2msg.getBytes()));

		// Create notification and wrap it in Notify content
		Notify notifyOe2 = WSNHelper
				.createNotification(
						"http://localhost:9003/eventcloudsManagement",
						"http://subscriptionProducer.com/",
						new QName("http://adam.lille.inria.fr/EventType",
								"ShakeEventTopic", "evt"), oe2);


		cloudClient.notify(Wsnb4ServUtils.getWsnbWriter().writeNotifyAsDOM(notifyOe2));

		// The third event repeats the steps with magnitude 6; the events are sent in time order,
		// one after another.
		String shakeevent3msg = "<adamEarthquakeUC:ShakeEvent xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" "
				+ "xmlns:adamEarthquakeUC=\"http://adam.lille.inria.fr/EventType\" xsi:schemaLocation=\"http://adam.lille.inria.fr/EventType EventType.xsd\">"
				+ "<adamEarthquakeUC:uniqueId>90562243179255</adamEarthquakeUC:uniqueId>"
				+ "<adamEarthquakeUC:deviceId>ab90678lmTs</adamEarthquakeUC:deviceId>"
				+ "<adamEarthquakeUC:time>2013-02-06 15:35:34.521</adamEarthquakeUC:time>"
				+ "<adamEarthquakeUC:latitude>53.01</adamEarthquakeUC:latitude>"
				+ "<adamEarthquakeUC:longitude>3.33</adamEarthquakeUC:longitude>"
				+ "<adamEarthquakeUC:magnitude>6</adamEarthquakeUC:magnitude>"
				+ "</adamEarthquakeUC:ShakeEvent>";

		Document oe3 = DOMUtil.getInstance().getDocumentBuilderFactory()
				.newDocumentBuilder()
				.parse(new ByteArrayInputStream(shakeevent3msg.getBytes()));

		// Create notification and wrap it in Notify content
		Notify notifyOe3 = WSNHelper
				.createNotification(
						"http://localhost:9003/eventcloudsManagement",
						"http://subscriptionProducer.com/",
						new QName("http://adam.lille.inria.fr/EventType",
								"ShakeEventTopic", "evt"), oe3);


		cloudClient.notify(Wsnb4ServUtils.getWsnbWriter().writeNotifyAsDOM(notifyOe3));

		// Polls every 200 ms until the alert notifier has at least one notification. The cast
		// relies on startAllWebServices having created a server whose implementation is an
		// EarthquakeAlertNotifier. The loop ends only when a notification arrives, so startDemo
		// does not return before that.
		while (((EarthquakeAlertNotifier)((NotificationConsumer_NotifierEndpoint_Server) earthquakeAlertWSServer).getImplementation()).getNotifications().size()==0) {
			Thread.sleep(200);
			System.out.println("Wait Earthquake Alert notification");
		}

	}



	/**
	 * Launch all business services
	 * @param gui active the GUI
	 * @throws Exception any error
	 */
	public void startAllWebServices(boolean gui) throws Exception {
		// The address must match the one used by the subscription client in startDemo. Otherwise
		// the subscription targets a service that is not running.
		earthquakeAlertWSServer = new EarthquakeAlertWSServer("http://localhost:9444/services/earthquakeAlertService",gui);

	}

	/**
	 * Read a descriptor file
	 * @param resource URL of the file
	 * @return the ResourcesDescriptor file
	 * @throws Exception any error
	 */
	public static ResourcesDescriptor readDescriptor(URL resource) throws Exception {
		ResourcesDescriptor rsc = null;
		// The stream is opened before the try, so if openStream fails there is nothing to close.
		InputStream is = resource.openStream();
		try {
			// Parsing to DOM first lets SOAJAXBContext convert the document into the generated
			// descriptor type registered in the static block.
			Document doc = DOMUtil.getInstance().getDocumentBuilderFactory()
					.newDocumentBuilder().parse(is);
			// The result is cast to ResourcesDescriptor, so a document of another root type fails
			// here instead of later.
			rsc = (ResourcesDescriptor) SOAJAXBContext.getInstance()
					.marshallAnyType(doc, ResourcesDescriptor.class);
		} finally {
			// Closing in finally releases the stream even when parsing or conversion throws.
			is.close();
		}
		// The descriptor is returned exactly as SOAJAXBContext produced it.
		return rsc;
	}

}
