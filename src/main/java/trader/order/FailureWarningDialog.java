/*
 * Shows a warning message in a dialog with OK and Cancel buttons and one check box, and hands the
 * user's choice back to the caller of showWarning. A static bit mask shared by every instance
 * holds the message types the user chose to hide, and showWarning checks it before building any
 * dialog. The two button actions are given this dialog, and setConfirmed and finish are the
 * package-level hooks for recording the choice and closing. finish runs applyResult, which
 * disposes the window and then acts on the selected check box: it either opens a configuration
 * view or adds the message's type to the mask.
 */
package trader.order;

import feature.configure.ConfigurationCommand;
import feature.configure.ConfigurationNode;
import feature.configure.plugins.generic.NewsConstants;
import feature.namedef.LinkNodes;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;
import javax.swing.WindowConstants;

import jclient.ClientApp;
import jclient.WarningMessage;

import veldaren.BaseDialog;
import veldaren.ButtonPanel;

import jutils.Log;

import trader.action.BotUiState;
import trader.common.ComponentFactory;
import trader.common.tag.TagCheckBox;
import trader.common.tag.TagType;

public class FailureWarningDialog extends BaseDialog {
    /**
     * Bits of the message types the user asked to hide. Because it is static, one mask serves
     * every dialog for as long as the class stays loaded, and nothing in this class clears it.
     */
    private static int suppressedMask = 0;

    private WarningMessage message;
    /**
     * Stays false unless setConfirmed changes it; showWarning returns this value once show() comes
     * back.
     */
    private boolean confirmed = false;

    /**
     * Only one of these two check boxes is placed in the dialog, chosen by
     * message.isSuppressible() in createButtonPanel, but applyResult reads the selected state of
     * both.
     */
    private final TagCheckBox okButtonTag =
                new TagCheckBox(TagType.OK_TAG);
    private final TagCheckBox cancelButtonTag =
                new TagCheckBox(TagType.CANCEL_TAG);
    /**
     * Both actions get this dialog so they can reach it through setConfirmed and finish.
     */
    private final BotUiState okAction = new FailureOkAction(this, TagType.BUY_OPTION);
    private final BotUiState cancelAction = new CancelWarningAction(this, TagType.SELL_OPTION);

    /**
     * Shows the warning unless messages of its type are suppressed.
     * @param parent the frame or dialog parent.
     * @param message the message template containing the text of the warning.
     * @return true if the message is suppressed, otherwise the choice
     * recorded by the dialog.
     */
    public static boolean showWarning(Component parent, WarningMessage message) {
        // A message is hidden when its type mask shares any bit with the stored mask. For example,
        // a stored mask of 0b0100 and a type mask of 0b0110 AND to 0b0100, which is non-zero, so
        // the warning is only logged and true is returned.
        if ( (suppressedMask & message.getTypeMask() ) != 0) {
            Log.log("Failure warning is suppressed for message:\n" + message.getText());
            return true;
        } else if (parent instanceof Frame){
            FailureWarningDialog diag = new FailureWarningDialog((Frame) parent, message);
            diag.show();
            // The result is whatever setConfirmed stored by the time show() returns; with no such
            // call it is false.
            return diag.confirmed;
        } else if (parent instanceof Dialog) {
            FailureWarningDialog diag = new FailureWarningDialog((Dialog) parent, message);
            diag.show();
            return diag.confirmed;
        } else {
            FailureWarningDialog diag = new FailureWarningDialog((Frame) null, message);
            diag.show();
            return diag.confirmed;
        }
    }

    /**
     * Both constructors differ only in the owner type they pass to BaseDialog, and both finish in
     * initLayout.
     */
    private FailureWarningDialog(Frame frame, WarningMessage message) {
        super(frame, Log.getAppTitle(), true);
        initLayout(message);
    }

    private FailureWarningDialog(Dialog dialog, WarningMessage message) {
        super(dialog, Log.getAppTitle(), true);
        initLayout(message);
    }

