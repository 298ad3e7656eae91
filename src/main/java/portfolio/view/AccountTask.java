package portfolio.view;

import jalrotor.AccountInfo;

import jutils.Log;

/**
 * An account was updated in paper mode: the page is shown anew (a switch to another account), or
 * the selection refreshed, on the event thread.
 */
class AccountTask implements Runnable {
    private final PortfolioViewPanel panel;
    private final AccountInfo info;
    private final boolean isSwitching;

    AccountTask(PortfolioViewPanel panel, AccountInfo info, boolean isSwitching) {
        this.panel = panel;
        this.info = info;
        this.isSwitching = isSwitching;
    }

    @Override
    public void run() {
        Log.invokeLater(() -> {
            if (!panel.disposed && info != null) {
                panel.reloadPage(!isSwitching);
            }
        });
    }
}
