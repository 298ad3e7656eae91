package feature.search.ui;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * A row of the results panel: as wide as the panel allows, never taller than its content.
 */
@SuppressWarnings("serial")
class ResultPanel extends JPanel {
    final SearchResultsPanel panel;

    ResultPanel(SearchResultsPanel panel) {
        this.panel = panel;
        setOpaque(false);
        setAlignmentX(LEFT_ALIGNMENT);
    }

    @Override
    public Dimension getMaximumSize() {
        return new Dimension(Integer.MAX_VALUE, getPreferredSize().height);
    }
}
