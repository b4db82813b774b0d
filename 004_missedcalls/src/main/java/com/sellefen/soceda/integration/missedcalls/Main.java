package com.sellefen.soceda.integration.missedcalls;

public class Main {
    public static void main(String[] args) throws Exception {
        // Runs with the GUI, the CEP mock and the event cloud mock all enabled.
        Demo demo = new Demo();
        demo.startDemo(true, true, true);
        System.exit(0); // the windows and servers end with the demo
    }
}
