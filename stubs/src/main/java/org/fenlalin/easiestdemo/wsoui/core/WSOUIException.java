// Stand-in for the WSOUI server failure.
package org.fenlalin.easiestdemo.wsoui.core;

public class WSOUIException extends Exception {

	public WSOUIException(Throwable cause) {
		super(cause);
	}
}
