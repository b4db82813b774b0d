// Stand-in for the ESB failure.
package com.sellefen.easyesb.soa.api;

public class ESBException extends Exception {
}
