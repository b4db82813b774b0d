// Stand-in for the governance configuration: its host and port (the stand-in listens on no second port).
package com.fenlalin.easiergov.config;

public class ConfigurationImpl {

	private final String host;
	private final int port;

	public ConfigurationImpl(String host, int port, int secondPort) {
		this.host = host;
		this.port = port;
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}
}
