package feature.company.fundamentals.ui;

import jutils.Log;

import trader.configuration.data.ConfigurationListener;

class ConfigChangeListener implements ConfigurationListener {

    ConfigChangeListener(final ResearchView _contract) {
        contract = _contract;
    }

    @Override
    public void onConfigurationChanged() {
	final String selection = ResearchView.selection(contract);
	// An unchanged selection returns early, so unrelated configuration changes cause no refresh.
	if (Log.isEqual(selection, ResearchView.configuredSelection())) {
	    return;
	}
	ResearchView.setSelection(contract, ResearchView.configuredSelection());
	contract.refresh();
    }

    final ResearchView contract;
}
