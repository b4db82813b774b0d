package com.sellefen.soceda.crisis;

import org.junit.Test;

public class DemoTest {

	/** Returns only once the process has answered and its ELA alert has reached the alert consumer. */
	@Test(timeout = 120000)
	public void processCallEndsInAnElaAlert() throws Exception {
		new Demo().startDemo(false, true, true);
	}
}
