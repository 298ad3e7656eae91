package feature.company.fundamentals.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import feature.ssoserver.SsoAction;

import jclient.ClientApp;

import trader.common.tag.TagLabel;

/**
 * The button of the ownership card's warning row: it opens the subscription page, where the user
 * subscribes to the paid ownership services he lacks.
 */
class OwnershipButton implements ActionListener {

    private final OwnershipPanel panel;
    private final TagLabel label;

    OwnershipButton(OwnershipPanel panel, TagLabel label) {
        this.panel = panel;
        this.label = label;
    }

    JButton build() {
        JButton button = new JButton(label.getText());
        button.addActionListener(this);
        return button;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (!OwnershipPanel.getServiceIds(panel).isEmpty()) {
            SsoAction.openPage(ClientApp.getInstance().getSsoSettings().getPage());
        }
    }
}
