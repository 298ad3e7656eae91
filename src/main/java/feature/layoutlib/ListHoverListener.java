package feature.layoutlib;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;

/** Highlights the category row under the mouse; none once the mouse leaves the list. */
class ListHoverListener extends MouseAdapter
{
    final LayoutListCellRenderer renderer;
    final LayoutBrowser controller;

    ListHoverListener(LayoutListCellRenderer aRenderer, LayoutBrowser aController) {
        this.renderer = aRenderer;
        this.controller = aController;
    }

    @Override
    public void mouseMoved(MouseEvent aEvent) {
        JList<?> list = (JList<?>) aEvent.getSource();
        int index = list.locationToIndex(aEvent.getPoint());
        renderer.setHoverIndex(index >= 0 && list.getCellBounds(index, index).contains(aEvent.getPoint()) ? index : -1);
    }

    @Override
    public void mouseExited(MouseEvent aEvent) {
        renderer.setHoverIndex(-1);
    }
}
