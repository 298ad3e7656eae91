package feature.blotter;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTextField;

import trader.common.ActionHandler;
import trader.common.UICommon;

/**
 * A blotter panel with a text field: every change of the text runs UPDATE, and its handler is
 * told the text.
 */
class ActionPanel extends JPanel
{
    private final JTextField field = new JTextField();
    private final ActionHandler<String> handler;

    ActionPanel(ActionHandler<String> handler)
    {
        super(new BorderLayout());
        this.handler = handler;
        add(field, BorderLayout.CENTER);
        field.getDocument().addDocumentListener(new UpdateAction(this));
    }

    JTextField getField()
    {
        return field;
    }

    /** Tells the handler the action with the text as it is now. */
    void perform(UICommon.Actions action)
    {
        handler.actionPerformed(action, field.getText());
    }

    static ActionPanel handlerOf(ActionPanel panel)
    {
        return panel;
    }
}
