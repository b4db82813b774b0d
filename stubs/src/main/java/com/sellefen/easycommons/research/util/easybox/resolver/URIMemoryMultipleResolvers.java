// Stand-in for the resolver chain: tries each resolver in turn.
package com.sellefen.easycommons.research.util.easybox.resolver;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.URIResolver;

public class URIMemoryMultipleResolvers implements URIResolver {

	private final URIResolver[] resolvers;

	public URIMemoryMultipleResolvers(URIResolver[] resolvers) {
		this.resolvers = resolvers;
	}

	@Override
	public Source resolve(String href, String base) throws TransformerException {
		for (URIResolver resolver : resolvers) {
			Source source = resolver.resolve(href, base);
			if (source != null) {
				return source;
			}
		}
		return null;
	}
}
