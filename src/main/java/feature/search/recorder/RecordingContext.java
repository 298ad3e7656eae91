package feature.search.recorder;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import feature.search.animation.CompletionListener;

/**
 * One recording pass: the database it records into (with the window and the path it records
 * under), the callback told once the pass is done, and where the pass stands in the tree of
 * parents it walks. Each component it is handed is recorded on the event thread
 * (ComponentRecorder); while the parent tree is below the root, the pass goes one level out and
 * records the holder of that level, until it reaches the root.
 */
class RecordingContext implements ComponentVisitor {

    RecordingContext(SearchDB database, ArParent parentTree, JComponent start, CompletionListener callback) {
        m_database = database;
        m_parentTree = parentTree;
        m_start = start;
        m_callback = callback;
    }

    @Override
    public void visit(JComponent comp) {
        SwingUtilities.invokeLater(new ComponentRecorder(this, comp));
    }

    SearchDB getDatabase() {
        return m_database;
    }

    CompletionListener getCallback() {
        return m_callback;
    }

    ArParent getParentTree() {
        return m_parentTree;
    }

    /** Goes one level out of the tree: the parent tree becomes the tree without its innermost level. */
    void setParentTree(ArParent tree) {
        ArParent outer = new ArParent();
        for (int i = 0; i < tree.size() - 1; i++) {
            outer.add(tree.get(i));
        }
        m_parentTree = outer.size() == 0 ? m_root : outer;
    }

    /** The root of the walk, the empty tree: the pass ends there. */
    ArParent getRoot() {
        return m_root;
    }

    /** The component the pass searches its levels in. */
    JComponent getStart() {
        return m_start;
    }

    private final SearchDB m_database;
    private final CompletionListener m_callback;
    private final JComponent m_start;
    private final ArParent m_root = new ArParent();
    private ArParent m_parentTree;
}
