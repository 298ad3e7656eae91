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
}
