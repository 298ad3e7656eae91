/*
 * Action behind the trailing button that RelayoutButtonsPanel appends to each button list. When
 * triggered, it clears the configuration's show-buttons flag and then fires the configuration's
 * notifier so the window can react.
 */
package feature.integratedticket.buttons;

import feature.integratedticket.config.IntegratedTicketConfig;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.IconSource;
import trader.common.tag.TagDescription;

class HideButtonsAction extends TraderAction {
    final RelayoutButtonsPanel panel;

    HideButtonsAction(RelayoutButtonsPanel panel, TagDescription description, IconSource iconSource) {
        super(description, iconSource);
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ((IntegratedTicketConfig) RelayoutButtonsPanel.ownerConfig(panel)).setShowButtons(false);
        RelayoutButtonsPanel.ownerConfigAlt(panel).getNotifier().fireChanged();
    }
}
