/*
 * Stand-in for the in-app billing library's request type: only the response code the stand-in
 * store gives.
 */
package net.robotmedia.billing;

public final class BillingRequest {

	public enum ResponseCode {
		/** No purchase was made. */
		RESULT_USER_CANCELED
	}
}
