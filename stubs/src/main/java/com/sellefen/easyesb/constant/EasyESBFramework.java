// Stand-in for the ESB framework constant: the key of the ESB's XML context.
package com.sellefen.easyesb.constant;

public final class EasyESBFramework {

	private static final EasyESBFramework INSTANCE = new EasyESBFramework();

	public static EasyESBFramework getInstance() {
		return INSTANCE;
	}
}
