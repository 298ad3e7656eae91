package jclient;

import solleza.xml.Request;
import solleza.xml.ResultSet;

/**
 * Hands the ticks of a result set to the histogram query once the time series resolver has
 * resolved the instrument's trading times.
 */
public class ResultSetTask implements Runnable
{
	private final HistogramQueryHandler handler;
	private final Request request;
	private final ResultSet resultSet;

	public ResultSetTask(HistogramQueryHandler handler, Request request, ResultSet resultSet) {
		this.handler = handler;
		this.request = request;
		this.resultSet = resultSet;
	}

	@Override
	public void run() {
		HistogramQueryHandler.processTicksOf(handler, request, resultSet);
	}
}
