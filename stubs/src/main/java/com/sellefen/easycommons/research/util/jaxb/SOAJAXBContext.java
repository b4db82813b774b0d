// Stand-in for the commons JAXB context: binds DOM documents with the registered object factories.
package com.sellefen.easycommons.research.util.jaxb;

import com.sellefen.easycommons.research.util.SOAException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import org.w3c.dom.Document;

public final class SOAJAXBContext {

	private static final SOAJAXBContext INSTANCE = new SOAJAXBContext();

	private final List<Class<?>> factories = new ArrayList<Class<?>>();

	public static SOAJAXBContext getInstance() {
		return INSTANCE;
	}

	public synchronized void addOtherObjectFactory(Class<?>[] objectFactories) throws SOAException {
		factories.addAll(Arrays.asList(objectFactories));
	}

	/** Binds the document to an instance of the class. */
	public synchronized Object marshallAnyType(Document doc, Class<?> type) throws SOAException {
		List<Class<?>> classes = new ArrayList<Class<?>>(factories);
		classes.add(type);
		try {
			return JAXBContext.newInstance(classes.toArray(new Class<?>[0])).createUnmarshaller().unmarshal(doc, type).getValue();
		} catch (JAXBException e) {
			throw new SOAException(e);
		}
	}
}
