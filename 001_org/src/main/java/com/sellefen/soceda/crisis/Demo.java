/*
 * Runs an end-to-end crisis-management scenario in a fixed sequence. A static initializer
 * configures java.util.logging and registers a JAXB object factory. startDemo then sets up XML URI
 * resolution, reads the SeaCloud endpoint address from a WSDL and a resources descriptor, and
 * starts the twelve provider servers through startAllWebServices. It then builds the runtime
 * framework and deploys process, alert, social and CEP artifacts through a SeaCloud client. The
 * ELA, social and CEP deployments happen only after the event manager reports six producers, and
 * the run ends once the process is called and an alert arrives.
 */
package com.sellefen.soceda.crisis;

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
import com.sellefen.easywsdl11.api.element.Definitions;
import com.sellefen.ela.alert.ui.AlertNotificationConsumerUI;
import com.sellefen.seacloud.client.SeaCloudClientSOAP;
import com.sellefen.seacloud.server.SeaCloud;
import com.sellefen.soceda.CreateFramework;
import com.fenlalin.events_api._1.FindEventProducersByTopicsRequest;
import com.fenlalin.events_api._1.FindEventProducersByTopicsResponse;
import com.fenlalin.events_api._1.PublishTopicNamespaceFromURL;

import easybox.esstar.fenlalin.com.management.model.datatype._1.EJaxbBpelReport;
import easybox.esstar.fenlalin.com.management.model.datatype._1.EJaxbDeployementReport;
import easybox.org.w3._2005._08.addressing.EJaxbEndpointReferenceType;

import fr.mines_albi.nuclearcrisisevent.provider.BusProviderEvent_WSOUIServer;
import fr.mines_albi.nuclearcrisisevent.provider.BusProvider_WSOUIServer;
import fr.mines_albi.nuclearcrisisevent.provider.CarProviderEvent_WSOUIServer;
import fr.mines_albi.nuclearcrisisevent.provider.CarProvider_WSOUIServer;
import fr.mines_albi.nuclearcrisisevent.provider.DriverProviderEvent_WSOUIServer;
import fr.mines_albi.nuclearcrisisevent.provider.DriverProvider_WSOUIServer;
import fr.mines_albi.nuclearcrisisevent.provider.MotoristProviderEvent_WSOUIServer;
import fr.mines_albi.nuclearcrisisevent.provider.MotoristProvider_WSOUIServer;
import fr.mines_albi.nuclearcrisisevent.provider.VehicleProviderEvent_WSOUIServer;
import fr.mines_albi.nuclearcrisisevent.provider.VehicleProvider_WSOUIServer;

import java.io.File;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.net.URL;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import javax.xml.transform.URIResolver;

import org.ow2.petals.notifier.NotificationConsumer_NotifierEndpoint_Server;
import org.fenlalin.OperationImplementCirculationPlanProcessRequest;
import org.fenlalin.OperationImplementCirculationPlanProcessResponse;
import org.fenlalin.abslayer.Factory;
import org.fenlalin.abslayer.service.api.Description;
import org.fenlalin.abslayer.service.api.Endpoint;
import org.fenlalin.abslayer.service.impl.wsdl11.DescriptionImpl;
import org.fenlalin.easiestdemo.wsoui.core.WSOUIException;
import org.fenlalin.officeofinfrastructure.OfficeOfInfrastructureEventProducer_WSOUIServer;
import org.fenlalin.officeofinfrastructure.OfficeOfInfrastructure_WSOUIServer;
import org.w3c.dom.Document;

import seacloud.fenlalin.com.data._1.ObjectFactory;
import seacloud.fenlalin.com.data._1.ResourcesDescriptor;

public class Demo {
 
	/**
	 * Assigned only at the end of the static initializer, after the logging configuration has been
	 * read, so it exists before any instance method can use it.
	 */
	private static Logger log;

