/*
 * Runs a scripted end-to-end scenario for missed calls. It sets up logging and XML resource
 * resolution, builds the event-processing runtime from a classpath descriptor, starts three mock
 * notification-consumer services, and subscribes each one to its topic at the cloud admin address.
 * It then publishes a topic namespace and an event schema, deploys a CEP rule file, sends three
 * call events, and blocks until every mock service has received at least one notification. The
 * mock servers live in instance fields that startAllWebServices sets, so startDemo relies on that
 * call happening before its polling loops read them. readDescriptor is the static helper that
 * turns the descriptor XML into a ResourcesDescriptor.
 */
package com.sellefen.soceda.integration.missedcalls;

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
import com.sellefen.ws.mock.server.Click2CallNotifier;
import com.sellefen.ws.mock.server.Click2CallWSServer;
import com.sellefen.ws.mock.server.RecommandationNotifier;
import com.sellefen.ws.mock.server.RecommandationWSServer;
import com.sellefen.ws.mock.server.SendSMSNotifier;
import com.sellefen.ws.mock.server.SendSMSWSServer;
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

public class Demo {
    /**
     * Assigned only at the end of the static block, after the logging configuration has been read,
     * so the logger is created under the loaded settings; only startDemo uses it.
     */
    private static Logger log;
    
