package feature.configure.panels.custom;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jclient.Instrument2;

/**
 * The contract of the news settings: the user types a contract's definition, the contract selector
 * looks it up, and the first contract found is kept and shown. Contracts handed in by a content
 * (ProductDataListener) are taken the same way.
 */
public class NewsSection extends JPanel {

  private final JTextField definitionField = new JTextField(12);
  private final JLabel contractLabel = new JLabel();
  private final NewsContractSelector selector = new NewsContractSelector(this, null);
  private Instrument2 contract;

  public NewsSection(String title) {
    super(new BorderLayout(5, 0));
    setBorder(BorderFactory.createTitledBorder(title));
    add(definitionField, BorderLayout.WEST);
    add(contractLabel, BorderLayout.CENTER);
    definitionField.addActionListener(e -> selector.selectContract(definitionField.getText().trim()));
  }

  /** The contract chosen last; null before one was chosen. */
  public Instrument2 getContract() {
    return contract;
  }

  static void applyUpdate(NewsSection owner, Instrument2 instrument) {
    owner.contract = instrument;
    owner.definitionField.setText(instrument.getSymbol());
    owner.contractLabel.setText(instrument.getDescription());
  }

  /** The window that the contract search shows its choices for. */
  static Window contextOf(NewsSection owner) {
    return SwingUtilities.getWindowAncestor(owner);
  }

  /** The component that the contract menu opens at. */
  static Component windowOf(NewsSection owner) {
    return owner.definitionField;
  }
}
