/*
 * Shows a yes/no message dialog, with Yes as the default. Its message pane puts a type-3 dialog
 * icon to the left of a label, whose text is the owner's message tag formatted with the owner's
 * label and value. Yes closes the dialog with 1 and No with 0.
 */
package scanner.sidecar;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jutils.DialogWindow;

import trader.common.ComponentFactory;
import feature.messages.MessageType;
import feature.messages.StandardMessageDialog;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

/**
 * Message dialog showing an icon beside the owner's formatted message.
 */
@SuppressWarnings("serial")
final class SidecarInfoDialog
    extends StandardMessageDialog
{
	/**
	 * getPrimaryTag - returns the dialog's primary tag.
	 *
	 * @return - the primary tag.
	 */
	@Override
	protected TagDescription getPrimaryTag()
	{
		return TagType.DIALOG_PRIMARY;
	}

	/**
	 * getSecondaryTag - returns the dialog's secondary tag.
	 *
	 * @return - the secondary tag.
	 */
	@Override
	protected TagDescription getSecondaryTag()
    {
	    return TagType.DIALOG_SECONDARY;
    }

	@Override
	protected boolean isYesDefault()
	{
		return true;
	}

	/**
	 * Supplies the message tag, label and value that buildMessagePane formats, so it must be set
	 * before the pane is built.
	 */
	private final SortDialogFeature owner;

    public SidecarInfoDialog(
    		final SortDialogFeature owner,
    		final Window parent,
            final MessageType messageType,
            final String text,
            final boolean isListDialog)
    {
        super(parent, messageType, text, isListDialog);
        this.owner = owner;
    }

	@Override
	protected void applyNo()
	{
		super.closeDialog(0);
	}

	@Override
	protected void applyYes()
	{
		// These return codes let callers tell the choices apart: 1 for Yes, 0 for No.
		super.closeDialog(1);
	}

	@Override
    protected JComponent buildMessagePane()
    {
    	final JPanel content = ComponentFactory.createPanel(2);
    	content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    	final JPanel iconPanel = ComponentFactory.createPanel(3);
    	iconPanel.add(new JLabel(DialogWindow.getIcon(3)));
    	iconPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
    	content.add(iconPanel);
    	// The format receives two arguments in order. A label "Rows" and a value of 50 become
    	// {"Rows", "50"}, because String.valueOf turns the value into text.
    	content.add(new JLabel(owner.getMessageTag().format(
    			new String[] {
    					owner.getLabel(),
    					String.valueOf(owner.getValue())
    					})));
    	return content;
    }

	@Override
    protected Component createFiller()
    {
	    // Adds a fixed 20-by-15 rigid area as the dialog's filler.
	    return Box.createRigidArea(new Dimension(20, 15));
    }
}
