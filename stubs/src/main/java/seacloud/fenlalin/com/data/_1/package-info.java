// Stand-in for the SeaCloud data binding: the namespace of the resource descriptors.
@XmlSchema(namespace = "http://com.fenlalin.seacloud/data/1", elementFormDefault = XmlNsForm.QUALIFIED)
package seacloud.fenlalin.com.data._1;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
