package com.sellefen.soceda.integration.missedcalls;

import org.junit.Test;

public class DemoTest {

	/** Returns only once each of the three services holds the event computed from the three calls. */
	@Test(timeout = 120000)
	public void eachServiceIsNotified() throws Exception {
		new Demo().startDemo(false, true, true);
	}
}
