// Stand-in for the abstraction layer factory: wraps a WSDL 1.1 document as a service description.
package org.fenlalin.abslayer;

import com.sellefen.easywsdl11.api.element.Definitions;

import org.fenlalin.abslayer.service.api.Description;
import org.fenlalin.abslayer.service.impl.wsdl11.DescriptionImpl;

public final class Factory {

	private static final Factory INSTANCE = new Factory();

	public static Factory getInstance() {
		return INSTANCE;
	}

	public Description wrap(Definitions definitions) {
		return new DescriptionImpl(definitions);
	}
}
