package qmor.tickdot;

import java.awt.event.MouseEvent;

import jclient.Position;

import jcolumn.Column;

import jtable.layout.LayoutModel;

/**
 * A cell painter with a part that reacts to the mouse, such as a button drawn in the cell.
 */
public interface HotspotPainter {
    /** @return true if the mouse is over the hotspot of the row's cell in the column */
    boolean isOverHotspot(LayoutModel layout, MouseEvent e, Position row, Column column);
}
