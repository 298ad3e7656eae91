package jcolumn;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The panel beside an attached order's cell that holds the connector icons.
 */
class AttachedOrderPanel extends JPanel {

    final AttachedOrderDecoratedRenderer renderer;

    AttachedOrderPanel(AttachedOrderDecoratedRenderer renderer) {
        super(new BorderLayout());
        this.renderer = renderer;
        setOpaque(false);
        add(new OrderIconPanel(renderer), BorderLayout.CENTER);
    }
}
