/*
 * DialogRequest that builds a JOptionPane-based dialog for an option key and, on close, reports
 * the pane's checkbox to the given MessageOption. buildDialog picks a parent, translates the
 * message and hands off to createDialog, which builds the pane, the window and the close listener;
 * MessageWindowAdapter reaches the callback through getCallback.
 */
package feature.messages;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.JOptionPane;

import jclient.ClientApp;

import jutils.DialogPresenter;
import jutils.DialogRequest;
import jutils.DialogWindow;
import jutils.Log;

import twslaunch.jutils.WindowSupport;

public class MessageDialogBuilder extends DialogRequest {
    private final MessageOption callback;
    private final String optionKey;

    /**
     * The int named title is passed on as the message type, and no custom buttons are given.
     */
    public MessageDialogBuilder(Component parent, String messageText, int 
    title, String optionKey, MessageOption callback) {
        this(parent, messageText, title, optionKey, callback, null);
    }

    public MessageDialogBuilder(Component parent, 
                                String messageText, 
                                int messageType,
                                String optionKey, 
                                MessageOption callback, 
                                Map<String, ActionListener> buttons) {
        super(parent, messageText, messageType, -1, null, false, buttons);
        this.callback = callback;
        this.optionKey = optionKey;
    }

    @Override
    public DialogWindow buildDialog(boolean modal) {
        Component parentComponent = this.getParentComponent();
        int i = ChangeParameters.getFlag();
        // Only with the flag nonzero does a missing parent fall back to the main frame.
        if (i != 0) {

            if (parentComponent == null) {
                parentComponent = ClientApp.getMainFrame();
            }

        }
        // The message is translated before the pane is built, so the pane shows the translated
        // text.
        String translatedMessage = DialogPresenter.translateMessage(this.getMessage());
        return createDialog(parentComponent, translatedMessage, this.getMessageType(), this.getOptionType(), modal);
    }

    private DialogWindow createDialog(Component parent, String message, int messageType, int optionType, boolean modal) {
        // Icon, options and initial value are left null, so the pane uses its defaults for the
        // given message and option types.
        JOptionPane pane = new BuiltMessageOptionPane(this, message, messageType, optionType, null, null, null);

        // Create a dialog window from the pane
        DialogWindow dialog = DialogWindow.create(pane, parent, optionKey, modal);

        // Set the selected button
        pane.selectInitialValue();

        // Add a window listener to handle closing events
        dialog.addWindowListener(new MessageWindowAdapter(this, pane));

        Log.center(dialog);

        WindowSupport.setup(dialog, true);

        return dialog;
    }

    /**
     * MessageWindowAdapter casts the pane's UI to MessageUI, so the UI the pane uses must be of
     * that type.
     */
    protected MessageUI createMessageUI() {
        return new MessageUI();
    }

    static MessageOption getCallback(MessageDialogBuilder builder) {
        return builder.callback;
    }
}
