package jcolumn;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A rendered cell made of several labels in a panel: the cell's text and any fields added to it.
 */
public interface CellView {

    /** Adds a label with the text and returns it. */
    JLabel addText(String text);

    JLabel addText(String text, Icon icon, String tooltip);

    JLabel addText(String text, Icon icon, String tooltip, boolean actionEnabled);

    /** The text of the cell itself. */
    String getText();

    /** True when labels beyond the cell's text were added. */
    boolean hasCustomFields();

    JPanel panel();
}
