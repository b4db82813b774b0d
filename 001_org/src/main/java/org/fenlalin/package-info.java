/**
 * Places this package's mapped elements, local ones included, in one qualified namespace.
 */
@XmlSchema(namespace = "http://www.fenlalin.org/", elementFormDefault = XmlNsForm.QUALIFIED)
package org.fenlalin;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
