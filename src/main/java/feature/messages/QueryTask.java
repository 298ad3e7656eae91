package feature.messages;

import javax.swing.JPanel;

/**
 * The content pane of a message dialog, rebuilt on every show.
 */
final class QueryTask extends JPanel {
    final MessageDialog owner;

    QueryTask(MessageDialog owner) {
        this.owner = owner;
    }
}
