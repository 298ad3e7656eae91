package veldaren.newpage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The link beside the layout combo: it asks for the name of a new layout for the page.
 */
class HtmlLinkListener implements ActionListener {
    final NewPagePanel panel;

    HtmlLinkListener(NewPagePanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.onCreateNewLayout();
    }
}
