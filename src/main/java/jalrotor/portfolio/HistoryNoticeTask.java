package jalrotor.portfolio;

import belvalio.UpgradeHistory;

/**
 * Runs once a position comes with notes: the history that the settings kept hidden is shown again
 * and the table shows its rows anew.
 */
class HistoryNoticeTask implements Runnable {
    private final PortfolioTableModel model;

    HistoryNoticeTask(PortfolioTableModel model) {
        this.model = model;
    }

    @Override
    public void run() {
        UpgradeHistory history = PortfolioTableModel.getSessionStatic().getSettings().getUpgradeHistory();
        if (history != null) {
            history.setHistoryHidden(false);
        }
        model.fireTableDataChanged();
    }
}