    /**
     * These three fields stay null until startAllWebServices runs; the wait loops at the end of
     * startDemo call getImplementation on them, so they must already be set by then.
     */
    private RecommandationWSServer recommandationServer = null;
    private SendSMSWSServer sendSMSServer = null;
    private Click2CallWSServer c2cServer= null;
    static {
        // Configuring logging
        try {
            // Classpath lookup comes first; if the resource is absent, the null stream makes
            // readConfiguration or close throw, and control moves to the file-system fallback
            // below.
            InputStream configFile = Thread.currentThread().getContextClassLoader().getResourceAsStream("logger/easiestdemo-logging.properties");
            LogManager.getLogManager().readConfiguration(configFile);
            configFile.close();
        } catch(Exception ex) {
            try {
                // The fallback path is relative to the working directory, so it is found only when
                // the program is started from the module root.
                InputStream configFile = new File("./src/main/resources/logger/easiestdemo-logging.properties").toURI().toURL().openStream();
                LogManager.getLogManager().readConfiguration(configFile);
                configFile.close();
            } catch(Exception ex2) {
                // When both attempts fail, the JVM's default logging configuration stays in effect
                // and class loading still completes.
                System.out.println("WARNING: Could not open configuration file");
                System.out.println("WARNING: Logging not configured (console output only)");
            }
        }
        try {
            // Registers the descriptor's ObjectFactory with the shared JAXB context, which
            // readDescriptor then uses to convert the descriptor DOM into a ResourcesDescriptor; a
            // failure here is printed and not rethrown.
            SOAJAXBContext.getInstance().addOtherObjectFactory(new Class[] { ObjectFactory.class });
        } catch (SOAException e) {
            e.printStackTrace();
        }
        log = Logger.getLogger(Demo.class.getName());
    }
    /**
     * The three flags are handed to createRuntimeFrameworkFromDescriptor, and activeGUI also goes
     * to the mock servers; the method returns only after all three notification waits at its end
     * are over.
     */
    public void startDemo(boolean activeGUI, boolean useCepMock, boolean useEventCloudMock) throws Exception {
    	//1. Set resourceResolver in easyESB and abstractLayer.jar
        SOAUtil.getInstance().getXmlContext(EasyESBFramework.getInstance())
                .setURIResolver(new URIMemoryMultipleResolvers(
                        new URIResolver[] {
                                new DefaultURIResolver(),
                                new ClasspathURIResolver(),
                                new EasyESBInternalURIResolver() 
                                }
                        )
                );
        // Hands the abstraction layer the same XML context whose resolver chain was just set, so
        // both resolve documents through the default, classpath and internal resolvers in that
        // order.
        DescriptionImpl.setXmlContext(SOAUtil.getInstance().getXmlContext(EasyESBFramework.getInstance()));
                
        //2. Start Soceda Platform
        String seaCloudAddress = "http://localhost:9111/SeaCloudAdmin";
                
        // If the descriptor is not on the classpath, getResource returns null and readDescriptor
        // fails when it calls openStream.
        ResourcesDescriptor descriptor = readDescriptor(Thread.currentThread().getContextClassLoader().getResource("com/sellefen/soceda/missedcalls/descriptor.xml"));
        
        System.out.println("========================================== 1. Create Soceda framework");
        // Builds the runtime in Esper CEP mode at the admin address; the servers, subscriptions
        // and rule deployment below all depend on this running first.
        CreateFramework.createRuntimeFrameworkFromDescriptor(seaCloudAddress, SeaCloud.CEP_MODE.ESPER, descriptor, true, useCepMock, useEventCloudMock, activeGUI);
                
        System.out.println("========================================== 2. start all business services");
        // Starts the mock servers before the subscriptions below, which name these same endpoint
        // addresses.
        startAllWebServices(activeGUI); 
        System.out.println("========================================== 3. connect all business services");
        // Each client address and port must match the matching server in startAllWebServices: 9444
        // for recommendation, 9446 for SMS and 9445 for click-to-call, each subscribed to its own
        // topic.
        NotifierServerInterface recommandationServerClient =  new NotifierClientSOAP("http://localhost:9444/services/recommandationService");
        recommandationServerClient.subscribeOn(seaCloudAddress,  new QName("http://www.orange.org/EventType", "RecommandationEventTopic"));
        
        NotifierServerInterface sendSMSServerClient =  new NotifierClientSOAP("http://localhost:9446/services/sendSMSService");
        sendSMSServerClient.subscribeOn(seaCloudAddress,  new QName("http://www.orange.org/EventType", "SendSMSEventTopic"));
        
        NotifierServerInterface click2callServerClient =  new NotifierClientSOAP("http://localhost:9445/services/click2callService");
        click2callServerClient.subscribeOn(seaCloudAddress,  new QName("http://www.orange.org/EventType", "Click2CallEventTopic"));
        System.out.println("========================================== all business services is connected");
                
        // The topic namespace is passed as a URL string to a classpath resource, so the service
        // reads the file itself rather than getting its content.
        EventManagerClientImplSOAP easiergovEventClient = new EventManagerClientImplSOAP("http://localhost:9738/services/eventManager");
        PublishTopicNamespaceFromURL request =  new PublishTopicNamespaceFromURL();
        request.setTopicNamespaceUrl(Thread.currentThread().getContextClassLoader().getResource("missedcalls/EventTopicNS.xml").toString());
        easiergovEventClient.publishTopicNamespaceFromURL(request);
                
        // The schema for the event types is published through the data manager on the same host
        // and port as the event manager.
        DataManagerClientImplSOAP easiergovDataClient = new DataManagerClientImplSOAP("http://localhost:9738/services/dataManager");
        PublishSchemaFromURL schemaRequest =  new PublishSchemaFromURL();
        schemaRequest.setXsdUrl(Thread.currentThread().getContextClassLoader().getResource("missedcalls/EventType.xsd").toString());
        easiergovDataClient.publishSchemaFromURL(schemaRequest);
            
       // This single client, bound to the admin address, serves both the rule deployment and the
       // three notify calls.
       SeaCloudClientSOAP cloudClient = new SeaCloudClientSOAP(seaCloudAddress);
       
       log.info("deploy cep rule");
       String cepFileName = "missedCalls.cep";
       // The rule file is read from the file system under target, relative to the working
       // directory, not from the classpath, so it must exist there before the run.
       File folder = new File("./target/test-resources/missedcalls/");

       
       File cep = new File(folder, cepFileName);
       // The rule is deployed before any event is sent, so it sees all three call events.
       cloudClient.deploy(cep, null);
       
       
       System.out.println("\n\n");
       System.out.println("***************************************************************************");
       System.out.println("***************************** START PROCESS *******************************");
       System.out.println("***************************************************************************");
       System.out.println("\n\n");
        //1st event is outgoing
       String ce1msg = 
               "<orangeLabsTaxiUC:CallEvent xmlns:orangeLabsTaxiUC=\"http://www.orange.org/EventType\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://www.orange.org/EventType EventType.xsd \">\r\n" + 
               "  <orangeLabsTaxiUC:uniqueId>orangeLabsTaxiUC:uniqueId</orangeLabsTaxiUC:uniqueId>\r\n" + 
               "  <orangeLabsTaxiUC:sequenceNumber>1</orangeLabsTaxiUC:sequenceNumber>\r\n" + 
               "  <orangeLabsTaxiUC:timeStamp>orangeLabsTaxiUC:timeStamp</orangeLabsTaxiUC:timeStamp>\r\n" + 
               "  <orangeLabsTaxiUC:callerPhoneNumber>0607080910</orangeLabsTaxiUC:callerPhoneNumber>\r\n" + 
               "  <orangeLabsTaxiUC:calleePhoneNumber>orangeLabsTaxiUC:calleePhoneNumber</orangeLabsTaxiUC:calleePhoneNumber>\r\n" + 
               "  <orangeLabsTaxiUC:latitude>0.0</orangeLabsTaxiUC:latitude>\r\n" + 
               "  <orangeLabsTaxiUC:longitude>0.0</orangeLabsTaxiUC:longitude>\r\n" + 
               "  <orangeLabsTaxiUC:message>orangeLabsTaxiUC:message</orangeLabsTaxiUC:message>\r\n" + 
               "  <orangeLabsTaxiUC:direction>outgoing</orangeLabsTaxiUC:direction>\r\n" + 
               "</orangeLabsTaxiUC:CallEvent>";
       // The string bytes use the platform default charset, which is harmless here because the
       // message is plain ASCII; the three messages differ only in sequenceNumber (1, 2, 3), with
       // the same caller number and outgoing direction.
       Document oe1 = DOMUtil.getInstance().getDocumentBuilderFactory()
               .newDocumentBuilder().parse(new ByteArrayInputStream(ce1msg.getBytes()));
       // Wraps the parsed event in a WS-Notification Notify on CallEventTopic with prefix evt,
       // giving the producer and subscription addresses used for each of the three events.
       Notify notifyOe1 = WSNHelper.createNotification(
               "http://localhost:9750/eventCloud",
               "http://subscriptionProducer.com/", new QName(
                       "http://www.orange.org/EventType", "CallEventTopic",
                       "evt"), oe1);
       // The Notify is written out as DOM before sending, since the cloud client's notify takes
       // the serialized form.
       cloudClient.notify(Wsnb4ServUtils.getWsnbWriter().writeNotifyAsDOM(
               notifyOe1));
       
       
       //2nd event is outgoing
       String ce2msg = 
               "<orangeLabsTaxiUC:CallEvent xmlns:orangeLabsTaxiUC=\"http://www.orange.org/EventType\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://www.orange.org/EventType EventType.xsd \">\r\n" + 
               "  <orangeLabsTaxiUC:uniqueId>orangeLabsTaxiUC:uniqueId</orangeLabsTaxiUC:uniqueId>\r\n" + 
               "  <orangeLabsTaxiUC:sequenceNumber>2</orangeLabsTaxiUC:sequenceNumber>\r\n" + 
               "  <orangeLabsTaxiUC:timeStamp>orangeLabsTaxiUC:timeStamp</orangeLabsTaxiUC:timeStamp>\r\n" + 
               "  <orangeLabsTaxiUC:callerPhoneNumber>0607080910</orangeLabsTaxiUC:callerPhoneNumber>\r\n" + 
               "  <orangeLabsTaxiUC:calleePhoneNumber>orangeLabsTaxiUC:calleePhoneNumber</orangeLabsTaxiUC:calleePhoneNumber>\r\n" + 
               "  <orangeLabsTaxiUC:latitude>0.0</orangeLabsTaxiUC:latitude>\r\n" + 
               "  <orangeLabsTaxiUC:longitude>0.0</orangeLabsTaxiUC:longitude>\r\n" + 
               "  <orangeLabsTaxiUC:message>orangeLabsTaxiUC:message</orangeLabsTaxiUC:message>\r\n" + 
               "  <orangeLabsTaxiUC:direction>outgoing</orangeLabsTaxiUC:direction>\r\n" + 
               "</orangeLabsTaxiUC:CallEvent>";
       Document oe2 = DOMUtil.getInstance().getDocumentBuilderFactory()
               .newDocumentBuilder().parse(new ByteArrayInputStream(ce2msg.getBytes()));
       Notify notifyOe2 = WSNHelper.createNotification(
               "http://localhost:9750/eventCloud",
               "http://subscriptionProducer.com/", new QName(
                       "http://www.orange.org/EventType", "CallEventTopic",
                       "evt"), oe2);
       cloudClient.notify(Wsnb4ServUtils.getWsnbWriter().writeNotifyAsDOM(
               notifyOe2));
       
       //3rd event is outgoing
       String ce3msg = 
               "<orangeLabsTaxiUC:CallEvent xmlns:orangeLabsTaxiUC=\"http://www.orange.org/EventType\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://www.orange.org/EventType EventType.xsd \">\r\n" + 
               "  <orangeLabsTaxiUC:uniqueId>orangeLabsTaxiUC:uniqueId</orangeLabsTaxiUC:uniqueId>\r\n" + 
               "  <orangeLabsTaxiUC:sequenceNumber>3</orangeLabsTaxiUC:sequenceNumber>\r\n" + 
               "  <orangeLabsTaxiUC:timeStamp>orangeLabsTaxiUC:timeStamp</orangeLabsTaxiUC:timeStamp>\r\n" + 
               "  <orangeLabsTaxiUC:callerPhoneNumber>0607080910</orangeLabsTaxiUC:callerPhoneNumber>\r\n" + 
               "  <orangeLabsTaxiUC:calleePhoneNumber>orangeLabsTaxiUC:calleePhoneNumber</orangeLabsTaxiUC:calleePhoneNumber>\r\n" + 
               "  <orangeLabsTaxiUC:latitude>0.0</orangeLabsTaxiUC:latitude>\r\n" + 
               "  <orangeLabsTaxiUC:longitude>0.0</orangeLabsTaxiUC:longitude>\r\n" + 
               "  <orangeLabsTaxiUC:message>orangeLabsTaxiUC:message</orangeLabsTaxiUC:message>\r\n" + 
               "  <orangeLabsTaxiUC:direction>outgoing</orangeLabsTaxiUC:direction>\r\n" + 
               "</orangeLabsTaxiUC:CallEvent>";
       Document oe3 = DOMUtil.getInstance().getDocumentBuilderFactory()
               .newDocumentBuilder().parse(new ByteArrayInputStream(ce3msg.getBytes()));
       Notify notifyOe3 = WSNHelper.createNotification(
               "http://localhost:9750/eventCloud",
               "http://subscriptionProducer.com/", new QName(
                       "http://www.orange.org/EventType", "CallEventTopic",
                       "evt"), oe3);
       cloudClient.notify(Wsnb4ServUtils.getWsnbWriter().writeNotifyAsDOM(
               notifyOe3));
       
       // Polls every 200 ms with no timeout, so startDemo hangs if a notification never arrives.
       // The loops run one after another, but each checks only whether the list is non-empty, so
       // notifications that reached the SMS or click-to-call servers earlier still end their loops
       // at once.
       while (  ((RecommandationNotifier)((NotificationConsumer_NotifierEndpoint_Server)recommandationServer).getImplementation()).getNotifications().size() == 0) {
           Thread.sleep(200);
           System.out.println("Wait recommandation notification");
       }
       // Same wait as above, for the SMS mock server.
       while (  ((SendSMSNotifier)((NotificationConsumer_NotifierEndpoint_Server)sendSMSServer).getImplementation()).getNotifications().size() == 0) {
           Thread.sleep(200);
           System.out.println("Wait sendSMS notification");
       }
       // Same wait as above, for the click-to-call mock server; once this loop exits, startDemo
       // returns to its caller.
       while (   ((Click2CallNotifier)((NotificationConsumer_NotifierEndpoint_Server)c2cServer).getImplementation()).getNotifications().size() == 0) {
           Thread.sleep(200);
           System.out.println("Wait click2Call notification");
       }
    }
    /**
     * Creates the three mock servers at fixed addresses with the GUI flag passed through, and
     * stores them in the fields that the wait loops in startDemo later cast and read.
     */
    public void startAllWebServices(boolean gui) throws Exception {
        this.recommandationServer = new RecommandationWSServer("http://localhost:9444/services/recommandationService", gui);
        this.sendSMSServer = new SendSMSWSServer("http://localhost:9446/services/sendSMSService", gui);
        this.c2cServer = new Click2CallWSServer("http://localhost:9445/services/click2callService",  gui);
    }    
    /**
     * Opens the URL, parses it into a DOM, and converts that DOM into a ResourcesDescriptor
     * through the shared JAXB context; the stream is closed in finally even when parsing or
     * conversion throws.
     */
    public static ResourcesDescriptor readDescriptor(URL resource) throws Exception {
        ResourcesDescriptor rsc = null;
        InputStream is = resource.openStream();
        try {
            Document doc = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(is);
            // The cast depends on the ObjectFactory registration done in the static block, which
            // lets the context map the document to ResourcesDescriptor.
            rsc = (ResourcesDescriptor)SOAJAXBContext.getInstance().marshallAnyType(doc, ResourcesDescriptor.class);
        } finally {
            is.close();
        }
        return rsc;
    }
}
