package veldaren;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ji18n.Language;

import jclient.ClientApp;

/**
 * Tells the user that a quote can only be requested for a contract, and that none is selected:
 * the user picks one in the trading page and asks again.
 */
public class RfqContractDialog extends BaseDialog {

	public RfqContractDialog(Window owner, ClientApp app) {
		super(app, Language.get("Request_Quote"), owner, null, true, null);
		final JPanel content = new JPanel(new BorderLayout(0, 10));
		content.setBorder(BorderFactory.createEmptyBorder(15, 15, 10, 15));
		content.add(new JLabel(Language.get("Select_Contract_For_RFQ")), BorderLayout.CENTER);
		final JButton ok = new JButton(Language.get("OK"));
		ok.addActionListener(e -> dispose());
		final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER));
		buttons.add(ok);
		content.add(buttons, BorderLayout.SOUTH);
		setContentPane(content);
		getRootPane().setDefaultButton(ok);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		pack();
		setLocationRelativeTo(owner);
	}
}
