package jalrotor.mmbalance;

import java.awt.event.MouseEvent;

import jalrotor.base.GuardUtils;

import jtable.basic.JtsTableHeader;

/**
 * The header of a money manager balance table. It is made while the table is still being built
 * and takes the table's column model once the table installs it; like the table, it shows
 * tooltips only while no mouse button is held.
 */
class MMBalanceHeader extends JtsTableHeader {

    private static final long serialVersionUID = 1L;

    /** The table the header belongs to. */
    private final MMBalanceTable owner;

    MMBalanceHeader(MMBalanceTable owner) {
        this.owner = owner;
    }

    @Override
    public String getToolTipText(MouseEvent event) {
        if (!GuardUtils.hasToolTip(event)) {
            return null;
        }
        return super.getToolTipText(event);
    }
}
