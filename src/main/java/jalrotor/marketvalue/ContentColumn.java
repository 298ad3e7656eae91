package jalrotor.marketvalue;

import javax.swing.SwingUtilities;

import belvalio.event.SettingsListener;

/**
 * Resets the market value table when the user's settings change: its layout is reloaded and its
 * segments follow the view flags again.
 */
class ContentColumn implements SettingsListener {

    private final MarketValueTable table;

    ContentColumn(MarketValueTable table) {
        this.table = table;
    }

    @Override
    public void onChanged() {
        SwingUtilities.invokeLater(table::reset);
    }
}
