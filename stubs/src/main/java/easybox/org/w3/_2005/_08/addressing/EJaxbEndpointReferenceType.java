// Stand-in for a WS-Addressing endpoint reference.
package easybox.org.w3._2005._08.addressing;

public class EJaxbEndpointReferenceType {

	protected EJaxbAttributedURIType address;

	public EJaxbAttributedURIType getAddress() {
		return address;
	}

	public void setAddress(EJaxbAttributedURIType value) {
		address = value;
	}
}
