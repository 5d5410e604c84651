/*
 * A small stand-in for ksoap2's SoapFault, written for this project (ksoap2 is not served by a
 * registry here): a <soap:Fault> in the reply of a SOAP call, with its faultcode and faultstring.
 */
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {

	public final String faultcode;
	public final String faultstring;

	/**
	 * The message here joins faultcode and faultstring; ksoap2's SoapFault gives only the
	 * faultstring as its message.
	 */
	public SoapFault(String faultcode, String faultstring) {
		super(faultcode + ": " + faultstring);
		this.faultcode = faultcode;
		this.faultstring = faultstring;
	}
}
