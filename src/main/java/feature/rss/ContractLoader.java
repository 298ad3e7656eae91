package feature.rss;

import feature.company.OptionsLoadListener;

import jclient.Instrument2;

import trader.common.data.DefinitionCallback;

/**
 * Loads the definition of a contract whose details the news panels lack (its underlying), and
 * tells the caller once it has come.
 */
public class ContractLoader {

    public void load(final Instrument2 instrument, final OptionsLoadListener callback) {
        instrument.getDetails().addListener(new DefinitionCallback() {
            @Override
            public void onResolved(Instrument2 contract) {
                callback.optionsLoaded(contract == null ? instrument : contract);
            }
        });
    }
}