	/**
	 * Each of these twelve server fields stays null until startAllWebServices creates and starts
	 * it; no method in this class stops them.
	 */
	private MotoristProviderEvent_WSOUIServer motoristProviderEvent_WSOUIServer = null;
	private MotoristProvider_WSOUIServer motoristProvider_WSOUIServer = null;
	private DriverProviderEvent_WSOUIServer driverProviderEvent_WSOUIServer = null;
	private DriverProvider_WSOUIServer driverProvider_WSOUIServer = null;
	private BusProviderEvent_WSOUIServer busProviderEvent_WSOUIServer = null;
	private BusProvider_WSOUIServer busProvider_WSOUIServer = null;
	private CarProviderEvent_WSOUIServer carProviderEvent_WSOUIServer = null;
	private CarProvider_WSOUIServer carProvider_WSOUIServer = null;
	private VehicleProviderEvent_WSOUIServer vehicleProviderEvent_WSOUIServer = null;
	private VehicleProvider_WSOUIServer vehicleProvider_WSOUIServer = null;
	private OfficeOfInfrastructureEventProducer_WSOUIServer officeOfInfrastructureEventProducer_WSOUIServer = null;
	private OfficeOfInfrastructure_WSOUIServer officeOfInfrastructure_WSOUIServer = null;

	static {
        // Set logging conf
        try {
            // Tries the classpath copy first; a missing resource or unreadable stream throws and
            // drops into the catch, which retries from the file system.
            InputStream configFile = Thread.currentThread().getContextClassLoader().getResourceAsStream("logger/easiestdemo-logging-crisis.properties");
            LogManager.getLogManager().readConfiguration(configFile);
            configFile.close();
        } catch (Exception ex) {
            try {
	            // The fallback path is relative to the working directory, so it resolves only when
	            // the program runs from the project root.
	            InputStream configFile = new File( "./src/main/resources/logger/easiestdemo-logging-crisis.properties").toURI().toURL().openStream();
	            LogManager.getLogManager().readConfiguration(configFile);
	            configFile.close();
            } catch (Exception ex1) {
	            // When both attempts fail, the JVM's default logging configuration stays in force
	            // and startup continues.
	            System.out.println("WARNING: Could not open configuration file");
	            System.out.println("WARNING: Logging not configured (console output only)");
            }
    	}
        
        try {
	        // Registering this factory lets the shared JAXB context produce ResourcesDescriptor
	        // objects in readDescriptor; if registration throws, the trace is printed and the
	        // initializer carries on.
	        SOAJAXBContext.getInstance().addOtherObjectFactory(new Class[]{ObjectFactory.class});
		} catch (SOAException e) {
			e.printStackTrace();
		}

        // Create globally used Loggers after the Configuration has been read
        log = Logger.getLogger(Demo.class.getName());
    }
	
