package feature.company.fundamentals.ui;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

import feature.company.CompanyDataObserver;

import jclient.ClientApp;
import jclient.ContractLookup;
import jclient.Instrument2;
import jclient.Messenger;
import jclient.SymbolAddPanel;

import jfix.SecurityType;

import ji18n.Language;

import elrelin.DialogView;

import trader.common.data.InstrumentListener;

/**
 * Shows the business description of a company. The user types a symbol; the definitions found for
 * it are shown through the security dialog handler, the chosen one becomes the dialog's
 * instrument, and the description of its company data is shown once it is there.
 */
public class FundamentalsDialog extends JDialog {
	private final SymbolAddPanel symbolPanel = new SymbolAddPanel();
	private final JTextArea descriptionField = new JTextArea(12, 48);
	private final CompanyDataObserver companyDataObserver = new CompanyDataListener(this);
	private final InstrumentListener instrumentListener = new DataChangeHandler(this);
	private final DialogView definitionsView = new SecurityDialogHandler(this);
	private volatile Instrument2 instrument;

	public FundamentalsDialog(Window owner) {
		super(owner, Language.get("Fundamentals"));
		descriptionField.setEditable(false);
		descriptionField.setLineWrap(true);
		descriptionField.setWrapStyleWord(true);
		JButton lookUp = new JButton(Language.get("Look_Up"));
		ActionListener lookUpListener = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				lookUp();
			}
		};
		lookUp.addActionListener(lookUpListener);
		JPanel top = new JPanel(new BorderLayout());
		top.add(symbolPanel, BorderLayout.CENTER);
		top.add(lookUp, BorderLayout.EAST);
		getContentPane().add(top, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(descriptionField), BorderLayout.CENTER);
		getRootPane().setDefaultButton(lookUp);
		pack();
	}

	/**
	 * Looks the typed symbol up as a stock and shows the definitions found.
	 */
	void lookUp() {
		definitionsView.show((Messenger) null,
				ContractLookup.getInstance().find(symbolPanel.getSymbol(), new SecurityType[] { SecurityType.STK }),
				null);
	}

	/** Makes the instrument the dialog's instrument, as if the user had chosen it. */
	public void showInstrument(Instrument2 instrument) {
		instrumentListener.instrumentChanged(instrument);
	}

	static ClientApp getClientApp() {
		return ClientApp.getInstance();
	}

	static CompanyDataObserver getCompanyDataObserver(FundamentalsDialog dialog) {
		return dialog.companyDataObserver;
	}

	static JTextComponent getDescriptionField(FundamentalsDialog dialog) {
		return dialog.descriptionField;
	}

	static Instrument2 getInstrument(FundamentalsDialog dialog) {
		return dialog.instrument;
	}

	static void setInstrument(FundamentalsDialog dialog, Instrument2 instrument) {
		dialog.instrument = instrument;
	}

	static void clearDetails(FundamentalsDialog dialog) {
		dialog.descriptionField.setText("");
	}
}
