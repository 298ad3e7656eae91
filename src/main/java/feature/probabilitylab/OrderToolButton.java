package feature.probabilitylab;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import jtoolbar.ToolButton;

import trader.common.IconSource;
import trader.common.tag.Tag;

/**
 * The tool button of the tab that opens the lab's order page for the contract and expiry.
 */
class OrderToolButton {
    private final ProbabilityLabTab tab;
    private final Tag tag;
    private final IconSource icon;

    OrderToolButton(ProbabilityLabTab tab, Tag tag, IconSource icon) {
        this.tab = tab;
        this.tag = tag;
        this.icon = icon;
    }

    ToolButton create() {
        ToolButton button = new ToolButton(new AbstractAction(tag.getText(), icon.getIcon()) {
            private static final long serialVersionUID = 1L;

            @Override
            public void actionPerformed(ActionEvent e) {
                ProbabilityLabTab.showPopupOf(tab);
            }
        });
        button.setToolTipText(tag.getText());
        return button;
    }
}
