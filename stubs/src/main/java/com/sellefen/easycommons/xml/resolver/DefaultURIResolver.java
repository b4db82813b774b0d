// Stand-in for the default resolver: an absolute URL, or one relative to the base, that can be opened.
package com.sellefen.easycommons.xml.resolver;

import java.io.IOException;
import java.net.URL;

import javax.xml.transform.Source;
import javax.xml.transform.URIResolver;
import javax.xml.transform.stream.StreamSource;

public class DefaultURIResolver implements URIResolver {

	@Override
	public Source resolve(String href, String base) {
		try {
			URL url = base == null ? new URL(href) : new URL(new URL(base), href);
			return new StreamSource(url.openStream(), url.toString());
		} catch (IOException e) {
			return null;
		}
	}
}
