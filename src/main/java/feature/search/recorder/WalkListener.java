package feature.search.recorder;

import javax.swing.JComponent;

/**
 * Hears where a walk along a recorded menu or toolbar path ended: the component reached, which
 * is null when the path led nowhere.
 */
public interface WalkListener {

    void onFound(JComponent component);
}
