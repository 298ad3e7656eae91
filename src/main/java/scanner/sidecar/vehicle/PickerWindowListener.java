package scanner.sidecar.vehicle;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import scanner.AdvancedFilter;

/**
 * When the contract picker closes, its selection goes into the scanner's filter, the scan runs
 * again and the panel shows its link once more.
 */
class PickerWindowListener extends WindowAdapter {
	private final ContractsFilterPanel panel;
	private final PickerEscapeDispatcher keys;

	PickerWindowListener(ContractsFilterPanel panel, PickerEscapeDispatcher keys) {
		this.panel = panel;
		this.keys = keys;
	}

	@Override
	public void windowClosed(WindowEvent e) {
		keys.detach();
		AdvancedFilter filter = panel.getCurrentFilter();
		if (filter != null) {
			panel.applyFilter(filter);
			panel.getController().applyFilter(filter, true);
		}
		panel.setCompact(true);
		panel.revalidate();
		panel.repaint();
	}
}
