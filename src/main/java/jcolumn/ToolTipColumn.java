package jcolumn;

import java.awt.event.MouseEvent;

import jtable.basic.BranchFlags;

/**
 * A column with a tooltip of its own for each cell.
 */
public interface ToolTipColumn {

    String getToolTipText(BranchFlags flags, Object row, MouseEvent event);
}
