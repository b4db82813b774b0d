// Stand-in for a WSDL 1.1 definitions element: the WSDL document.
package com.sellefen.easywsdl11.api.element;

import org.w3c.dom.Document;

public class Definitions {

	private final Document document;

	public Definitions(Document document) {
		this.document = document;
	}

	public Document getDocument() {
		return document;
	}
}
