package scanner;

import jclient.Instrument2;

/**
 * One row of a scan's results: the contract the server sent, the instrument it stands for and
 * whether the row is still part of the running scan.
 */
public class ScanItem
{
	private final Contract contract;
	private final Instrument2 instrument;
	private volatile boolean active = true;

	public ScanItem(Contract contract, Instrument2 instrument) {
		this.contract = contract;
		this.instrument = instrument;
	}

	public Contract getContract() {
		return contract;
	}

	public Instrument2 getInstrument() {
		return instrument;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
