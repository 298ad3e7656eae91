package feature.fx.cell;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * The page of a cell's focus group that opens when the cell's panel is expanded.
 */
class FocusGroupPage extends JPanel {

    FocusGroupPage(LayoutManager layout) {
        super(layout);
        setOpaque(false);
    }
}
