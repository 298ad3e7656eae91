package pelbetec.privatehk;

import feature.dividends.DividendPayment;
import feature.dividends.DividendSchedule;

import jutils.DataUtil;
import jutils.async.Callback;

/**
 * Writes the dividend schedule that the dividend query of a private hotkey found.
 */
class DividendCallback implements Callback<DividendSchedule> {
    final PrivateHotkeyAction owner;

    DividendCallback(PrivateHotkeyAction owner) {
        this.owner = owner;
    }

    @Override
    public void execute(DividendSchedule schedule) {
        if (schedule == null || schedule.isEmpty()) {
            DataUtil.logInfo(owner.getName() + ": no dividends");
            return;
        }
        for (DividendPayment payment : schedule.getPayments()) {
            DataUtil.logInfo(owner.getName() + ": " + payment);
        }
    }
}
