package jtoolbar;

import java.awt.BorderLayout;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * The "new window" toolbar button: the button opens the default window, its drop-down part the
 * menu of all windows.
 */
public class NewWindowsButton extends JPanel implements PopupHolder
{
	private final AbstractButton button;
	private final JButton dropDownButton = new JButton( "\u25BE");
	private final JPopupMenu popup;

	public NewWindowsButton( Action action, JPopupMenu popup)
	{
		super( new BorderLayout());
		this.button = new veldaren.ToolbarButton( action);
		this.popup = popup;
		dropDownButton.addActionListener( e -> popup.show( dropDownButton, 0, dropDownButton.getHeight()));
		add( button, BorderLayout.CENTER);
		add( dropDownButton, BorderLayout.EAST);
	}

	@Override
	public AbstractButton getButton() { return button; }

	public AbstractButton getDropDownButton() { return dropDownButton; }

	@Override
	public JPopupMenu getPopup() { return popup; }
}
