// Stand-in for the classpath resolver: a resource name found by the context class loader.
package com.sellefen.easycommons.xml.resolver;

import java.net.URL;

import javax.xml.transform.Source;
import javax.xml.transform.URIResolver;
import javax.xml.transform.stream.StreamSource;

public class ClasspathURIResolver implements URIResolver {

	@Override
	public Source resolve(String href, String base) {
		URL url = Thread.currentThread().getContextClassLoader().getResource(href);
		return url == null ? null : new StreamSource(url.toString());
	}
}
