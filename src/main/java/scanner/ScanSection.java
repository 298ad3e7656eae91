package scanner;

import jclient.PositionModel;

import jcolumn.Layout;

import jtable.layout.ArrayUpdater;

import veldaren.table.SectionRow;

/**
 * A section of a sectioned scanner table: the rows that one scan request fills, under a header
 * row. A section that shows orders observes the order events and is refreshed on each.
 */
public class ScanSection extends PositionModel {

	private final int m_id;
	private final ScanRequest m_scanRequest;
	private volatile boolean m_observed;

	public ScanSection(int id, ScanRequest scanRequest, Layout layout, ArrayUpdater updater, boolean smallLook) {
		super(layout, updater, smallLook);
		m_id = id;
		m_scanRequest = scanRequest;
	}

	public int getId() {
		return m_id;
	}

	public ScanRequest getScanRequest() {
		return m_scanRequest;
	}

	/** True when the section shows orders, whose events it must then hear of. */
	public boolean shouldObserve() {
		return hasOrders();
	}

	public boolean isObserved() {
		return m_observed;
	}

	public void setObserved(boolean observed) {
		m_observed = observed;
	}

	/** Adds the header row that opens the section. */
	public void appendRow(SectionRow row) {
		insertRow(row, getRowCount());
	}

	public void addRowAt(Object row, int index) {
		insertRow(row, index);
	}

	/** Redraws the section's rows with their current values. */
	public void refresh() {
		if (getRowCount() > 0) {
			fireTableRowsUpdated(0, getRowCount() - 1);
		}
	}
}
