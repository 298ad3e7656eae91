/*
 * Dialog that shows a block of log text in a read-only, scrollable area with Copy and Close
 * buttons. LogViewerDialog.showLogs builds the text and opens this dialog. The copy action reaches
 * the area through the static getTextArea accessor only when clicked.
 */
package jclient.logging;

import java.awt.Window;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import veldaren.BaseDialog;
import veldaren.ButtonPanel;

import jutils.Log;

import trader.action.TraderAction;
import trader.common.ComponentFactory;

import twslaunch.trader.common.BaseUICommon.WindowType;

public class LogTextDialog extends BaseDialog
{
    private static final int ROWS = 44;
    private static final int COLUMNS = 100;
    private final String text;
    private final JTextArea textArea;
    /**
     * These initializers run before the constructor body, so textArea is still null at this point.
     * This works because CopyTextAction only stores the dialog and reads the area on click.
     */
    private final TraderAction copyAction = new CopyTextAction(this);
    private final TraderAction closeAction = new CloseAction(this);

    public LogTextDialog(final Window wOwner, final String sTitle, final String sText)
    {
        super(wOwner, sTitle, true, WindowType.FIND_BETTER_PARENT);

        text = sText;
        // The 44-row by 100-column size is the preferred size that pack() uses below to size the
        // dialog.
        textArea = new JTextArea(text, ROWS, COLUMNS);
        textArea.setEditable(false);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        ComponentFactory.initRootPane(this);
        // Content must be added before pack() so the dialog is sized to the text area and the
        // buttons.
        add(createContentPanel());

        pack();

        Log.positionWindow(this);
        if (Log.getCurrent() != null)
        {
            LogViewerDialog.setCachedArgs(new String[3]);
        }
    }

    private JPanel createContentPanel()
    {
        final JPanel pnlContentPanel = ComponentFactory.createBoxPanel(BoxLayout.Y_AXIS);

        pnlContentPanel.add(ComponentFactory.createSpacer());
        pnlContentPanel.add(new JScrollPane(textArea));
        pnlContentPanel.add(ComponentFactory.createSpacer());
        pnlContentPanel.add(createButtonPanel());
        pnlContentPanel.add(ComponentFactory.createSpacer());
        
        return pnlContentPanel;
    }

    private JPanel createButtonPanel()
    {
        final ButtonPanel pnlButtonPanel = new ButtonPanel();

        pnlButtonPanel.setLayout(new BoxLayout(pnlButtonPanel, BoxLayout.X_AXIS));
        // Horizontal glue on both ends centres the two buttons.
        pnlButtonPanel.add(Box.createHorizontalGlue());
        pnlButtonPanel.add(copyAction .createButton());
        pnlButtonPanel.add(ComponentFactory.createSpacer());
        pnlButtonPanel.add(closeAction.createButton());
        pnlButtonPanel.add(Box.createHorizontalGlue());
        pnlButtonPanel.finishLayout();

        // closeAction is also installed on the dialog itself, not only as a button.
        ComponentFactory.installAction(this, closeAction);

        return pnlButtonPanel;
    }

	/**
	 * Static accessor for CopyTextAction, which holds the dialog rather than the text area.
	 */
	static JTextArea getTextArea(LogTextDialog ltdThis) {
		return ltdThis.textArea;
	}
}
