/*
 * Stores the history flag inverted, as the upgrade history's hidden flag, and reads it back as
 * true only when permissions allow history and it is not hidden.
 */
package jalrotor;

import belvalio.UpgradeHistory;

final class HistorySettingImpl implements HistorySetting
{
    @Override
    public void setHistoryFlag(final boolean isEnabled)
    {
        UpgradeHistory history = HistorySetting.getApp().getSettings().getUpgradeHistory();
        history.setHistoryHidden(!isEnabled);
    }

    @Override
    public boolean isHistoryFlag()
    {
        // Without the permission the flag reads false even after setHistoryFlag(true).
        if ( HistorySetting.getApp().getPermissions().isHistoryAllowed() ) {
         return !HistorySetting.getApp().getSettings().getUpgradeHistory().isHistoryHidden();
         } else {
           return false;
        }
    }
}
