package pelbetec.privatehk;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OptionQuote;

/**
 * Shows the values computed from the quote of the contract selected in the main window (its
 * dynamic data): bid, ask, last, mark price and fair value, again on each Calculate.
 */
class DynamicDataDialog extends JDialog {
    private final JTextArea m_text = new JTextArea(10, 40);

    DynamicDataDialog(Frame owner) {
        super(owner, "Dynamic Data calc");
        m_text.setEditable(false);
        JButton calculate = new JButton("Calculate");
        calculate.addActionListener(e -> calculate());
        JPanel buttons = new JPanel();
        buttons.add(calculate);
        getContentPane().add(new JScrollPane(m_text), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        calculate();
        pack();
    }

    /** Writes the values of the selected contract's quote into the dialog. */
    void calculate() {
        Instrument2 contract = ClientApp.getInstance().getTabManager().getCurrentInstrument();
        if (contract == null) {
            m_text.setText("Select a contract in the main window");
            return;
        }
        OptionQuote quote = contract.quote();
        m_text.setText(contract.getSymbol() + " (" + contract.getConid() + ")"
                + "\nbid: " + quote.getBid()
                + "\nask: " + quote.getAsk()
                + "\nlast: " + quote.getLastPrice()
                + "\nmark: " + quote.markPrice()
                + "\nfair value: " + quote.getFairValue());
    }

    String getText() {
        return m_text.getText();
    }
}
