package veldaren.wintab.grid;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

import trader.common.ClassicMenuPanel;

/**
 * The mouse over a cell label: it lights up under the mouse, and a click opens the cell's action
 * menu below it, where the cell has one.
 */
class HoverMouseListener extends MouseAdapter {

    final CellLabelPanel panel;

    HoverMouseListener(CellLabelPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        CellLabelPanel.hoverStarted(panel);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        CellLabelPanel.hoverEnded(panel);
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        ClassicMenuPanel menu = CellLabelPanel.popupMenuOf(panel);
        if (menu == null) {
            return;
        }
        // The label stays lit while its menu is open.
        CellLabelPanel.setHovered(panel, true);
        JLabel label = CellLabelPanel.labelOf(panel);
        menu.show(label, 0, label.getHeight());
    }
}
