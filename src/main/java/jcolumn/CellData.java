package jcolumn;

import java.awt.Component;

/**
 * The content of a decorated cell: its text and the components that show it.
 */
public interface CellData {

    String getText();

    Component[] getComponents();
}
