package feature.company.fundamentals.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import jclient.ClientApp;

import trader.common.tag.TagLabel;

/**
 * The button of the ownership card's warning row: it opens the subscription page of the paid
 * ownership services the user has not subscribed to.
 */
class OwnershipButton implements ActionListener {

    static final String SUBSCRIBE_URL_PROPERTY = "trader.link.subscriptions";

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
        String url = System.getProperty(SUBSCRIBE_URL_PROPERTY);
        if (url != null && !OwnershipPanel.getServiceIds(panel).isEmpty()) {
            ClientApp.getInstance().openUrl(url + "?services=" + String.join(",", OwnershipPanel.getServiceIds(panel)));
        }
    }
}
