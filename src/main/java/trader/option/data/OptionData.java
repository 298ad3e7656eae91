package trader.option.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jclient.Instrument2;

/**
 * The data of an option trader page, which the trader creates for its content (createData): the
 * instruments the page trades. It is disposed with the page; tasks that were queued before then
 * look at isDisposed and drop their work.
 */
public class OptionData
{
	private final List<Instrument2> instruments;
	private volatile boolean disposed;

	public OptionData(List<Instrument2> instruments) {
		this.instruments = Collections.unmodifiableList(new ArrayList<Instrument2>(instruments));
	}

	/** The instruments of the page, the page's own instrument first. */
	public List<Instrument2> getInstruments() {
		return instruments;
	}

	public boolean isDisposed() {
		return disposed;
	}

	public void dispose() {
		disposed = true;
	}
}
