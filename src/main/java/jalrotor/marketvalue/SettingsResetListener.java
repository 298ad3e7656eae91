package jalrotor.marketvalue;

import javax.swing.SwingUtilities;

import belvalio.event.SettingsListener;

/**
 * Resets the market value table when the user's settings change: its layout is reloaded and its
 * segments follow the view flags again.
 */
class SettingsResetListener implements SettingsListener {

    private final MarketValueTable table;

    SettingsResetListener(MarketValueTable table) {
        this.table = table;
    }

    @Override
    public void onChanged() {
        SwingUtilities.invokeLater(table::reset);
    }
}
