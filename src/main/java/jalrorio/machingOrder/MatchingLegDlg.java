/*
 * Shows a dialog for the matching orders of one combo order: a quote panel with one row per
 * instrument leg above a six-column table of those matching orders, with a submit button beside a
 * hint label. The dialog observes the combo order and queues a RefreshTask when it is notified
 * while the order is active. The table listens to the matching orders only while the dialog is
 * visible. While an invalid-price flag set through setInvalidPrice is true, submission is refused
 * and the submit button is hidden.
 */
package jalrorio.machingOrder;

import java.awt.BorderLayout;
import java.util.Observable;
import java.util.Observer;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jclient.ClientApp;
import jclient.OpenOrder;
import jclient.ClientFrame;

import talrenex.CommandRegistry;

import ji18n.Language;

import jtable.basic.TableColumns;
import jtable.basic.BranchFlags;

import veldaren.InsetsValue;

import jutils.StandardDialog;
import jutils.Log;

import trader.common.ComponentFactory;
import trader.common.quote.ContentWriter;

public class MatchingLegDlg extends StandardDialog implements Observer {
  private static final String matchingOrderHint = Language.get("Matching_order_table_hint");
  private static final String missingSegment = Language.get("Missing_segment");
  private static final String zeroWorkingSize = Language.get("Zero_working_size");
  private static final String missingMatchingOrder = Language.get("Missing_matching_order");
  private static final String orderDeactivated = Language.get("Order_deactivated");

  /**
   * The combo order whose matching orders are shown; its matching-order collection supplies both
   * the table rows and the orders that are transmitted.
   */
  private final OpenOrder orders;
  private final BranchFlags<CommandRegistry> legModel;
  private final MatchingLegTable legTable;
  /**
   * Set through setInvalidPrice and cleared by the table whenever a cell edit starts; while true,
   * onSubmit transmits nothing and the submit button is hidden.
   */
  private boolean invalidPrice;
  private final ContentWriter quotePanel = ContentWriter.create(Language.get("Quote_Panel"), 99, 7, 4, 5);
  private final JLabel hintLabel = new JLabel(matchingOrderHint);
  private final JButton submitButton = new TransmitAction(this, Language.get("Transmit")).createButton();

  public MatchingLegDlg(ClientFrame owner, OpenOrder date) {
    super(owner, false);
    setTitle(Language.get("Manage_Partial_Orders"));
    orders = date;
    TableColumns model = new TableColumns();
    // Column order matters, because MatchingLegTable groups columns by index: column 0 stands
    // alone, 1 goes under Combo, 2 and 3 under the first leg's label, and 4 and 5 under the second
    // leg's label. So the -1 column is the combo column, and the 0 and 1 columns belong to the two
    // legs.
    model.add(new MatchingLegDlg$SegementColumn(this, null));
    model.add(new MatchingLegDlg$Filled(this, -1));
    model.add(new MatchingLegDlg$Filled(this, 0));
    model.add(new MatchingLegDlg$ActivePrice(this, 0));
    model.add(new MatchingLegDlg$Filled(this, 1));
    model.add(new MatchingLegDlg$ActivePrice(this, 1));
    // The model pairs these columns with the row source of the combo order's matching orders.
    legModel = new BranchFlags<>(model, orders.getMatchingOrders().getRowSource());
    legTable = new MatchingLegTable(this, legModel);
    JScrollPane scrollPane = new JScrollPane(legTable);
    // Fills the quote panel once at construction; setVisible(true) later clears and refills it.
    refreshQuotes();
    JPanel tablePanel = new JPanel(new BorderLayout());
    tablePanel.add(scrollPane, "Center");
    tablePanel.setBorder(ComponentFactory.createTitledBorder("Partial_legin_size"));
    JPanel mainPanel = ComponentFactory.createBoxPanel(1);
    mainPanel.add(Box.createVerticalStrut(10));
    mainPanel.add(quotePanel);
    mainPanel.add(Box.createVerticalStrut(10));
    mainPanel.add(tablePanel);
    mainPanel.add(Box.createVerticalStrut(2));
    setContent(mainPanel);
    this.pack();
    // Registration comes last, so update cannot run before the table and panels exist; dispose
    // undoes it.
    orders.register(this);
  }

