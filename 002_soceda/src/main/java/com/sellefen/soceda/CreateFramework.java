/*
 * Deploys and starts the runtime components listed in a resources descriptor: ESB nodes, a
 * governance web-service container, CEP engines (a mock or a FraSCAti composite), a social filter,
 * event cloud management services (a mock or a deployed service) and monitoring nodes.
 * createDeployerResultFromDescriptor walks the descriptor's resources in order, starting each one
 * when asked, and records endpoints and nodes in a DeployerResult.
 * createRuntimeFrameworkFromDescriptor runs that step first, then builds a SeaCloud admin around
 * the same descriptor, registers the resources with it, starts it and attaches it to the result.
 * The ESB and monitoring counters are local to one call, so node names and ports depend on where
 * each resource sits in the descriptor.
 */
package com.sellefen.soceda;

import com.sellefen.cep.server.Cep;
import com.sellefen.easiergov.WSContainer;
import com.sellefen.easiestdemo.helper.BusManagement;
import com.sellefen.easyesb.soa.api.ESBException;
import com.sellefen.easyesb.soa.api.node.Node;
import com.sellefen.easyesb.transporter.api.transport.TransportException;
import com.sellefen.eventcloud.mocked.server.EventCloudMocked;
import com.sellefen.seacloud.server.DeployerResult;
import com.sellefen.seacloud.server.SeaCloud;
import com.fenlalin.easiergov.GovException;
import com.fenlalin.easiergov.config.ConfigurationImpl;

import fr.inria.eventcloud.deployment.cli.launchers.EventCloudsManagementServiceDeployer;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;

import org.objectweb.fractal.api.Component;
import org.ow2.frascati.FraSCAti;
import org.ow2.frascati.soceda.api.CEPControllerInterfaces;
import org.ow2.frascati.util.FrascatiException;
import org.soceda.socialfilter.relationshipstrengthengine.RelationshipStrengthEngineManagerFactory;

import seacloud.fenlalin.com.data._1.AddResourcesDescriptor;
import seacloud.fenlalin.com.data._1.Resource;
import seacloud.fenlalin.com.data._1.ResourceType;
import seacloud.fenlalin.com.data._1.ResourcesDescriptor;
import seacloud.fenlalin.com.service.management.cloud._1_0.CloudManagementException;

/**
 * Only static members are declared, so no state carries over between calls.
 */
public class CreateFramework {

	/**
	 * This system property is read only when a real event cloud is deployed; when it is absent,
	 * loggers default to on, otherwise Boolean.parseBoolean decides, so only "true" in any case
	 * enables them.
	 */
	private static final String EVENTCLOUD_ACTIVATE_LOGGERS_PROPERTY_NAME =
	        "eventcloud.activate.loggers";
	
	/**
	 * Joins every URL-like match in the input with no separator, prints it and returns it; input
	 * with no match gives an empty result.
	 */
	private static String getURL(String strConfig) {
      String adress = new String();

      Pattern p =
              Pattern.compile("\\b(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[0-9+&@#]");

      Matcher m = p.matcher(strConfig);

      while (m.find()) {
          adress += m.group();
      }
      System.out.println(adress);
      return adress;
	}
	
	
	
	/**
	 * Deploys for real with create on, real CEP and event cloud, and no UI.
	 */
	public static DeployerResult createRuntimeFrameworkFromDescriptor(
			String seaCloudAdminAddress, SeaCloud.CEP_MODE mode,
			ResourcesDescriptor descriptor) 
					throws Exception {
		return createRuntimeFrameworkFromDescriptor(
				seaCloudAdminAddress, mode, descriptor, 
				true, false, false, false);
		
	}
	

	/**
	 * Any exception from the deployment step propagates before a SeaCloud is built; the SeaCloud
	 * gets the same mock flags and the same descriptor, both at construction and through
	 * addResourcesDescriptor before start.
	 */
	public static DeployerResult createRuntimeFrameworkFromDescriptor(
			String seaCloudAdminAddress, SeaCloud.CEP_MODE mode,
			ResourcesDescriptor descriptor, 
			boolean create, boolean useCepMock, boolean useEventCloudMock, boolean activeUI) throws Exception {
		
		DeployerResult result = createDeployerResultFromDescriptor(descriptor, 
				create, useCepMock, useEventCloudMock, activeUI);
		
		SeaCloud adminCloud = new SeaCloud(seaCloudAdminAddress, descriptor,
				mode, useCepMock, useEventCloudMock);

		// Register SeaCloud with ESBs, CEPs, EventClouds declared
		AddResourcesDescriptor request = new AddResourcesDescriptor();
		request.setResourcesDescriptor(descriptor);
		adminCloud.getImplementation().addResourcesDescriptor(request);
		
		adminCloud.start();
		
		result.setSeaCloud(adminCloud);
		
		return result;
	}
	
	

