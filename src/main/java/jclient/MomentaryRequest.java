package jclient;

import javax.swing.Timer;

/**
 * A one-off request for one kind of data of a record: the listener hears the quote fields that
 * arrive until the request ends, on the first answer or after the timeout (the listener is then
 * told the status is off, and the timeout task, if any, runs).
 */
public class MomentaryRequest
{
	private final Object record;
	private final MomentaryObserver.DataType dataType;
	private final QuoteListener listener;
	private final Runnable onTimeout;
	private final Timer timer;
	private volatile boolean done;

	public MomentaryRequest(Object record, MomentaryObserver.DataType dataType, int timeoutMillis, QuoteListener listener, Runnable onTimeout) {
		this.record = record;
		this.dataType = dataType;
		this.listener = listener;
		this.onTimeout = onTimeout;
		this.timer = new Timer(timeoutMillis, e -> expire());
		timer.setRepeats(false);
		timer.start();
	}

	public Object getRecord() {
		return record;
	}

	public MomentaryObserver.DataType getDataType() {
		return dataType;
	}

	/**
	 * The answer arrived: the listener hears it and the request ends.
	 */
	public void answer(double value, jclient.record.QuoteField field) {
		if (done) {
			return;
		}
		done = true;
		timer.stop();
		listener.onQuote(value, field);
	}

	private void expire() {
		if (done) {
			return;
		}
		done = true;
		listener.onStatus(false);
		if (onTimeout != null) {
			onTimeout.run();
		}
	}

	public boolean isDone() {
		return done;
	}
}
