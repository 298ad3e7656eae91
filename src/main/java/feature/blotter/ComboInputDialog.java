/*
 * Modal dialog that shows a label above a string combo box, optionally editable, and returns the
 * text entered. The static factory builds it under the currently active window, fills it and sizes
 * and centres it; showInputDialog then blocks until the user closes it.
 */
package feature.blotter;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;

import jclient.ClientApp;

import jutils.ArString;
import jutils.StandardDialog;
import jutils.SwingUtil;

import trader.common.ComponentFactory;
import trader.common.ui.StringCombo;

public class ComboInputDialog extends StandardDialog
{
	private StringCombo combo;

	/**
	 * Reads the entered text, so with an editable combo it can be a value that is not in the list.
	 */
	public String getSelectedItem()
	{
		return combo.getEnteredText();
	}

	private ComboInputDialog(JFrame frame)
	{
		super(frame);
	}

	private ComboInputDialog(JDialog dialog)
	{
		super(dialog);
	}

	/**
	 * Show modal dialog with a Combo Box.
	 * 
	 * @param label
	 *          a text label shown over the Combo Box
	 * @return the string chosen in the edit box or null if no one chosen
	 */
	public static String showInputDialog(String title, String label,
		String val, ArString list, boolean editable)
	{
		// Returns null when the dialog is closed without OK, otherwise the entered text.
		ComboInputDialog dlg = create(title, label, val, list, editable);

		if (dlg.showAndWaitForOk())
		{
			return dlg.getSelectedItem();
		}
		return null;
	}

	/**
	 * Creates the dialog without showing it.
	 */
	public static ComboInputDialog create(String title, String label, String val,
		ArString list, boolean editable)
	{
		ComboInputDialog dlg;
		// Any active window that is not a JFrame is treated as a JDialog owner.
		Window owner = ClientApp.getActiveWindow();
		if (owner instanceof JFrame)
		{
			dlg = new ComboInputDialog((JFrame) owner);
		}
		else
		{
			dlg = new ComboInputDialog((JDialog) owner);
		}

		dlg.init(title, label, val, list, editable);

		return dlg;
	}

	private void init(String title, String label, String val, ArString list,
		boolean editable)
	{
		setTitle(title);

		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		panel.add(ComponentFactory.createSpacer());

		JLabel valueLabel = new JLabel(label);
		valueLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
		panel.add(valueLabel);

		panel.add(ComponentFactory.createSpacer());

		combo = new StringCombo(list, 7, editable);
		combo.setEditable(editable);

		combo.setAlignmentX(Component.LEFT_ALIGNMENT);

		// Preselects the given value and highlights the editor's text so typing replaces it.
		combo.setSelectedItem(val);
		combo.getEditor().selectAll();

		// keep the combo at its preferred height
		combo.setMaximumSize(new Dimension(combo.getMaximumSize().width,
			combo.getPreferredSize().height));

		panel.add(combo);

		panel.add(Box.createVerticalGlue());

		panel.setBorder(BorderFactory.createEmptyBorder(1, 10, 10, 10));

		// The OK key is disabled as default button so Enter inside the combo does not close the
		// dialog.
		setContent((JComponent) panel);

		// require explicit clicking on OK and not just 'enter'
		getRootPane().setDefaultButton(null);
		// Packing comes before centring so the dialog's final size is known when it is positioned.
		pack();

		SwingUtil.center(this);
		ComponentFactory.setupRootPane((RootPaneContainer) this);
	}

	/**
	 * Replaces the combo's choices after creation; init must have run so the combo exists.
	 */
	void setItems(ArString items)
	{
		combo.setItems(items);
	}

	/**
	 * Any input, including empty text, is accepted.
	 */
	@Override
	public boolean onOk()
	{
		return true;
	}

}
