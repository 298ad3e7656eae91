/*
 * Definition callback for a position requested by conid. When the definition arrives, it sets the
 * instrument on a position and adds the stored position to the account manager's positions,
 * logging the conid. When the request is rejected, it logs a warning with the conid and the
 * reason.
 */
package feature.combo.position;

import brokerage.PriceUtils;

import jalrotor.def.AccountSpec;

import jclient.Instrument2;

import jutils.Log;

import trader.common.data.DefinitionCallback;

class SecdefPositionListener implements DefinitionCallback {
    final int conid;
    final AccountSpec accountSpec;
    final PriceUtils position;
    final ComboPosition host;

    SecdefPositionListener(ComboPosition host, int conid, AccountSpec accountSpec, PriceUtils position) {
        this.host = host;
        this.conid = conid;
        this.accountSpec = accountSpec;
        this.position = position;
    }

    @Override
    public void onDefinition(Instrument2 instrument) {
        int testMode = ComboPositionAggregation.flagState();

        // The lookup is keyed on both the conid and the account key, so the same conid in another
        // account does not count as a match.
        PriceUtils p = host.getClientApp().getAccountManager().getPositions().find(conid,
                this.accountSpec.getAccountKey());
        // When flagState() is zero, a position already held for this conid and account ends the
        // call, which stops a second entry for it being added. Otherwise the stored position
        // receives the instrument.
        if (testMode == 0) {
            if (p != null) {
                return;
            }
            p = this.position;
        }
        p.setInstrument(instrument);

        Log.info("Add new position for conid " + conid);
        host.getClientApp().getAccountManager().getPositions().add(this.position);
    }

    @Override
    public void onRejected(String reason) {
        Log.warn("Secdef request for conid " + conid + " is rejected: "
                + reason, Integer.valueOf(2));
    }
}
