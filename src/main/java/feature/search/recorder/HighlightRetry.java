package feature.search.recorder;

import java.awt.Container;

import feature.search.animation.HighlightListener;

/**
 * Tries the highlight of a tagged component again, once more of the container is shown.
 */
class HighlightRetry implements Runnable {
    final Container container;
    final String tag;
    final String type;
    final HighlightListener listener;

    HighlightRetry(Container container, String tag, String type, HighlightListener listener) {
        this.container = container;
        this.tag = tag;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void run() {
        ComponentLocator.highlightComponent(container, tag, type, listener);
    }
}
