package twslaunch.jutils;

import java.util.Date;

/**
 * The server's answer to a time request: the server's time.
 */
public class ResponseData extends Date {
	private static final long serialVersionUID = 1L;

	public ResponseData(long serverTime) {
		super(serverTime);
	}
}
