/*
 * Shows a sidecar window with four tabs about attached orders: scope, key bindings, attached
 * orders and order section. Each tab panel gets a box of links to the other three tabs, plus one
 * link that opens an OcaDefaultsDialog. The tab links are the four Runnables, matched by identity
 * so that a tab's own link is left out. showTab sets the title bar text and selects the tab, and
 * every setVisible call returns to the first tab before packing.
 */
package trader.extendedentry.attached;

import feature.desktop.DesktopWindow;
import feature.font.FontType;
import feature.optionchain.ui.OptionSidecarDecorator;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import ji18n.Language;

import veldaren.sidecar.SidecarContentPanel;
import veldaren.sidecar.SidecarDecorator;
import veldaren.sidecar.SidecarDialog;
import veldaren.sidecar.SidecarGeometry;

import trader.common.ComponentFactory;
import trader.common.tag.TagType;

public class OrderEntryWindow extends SidecarDialog
{
  private final OrderContext session;
  private final AttachedOrderStore listener;
  private final Window owner;
  private final SidecarTabs tabs = new SidecarTabs(this, null);

  /**
   * The four tab Runnables are compared by reference in buildActionBox, so each must stay a single
   * instance per window.
   */
  private final Runnable firstAction = new FirstTabLink(this);

  private final Runnable secondAction = new SecondTabLink(this);

  private final Runnable thirdAction = new ThirdTabLink(this);

  private final Runnable fourthAction = new FourthTabLink(this);

  /**
   * Tab keys are compared by reference in showTab, so callers must pass these constants rather
   * than equal strings.
   */
  private static final String keyFirstTab = TagType.ATTACHED_ORDERS_SCOPE.getText();

  private static final String keySecondTab = TagType.KEY_BINDINGS.getText();

  private static final String keyThirdTab = TagType.ATTACHED_ORDERS.getText();

  private static final String keyFourthTab = TagType.ORDER_SECTION.getText();

  private static final Border leftPadBorder = BorderFactory.createEmptyBorder(0, 4, 0, 0);

  /**
   * defaultWidth and defaultHeight hold the same values that the size getters return.
   */
  private static final int defaultWidth = 240;

  private static final int defaultHeight = 400;

  @Override
  public FontType getFontType()
  {
    return FontType.ORDER_ENTRY;
  }

  @Override
  public int getDefaultWidth() {
    return 240;
  }

  @Override
  public int getDefaultHeight() {
    return 400;
  }

  @Override
  public int getMinimumContentHeight() {
    return 100;
  }

  @Override
  public boolean isOutsideWindow(DesktopWindow frame) {
    // False for the parent window and for the owner passed in, true for any other.
    if (frame != getParentWindow()) {
      return frame != this.owner;
    }
    return false;
  }

  public OrderEntryWindow(OrderContext session, AttachedOrderStore listener, Window owner) {
    super(sidecarContext(), createSidecarConfig());
    this.session = session;
    this.listener = listener;
    this.owner = owner;

    getContentHost().setContent(buildContent());

    setAlwaysOnTop(false);
  }

  private SidecarContentPanel buildContent() {
    // The content starts with the attached orders title, which showTab replaces for each tab.
    SidecarContentPanel content = new OrderEntryWindowContent(this, TagType.ATTACHED_ORDERS_TITLE.getLabel());

    content.setLayout(new BorderLayout());

    JPanel tabPanel = buildTabs();
    ComponentFactory.applyFont(EntryWidgets.fontFor(getFontType()), tabPanel);
    content.add(tabPanel, "North");

    return content;
  }

  private JPanel buildTabs() {
    // Tabs are added in the order scope, key bindings, attached orders, order section.
    SidecarTabs.addTab(this.tabs, keyFirstTab, new AttachedOrdersScopePanel(this, this.listener, this.session, buildActionBox(this.firstAction)));

    SidecarTabs.addTab(this.tabs, keySecondTab, new KeyBindingPanel(this, this.listener, buildActionBox(this.secondAction)));

    SidecarTabs.addTab(this.tabs, keyThirdTab, new AttachedOrdersPanel(this, this.listener, this.session, buildActionBox(this.thirdAction)));

    SidecarTabs.addTab(this.tabs, keyFourthTab, new OrderSectionPanel(this, this.listener, this.session, buildActionBox(this.fourthAction)));

    return this.tabs;
  }

  @Override
  public void setVisible(boolean visible) {
    // This runs even when hiding, so the next show starts on the first tab. pack follows
    // super.setVisible and sizes the window to its content.
    showTab(keyFirstTab);
    super.setVisible(visible);
    pack();
  }

  @Override
  public void hideSidecar() {
    // Hiding goes through setVisible, which also resets the window to the first tab.
    setVisible(false);
  }

  // lists links to every tab except the one the box belongs to
  private JComponent buildActionBox(Runnable current) {
    Box box = Box.createVerticalBox();
    box.setOpaque(false);
    box.setBorder(leftPadBorder);

    JLabel label = new JLabel(TagType.OTHER_TABS_LABEL.getLabel(":"));
    label.setForeground(EntryWidgets.LABEL_COLOR);
    box.add(ComponentFactory.panelOf(label));

    // Example: for the attached orders tab, current is thirdAction, so the box lists key bindings,
    // scope and order section, followed by the OCA link.
    if (current != this.secondAction) {
      EntryWidgets.addLink(box, TagType.KEY_BINDINGS_LINK.getText(), this.secondAction);
    }

    if (current != this.firstAction) {
      EntryWidgets.addLink(box, TagType.ATTACHED_ORDERS_SCOPE_LINK.getText(), this.firstAction);
    }

    if (current != this.thirdAction) {
      EntryWidgets.addLink(box, TagType.ATTACHED_ORDERS_LINK.getText(), this.thirdAction);
    }

    if (current != this.fourthAction) {
      EntryWidgets.addLink(box, TagType.ORDER_SECTION_LINK.getText(), this.fourthAction);
    }

    // the OCA defaults of the orders' security types open in a sidecar of their own
    EntryWidgets.addLink(box, new trader.common.tag.Tag("Oca_Defaults").getText(), () -> new OcaDefaultsDialog(this.session, this.listener, this).setVisible(true));

    // The OCA link added above builds a new OcaDefaultsDialog on each click, passing this window
    // as its owner.
    return box;
  }

  @Override
  protected SidecarDecorator createDecorator(SidecarDialog paramaQ)
  {
    return new OptionSidecarDecorator(paramaQ);
  }

  private void showTab(String key) {
    // The order section tab has its own title; every other tab formats the attached orders title
    // with the translated tab key.
    String str = (key == keyFourthTab) 
      ? TagType.ORDER_SECTION_TITLE.getLabel()
      : TagType.ATTACHED_ORDERS_TITLE.getText(new String[] { Language.translate(key) });
    getContentHost().getTitleBar().setTitle(str);

    this.tabs.selectTab(key);
  }

  private static SidecarGeometry createSidecarConfig() {
    return new AttachedOrdersGeometry(sidecarContext());
  }

  static String getKeyFirstTab() { return keyFirstTab; }

  static void showTabOf(OrderEntryWindow window, String key) {
    window.showTab(key);
  }

  static String getKeySecondTab() { return keySecondTab; }

  /** Shows the attached orders tab: the order's profit taker and stop loss, its bracket. */
  public void showAttachedOrders() {
    showTab(keyThirdTab);
  }

  static String getKeyThirdTab() {
    return keyThirdTab;
  }
  static String getKeyFourthTab() { return  keyFourthTab; }
}
