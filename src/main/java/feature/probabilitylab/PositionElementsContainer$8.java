package feature.probabilitylab;

import java.awt.Graphics;

import javax.swing.JComponent;

import veldaren.plaf.JtsTextPaneUI;

/**
 * The look of the options panel's text panes: a pane that is disabled (its mode has no positions)
 * is painted in the disabled colour.
 */
class PositionElementsContainer$8 extends JtsTextPaneUI {
    final ProbabilityLabOptionsPanel panel;

    PositionElementsContainer$8(ProbabilityLabOptionsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void update(Graphics g, JComponent c) {
        c.setForeground(c.isEnabled() ? java.awt.Color.WHITE : java.awt.Color.GRAY);
        super.update(g, c);
    }
}