	/**
	 * Blocks until an alert notification is received. useCepMock and useEventCloudMock go straight
	 * to the framework builder, while activeGUI also drives the alert UI and adds a final 10 s
	 * pause.
	 */
	public void startDemo(boolean activeGUI, boolean useCepMock, boolean useEventCloudMock) throws Exception {

			
		// Installs one composite of the default, classpath and internal resolvers on the shared
		// XML context; the next line hands the same context to DescriptionImpl so the WSDL read
		// below resolves imports through it.
		SOAUtil.getInstance().getXmlContext(EasyESBFramework.getInstance()).setURIResolver(
				new URIMemoryMultipleResolvers( new URIResolver[]{
						new DefaultURIResolver(),
						new ClasspathURIResolver(),
						new EasyESBInternalURIResolver()
						}));
		DescriptionImpl.setXmlContext(SOAUtil.getInstance().getXmlContext(EasyESBFramework.getInstance()));

		// Reads the SeaCloud WSDL from the classpath and wraps it in the abstraction layer, so the
		// endpoint can then be looked up by name.
		Description desc = Factory
		.getInstance().wrap( 
				SOAUtil.getInstance().getReader(EasyESBFramework.getInstance()).get()
				.readDocument(Thread.currentThread().getContextClassLoader().getResource("crisis/management/generated/SeaCloud.wsdl"), Definitions.class));
		
		Endpoint ep = desc.findEndpoint("SeaCloudSOAPEndpoint");
		// This address is reused both for building the framework and for the cloud client that
		// deploys every artifact.
		String seaCloudAddress = ep.getAddress();
		
		ResourcesDescriptor descriptor = readDescriptor(Thread.currentThread().getContextClassLoader().getResource("com/sellefen/soceda/crisis/descriptor.xml"));

		System.out.println("========================================== 1. start all business services");
		// start all business services
		startAllWebServices();
		System.out.println("========================================== 2. Create Soceda framework");
		// create the Soceda framework
		CreateFramework.createRuntimeFrameworkFromDescriptor(seaCloudAddress, SeaCloud.CEP_MODE.ESPER, descriptor, true, useCepMock, useEventCloudMock, activeGUI);

		// Launch ELA part
		//ela consumer
		NotificationConsumer_NotifierEndpoint_Server elaServer = new NotificationConsumer_NotifierEndpoint_Server( new AlertNotificationConsumerUI(activeGUI), "http://localhost:9006/services/elaAlertService" );
		// The event manager and the alert consumer above listen on fixed local ports 9005 and
		// 9006, so another process holding either port breaks the run.
		EventManagerClientImplSOAP easiergovEventClient = new EventManagerClientImplSOAP("http://localhost:9005/services/eventManager");
		PublishTopicNamespaceFromURL request = new PublishTopicNamespaceFromURL();
		System.out.println("HHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHH TEST URL = "+Thread.currentThread().getContextClassLoader().getResource("crisis/management/generated/EventTopicNS.topns"));
		// The topic namespace is passed as a URL string rather than content; if the resource is
		// missing, getResource returns null and toString throws.
		request.setTopicNamespaceUrl( Thread.currentThread().getContextClassLoader().getResource("crisis/management/generated/EventTopicNS.topns").toString() );
		easiergovEventClient.publishTopicNamespaceFromURL(request);

		SeaCloudClientSOAP cloudClient = new SeaCloudClientSOAP(seaCloudAddress);

		log.info("deploy bpel");
		String bpelFileName = "OperationImplementCirculationPlanProcess.bpel";
		// Artifacts are read from a directory relative to the working directory; the BPEL file is
		// deployed with every .wsdl and .xsd file found there.
		File folder = new File( "./target/test-resources/crisis/management/generated/");
		File bpel = new File(folder, bpelFileName);
		File[] files = folder.listFiles(new FilenameFilter() {

			@Override
			public boolean accept(File dir, String name) {
				// Matching is by suffix only, so "Service.wsdl" and "types.xsd" are both included;
				// if the folder does not exist, listFiles returns null.
				return name.endsWith("wsdl") || name.endsWith("xsd");
			}
		});
		// The report is kept because its payload later supplies the address of the deployed
		// process.
		EJaxbDeployementReport bpelDeploymentReport = cloudClient.deploy(bpel, files);

		FindEventProducersByTopicsResponse response = 
				easiergovEventClient.findEventProducersByTopics(new FindEventProducersByTopicsRequest());

		// Polls until exactly six event producers are registered, with no timeout. Each round
		// sleeps 500 ms before the query and 1000 ms after it, and a failed query is printed while
		// the previous response is kept.
		while(response.getEndpointReference().size() != 6) {
			Thread.sleep(500);

			try {
				response = easiergovEventClient.findEventProducersByTopics(new FindEventProducersByTopicsRequest()) ;
				System.out.println("++++++++++++++++++++++++++ response.getEndpointReference().size() = "+response.getEndpointReference().size());

				for(EJaxbEndpointReferenceType epr : response.getEndpointReference()) {
					System.out.println("++++++++++++++++++++++++++ epr = "+epr.getAddress().getValue());
				}
			} catch ( Exception e ) {
				System.out.println("++++++++++++++++++++++++++ SYNCHRO GOV");
				e.printStackTrace();
			}
			Thread.sleep(1000);
		}

		log.info("deploy ela");
		String elaFileName = "agreementOfficeOfInfrastructure.ela";
		File ela = new File(folder, elaFileName);
		// The alert rule is deployed with no companion files.
		cloudClient.deploy(ela, null);

		log.info("deploy social rule");
		String socFileName = "relationship.soc";
		File soc = new File(folder, socFileName);
		// The social rule is deployed together with exactly one companion file, node.txt from the
		// same folder.
		File[] socFiles = new File[1];
		socFiles[0] = new File(folder, "node.txt");
		cloudClient.deploy(soc, socFiles);

		log.info("deploy cep rule");
		String cepFileName = "offerDemand.cep";
		File cep = new File(folder, cepFileName);
		cloudClient.deploy(cep, null);


		//CALL BPEL PROCESS
		System.out.println("\n\n");
		System.out.println("***************************************************************************");
		System.out.println("***************************** START PROCESS *******************************");
		System.out.println("***************************************************************************");
		System.out.println("\n\n");

		log.info("***************************** START PROCESS *******************************");

		// The deployment report's generic payload is cast to the BPEL report, which throws
		// ClassCastException if the payload has another type.
		EJaxbBpelReport bpelReport = (EJaxbBpelReport) bpelDeploymentReport.getAny();

		System.out.println("bpelReport = "+bpelReport.getExternalEndpointsAddressesCreated());
		
		// The process client targets the first external endpoint created by the BPEL deployment;
		// an empty list throws here.
		OperationImplementCirculationPlanProcessSOAP client = new OperationImplementCirculationPlanProcessSOAP(bpelReport.getExternalEndpointsAddressesCreated().get(0));
		OperationImplementCirculationPlanProcessRequest processRequest = new OperationImplementCirculationPlanProcessRequest();
		OperationImplementCirculationPlanProcessResponse resp = client.process(processRequest);

		System.out.println("response : " + resp.getResult());
		
		// Waits, polling every 200 ms, until the alert consumer has recorded at least one
		// notification; there is no timeout.
		while(((AlertNotificationConsumerUI)elaServer.getImplementation()).getNotifications().size() == 0) {
			Thread.sleep(200);
			System.out.println("Wait ELA");
			log.info("Wait ELA");
		}
		
		// With the GUI active, the run is held for 10 s more, because the caller in Main exits the
		// JVM as soon as this method returns.
		if(activeGUI) {
			Thread.sleep(10000);
		}
	}

	
	/**
	 * Constructs and starts the servers one at a time in a fixed order. An exception stops the
	 * remaining starts, while servers already started keep running and stay referenced in their
	 * fields.
	 */
	public void startAllWebServices() throws WSOUIException {
		
		System.out.println("************* start 1");
		motoristProviderEvent_WSOUIServer = new MotoristProviderEvent_WSOUIServer();
		motoristProviderEvent_WSOUIServer.start();

		System.out.println("************* start 2");
		motoristProvider_WSOUIServer = new MotoristProvider_WSOUIServer();
		motoristProvider_WSOUIServer.start();
		
		System.out.println("************* start 3");
		driverProviderEvent_WSOUIServer = new DriverProviderEvent_WSOUIServer();
		driverProviderEvent_WSOUIServer.start();
		
		System.out.println("************* start 4");
		driverProvider_WSOUIServer = new DriverProvider_WSOUIServer();
		driverProvider_WSOUIServer.start();
		
		System.out.println("************* start 5");
		busProviderEvent_WSOUIServer = new BusProviderEvent_WSOUIServer();
		busProviderEvent_WSOUIServer.start();
		
		System.out.println("************* start 6");
		busProvider_WSOUIServer = new BusProvider_WSOUIServer();
		busProvider_WSOUIServer.start();
		
		System.out.println("************* start 7");
		carProviderEvent_WSOUIServer = new CarProviderEvent_WSOUIServer();
		carProviderEvent_WSOUIServer.start();
		
		System.out.println("************* start 8");
		carProvider_WSOUIServer = new CarProvider_WSOUIServer();
		carProvider_WSOUIServer.start();
		
		System.out.println("************* start 9");
		vehicleProviderEvent_WSOUIServer = new VehicleProviderEvent_WSOUIServer();
		vehicleProviderEvent_WSOUIServer.start();
		
		System.out.println("************* start 10");
		vehicleProvider_WSOUIServer = new VehicleProvider_WSOUIServer();
		vehicleProvider_WSOUIServer.start();
		
		System.out.println("************* start 11");
		officeOfInfrastructureEventProducer_WSOUIServer = new OfficeOfInfrastructureEventProducer_WSOUIServer();
		officeOfInfrastructureEventProducer_WSOUIServer.start();
		
		System.out.println("************* start 12");
		officeOfInfrastructure_WSOUIServer = new OfficeOfInfrastructure_WSOUIServer();
		officeOfInfrastructure_WSOUIServer.start();
		
		System.out.println("************* start 13");
	}
	
	/**
	 * Opens the URL, parses it into a DOM document, then converts that document into a
	 * ResourcesDescriptor through the shared JAXB context. The stream is closed in the finally
	 * block even when parsing or conversion throws, and any such exception propagates to the
	 * caller.
	 */
	public static ResourcesDescriptor readDescriptor(URL resource) throws Exception {
		ResourcesDescriptor rsc= null;
		InputStream is = resource.openStream();
		try {
			Document doc = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(is);
			rsc = (ResourcesDescriptor) SOAJAXBContext.getInstance().marshallAnyType(doc, ResourcesDescriptor.class);
		} finally {
			is.close();
		}
		return rsc;
	}
}
