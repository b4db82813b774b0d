// Stand-in for the commons entry point: one XML context per framework, and readers on it.
package com.sellefen.easycommons.research.util.easybox;

import com.sellefen.easybox.api.XmlContext;
import com.sellefen.easybox.api.XmlObjectReader;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public final class SOAUtil {

	private static final SOAUtil INSTANCE = new SOAUtil();

	private final Map<Object, XmlContext> contexts = new HashMap<Object, XmlContext>();

	public static SOAUtil getInstance() {
		return INSTANCE;
	}

	public synchronized XmlContext getXmlContext(Object framework) {
		XmlContext context = contexts.get(framework);
		if (context == null) {
			context = new XmlContext();
			contexts.put(framework, context);
		}
		return context;
	}

	public Supplier<XmlObjectReader> getReader(Object framework) {
		XmlContext context = getXmlContext(framework);
		return () -> new XmlObjectReader(context);
	}
}
