package qmor.ap;

/**
 * A change of a panel's layout that a {@link TransitionHost} plays, such as expanding or
 * collapsing a section.
 */
public interface Transition {
    /** Changes nothing. */
    Transition NONE = () -> {
        // the layout stays as it is
    };

    void apply();
}
