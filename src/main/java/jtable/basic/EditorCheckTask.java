package jtable.basic;

import java.awt.Component;

/**
 * Ends the cell edit of a table when neither the table nor its editor holds the focus any more.
 */
class EditorCheckTask implements Runnable {
    private final ActiveTable table;

    EditorCheckTask(ActiveTable table) {
        this.table = table;
    }

    @Override
    public void run() {
        if (!table.isEditing() || table.isFocusOwner()) {
            return;
        }
        Component editor = table.getEditorComponent();
        if (editor != null && (editor.isFocusOwner() || editor instanceof java.awt.Container
                && java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() != null
                && javax.swing.SwingUtilities.isDescendingFrom(
                        java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner(), editor))) {
            return;
        }
        table.removeEditorOnFocusLost();
    }
}
