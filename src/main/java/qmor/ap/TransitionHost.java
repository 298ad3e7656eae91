package qmor.ap;

import java.awt.Component;
import java.awt.LayoutManager;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * A panel whose contents change their layout through {@link Transition}s: it plays them in turn
 * and lays itself out again after each.
 */
public class TransitionHost extends JPanel {
    private static final long serialVersionUID = 1L;

    public TransitionHost(LayoutManager layout) {
        super(layout);
    }

    /** @return the host the component is in, or null */
    public static TransitionHost find(Component component) {
        return component == null ? null : (TransitionHost) SwingUtilities.getAncestorOfClass(TransitionHost.class, component);
    }

    /** Plays the transitions, one after the other. */
    public void play(Transition[] transitions) {
        for (Transition transition : transitions) {
            transition.apply();
            revalidate();
            repaint();
        }
    }

    /** Plays the first transition, then the second. */
    public void chain(Transition first, Transition second) {
        play(new Transition[] {first, second});
    }
}