    private void initLayout(WarningMessage message) {
        this.message = message;
        setLayout(new BoxLayout(getContentPane(), BoxLayout.PAGE_AXIS));
        JOptionPane messagePane = new JOptionPane(this.message.getText(), JOptionPane.QUESTION_MESSAGE);
        // An empty options array makes JOptionPane show no buttons of its own, so the only buttons
        // are the ones from createButtonPanel.
        messagePane.setOptions(new Object[0]);
        add(messagePane);
        add(createButtonPanel());
        add(ComponentFactory.createGap());
        // Sizing comes before centerOnScreen so the position is worked out from the packed size.
        pack();
        ComponentFactory.installDefaultKeys((RootPaneContainer) this);
        Log.centerOnScreen(this);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    }

    private JPanel createButtonPanel() {
        JPanel buttonContainer = new JPanel();
        buttonContainer.setLayout(
            new BoxLayout(buttonContainer, BoxLayout.LINE_AXIS));
        // left side: the check box; right side: the buttons
        buttonContainer.add(ComponentFactory.createEdgeGap());
        // Suppressible messages get the cancel check box, whose selection later adds the type to
        // suppressedMask. All others get the OK check box, whose selection opens a configuration
        // view.
        buttonContainer.add(message.isSuppressible() ?
                            (Component) cancelButtonTag :
                            (Component) okButtonTag);
        // The glue takes up the spare width, pushing the button group to the right edge.
        buttonContainer.add(Box.createHorizontalGlue());
        buttonContainer.add(ComponentFactory.createEdgeGap());
        JButton okButton = okAction.createButton();
        JButton cancelButton = cancelAction.createButton();
        ButtonPanel rightPanel = new ButtonPanel();
        rightPanel.setLayout(
            new BoxLayout(rightPanel, BoxLayout.LINE_AXIS));
        rightPanel.add(okButton);
        rightPanel.add(ComponentFactory.createGap());
        rightPanel.add(cancelButton);
        buttonContainer.add(rightPanel);
        buttonContainer.add(ComponentFactory.createEdgeGap());
        // Runs after both buttons are added so they can be given one common size.
        rightPanel.equalizeButtonSizes();
        // Pressing Enter triggers the cancel action, not OK.
        getRootPane().setDefaultButton(cancelButton);
        return buttonContainer;
    }

    private void applyResult() {
        // The dialog is disposed before any configuration window is opened from it.
        dispose();

        if (okButtonTag.isSelected()) {
            // launch presets configurables
            if (message.getDefinitionName() != null &&
                    message.getDefinitionContext() != null) {
                LinkNodes.open(message.getDefinitionName(), message.getDefinitionContext());
            } else {
                ClientApp app = ClientApp.getInstance();
                ConfigurationNode node = app.getConfigurationManager().findNode
                                                (NewsConstants.PRESETS);
                if (node != null) {
                    app.getConfigurationManager().openConfiguration(node, app.getMainFrame(),
                                                                    true, ConfigurationCommand.NONE,
                                                                    null);
                } else {
                    Log.logError("Failed to open Presets configurations!");
                }
            }
        }
        // The OR adds this type's bits to the mask. For example, a mask of 0b0001 and a type of
        // 0b0100 give 0b0101, so later messages of either type make showWarning return true
        // without showing anything.
        if (cancelButtonTag.isSelected()){
            // don't deliver any more messages of this type this session
            suppressedMask |= message.getTypeMask();
        }
    }

    /**
     * Returns its argument so a caller can record the choice and use it in one expression.
     */
    static boolean setConfirmed(FailureWarningDialog dialog, boolean confirmed) {
        dialog.confirmed = confirmed;
        return confirmed;
    }

    /**
     * Package-level entry point to the private applyResult.
     */
    static void finish(FailureWarningDialog dialog) {
        dialog.applyResult();
    }
}
