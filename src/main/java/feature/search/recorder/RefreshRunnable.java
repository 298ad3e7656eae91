package feature.search.recorder;

import javax.swing.AbstractButton;

/**
 * Ends a toolbar walk at an expander button once its click has shown what it expands.
 */
class RefreshRunnable implements Runnable {
    final ContentTable checker;
    final AbstractButton button;

    RefreshRunnable(ContentTable checker, AbstractButton button) {
        this.checker = checker;
        this.button = button;
    }

    @Override
    public void run() {
        checker.onFound(button);
    }
}
