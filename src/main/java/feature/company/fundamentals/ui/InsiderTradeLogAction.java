package feature.company.fundamentals.ui;

import java.awt.event.ActionEvent;
import java.util.Collections;

import javax.swing.AbstractAction;
import javax.swing.JDialog;

import feature.rss.newswire.NewswirePanel;
import feature.rss.newswire.SourceCapability;

import belvalio.NewswirePageContent;

import ji18n.Language;

import jclient.ClientApp;
import jclient.Instrument2;

/**
 * Opens the insider trade log of a contract: the news of the ownership sources the user is
 * subscribed to, asked for when the log opens.
 */
class InsiderTradeLogAction extends AbstractAction {
	final NewsSourceLog sources = new NewsSourceLog(SourceCapability.OWNERSHIP);
	private final Instrument2 contract;

	InsiderTradeLogAction(String name, Instrument2 contract) {
		super(name);
		this.contract = contract;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		NewswirePageContent content = new OwershipInsiderTradeLog$3$1(this);
		content.initContent();
		NewswirePanel panel = new NewswirePanel(content);
		panel.getContractSet().instrumentsAdded(Collections.singletonList(contract));
		panel.requestHeadlines();
		JDialog dialog = new JDialog(ClientApp.getMainWindow(), Language.get("Insider_Trades"));
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		dialog.setContentPane(panel);
		dialog.setSize(500, 300);
		dialog.setLocationRelativeTo(ClientApp.getMainWindow());
		dialog.setVisible(true);
	}
}
