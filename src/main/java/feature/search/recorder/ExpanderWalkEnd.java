package feature.search.recorder;

import javax.swing.AbstractButton;

/**
 * Ends a toolbar walk at an expander button once its click has shown what it expands.
 */
class ExpanderWalkEnd implements Runnable {
    final WalkListener checker;
    final AbstractButton button;

    ExpanderWalkEnd(WalkListener checker, AbstractButton button) {
        this.checker = checker;
        this.button = button;
    }

    @Override
    public void run() {
        checker.onFound(button);
    }
}
