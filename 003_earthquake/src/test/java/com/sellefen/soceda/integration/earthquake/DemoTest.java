package com.sellefen.soceda.integration.earthquake;

import org.junit.Test;

public class DemoTest {

	/** Returns only once the alert computed from the three shakes has reached the alert service. */
	@Test(timeout = 120000)
	public void alertReachesTheAlertService() throws Exception {
		new Demo().startDemo(false, true, true);
	}
}
