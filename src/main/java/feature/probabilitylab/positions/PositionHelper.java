package feature.probabilitylab.positions;

import feature.probabilitylab.ProbabilityLabTab;

import javax.swing.JTextPane;

/**
 * Loads the positions of a view for the lab: the option's pane is repainted and the tab
 * calculates again with them.
 */
public final class PositionHelper {
    private PositionHelper() {
    }

    public static void load(ProbabilityLabTab tab, JTextPane pane, PositionSet positions) {
        if (positions instanceof PositionsView) {
            ((PositionsView) positions).load();
        }
        pane.repaint();
        tab.refresh();
    }
}
