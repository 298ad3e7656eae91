package pelbetec.privatehk;

import jclient.Instrument2;

import jutils.DataUtil;
import jutils.async.Callback;

/**
 * Writes the dividend spread of a contract that the adjustment service computed for an account
 * and a date.
 */
class PositionCallback implements Callback<Double> {
    final String account;
    final String date;
    final Instrument2 contract;

    PositionCallback(String account, String date, Instrument2 contract) {
        this.account = account;
        this.date = date;
        this.contract = contract;
    }

    @Override
    public void execute(Double spread) {
        DataUtil.logInfo("contract adjustment of " + contract.getSymbol() + " (" + contract.getConid() + ") for account '"
                + account + "' from " + date + ": " + spread);
    }
}
