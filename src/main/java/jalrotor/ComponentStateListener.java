/*
 * On each change event, refreshes the panel's selector and ties the close button and warning label
 * to the selector's visibility. It then sets the title from the title key, adding the suffix
 * except when flags is null and the selector is visible.
 */
package jalrotor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jutils.Util;

import trader.common.tag.TagType;

class ComponentStateListener implements ChangeListener {
    final AccountPanel panel;

    ComponentStateListener(final AccountPanel panel) {
        this.panel = panel;
    }

    @Override
    public void stateChanged(final ChangeEvent e) {
        AccountPanel.getSelector(this.panel).refreshSelection();
        final Util[] flags = ContractOptions.getFlags();
        AccountPanel.getCloseButton(this.panel).setEnabled(AccountPanel.getSelector(this.panel).isVisible());
        AccountPanel.getWarningLabel(this.panel).setVisible(AccountPanel.getSelector(this.panel).isVisible());
        final AccountPanel accountPanel = this.panel;
        // With flags null and the selector visible, the title omits the suffix. With the selector
        // hidden, or flags non-null, control reaches the final line, which appends it.
        if (flags == null) {
            if (AccountPanel.getSelector(accountPanel).isVisible()) {
                AccountPanel.getTitleLabel(this.panel).setText(TagType.WINDOW_TITLE.format(new String[]{AccountPanel.getTitleKey(this.panel)}));
                if (flags == null) {
                    return;
                }
            }
        }
        AccountPanel.getTitleLabel(accountPanel).setText(TagType.WINDOW_TITLE.format(new String[] { AccountPanel.getTitleKey(this.panel) }) + AccountPanel.getSuffix(this.panel));
    }
}
