/*
 * Shows a sidecar dialog for picking and applying the OCA default of a security type. Each time it
 * is shown, it lists the order's own security type plus those gathered from its attached orders.
 * It then loads the stored default for the selected type into a reduce/cancel combo and a block
 * check box. The apply button is enabled only while the chosen OCA type differs from the loaded
 * one. applyAndClose hands the security type and OCA type to the AttachedOrderStore and disposes
 * the dialog, and the static accessors at the end expose these private steps to listeners in the
 * package.
 */
package trader.extendedentry.attached;

import feature.desktop.DesktopWindow;
import feature.font.FontType;
import feature.optionchain.ui.OptionSidecarDecorator;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import jclient.ClientApp;

import jfix.OCAType;
import jfix.SecurityType;

import belvalio.OrderDefaultLink;

import veldaren.sidecar.PropertyRow;
import veldaren.sidecar.ResizableGeometry;
import veldaren.sidecar.SidecarContentPanel;
import veldaren.sidecar.SidecarDecorator;
import veldaren.sidecar.SidecarDialog;
import veldaren.sidecar.SidecarGeometry;

import scanner.sidecar.vehicle.ActionButton;

import trader.common.ComponentFactory;
import trader.common.tag.TagType;

public class OcaDefaultsDialog extends SidecarDialog
{
  private static final float highRatio = 1.8F;
  private static final float lowRatio = 1.0F;
  private final AttachedOrderStore listener;
  private JComboBox typeCombo = EntryWidgets.createComboBox();
  private JComboBox accountCombo = EntryWidgets.createComboBox();

  /**
   * The apply button; its enabled state is set only by updatePercentEnabled after construction.
   */
  private final ActionButton percentField = new ActionButton(TagType.OCA_APPLY.getLabel());

  private final JCheckBox useDefaultBox = EntryWidgets.createCheckBox(TagType.OCA_BLOCK, FontType.ORDER_ENTRY);

  private final OrderContext session;

  /**
   * The OCA type last loaded from the stored defaults, compared against the current selection to
   * enable the apply button.
   */
  private OCAType originalType;

  private static final int panelWidth = 135;

  private static final int indent = 15;

  private final Window dialogOwner;

  @Override
  public int getDefaultHeight()
  {
    return 350;
  }

  @Override
  public int getMinimumContentHeight()
  {
    return 68;
  }

  @Override
  public FontType getFontType()
  {
    return FontType.ORDER_ENTRY;
  }

  @Override
  public int getDefaultWidth() {
    return 135;
  }

  @Override
  public boolean isOutsideWindow(DesktopWindow frame) {
    // False for the parent window and for the window that opened the dialog, true for any other.
    if (frame != getParentWindow()) {
      return frame != this.dialogOwner;
    }
    return false;
  }

  /**
   * getGeometry also returns this, so super.getGeometry must return a ResizableGeometry or the
   * cast throws.
   */
  public ResizableGeometry getPanel()
  {
    return (ResizableGeometry)super.getGeometry();
  }

  public OcaDefaultsDialog(OrderContext session, AttachedOrderStore listener, Window owner) {
    super(sidecarContext(), createPanelModel());
    this.session = session;
    this.dialogOwner = owner;
    this.listener = listener;

    getContentHost().setContent(buildContent());
    setAlwaysOnTop(false);
    this.accountCombo.setRenderer(new LowerCaseCellRenderer(this));
  }

  @Override
  public void relayout() {
    super.relayout();
    setSize(getPanel().computeSize(this));
    repaint();
  }

  @Override
  public void setVisible(boolean visible) {
    if (visible) {
      // The type list is rebuilt on every show, so it follows the order's current attached orders.
      loadAccounts();
    }
    super.setVisible(visible);
  }

  @Override
  protected SidecarDecorator createDecorator(SidecarDialog paramaQ)
  {
    return new OptionSidecarDecorator(paramaQ);
  }

  private void loadAccounts() {
    List<SecurityType> types = new ArrayList<>();
    // The order's own security type comes first and is selected once the list is filled.
    SecurityType defaultType = this.session.getOrder().getInstrument().getSecurityType();

    if (!types.contains(types)) {
      types.add(defaultType);
    }

    this.session.getOrder().getAttachedOrders()
      .visit(new ContractCollector(this, types));

    this.accountCombo.removeAllItems();

    for (SecurityType type : types)

      this.accountCombo.addItem(type);

    this.accountCombo.setSelectedItem(defaultType);
    loadDefaultLink();
  }

  private static SidecarGeometry createPanelModel() {
    return new OcaDefaultsGeometry(sidecarContext());
  }

  private static ClientApp getSettings() {
    return ClientApp.getInstance();
  }

  private SidecarContentPanel buildContent() {
    SidecarContentPanel content = new OcaDefaultsDialogContent(this, TagType.OCA_DEFAULTS_TITLE.getLabel());

    content.setLayout(new BorderLayout());

    Container form = buildPanel();
    ComponentFactory.applyFont(EntryWidgets.fontFor(FontType.ORDER_ENTRY), form);
    content.add(form, "North");

    return content;
  }

