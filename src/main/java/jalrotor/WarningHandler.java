/*
 * Filter callback that shows or clears the default warning in the panel's warning area. Dismissing
 * removes it; accepting removes it when the upgrade history suppresses warnings and adds it
 * otherwise.
 */
package jalrotor;

import jalrotor.warning.WarningType;

class WarningHandler implements PartitionFilterCallback
{
    final AccountPanel2 panel;

    WarningHandler(final AccountPanel2 panel)
    {
        this.panel = panel;
    }

    @Override
    public void onDismiss()
    {
        AccountPanel2.getWarningPanel ( this.panel ).removeWarning ( WarningType.DEFAULT );
    }

    @Override
    public void onAccept()
    {
            if ( AccountPanel2.getSession().getSettings().getUpgradeHistory().isWarningSuppressed() )
            {
                AccountPanel2.getWarningPanel ( this.panel ).removeWarning ( WarningType.DEFAULT );
            }
            else
            {
                AccountPanel2.getWarningPanel ( this.panel ).addWarning ( WarningType.DEFAULT );
        }

    }
}
