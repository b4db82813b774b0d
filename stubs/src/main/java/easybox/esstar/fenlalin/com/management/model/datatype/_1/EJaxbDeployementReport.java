// Stand-in for the deployment report: what a deployer adds about the deployed file, if anything.
package easybox.esstar.fenlalin.com.management.model.datatype._1;

public class EJaxbDeployementReport {

	protected Object any;

	public Object getAny() {
		return any;
	}

	public void setAny(Object value) {
		any = value;
	}
}
