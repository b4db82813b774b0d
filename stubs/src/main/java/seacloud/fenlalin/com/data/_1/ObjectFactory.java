// Stand-in for the SeaCloud data binding's object factory.
package seacloud.fenlalin.com.data._1;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

	public ResourcesDescriptor createResourcesDescriptor() {
		return new ResourcesDescriptor();
	}
}
