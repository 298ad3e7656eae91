package scanner.sidecar;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JViewport;

/**
 * Moves the page's resize listener to the new column header viewport when its scroll pane gets
 * one.
 */
class ColumnHeaderListener implements PropertyChangeListener {
	final MosaicScannerPage page;

	ColumnHeaderListener(MosaicScannerPage page) {
		this.page = page;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		if ("columnHeader".equals(evt.getPropertyName())) {
			page.swapViewport((JViewport) evt.getOldValue(), (JViewport) evt.getNewValue());
		}
	}
}
