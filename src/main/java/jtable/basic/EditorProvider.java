package jtable.basic;

import javax.swing.JComponent;

/**
 * Gives the editor component for a row, set to the row's value.
 */
public interface EditorProvider {
    JComponent getEditorComponent(Object row);

    boolean isCellEditable();
}
