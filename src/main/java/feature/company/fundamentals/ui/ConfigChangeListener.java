/*
 * On each configuration change, copies the configured selection into the research view and
 * refreshes it, but only when it differs from the view's current selection, so unchanged settings
 * cause no refresh.
 */
package feature.company.fundamentals.ui;

import jutils.Log;

import trader.configuration.data.ConfigurationListener;

class ConfigChangeListener implements ConfigurationListener {

    ConfigChangeListener(final ResearchView _view) {
        view = _view;
    }

    @Override
    public void onConfigurationChanged() {
	final String selection = ResearchView.selection(view);
	if (Log.isEqual(selection, ResearchView.configuredSelection())) {
	    return;
	}
	ResearchView.setSelection(view, ResearchView.configuredSelection());
	view.refresh();
    }

    final ResearchView view;
}
