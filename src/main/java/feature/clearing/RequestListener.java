package feature.clearing;

/**
 * Hears the front end's answer to a request for all clearing items, into a request list.
 */
public class RequestListener extends RequestWrapper {
	public RequestListener(RequestList list) {
		super(list);
	}
}