  @Override
  public void update(Observable o, Object date) {
    // The identity check ignores notifications whose argument is anything other than this dialog's
    // own order, and inactive orders trigger no refresh.
    if (orders == date && orders.isActive())
      Log.invokeLater(new RefreshTask(this));
  }

  @Override
  public void dispose() {
    orders.unregister(this);
    // Removing the table listener here also covers disposal without a prior setVisible(false).
    orders.getMatchingOrders().removeListener(legTable);
    super.dispose();
  }

  private void refreshQuotes() {
    // Adds one quote row per instrument leg, in leg order, fetched from the client's quote service
    // by leg contract; the panel must be cleared first or rows are duplicated.
    for(int i = 0; i < orders.getInstrument().getLegs().count(); ++i) {
      jalrorio.ComboLeg leg = orders.getInstrument().getLegs().get(i);
      quotePanel.addRow(ClientApp.getInstance().getQuoteServices().getQuote(leg.getContract()));
    }

  }

  @Override
  protected void addButtons(JPanel dialogPanel) {
    submitButton.setMargin(new InsetsValue(0, 0, 0, 0));
    getButtonPanel().setLayout(new BorderLayout());
    getButtonPanel().add(hintLabel, "West");
    getButtonPanel().add(submitButton, "East");
  }

  @Override
  public boolean onOk() {
    // Returns false; transmission goes through the submit button and onSubmit instead.
    return false;
  }

  private void onSubmit() {
    // Ends any edit in progress before the invalid-price flag is read, so a value still being
    // typed is committed first.
    legTable.stopCellEditing();
    if (invalidPrice) {
      Log.warning("Cannot submit Matching leg due to invalid price");
    } else {
      for (OpenOrder order : orders.getMatchingOrders().getOpenOrders()) {
        // Each open matching order is sent separately, each with its own LegSubmitListener.
        getSession().getOrderSender().transmit(order, new LegSubmitListener(this));
      }
    }

  }

  private void updateSubmitVisibility() {
    // Visible only with no invalid price and at least one open matching order; for example, a set
    // flag gives a count of 0 even with three open orders.
    int count = invalidPrice ? 0 : orders.getMatchingOrders().getOpenOrders().size();

    submitButton.setVisible(count != 0);
  }

  @Override
  public void setVisible(boolean visible) {
    super.setVisible(visible);
    if (visible) {
      // The table receives matching-order updates only while the dialog is shown; hiding removes
      // it again.
      orders.getMatchingOrders().addListener(legTable);
      // Clearing before refreshQuotes keeps exactly one row per leg across repeated showings.
      quotePanel.clear();
      refreshQuotes();
      updateSubmitVisibility();
    } else {
      orders.getMatchingOrders().removeListener(legTable);
      quotePanel.clear();
    }
  }

  private static ClientApp getSession() {
    return ClientApp.getInstance();
  }

  /**
   * These static accessors let the dialog's helper classes, such as the table, column classes and
   * submit action, reach its private members.
   */
  static void submit(MatchingLegDlg x0) {
    x0.onSubmit();
  }

  static void updateSubmitButton(MatchingLegDlg x0) {
    x0.updateSubmitVisibility();
  }

  static boolean setInvalidPrice(MatchingLegDlg x0, boolean x1) {
    return x0.invalidPrice = x1;
  }

  static OpenOrder getOrders(MatchingLegDlg x0) {
    return x0.orders;
  }

  static MatchingLegTable getLegTable(MatchingLegDlg x0) {
    return x0.legTable;
  }

  static BranchFlags<CommandRegistry> getLegModel(MatchingLegDlg x0) {
    return x0.legModel;
  }

  static String getHintText() {
    return matchingOrderHint;
  }

  static String getMissingSegmentText() {
    return missingSegment;
  }

  static String getMissingMatchingOrderText() {
    return missingMatchingOrder;
  }

  static String getZeroWorkingSizeText() {
    return zeroWorkingSize;
  }

  static String getOrderDeactivatedText() {
    return orderDeactivated;
  }

  static JLabel getHintLabel(MatchingLegDlg x0) {
    return x0.hintLabel;
  }

}
