/*
 * Tests the two ways CreateFramework builds a DeployerResult from a ResourcesDescriptor:
 * createRuntimeFrameworkFromDescriptor starts the listed resources behind a SeaCloud admin
 * address, and createDeployerResultFromDescriptor only records them. Each test takes its own port
 * range (9300s, 9310s, 9320s) so that the addresses they serve do not collide while they run in
 * one JVM. The started tests then call the running services over SOAP to prove that they answer.
 */
package com.sellefen.soceda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenlalin.events_api._1.FindEventProducersByTopicsRequest;
import com.sellefen.easyesb.transporter.api.transport.SOAPTransport;
import com.sellefen.easyevent.impl.client.soap.EventManagerClientImplSOAP;
import com.sellefen.seacloud.server.DeployerResult;
import com.sellefen.seacloud.server.SeaCloud;

import org.junit.Test;

import seacloud.fenlalin.com.data._1.Resource;
import seacloud.fenlalin.com.data._1.ResourceType;
import seacloud.fenlalin.com.data._1.ResourcesDescriptor;
import seacloud.fenlalin.com.service.management.cloud._1_0.CloudManagementException;

public class CreateFrameworkTest {

	/** A descriptor of type and address pairs. */
	private static ResourcesDescriptor descriptor(Object... resources) {
		ResourcesDescriptor descriptor = new ResourcesDescriptor();
		// i steps by two, so resources[i] is a type and resources[i + 1] its address; an odd count
		// fails on the last type with ArrayIndexOutOfBoundsException.
		for (int i = 0; i < resources.length; i += 2) {
			Resource resource = new Resource();
			// Casting null passes, which lets rejectsAResourceWithoutType build a resource with no
			// type.
			resource.setType((ResourceType) resources[i]);
			resource.setAddress((String) resources[i + 1]);
			descriptor.getResource().add(resource);
		}
		return descriptor;
	}

	/** SeaCloud passes a subscription on to the event cloud, so both must answer. */
	private static void subscribeThrough(String seaCloud) throws Exception {
		// send throws TransportException on any reply other than HTTP 200, so a fault anywhere
		// along the subscription fails the test.
		SOAPTransport.send(seaCloud, SOAPTransport.message("subscribe", "consumer", "http://localhost:9399/consumer", "topic", "{urn:test}TestTopic"));
	}

	@Test(timeout = 60000)
	public void startsEveryResourceWithTheMocks() throws Exception {
		DeployerResult result = CreateFramework.createRuntimeFrameworkFromDescriptor("http://localhost:9300/SeaCloudAdmin",
				SeaCloud.CEP_MODE.ESPER, descriptor(ResourceType.ESB, "http://localhost:9301/",
						ResourceType.GOVERNANCE, "http://localhost:9302/services",
						ResourceType.CEP_ENGINE, "http://localhost:9303/cep",
						ResourceType.SOCIAL_FILTER, "http://localhost:9304/socialFilter",
						ResourceType.EVENT_CLOUD, "http://localhost:9305/eventCloud",
						ResourceType.MONITORING, "http://localhost:9306/"),
				true, true, true, false);

		// Once started, the ESB and monitoring maps hold a node for each address, unlike the
		// recorded-only case, where the value stays null.
		assertNotNull(result.getEsbNodes().get("http://localhost:9301/"));
		assertNotNull(result.getBsmNodes().get("http://localhost:9306/"));
		assertTrue(result.getCepNodes().containsKey("http://localhost:9303/cep"));
		assertTrue(result.getEventCloudNodes().containsKey("http://localhost:9305/eventCloud"));
		assertEquals("http://localhost:9302/services/adminManager", result.getEasierGovAdmin());
		// No producer has registered with the new governance yet, so an empty request finds zero
		// endpoint references.
		assertEquals(0, new EventManagerClientImplSOAP("http://localhost:9302/services/eventManager")
				.findEventProducersByTopics(new FindEventProducersByTopicsRequest()).getEndpointReference().size());
		subscribeThrough("http://localhost:9300/SeaCloudAdmin");
	}

	@Test(timeout = 60000)
	public void startsTheFrascatiCepAndTheDeployedEventCloudWithoutMocks() throws Exception {
		// The overload without the four flags is used here.
		DeployerResult result = CreateFramework.createRuntimeFrameworkFromDescriptor("http://localhost:9310/SeaCloudAdmin",
				SeaCloud.CEP_MODE.ESPER, descriptor(ResourceType.CEP_ENGINE, "http://localhost:9311/cep",
						ResourceType.EVENT_CLOUD, "http://localhost:9312/eventCloud"));

		assertTrue(result.getEventCloudNodes().containsKey("http://localhost:9312/eventCloud"));
		// Deploying a one-line EPL schema only succeeds if a CEP engine now answers at the /cep
		// address.
		SOAPTransport.send("http://localhost:9311/cep", SOAPTransport.message("deploy", "file", "create schema Probe(id string);"));
		subscribeThrough("http://localhost:9310/SeaCloudAdmin");
	}

	@Test
	public void recordsTheResourcesWithoutStartingThem() throws Exception {
		DeployerResult result = CreateFramework.createDeployerResultFromDescriptor(descriptor(ResourceType.ESB, "http://localhost:9321/",
				ResourceType.GOVERNANCE, "http://localhost:9322/services"), false, true, true, false);

		// The ESB address is recorded as a key whose node is null, because nothing was started.
		assertTrue(result.getEsbNodes().containsKey("http://localhost:9321/"));
		assertNull(result.getEsbNodes().get("http://localhost:9321/"));
		assertEquals("http://localhost:9322/services/adminManager", result.getEasierGovAdmin());
	}

	@Test(expected = CloudManagementException.class)
	public void rejectsAResourceWithoutType() throws Exception {
		// A resource whose type is null must be rejected with CloudManagementException.
		CreateFramework.createDeployerResultFromDescriptor(descriptor(null, "http://localhost:9320/"), false, true, true, false);
	}
}
