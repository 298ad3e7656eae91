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

/**
 * Dialog for choosing the default OCA type for one security type. Apply stays disabled until the
 * choice differs from the stored one.
 */
public class OcaDefaultsDialog extends SidecarDialog
{
  private static final float highRatio = 1.8F;
  private static final float lowRatio = 1.0F;
  private final AttachedOrderStore listener;
  /**
   * The renderer is set in the constructor, after buildContent.
   */
  private JComboBox typeCombo = EntryWidgets.createComboBox();
  private JComboBox accountCombo = EntryWidgets.createComboBox();

  private final ActionButton percentField = new ActionButton(TagType.OCA_APPLY.getLabel());

  private final JCheckBox useDefaultBox = EntryWidgets.createCheckBox(TagType.OCA_BLOCK, FontType.ORDER_ENTRY);

  private final OrderContext session;

  /**
   * Type loaded from the stored default link; it is kept when the selected security type has no
   * link.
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
  public boolean isOutsideWindow(DesktopWindow paramFrame) {
    if (paramFrame != getParentWindow()) {
      return paramFrame != this.dialogOwner;
    }
    return false;
  }

  public ResizableGeometry getPanel()
  {
    // The geometry from createPanelModel must be a ResizableGeometry, or this cast fails.
    return (ResizableGeometry)super.getGeometry();
  }

  public OcaDefaultsDialog(OrderContext session, AttachedOrderStore listener, Window paramWindow) {
    super(sidecarContext(), createPanelModel());
    this.session = session;
    this.dialogOwner = paramWindow;
    this.listener = listener;

    getContentHost().setContent(buildContent());
    setAlwaysOnTop(false);
    this.accountCombo.setRenderer(new LowerCaseCellRenderer(this));
  }

  @Override
  public void relayout() {
    super.relayout();
    // The size is recomputed from the geometry after every relayout.
    setSize(getPanel().computeSize(this));
    repaint();
  }

  @Override
  public void setVisible(boolean paramBoolean) {
    // The accounts are reloaded before each show, so the list and the stored type are current when
    // the dialog appears.
    if (paramBoolean) {
      loadAccounts();
    }
    super.setVisible(paramBoolean);
  }

  @Override
  protected SidecarDecorator createDecorator(SidecarDialog paramaQ)
  {
    return new OptionSidecarDecorator(paramaQ);
  }

  private void loadAccounts() {
    // The default security type goes first, and the visitor adds the others after it.
    List<SecurityType> localList = new ArrayList<>();
    SecurityType localSecurityType1 = this.session.getOrder().getInstrument().getSecurityType();

    if (!localList.contains(localList)) {
      localList.add(localSecurityType1);
    }

    this.session.getOrder().getAttachedOrders()
      .visit(new ContractCollector(this, localList));

    // Clear the combo before refilling it, so items from an earlier show do not repeat.
    this.accountCombo.removeAllItems();

    for (SecurityType localSecurityType2 : localList)

      this.accountCombo.addItem(localSecurityType2);

    // Selecting the default before loading the link lets the link lookup use it.
    this.accountCombo.setSelectedItem(localSecurityType1);
    loadDefaultLink();
  }

  private static SidecarGeometry createPanelModel() {
    return new OcaDefaultsGeometry(sidecarContext());
  }

  private static ClientApp getSettings() {
    return ClientApp.getInstance();
  }

  private SidecarContentPanel buildContent() {
    SidecarContentPanel localaW = new OcaDefaultsDialogContent(this, TagType.OCA_DEFAULTS_TITLE.getLabel());

    localaW.setLayout(new BorderLayout());

    Container localContainer = buildPanel();
    ComponentFactory.applyFont(EntryWidgets.fontFor(FontType.ORDER_ENTRY), localContainer);
    localaW.add(localContainer, "North");

    return localaW;
  }

  private Container buildPanel()
  {
    this.useDefaultBox.setBorder(BorderFactory.createEmptyBorder(0, 15, 0, 0));
    this.useDefaultBox.addActionListener(new OcaBlockListener(this));

    this.typeCombo.setModel(new DefaultComboBoxModel<>(new String[] { 
      TagType.OCA_REDUCE.getLabel().toLowerCase(), TagType.OCA_CANCEL.getLabel().toLowerCase() }));

    this.typeCombo.addActionListener(new TypeComboListener(this));

    PropertyRow localJtsPropertyRow1 = new PropertyRow(TagType.OCA_TYPE.getLabel(), 
      EntryWidgets.LABEL_COLOR, 4, 1.8F);

    localJtsPropertyRow1.addField("%", 
      this.typeCombo);

    this.percentField.addActionListener(new PercentFieldListener(this));
    this.percentField.setEnabled(false);
    this.accountCombo.addActionListener(new AccountComboListener(this));

    PropertyRow localJtsPropertyRow2 = new PropertyRow(TagType.SECURITY_TYPE.getLabel(), 
      EntryWidgets.LABEL_COLOR, 4, 1.0);

    localJtsPropertyRow2.addField("%", 
      this.accountCombo);

    JComponent localJComponent = EntryWidgets.wrapButton(this.percentField);
    localJComponent.add(Box.createVerticalGlue());

    JPanel localJPanel1 = ComponentFactory.verticalPanel(3, new JComponent[] { localJtsPropertyRow1, this.useDefaultBox });

    JPanel localJPanel2 = new JPanel(new BorderLayout());
    localJPanel2.setOpaque(false);
    localJPanel2.add(localJtsPropertyRow2, "North");
    localJPanel2.add(localJPanel1, "West");
    localJPanel2.add(localJComponent, "East");

    return localJPanel2;
  }

  private void loadDefaultLink() {
    Object localObject = this.accountCombo.getSelectedItem();

    // With nothing selected, only the Apply state is refreshed.
    if (localObject != null) {
      OrderDefaultLink localOrderDefaultLink = 
        getSettings()
        .getOrderDefaultSet()
        .findLinkOrRoot(localObject.toString(), 
        SecurityType.UNSPECIFIED, null, null, false);

      if (localOrderDefaultLink != null) {
        OCAType localOKType = localOrderDefaultLink.getOrderDefault().getOcaType();
        selectOcaType(localOKType);

        this.originalType = localOKType;
      }
    }

    updatePercentEnabled();
  }

  private void applyAndClose() {
    SecurityType localSecurityType = (SecurityType)this.accountCombo.getSelectedItem();
    OCAType localOKType = selectedOcaType();
    // The selected item must be a SecurityType; the dialog is disposed after the listener runs.
    this.listener.applyOcaDefaults(this, localSecurityType, localOKType);
    dispose();
  }

  private OCAType selectedOcaType() {
    // Index 0 is reduce and any other index is cancel, matching the order in buildPanel. For
    // reduce, the checkbox chooses between block and non-block.
    return this.typeCombo.getSelectedIndex() != 0
      ? OCAType.CANCEL_WITH_BLOCK
      : (this.useDefaultBox.isSelected())
        ? OCAType.REDUCE_WITH_BLOCK
        : OCAType.REDUCE_NON_BLOCK;
  }

  private void selectOcaType(OCAType paramOKType) {
    // Index 1 is the cancel entry in the model set in buildPanel.
    this.typeCombo.setSelectedIndex(paramOKType == OCAType.CANCEL_WITH_BLOCK ? 1 : 0);
    // The box is ticked for cancel too, while the next line disables it for that type.
    this.useDefaultBox.setSelected(paramOKType == OCAType.REDUCE_WITH_BLOCK ? true : paramOKType == OCAType.CANCEL_WITH_BLOCK ? true : false);
    // the checkbox only applies to the two reduce types
    this.useDefaultBox.setEnabled(paramOKType == OCAType.REDUCE_WITH_BLOCK || paramOKType == OCAType.REDUCE_NON_BLOCK);
  }

  private void updatePercentEnabled() {
    OCAType localOKType = selectedOcaType();
    // Apply is enabled only when the choice differs from the stored type.
    this.percentField.setEnabled(this.originalType != localOKType);
  }

  @Override
  public SidecarGeometry getGeometry() {
    return getPanel();
  }

  /**
   * The static accessors below let the listener classes reach private members.
   */
  static void updatePercentOf(OcaDefaultsDialog paramOcaDefaultsDialog)
  {
    paramOcaDefaultsDialog.updatePercentEnabled();
  }

  static JComboBox getTypeCombo(OcaDefaultsDialog paramOcaDefaultsDialog) {
    return paramOcaDefaultsDialog.typeCombo;
  }

  static JCheckBox getUseDefaultBox(OcaDefaultsDialog paramOcaDefaultsDialog) {
    return paramOcaDefaultsDialog.useDefaultBox;
  }

  static void applyAndCloseOf(OcaDefaultsDialog paramOcaDefaultsDialog) {
    paramOcaDefaultsDialog.applyAndClose();
  }

  static void loadDefaultLinkOf(OcaDefaultsDialog paramOcaDefaultsDialog) {
    paramOcaDefaultsDialog.loadDefaultLink();
  }
}
