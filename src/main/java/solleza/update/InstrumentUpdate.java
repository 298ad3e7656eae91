package solleza.update;

import jclient.Instrument2;

/**
 * Whether the history of an instrument is current: it stops being current while its connection is
 * down, and the next answer makes it current again.
 */
public class InstrumentUpdate
{
	private final Instrument2 instrument;
	private boolean current;
	private long updated;

	public InstrumentUpdate(Instrument2 instrument)
	{
		this.instrument = instrument;
	}

	public Instrument2 getInstrument()
	{
		return instrument;
	}

	public synchronized boolean isCurrent()
	{
		return current;
	}

	/** When the history was last made current, 0 if never. */
	public synchronized long getUpdated()
	{
		return updated;
	}

	public synchronized void markCurrent()
	{
		current = true;
		updated = System.currentTimeMillis();
	}

	public synchronized void markStale()
	{
		current = false;
	}
}
