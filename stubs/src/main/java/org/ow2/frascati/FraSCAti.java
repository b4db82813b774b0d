// Stand-in for the FraSCAti host: its one composite, "CEP-server.composite", is a Cep started at the
// org.ow2.frascati.binding.uri.base address, whose "cepController" interface is that Cep.
package org.ow2.frascati;

import com.sellefen.cep.server.Cep;
import com.sellefen.easyesb.transporter.api.transport.TransportException;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.Type;
import org.ow2.frascati.util.FrascatiException;

public class FraSCAti {

	public static FraSCAti newFraSCAti() throws FrascatiException {
		return new FraSCAti();
	}

	public Component getComposite(String name) throws FrascatiException {
		// Only this one composite name is accepted, whereas FraSCAti itself loads any composite it
		// finds on the classpath.
		if (!"CEP-server.composite".equals(name)) {
			throw new FrascatiException("no composite " + name);
		}
		Cep cep = new Cep(System.getProperty("org.ow2.frascati.binding.uri.base"));
		try {
			cep.start();
		} catch (TransportException e) {
			throw new FrascatiException(e);
		}
		return new Component() {

			@Override
			public Object getFcInterface(String interfaceName) throws NoSuchInterfaceException {
				if (!"cepController".equals(interfaceName)) {
					throw new NoSuchInterfaceException(interfaceName);
				}
				return cep;
			}

			@Override
			public Object[] getFcInterfaces() {
				return new Object[] { cep };
			}

			@Override
			public Type getFcType() {
				// Gives null, whereas a Fractal component returns its component type.
				return null;
			}
		};
	}

	public <T> T getService(Component component, String name, Class<T> type) throws FrascatiException {
		try {
			return type.cast(component.getFcInterface(name));
		} catch (NoSuchInterfaceException e) {
			throw new FrascatiException(e);
		}
	}
}
