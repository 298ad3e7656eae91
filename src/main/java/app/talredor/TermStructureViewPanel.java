/*
 * Shows one date table built over the controller's days, sized to one row per preset plus three.
 * Table edits notify the controller, and CommitAction, DateChangedEvent and REFRESH events from
 * the controller refresh the table.
 */
package app.talredor;

import com.ib.jolt.util.Destroyable;

import feature.volatilitylab.base.CustomDate;
import feature.volatilitylab.ui.RowListPanel;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import veldaren.wintab.ViewChange;
import veldaren.wintab.ContextListener;

public final class TermStructureViewPanel extends JPanel implements Destroyable, ContextListener {

	private final TermStructureController<?> controller;
	private final RowListPanel dateTable;

	public TermStructureViewPanel(TermStructureController<?> controller) {
		super(new BorderLayout());

		this.controller = controller;
		this.dateTable = new DateTablePanel(this, this.controller.getDays(), new DateTableCellListener(this));
        dateTable.setRowCount(CustomDate.PRESETS.size() + 3);

        buildLayout();
		this.controller.addListener(this);
	}

	@Override
	public void destroy() {
		controller.removeListener(this);
		// Listening stops before the table is destroyed, so no later event reaches a destroyed
		// table.
		dateTable.destroy();
	}

	private void buildLayout() {
		add(dateTable, BorderLayout.CENTER);
	}

	private void refreshTable() {
		dateTable.refresh();
	}

	private void refreshController() {
		controller.notifyChanged();
	}

	@Override
	public void onEvent(ViewChange event) {
		// CommitAction returns right away; the other two events take the same refresh below.
		if (event instanceof CommitAction) {
			refreshTable();
			return;
		}
		if (event instanceof DateChangedEvent) {
			refreshTable();
		} else if (event == ViewChange.REFRESH) {
			refreshTable();
		}
	}

	/** Tells the controller of a change made in the date table. */
	private static final class DateTableCellListener implements javax.swing.event.ChangeListener {

		private final TermStructureViewPanel panel;

		DateTableCellListener(TermStructureViewPanel panel) {
			this.panel = panel;
		}

		@Override
		public void stateChanged(javax.swing.event.ChangeEvent e) {
			// Any change in the table tells the controller that its data changed.
			panel.refreshController();
		}
	}

}
