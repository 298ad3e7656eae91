package feature.description;

import javax.swing.JTextPane;

/**
 * A read-only text pane that shows a description as HTML; its editor kit makes HTML documents, so
 * content can be read into a fresh document before it is shown.
 */
public class DescriptionPane extends JTextPane {

    public DescriptionPane() {
        setContentType("text/html");
        setEditable(false);
    }

    private final java.util.List<DescriptionListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<DescriptionListener>();

    public void addListener(DescriptionListener listener) {
        listeners.add(listener);
    }

    public void removeListener(DescriptionListener listener) {
        listeners.remove(listener);
    }

    /** Replaces the text and tells the listeners. */
    @Override
    public void setText(String text) {
        super.setText(text);
        if (listeners != null) {
            for (DescriptionListener listener : listeners) {
                listener.descriptionChanged(this);
            }
        }
    }
}