	/**
	 * A null descriptor gives an empty result. With create off nothing is started, but addresses
	 * are still parsed, so malformed URLs still throw; ESB and monitoring entries then map to null
	 * nodes.
	 */
	public static DeployerResult createDeployerResultFromDescriptor(
			ResourcesDescriptor descriptor, boolean create, boolean useCepMock, boolean useEventCloudMock, boolean activeUI) throws MalformedURLException,
			ESBException, TransportException, GovException,
			CloudManagementException, IOException {
		DeployerResult result = new DeployerResult();
		
		// Both counters start at 1 for the first resource of their type, giving names such as
		// EasyESB_1 and the port suffixes below.
		int esbCpt = 0;
		int monitCpt = 0;
		
		// easiergov
		WSContainer easiergov = null;
		
		String easiergovConnexionManager = null;
		String easiergovEventManager = null;
		
		if (descriptor != null) {
			
			System.out.println("---------------------------------- deb");
			for (Resource rsc : descriptor.getResource()) {

				if (ResourceType.ESB.equals(rsc.getType())) {
					
					// A malformed address throws here and stops the loop, leaving earlier
					// resources as they are.
					URL esbAddress = new URL(rsc.getAddress());
					
					esbCpt++;
					
					Node node = null;
					if (create) {
						try {
							// A two-second pause comes before each ESB node is created; an
							// interrupt is only printed, and creation goes on.
							Thread.sleep(2000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						node = BusManagement
								.getInstance()
								.createNode(
										new QName("http://www.fenlalin.org",
												"EasyESB_" + esbCpt ),
										esbAddress.getHost(),
										Integer.parseInt("900"
												+ esbCpt),
										esbAddress.getPort());
						node.start();
					}
					// Entries are keyed by the URL string; with create off the value is null.
					result.getEsbNodes().put(esbAddress.toString(), node);
					
				} else if (ResourceType.GOVERNANCE.equals(rsc.getType())) {
					
					// Without an explicit port in the address, the scheme's default port is used.
					URL govAddress = new URL(rsc.getAddress());
					int port = govAddress.getPort() != -1 ? govAddress.getPort() : govAddress.getDefaultPort();
					String host = new URL(rsc.getAddress()).getHost();

					if (create) {
						// The container gets the port and the next one, e.g. 8080 and 8081, or 80
						// and 81 when an http address has no port.
						easiergov = new WSContainer(new ConfigurationImpl(host,
								port, port + 1));
						
						easiergovConnexionManager = "http://" + host + ":"
								+ port + "/services/connexionManager";
						easiergovEventManager = "http://" + host + ":"
								+ port + "/services/eventManager";
						
						easiergov.start();
					}
					
					// The admin URL is set even when nothing is created; with several governance
					// resources the last one wins.
					result.setEasierGovAdmin("http://" + host + ":"
							+ port + "/services/adminManager");
					
				} else if (ResourceType.CEP_ENGINE.equals(rsc.getType())) {
					
					// Every CEP address is recorded with a null node, whatever the mode.
					result.getCepNodes().put(rsc.getAddress(), null);
					
					if (create && useCepMock){
						
						System.out.println("---------------------------------- create cep");
						Cep cep = new Cep(rsc.getAddress());
						System.out.println("---------------------------------- cep created");
						try {
							// Any failure while starting is printed, then aborts the whole call.
							cep.start();	
						}catch (Throwable e) {
							e.printStackTrace();
							throw e;
						}
						
						System.out.println("---------------------------------- cep start");
	
					} else if (create) {
						
						System.out.println("---------------------------------- create DiCEPE");
						
						try {
							// The FraSCAti binding base is the URL that getURL extracts from the
							// address, e.g. only scheme, host and port when the address ends in a
							// path.
							System.setProperty("org.ow2.frascati.binding.uri.base", getURL(rsc.getAddress()));

							FraSCAti frascati = FraSCAti.newFraSCAti();
					        Component composite = frascati.getComposite("CEP-server.composite");
					        CEPControllerInterfaces cep = frascati.getService(composite, "cepController", CEPControllerInterfaces.class);
							
							System.out.println("---------------------------------- DiCEPE created and started");
							
						} catch (FrascatiException e) {
							e.printStackTrace();
							// FraSCAti failures are reported as CloudManagementException carrying
							// the original message.
							throw new CloudManagementException("CEP engine not started: " + e.getMessage());
						}
					} 
				} else if (ResourceType.SOCIAL_FILTER.equals(rsc.getType())) {
					
					if (create) {
						System.out.println("---------------------------------- create Social Filter");
						try {
							// The address must parse as a URI; a URISyntaxException is reported as
							// MalformedURLException.
							RelationshipStrengthEngineManagerFactory.newRelationshipStrengthEngineManager(new URI(rsc.getAddress()));
						} catch (URISyntaxException e) {
							e.printStackTrace();
							throw new MalformedURLException(e.getMessage());
						}
						System.out.println("---------------------------------- Social Filter created and started");
					} 
					
				} else if (ResourceType.EVENT_CLOUD.equals(rsc.getType())) {

					URL eventCloudsManagementWsUrl =
							new URL(rsc.getAddress());

					// The recorded endpoint stays the given address unless the real deployer runs
					// and returns its own endpoint.
					String eventCloudsManagementWsEndpoint = eventCloudsManagementWsUrl.toString();
					
					if (create && useEventCloudMock){
						
						System.out.println("---------------------------------- create EventClouds Management Service Mocked");
						EventCloudMocked eventCloud = new EventCloudMocked(rsc.getAddress(), activeUI);
						
						eventCloud.start();
						System.out.println("---------------------------------- EventClouds Management Service Mocked created and started");
						
					} else if (create) {
						
						System.out.println("---------------------------------- create EventClouds Management Service");
						
						List<String> properties = new ArrayList<String>();
						
						// search if loggers must be activated
						boolean activateLoggers = System.getProperty(
		            				EVENTCLOUD_ACTIVATE_LOGGERS_PROPERTY_NAME) != null ?
		    		    		Boolean.parseBoolean(System.getProperty(EVENTCLOUD_ACTIVATE_LOGGERS_PROPERTY_NAME)) :
		    		    		true;
						
						// verify usage of localhost as host to use
						if (eventCloudsManagementWsUrl.getHost().equals(
								"localhost")) {

							// look for a suitable loopback network interface
							boolean foundOne = false;
							// Only the first loopback interface found is used; the loop stops as
							// soon as one matches.
							Enumeration<NetworkInterface> networkInterfaces =
									NetworkInterface.getNetworkInterfaces();
							
							while (networkInterfaces.hasMoreElements() && !foundOne) {
								
								NetworkInterface networkInterface =
										networkInterfaces.nextElement();
								
								if (networkInterface.isLoopback()) {
									properties.add("-Dproactive.net.interface="
									        + networkInterface.getName());
									properties.add("-Dproactive.net.nolocal=false");
						
									foundOne = true;
								}
							}
							
							// Without a loopback interface only a warning is printed, and
							// deployment goes on without the interface properties.
							if (!foundOne) {
								System.out.println("WARNING: The URL of the EventClouds " +
									"Management Service contains localhost" +
									" but no suitable loopback network interface " +
									"has been found");
							}
						}
						
						// launch deployment
						eventCloudsManagementWsEndpoint = EventCloudsManagementServiceDeployer.deploy(
								false, eventCloudsManagementWsUrl.getPort(), 
								eventCloudsManagementWsUrl.getPath().replaceFirst("^/", ""), activateLoggers, 
								properties.toArray(new String[0]));
						
						System.out.println("---------------------------------- EventClouds Management Service created and started");
					}
					
					// The key is the deployer's returned endpoint for a real deployment and the
					// raw address otherwise.
					result.getEventCloudNodes().put(eventCloudsManagementWsEndpoint, null);
					
				} else if (ResourceType.MONITORING.equals(rsc.getType())) {

					URL monitoringAddress = new URL(rsc.getAddress());

					monitCpt++;
					
					Node node = null;
					if (create) {
						// Monitoring nodes come from createBSMNode with no pause before them;
						// ports are 946 plus the counter, so 9461 for the first and 94610 for the
						// tenth.
						node = BusManagement
								.getInstance()
								.createBSMNode(
										new QName("http://www.fenlalin.org",
												"EasierBSM_" + monitCpt),
										monitoringAddress.getHost(),
										Integer.parseInt("946"
												+ monitCpt),
										monitoringAddress.getPort());
						node.start();
					}
					
					result.getBsmNodes().put(monitoringAddress.toString(), node);

				} else {
					// An unknown resource type ends the whole call; components started earlier in
					// the loop are not stopped here.
					throw new CloudManagementException(
							"Resource deployment not implemented for: "
									+ rsc.getType());
				}
			}
			
			System.out.println("---------------------------------- fin");
		}
		
		return result;
	}
	
}