  private Container buildPanel()
  {
    // The 15-pixel left inset indents the block check box under the OCA type row.
    this.useDefaultBox.setBorder(BorderFactory.createEmptyBorder(0, 15, 0, 0));
    this.useDefaultBox.addActionListener(new OcaBlockListener(this));

    // Index 0 is reduce and index 1 is cancel; selectedOcaType and selectOcaType rely on this
    // order.
    this.typeCombo.setModel(new DefaultComboBoxModel<>(new String[] { 
      TagType.OCA_REDUCE.getLabel().toLowerCase(), TagType.OCA_CANCEL.getLabel().toLowerCase() }));

    this.typeCombo.addActionListener(new TypeComboListener(this));

    PropertyRow ocaRow = new PropertyRow(TagType.OCA_TYPE.getLabel(), 
      EntryWidgets.LABEL_COLOR, 4, 1.8F);

    ocaRow.addField("%", 
      this.typeCombo);

    this.percentField.addActionListener(new PercentFieldListener(this));
    this.percentField.setEnabled(false);
    this.accountCombo.addActionListener(new AccountComboListener(this));

    PropertyRow typeRow = new PropertyRow(TagType.SECURITY_TYPE.getLabel(), 
      EntryWidgets.LABEL_COLOR, 4, 1.0);

    typeRow.addField("%", 
      this.accountCombo);

    JComponent percentBox = EntryWidgets.wrapButton(this.percentField);
    percentBox.add(Box.createVerticalGlue());

    JPanel ocaPanel = ComponentFactory.verticalPanel(3, new JComponent[] { ocaRow, this.useDefaultBox });

    // The security type row goes on top, the OCA row with the block box below it goes on the left,
    // and the apply button goes on the right with glue beneath it.
    JPanel panel = new JPanel(new BorderLayout());
    panel.setOpaque(false);
    panel.add(typeRow, "North");
    panel.add(ocaPanel, "West");
    panel.add(percentBox, "East");

    return panel;
  }

  private void loadDefaultLink() {
    Object selected = this.accountCombo.getSelectedItem();

    if (selected != null) {
      // Looks up the stored default link by the selected type's string form, passing
      // SecurityType.UNSPECIFIED as the second argument.
      OrderDefaultLink link = 
        getSettings()
        .getOrderDefaultSet()
        .findLinkOrRoot(selected.toString(), 
        SecurityType.UNSPECIFIED, null, null, false);

      // With no link, originalType keeps its earlier value (null before the first load), and the
      // widgets keep their state.
      if (link != null) {
        OCAType ocaType = link.getOrderDefault().getOcaType();
        selectOcaType(ocaType);

        this.originalType = ocaType;
      }
    }

    updatePercentEnabled();
  }

  private void applyAndClose() {
    // The cast holds because loadAccounts fills the combo only with SecurityType values.
    SecurityType securityType = (SecurityType)this.accountCombo.getSelectedItem();
    OCAType ocaType = selectedOcaType();
    this.listener.applyOcaDefaults(this, securityType, ocaType);
    dispose();
  }

  private OCAType selectedOcaType() {
    // Example: cancel at index 1 gives CANCEL_WITH_BLOCK whatever the check box shows. Reduce with
    // the box checked gives REDUCE_WITH_BLOCK, and unchecked gives REDUCE_NON_BLOCK.
    return this.typeCombo.getSelectedIndex() != 0
      ? OCAType.CANCEL_WITH_BLOCK
      : (this.useDefaultBox.isSelected())
        ? OCAType.REDUCE_WITH_BLOCK
        : OCAType.REDUCE_NON_BLOCK;
  }

  private void selectOcaType(OCAType ocaType) {
    // Inverse of selectedOcaType: CANCEL_WITH_BLOCK selects cancel with the box checked,
    // REDUCE_WITH_BLOCK selects reduce with it checked, and anything else selects reduce
    // unchecked. Reading back therefore yields the same type for each of the three.
    this.typeCombo.setSelectedIndex(ocaType == OCAType.CANCEL_WITH_BLOCK ? 1 : 0);
    this.useDefaultBox.setSelected(ocaType == OCAType.REDUCE_WITH_BLOCK ? true : ocaType == OCAType.CANCEL_WITH_BLOCK ? true : false);
    // the checkbox only applies to the two reduce types
    this.useDefaultBox.setEnabled(ocaType == OCAType.REDUCE_WITH_BLOCK || ocaType == OCAType.REDUCE_NON_BLOCK);
  }

  private void updatePercentEnabled() {
    OCAType ocaType = selectedOcaType();
    // Enabled only when the selection differs from the loaded default, so an unchanged choice
    // cannot be applied through the button.
    this.percentField.setEnabled(this.originalType != ocaType);
  }

  @Override
  public SidecarGeometry getGeometry() {
    return getPanel();
  }

  static void updatePercentOf(OcaDefaultsDialog dialog)
  {
    dialog.updatePercentEnabled();
  }

  static JComboBox getTypeCombo(OcaDefaultsDialog dialog) {
    return dialog.typeCombo;
  }

  static JCheckBox getUseDefaultBox(OcaDefaultsDialog dialog) {
    return dialog.useDefaultBox;
  }

  static void applyAndCloseOf(OcaDefaultsDialog dialog) {
    dialog.applyAndClose();
  }

  static void loadDefaultLinkOf(OcaDefaultsDialog dialog) {
    dialog.loadDefaultLink();
  }
}
