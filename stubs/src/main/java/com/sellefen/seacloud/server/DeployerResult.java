// Stand-in for the deployer result: the resources started, by address.
package com.sellefen.seacloud.server;

import com.sellefen.easyesb.soa.api.node.Node;

import java.util.HashMap;
import java.util.Map;

public class DeployerResult {

	private final Map<String, Node> esbNodes = new HashMap<String, Node>();
	private final Map<String, Node> bsmNodes = new HashMap<String, Node>();
	private final Map<String, Object> cepNodes = new HashMap<String, Object>();
	private final Map<String, Object> eventCloudNodes = new HashMap<String, Object>();
	private String easierGovAdmin;
	private SeaCloud seaCloud;

	public Map<String, Node> getEsbNodes() {
		return esbNodes;
	}

	public Map<String, Node> getBsmNodes() {
		return bsmNodes;
	}

	public Map<String, Object> getCepNodes() {
		return cepNodes;
	}

	public Map<String, Object> getEventCloudNodes() {
		return eventCloudNodes;
	}

	public String getEasierGovAdmin() {
		return easierGovAdmin;
	}

	public void setEasierGovAdmin(String easierGovAdmin) {
		this.easierGovAdmin = easierGovAdmin;
	}

	public void setSeaCloud(SeaCloud seaCloud) {
		this.seaCloud = seaCloud;
	}
}
