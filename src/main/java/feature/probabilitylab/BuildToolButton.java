package feature.probabilitylab;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;

import trader.common.tag.Tag;

/**
 * The button of the tab that applies the legs drawn on the chart and works the model out again.
 */
class BuildToolButton {
    private final ProbabilityLabTab tab;
    private final Tag tag;

    BuildToolButton(ProbabilityLabTab tab, Tag tag) {
        this.tab = tab;
        this.tag = tag;
    }

    JButton createButton() {
        return new JButton(new AbstractAction(tag.getText()) {
            private static final long serialVersionUID = 1L;

            @Override
            public void actionPerformed(ActionEvent e) {
                ProbabilityLabTab.calculate(tab);
            }
        });
    }
}
