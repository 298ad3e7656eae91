package feature.company;

import javax.swing.JTextPane;

/**
 * Builds the pane that shows the company search's notice (SearchMessages) beside a search field.
 */
public final class MessagePaneFactory {

    private MessagePaneFactory() {
    }

    /** @return a pane with the notice, or null while there is none */
    public static JTextPane create() {
        String message = SearchMessages.getInstance().getMessage();
        if (message == null || message.isEmpty()) {
            return null;
        }
        JTextPane pane = new JTextPane();
        pane.setEditable(false);
        pane.setOpaque(false);
        pane.setText(message);
        return pane;
    }

    /** The pane of a search menu: as create(). */
    public static JTextPane createPane() {
        return create();
    }
}
