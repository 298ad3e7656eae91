package jtable.inline;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import javax.swing.JPanel;

import jtable.rowitem.RowElement;

/**
 * The panel shown under an expanded table row to edit that row in place. Subclasses fill the
 * panel and take the edited values in {@link #commitEdit}.
 *
 * @param <R> the row type
 */
public class InlineEditor<R> extends JPanel {
    private static final long serialVersionUID = 1L;

    private final Set<Object> editing = Collections.newSetFromMap(new IdentityHashMap<>());

    /** @return true while the row is being edited in the panel */
    public boolean isEditing(RowElement row) {
        return editing.contains(row);
    }

    public void beginEdit(R row) {
        editing.add(row);
    }

    /** Ends the edit of the row, keeping what was entered. */
    public void commitEdit(R row) {
        editing.remove(row);
    }

    /** Ends the edit of the row, dropping what was entered. */
    public void cancelEdit(R row) {
        editing.remove(row);
    }

    /** Ends every edit, keeping what was entered. */
    @SuppressWarnings("unchecked")
    public void endEdit() {
        for (Object row : editing.toArray()) {
            commitEdit((R) row);
        }
    }
}
