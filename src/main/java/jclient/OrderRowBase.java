package jclient;

import jcolumn.Column;
import jcolumn.Layout;

import jtable.layout.TableLayout;

/**
 * A read-only row of a table of its own layout: it shows one instrument, and its subclass says
 * its type, group, flags, contract and columns. The row is active between activate() and
 * deactivate(); a subclass may run updates while active.
 */
public abstract class OrderRowBase
{
	private final TableLayout layout;
	private volatile Instrument2 instrument = Instrument2.NONE;
	private volatile boolean active;
	private volatile boolean updating;

	protected OrderRowBase(TableLayout layout) {
		this.layout = layout;
	}

	public TableLayout getLayout() {
		return layout;
	}

	public Instrument2 getInstrument() {
		return instrument;
	}

	public void setInstrument(Instrument2 instrument) {
		this.instrument = Instrument2.nonNull(instrument);
	}

	public abstract int getRowType();

	public abstract int getRowGroup();

	public abstract int getRowFlags();

	/**
	 * The contract that the row shows.
	 */
	public abstract Object getContract();

	/**
	 * The column of the layout at the option's place; null where the row makes none of its own.
	 */
	public abstract Column createColumn(Layout layout, int option);

	public void activate() {
		active = true;
	}

	public void deactivate() {
		active = false;
	}

	public boolean isActive() {
		return active;
	}

	protected void startUpdates() {
		updating = true;
	}

	protected void stopUpdates() {
		updating = false;
	}

	public boolean isUpdating() {
		return updating;
	}
}
