package com.sellefen.soceda.crisis;

public class Main {

	/**
	 * Runs the demo with the GUI on and both CEP and event cloud mocked.
	 */
	public static void main(String[] args) throws Exception {
		Demo demo = new Demo();
		demo.startDemo(true, true, true);
		System.exit(0); // the windows and servers end with the demo
		
	}
}
