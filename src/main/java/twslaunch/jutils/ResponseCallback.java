package twslaunch.jutils;

/**
 * Learns of the server's answer to a request.
 */
public interface ResponseCallback {
	void onResponse(ResponseData response);
}
