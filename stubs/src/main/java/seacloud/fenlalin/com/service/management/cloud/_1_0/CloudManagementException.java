// Stand-in for the SeaCloud management fault.
package seacloud.fenlalin.com.service.management.cloud._1_0;

public class CloudManagementException extends Exception {

	public CloudManagementException(String message) {
		super(message);
	}
}
