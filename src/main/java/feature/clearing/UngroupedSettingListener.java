package feature.clearing;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Shows the clearing popup's rows anew when the FA ungrouped setting changes. */
class UngroupedSettingListener implements ChangeListener {
	private final ClearingScrollPane pane;

	UngroupedSettingListener(ClearingScrollPane pane) {
		this.pane = pane;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		ClearingScrollPane.getModelOf(pane).refresh();
	}
}
