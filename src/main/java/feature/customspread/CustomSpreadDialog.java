package feature.customspread;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jclient.SpreadOptions;

import ji18n.Language;

import trader.common.tag.TagType;

/**
 * Edits a custom spread: the name it is listed under (the options hold nothing to edit yet). OK renames the spread, which tells the
 * views that show it; Cancel leaves it as it was.
 */
public class CustomSpreadDialog extends JDialog
{
	private static final long serialVersionUID = 1L;

	private final transient CustomSpread spread;
	private final JTextField nameField = new JTextField(20);

	public CustomSpreadDialog(Window owner, CustomSpread spread, SpreadOptions options) {
		super(owner, Language.get("Custom_Spread"), ModalityType.MODELESS);
		this.spread = spread;
		nameField.setText(spread.getName());

		final JPanel fields = new JPanel(new BorderLayout(5, 5));
		fields.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
		fields.add(new JLabel(Language.get("Name")), BorderLayout.WEST);
		fields.add(nameField, BorderLayout.CENTER);

		final JButton ok = new JButton(TagType.OK.getText());
		ok.addActionListener(e -> onOk());
		final JButton cancel = new JButton(TagType.CANCEL.getText());
		cancel.addActionListener(e -> dispose());
		final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(ok);
		buttons.add(cancel);

		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(ok);
		pack();
		setLocationRelativeTo(owner);
	}


	/** A blank name keeps the old one. */
	void onOk() {
		final String name = nameField.getText().trim();
		if (!name.isEmpty() && !name.equals(spread.getName())) {
			spread.setName(name);
		}
		dispose();
	}
}
