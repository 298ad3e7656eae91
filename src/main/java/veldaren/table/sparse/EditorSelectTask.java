/*
 * Selects all content of a SparseTable's current editor component, choosing the selectAll call by
 * the editor's type and SparseTable.selectionFlag().
 */
package veldaren.table.sparse;

import java.awt.Component;

import javax.swing.JTextField;

import jcolumn.unit.SelectableEditor;

class EditorSelectTask implements Runnable {

    EditorSelectTask(SparseTable table) {
        this.table = table;
    }

    @Override
    public void run() {
        int selectionFlag = SparseTable.selectionFlag();
        Component editor = table.getEditorComponent();
        boolean b = editor instanceof JTextField;
        // With a nonzero flag, a JTextField editor has its text selected and the task ends; any
        // other editor is selected only if it is a SelectableEditor.
        if (selectionFlag != 0) {
            if (b) {
                ((JTextField) editor).selectAll();
                if (selectionFlag != 0)
                    return;
            }
            if (selectionFlag == 0) {
                ((SelectableEditor) editor).selectAll();
                return;
            }
            b = editor instanceof SelectableEditor;
        }
        if (!b)
            return;
        ((SelectableEditor) editor).selectAll();
    }

    final SparseTable table;

}
