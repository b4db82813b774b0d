// Stand-in for the governance failure.
package com.fenlalin.easiergov;

public class GovException extends Exception {

	public GovException(Throwable cause) {
		super(cause);
	}
}
