// Stand-in for the ESB's internal resolver: the stand-in ESB keeps no internal documents, so it resolves nothing.
package com.sellefen.easyesb.soa.impl.endpoint.resolver;

import javax.xml.transform.Source;
import javax.xml.transform.URIResolver;

public class EasyESBInternalURIResolver implements URIResolver {

	@Override
	public Source resolve(String href, String base) {
		return null;
	}
}
