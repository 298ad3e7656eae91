package feature.blotter;

import javax.swing.JTextField;

import trader.common.ActionHandler;
import trader.common.UICommon;

/**
 * A text field of the blotter whose handler is told the text when the editor's actions run: when
 * the focus leaves the editor, it runs UPDATE.
 */
class BlotterEditor extends JTextField
{
    private final ActionHandler<String> handler;

    BlotterEditor(ActionHandler<String> handler)
    {
        this.handler = handler;
        addFocusListener(new BlotterFocusListener(this));
    }

    /** Tells the handler the action with the text as it is now. */
    void perform(UICommon.Actions action)
    {
        handler.actionPerformed(action, getText());
    }

    static BlotterEditor actionsOf(BlotterEditor editor)
    {
        return editor;
    }
}
