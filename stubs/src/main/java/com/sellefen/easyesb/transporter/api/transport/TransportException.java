// Stand-in for the ESB transport failure: a message could not be served or delivered.
package com.sellefen.easyesb.transporter.api.transport;

public class TransportException extends Exception {

	public TransportException(String message) {
		super(message);
	}

	public TransportException(Throwable cause) {
		super(cause);
	}
}
