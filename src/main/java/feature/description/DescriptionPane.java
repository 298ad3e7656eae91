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

    /** A pane that starts out showing the given document (as another text shows it). */
    public DescriptionPane(javax.swing.text.Document document) {
        this();
        setDocument(document);
    }

    /**
     * A pane with a document of its own, styled as the given (HTML) document is and by the style
     * rule on top.
     */
    public DescriptionPane(javax.swing.text.Document document, String styleRule) {
        this();
        javax.swing.text.html.StyleSheet sheet = new javax.swing.text.html.StyleSheet();
        if (document instanceof javax.swing.text.html.HTMLDocument) {
            sheet.addStyleSheet(((javax.swing.text.html.HTMLDocument) document).getStyleSheet());
        }
        sheet.addRule(styleRule);
        setDocument(new javax.swing.text.html.HTMLDocument(sheet));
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
