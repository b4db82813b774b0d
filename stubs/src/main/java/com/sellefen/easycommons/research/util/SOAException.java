// Stand-in for the commons utility failure.
package com.sellefen.easycommons.research.util;

public class SOAException extends Exception {

	public SOAException(Throwable cause) {
		super(cause);
	}
}
