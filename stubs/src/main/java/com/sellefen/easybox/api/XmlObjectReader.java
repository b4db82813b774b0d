// Stand-in for the XML object reader: reads a document through its context's resolver.
package com.sellefen.easybox.api;

import java.net.URL;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;

public class XmlObjectReader {

	private final XmlContext context;

	public XmlObjectReader(XmlContext context) {
		this.context = context;
	}

	/** Wraps the document in the type, which takes it in a constructor. */
	public <T> T readDocument(URL url, Class<T> type) throws Exception {
		Source source = context.getURIResolver() == null ? null : context.getURIResolver().resolve(url.toString(), null);
		DOMResult result = new DOMResult();
		TransformerFactory.newInstance().newTransformer().transform(source == null ? new StreamSource(url.toString()) : source, result);
		return type.getConstructor(Document.class).newInstance((Document) result.getNode());
	}
}
