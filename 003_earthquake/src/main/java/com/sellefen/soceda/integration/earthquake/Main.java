package com.sellefen.soceda.integration.earthquake;

/**
 * Main class for the Soceda demo
 *
 */
public class Main {

	/**
	 *
	 * @param args demo arguments
	 * @throws Exception any error
	 */
	public static void main(String[] args) throws Exception {
		Demo demo = new Demo();

		// The flags are GUI on, mock CEP server and mock event service; command-line arguments are
		// ignored.
		demo.startDemo(true, true, true); // Mock Both
		System.exit(0); // the windows and servers end with the demo

	}
}
