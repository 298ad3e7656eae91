package solleza;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jclient.Instrument2;

import solleza.misc.Contract;

/**
 * The contracts a window offers to the dialog titled by the asker, one entry a contract, in the
 * window's order.
 */
public class ContractSource implements Iterator<ContractSource.Entry> {

	private final String title;
	private final Iterator<Entry> entries;

	public ContractSource(String title, List<Instrument2> instruments) {
		this.title = title;
		List<Entry> list = new ArrayList<Entry>();
		for (Instrument2 instrument : instruments) {
			list.add(new Entry(new Contract(instrument)));
		}
		this.entries = list.iterator();
	}

	/** @return the title of the dialog that asked for the contracts */
	public String getTitle() {
		return title;
	}

	@Override
	public boolean hasNext() {
		return entries.hasNext();
	}

	@Override
	public Entry next() {
		return entries.next();
	}

	/** One contract the window offers. */
	public static final class Entry {
		private final Contract contract;

		Entry(Contract contract) {
			this.contract = contract;
		}

		public Contract getContract() {
			return contract;
		}
	}
}
