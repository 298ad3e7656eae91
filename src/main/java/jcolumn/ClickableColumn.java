package jcolumn;

import java.awt.event.MouseEvent;

import jtable.basic.BranchFlags;

/**
 * A column whose cells react to clicks.
 */
public interface ClickableColumn {

    void onCellClicked(BranchFlags flags, Object row, MouseEvent event);
}
