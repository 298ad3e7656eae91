package jclient;

import solleza.xml.Request;

/**
 * The callback that the retry scheduler holds for a failed, not final histogram query: it
 * names the query handler and the request to send again.
 */
public class QueryRetryCallback
{
	private final HistogramQueryHandler handler;
	private final Request request;

	public QueryRetryCallback(HistogramQueryHandler handler, Request request) {
		this.handler = handler;
		this.request = request;
	}

	public HistogramQueryHandler getHandler() {
		return handler;
	}

	public Request getRequest() {
		return request;
	}
}
