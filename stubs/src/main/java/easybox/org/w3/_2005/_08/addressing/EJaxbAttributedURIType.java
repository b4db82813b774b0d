// Stand-in for a WS-Addressing URI.
package easybox.org.w3._2005._08.addressing;

public class EJaxbAttributedURIType {

	protected String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
