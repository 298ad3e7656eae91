package feature.fx.cell;

import java.awt.Component;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * The popup that a right click on a part of a cell shows: none, or the cell's own commands
 * (invert the pair's prices, reset the cell).
 */
public class RightClick {

    public static final RightClick NULL_POPUP = new RightClick(false);
    public static final RightClick FINANCIAL_POPUP = new RightClick(true);

    private final boolean commands;

    private RightClick(boolean commands) {
        this.commands = commands;
    }

    /** The popup for the cell, null for none. */
    public JPopupMenu getPopupMenu(final OrderCell cell, Component source) {
        if (!commands) {
            return null;
        }
        JPopupMenu menu = new JPopupMenu();
        JMenuItem invert = new JMenuItem("Invert");
        invert.addActionListener(e -> cell.flipQuote());
        menu.add(invert);
        JMenuItem reset = new JMenuItem("Reset");
        reset.addActionListener(e -> cell.resetModel());
        menu.add(reset);
        return menu;
    }
}
