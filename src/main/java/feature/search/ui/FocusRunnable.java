/*
 * Runnable that makes the search panel visible when shouldShow allows it and it is hidden, then
 * requests focus for its text field.
 */
package feature.search.ui;

class FocusRunnable implements Runnable {

    FocusRunnable(SearchPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        if (panel.shouldShow()) {
            // Focus is requested only on the hidden-to-visible change, so running again while the
            // panel is visible leaves focus alone.
            if (!panel.isVisible()) {
                panel.setVisible(true);
                panel.getTextField().requestFocus();
            }
        }
    }

    private final SearchPanel panel;
}
