package com.ib.chart.spreadanalyzer.business;

import java.util.function.DoubleConsumer;

import jclient.Instrument2;

import jutils.Log;

import nia.ParamSubscription;

/**
 * This class lets you just subscribe to something and forget
 * about it: it stops after the first valid value.
 */
final class GuardedSubscription extends ParamSubscription {
    GuardedSubscription(Instrument2 contract, String paramName, DoubleConsumer updater) {
        super(contract, paramName, updater);
    }

    @Override
	protected void onData() {   
		// Invalid values are skipped without destroying, so the subscription keeps waiting.
		if (Log.isValid(currentValue()) == false) { return; }
		// The updater receives the value before destroy stops the subscription.
		super.onData();
        destroy();
    }
}
