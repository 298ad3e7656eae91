package feature.configure.panels.custom;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import feature.rss.newswire.NewswireSource;

import jclient.Instrument2;
import jclient.prodchooser.ContractList;
import jclient.prodchooser.ProductChooserDialog;
import jclient.prodchooser.ProductChooserUtil;
import jclient.prodchooser.ProductSelection;

/**
 * The contract of the news settings: the user types a contract's definition, the contract selector
 * looks it up, and the first contract found is kept and shown. Contracts handed in by a content
 * (ProductDataListener) are taken the same way. The contracts chosen for the products of news
 * sources are kept by the section's chooser, for the section's display type.
 */
public class NewsSection extends JPanel {

  private final JTextField definitionField = new JTextField(12);
  private final JLabel contractLabel = new JLabel();
  private final NewsContractSelector selector = new NewsContractSelector(this, null);
  private Instrument2 contract;
  private final String title;
  private final ChooserSettings settings = new ChooserSettings();
  private final Chooser chooser = new Chooser(settings.getContracts());
  private ProductChooserDialog chooserDialog;

  public NewsSection(String title) {
    super(new BorderLayout(5, 0));
    this.title = title;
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

  static Chooser chooserOf(NewsSection owner) {
    return owner.chooser;
  }

  static ChooserSettings settingsOf(NewsSection owner) {
    return owner.settings;
  }

  static ProductChooserDialog chooserDialog(NewsSection owner) {
    return owner.chooserDialog;
  }

  static void setChooserDialog(NewsSection owner, ProductChooserDialog dialog) {
    owner.chooserDialog = dialog;
  }

  /** Fills the section's title into a text: {0} stands for it. */
  static Texts textsOf(NewsSection owner) {
    return new Texts(owner.title);
  }

  /** How the chooser shows a product's contracts (1, 2 or 3), and the selections per product. */
  static class ChooserSettings {
    private final int displayType = 1;
    private final Map<String, ProductSelection> contracts = new HashMap<String, ProductSelection>();

    int getDisplayType() {
      return displayType;
    }

    Map<String, ProductSelection> getContracts() {
      return contracts;
    }
  }

  /** Reads and keeps the contracts selected for a source's product, for a display type. */
  static class Chooser {
    private final Map<String, ProductSelection> contracts;

    Chooser(Map<String, ProductSelection> contracts) {
      this.contracts = contracts;
    }

    ProductSelection getSelection(NewswireSource source, int displayType) {
      ProductSelection selection = contracts.get(key(ProductChooserUtil.getProductId(source), displayType));
      return selection != null ? selection : new ProductSelection(new java.util.ArrayList<String>());
    }

    void setSelection(ContractList list, NewswireSource source, Map<String, ProductSelection> store, int displayType) {
      store.put(key(ProductChooserUtil.getProductId(source), displayType), list.getSelection());
    }

    private static String key(String productId, int displayType) {
      return displayType + ":" + productId;
    }
  }

  static class Texts {
    private final String title;

    Texts(String title) {
      this.title = title;
    }

    String format(String text) {
      return MessageFormat.format(text, title);
    }
  }
}
