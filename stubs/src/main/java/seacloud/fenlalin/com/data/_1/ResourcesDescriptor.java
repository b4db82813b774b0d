// Stand-in for the SeaCloud data binding: the resources that make up a platform.
package seacloud.fenlalin.com.data._1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "resourcesDescriptor")
public class ResourcesDescriptor {

	protected List<Resource> resource = new ArrayList<Resource>();

	public List<Resource> getResource() {
		return resource;
	}
}
