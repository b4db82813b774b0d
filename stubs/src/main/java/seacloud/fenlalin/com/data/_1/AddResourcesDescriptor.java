// Stand-in for the SeaCloud data binding: the request that hands SeaCloud a descriptor.
package seacloud.fenlalin.com.data._1;

public class AddResourcesDescriptor {

	protected ResourcesDescriptor resourcesDescriptor;

	public ResourcesDescriptor getResourcesDescriptor() {
		return resourcesDescriptor;
	}

	public void setResourcesDescriptor(ResourcesDescriptor value) {
		resourcesDescriptor = value;
	}
}
