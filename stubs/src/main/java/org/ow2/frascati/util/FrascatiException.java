// Stand-in for the FraSCAti failure.
package org.ow2.frascati.util;

public class FrascatiException extends Exception {

	public FrascatiException(String message) {
		super(message);
	}

	public FrascatiException(Throwable cause) {
		super(cause);
	}
}
