package trader.order.confirm.muni;

import javax.swing.JPanel;

/**
 * The base of the panels that list bonds beside an order's bond (the comparable bonds of a
 * muni order's confirmation).
 */
public abstract class BaseBondsPanel extends JPanel {

    /**
     * Which columns a bonds table shows: ALL of them, or only the terms columns that every bond
     * of the list has in common (COMMON_ALLOWED).
     */
    public enum ColIdType {
        ALL,
        COMMON_ALLOWED
    }
}
