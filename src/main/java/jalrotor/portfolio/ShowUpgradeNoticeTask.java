package jalrotor.portfolio;

import jutils.Dialogs;

import trader.common.tag.TagType;

/**
 * Shows the settings upgrade's notice once over the portfolio table, when a position comes
 * without its local symbol (the portfolio of a former version).
 */
class ShowUpgradeNoticeTask implements Runnable {
    private final PortfolioTableModel model;

    ShowUpgradeNoticeTask(PortfolioTableModel model) {
        this.model = model;
    }

    @Override
    public void run() {
        Dialogs.showMessage(model.getTable(), TagType.CONFIGURATION_NOTICE.text(), null, true);
    }
}
