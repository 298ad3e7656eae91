package feature.company.fundamentals.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * A settings change (fonts, features) rebuilds the news panel's rows through its throttle.
 */
class SettingsListener implements PropertyChangeListener {
	final FundamentalsNewsPanel panel;

	SettingsListener(FundamentalsNewsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		FundamentalsNewsPanel.getRefreshThrottle(panel).trigger();
	}
}
