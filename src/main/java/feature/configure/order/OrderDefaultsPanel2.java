/*
 * A Swing panel that edits one OrderDefault. loadFromDefaults rebuilds the rows that the given
 * defaults make visible, then fills the checkboxes, the quantity-type combo and every registered
 * field editor. saveToDefaults writes them back and range-checks the multiple-percent value, and
 * isModified compares the view with the defaults. The fieldEditors list, the combo items and
 * visibleRowCount are rebuilt on each load, so loadFromDefaults must run before saving or
 * comparing. The package-level static methods at the end let the handler and listener objects
 * reach the panel's private quantity logic and fields.
 */
package feature.configure.order;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import feature.messages.MessageKeys;

import jclient.ClientApp;

import ji18n.Language;

import belvalio.OdVisibility;
import belvalio.OrderDefault;
import belvalio.OrderDefault.DefaultQuantityType;

import veldaren.FormattedIntField;
import veldaren.TextFactory;

import jutils.Log;

import trader.common.ComponentFactory;
import trader.common.TraderException;
import trader.common.tag.TagCheckBox;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;
import trader.configuration.gui.ConfigurationLabel;
import trader.order.entry.BoxPanel;

/**
 * Order default settings editor panel.
 */
public class OrderDefaultsPanel2 extends JPanel implements OrderDefaultsView {

  /**
   * Top 2, left 0, bottom 5 and right 2 pixels; applyBorders gives it to all four option
   * checkboxes.
   */
  static final Border emptyBorder = BorderFactory.createEmptyBorder(2, 0, 5, 2);

  private final BoxPanel fieldContainer = new BoxPanel(BoxLayout.PAGE_AXIS);
  /**
   * Filled by layoutFields for the current defaults. applyDefaults, scrapeFields and
   * anyFieldChanged walk only this list, so an editor that is not registered here is not loaded,
   * saved or compared.
   */
  private final List<FieldEditor> fieldEditors = new ArrayList<FieldEditor>();

  private final JCheckBox autoCheckBox = new TagCheckBox(TagType.AUTO_OPTION);
  private final JCheckBox fillCheckBox = new TagCheckBox(TagType.FILL_OPTION);
  private final JCheckBox ocoCheckBox = new TagCheckBox(TagType.OCO_OPTION);
  private final JCheckBox displaySizeCheckBox = new TagCheckBox(TagType.DISPLAY_SIZE_OPTION);

  private final JComboBox quantityCombo = new JComboBox();
  private final ConfigurationLabel settings = ClientApp.getInstance().getConfiguration().getGui().getSizeHintLabel();
  /**
   * Built only when the multiple-percent feature is on at construction, otherwise null;
   * rebuildRows adds it only after the same feature check passes.
   */
  private JPanel intRow;
  /**
   * Null when the feature is off, and each use below checks for null before touching it.
   */
  private final FormattedIntField multipleField;
  /**
   * Replaced on every load because its label comes from od.getSharesLabel(). isQuantityDifferent
   * and setQuantityValue match the combo selection by identity, so they must compare against the
   * current instance.
   */
  private QuantityTypeItem sharesItem;
  private final QuantityTypeItem amountItem = new QuantityTypeItem(
      TagType.AMOUNT.text(), DefaultQuantityType.Amount, null);
  private final QuantityTypeItem allAvailableItem = new QuantityTypeItem(
      Language.get("All_available_size"), DefaultQuantityType.AllAvailableSize, null);

  /**
   * updateSizeHint selects the amount hint only while this flag is true and Amount is the selected
   * type; loadFromDefaults sets it to false.
   */
  private boolean suppressEvents;

  /**
   * Each field is given a handler built with this panel, and the handlers call back through the
   * static accessors at the end of the class.
   */
  private final MkSizeDataField amountField = new MkSizeDataField(TagType.DEFAULT_AMOUNT,
      new TagDescription("Order_Default_Amount_Tip"), new AmountHandler(this));

  private final FaceValueField sizeField = new FaceValueField(TagType.DEFAULT_SIZE,
      new TagDescription("Order_Default_Size_Tip"), new SizeHandler(this));

  private final MkSizeDataField incrementField = new MkSizeDataField(TagType.INCREMENT,
      new TagDescription("Order_Increment_Tip"), new IncrementHandler(this));

  private final MultiplierField multiplierField = new MultiplierField(TagType.MULTIPLIER, TagType.MULTIPLIER_TIP,
      new MultiplierHandler(this));

  private final FaceValueField faceValueIncrementField = new FaceValueField(TagType.FACE_VALUE_INCREMENT,
      new TagDescription("Face_Value_Increment_Tip"), new FaceValueIncrementHandler(this));

  private final SizeDataField displaySizeField = new MkSizeDataField(
      new TagDescription("Display_size"), new TagDescription("Display_size_Tip"),
      new DisplaySizeHandler(this));

  private final ValueField rfqSizeField = new ValueField(TagType.RFQ_SIZE,
      new TagDescription("Rfq_Size_Tip"), new RfqSizeHandler(this));

  private final ValueField monetaryValueField = new ValueField(TagType.MONETARY_VALUE,
      new TagDescription("Monetary_Value_Tip"), new MonetaryHandler(this));

  /**
   * Counts the checkbox rows, the multiple-percent row and the field rows added since the last
   * rebuildRows, which resets it to zero before layoutFields adds its own rows.
   */
  private int visibleRowCount;

  SizeDataField getAmountField() { return amountField; }

  @Override
  public int getVisibleRowCount() {
    return visibleRowCount;
  }

  FaceValueField getSizeField() { return sizeField; }

  private ClientApp getSessionSettings() {
    return ClientApp.getInstance();
  }

  /**
   * Borders go on first. multipleField is final, so both branches must assign it. The listeners
   * are attached only after all fields exist.
   */
  public OrderDefaultsPanel2() {
    setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
    applyBorders();
    if (getSessionSettings().getFeatures().isMultiplePercentEnabled()) {
      multipleField = new FormattedIntField(3);
      buildIntRow();
    } else {
      multipleField = null;
    }
    quantityCombo.addActionListener(new TypeComboListener(this));
    displaySizeCheckBox.addActionListener(new DisplaySizeCheckListener(this));
  }

  /**
   * For example, with the flag true and Amount selected, the amount hint is selected. With the
   * flag false or any other type selected, it is deselected. Nothing happens when the
   * configuration supplies no label.
   */
  private void updateSizeHint() {
    if (settings != null) {
      boolean b = suppressEvents && getSelectedQuantityType() == DefaultQuantityType.Amount;
      if (b) {
        settings.select(TagType.AMOUNT_HINT.text());
        return;
      }
      settings.deselect(TagType.AMOUNT_HINT.text());
    }
  }

  /**
   * Lays out, left to right: the label, a spacer, the input field, a "%" label and a suffix text.
   */
  private void buildIntRow() {
    intRow = new JPanel();
    intRow.setLayout(new BoxLayout(intRow, BoxLayout.X_AXIS));
    intRow.add(new JLabel(TagType.MULTIPLE_PERCENT_LABEL.label()));
    intRow.add(ComponentFactory.createSpacer());
    intRow.add(this.multipleField);
    this.multipleField.displayMin(true);
    intRow.add(new JLabel("%"));
    intRow.add(TextFactory.createLabel(TagType.MULTIPLE_PERCENT_SUFFIX.text()));
  }

  private void applyBorders() {
    autoCheckBox.setBorder(emptyBorder);
    fillCheckBox.setBorder(emptyBorder);
    ocoCheckBox.setBorder(emptyBorder);
    displaySizeCheckBox.setBorder(emptyBorder);
  }

  /**
   * Clears the panel and the row count, then builds the checkbox panel first because that call
   * adds to the count. The field container is added here while still holding its old rows;
   * layoutFields refills it afterwards.
   */
  private void rebuildRows(OrderDefault od) {
    removeAll();
    visibleRowCount = 0;
    JPanel checkboxPanel = buildCheckboxPanel(od);
    add(ComponentFactory.wrap((Component) fieldContainer, BorderLayout.WEST));
    if (od.supportsMultiplePercent() && ClientApp.getInstance().getFeatures().isMultiplePercentEnabled()) {
      add(ComponentFactory.createSpacer());
      add(ComponentFactory.wrap((Component) intRow, BorderLayout.WEST));
      visibleRowCount++;
    }
    add(ComponentFactory.createSpacer());
    add(ComponentFactory.wrap((Component) checkboxPanel, BorderLayout.WEST));
  }

  /**
   * "All available" needs no typed quantity, so the amount field is disabled and its text cleared;
   * for any other type it is enabled and keeps its text.
   */
  private void updateAmountEnabled() {
    this.amountField.setEnabled(getSelectedQuantityType() != DefaultQuantityType.AllAvailableSize);
    if (getSelectedQuantityType() == DefaultQuantityType.AllAvailableSize) {
      this.amountField.setText("");
    }
  }

  private void updateDisplaySizeEnabled() {
    boolean enabled = this.displaySizeCheckBox.isSelected();
    // The field follows the checkbox: when display size is unchecked, the field is disabled and
    // cleared.
    this.displaySizeField.setEnabled(enabled);
    if (!enabled) {
      this.displaySizeField.setText("");
    }
  }

  /**
   * Integer.MAX_VALUE stands for unlimited and maps to Double.MAX_VALUE; any other value is
   * widened as is, for example 1000 becomes 1000.0.
   */
  private double toLimitValue(int value) {
    return value == Integer.MAX_VALUE ? Double.MAX_VALUE : value;
  }

  /**
   * With gtdInsteadOfDay the panel stays empty. Otherwise each checkbox is added only if its
   * OdVisibility entry is visible; auto also needs the session to allow it, and OCO needs the
   * secondary to be enabled. Each checkbox added counts as one visible row.
   */
  private JPanel buildCheckboxPanel(OrderDefault od) {
    JPanel panel = ComponentFactory.createBoxPanel(BoxLayout.PAGE_AXIS);
    boolean gtdInsteadOfDay = od.isGtdInsteadOfDay();
    OdVisibility v = od.getVisibility();
    if (getSessionSettings().isAutoOptionAllowed() && !gtdInsteadOfDay
        && v.getAuto().isVisible()) {
      visibleRowCount++;
      panel.add(this.autoCheckBox);
    }
    if (!gtdInsteadOfDay &&
        v.getFill().isVisible()) {
      visibleRowCount++;
      panel.add(this.fillCheckBox);
    }
    if (!gtdInsteadOfDay &&
        OrderConfigPanel.isSecondaryEnabled(od)
        && v.getOco().isVisible()) {
      visibleRowCount++;
      panel.add(this.ocoCheckBox);
    }
    if (gtdInsteadOfDay ||
        !v.getDisplaySize().isVisible()) {
      return panel;
    }
    visibleRowCount++;
    panel.add(this.displaySizeCheckBox);
    return panel;
  }

  // ---- Load/Save ----

  public void loadFromDefaults(OrderDefault od, boolean filterChanged, boolean expertChanged) {
    // The order matters. refreshQuantityChoices installs the new combo items and layoutFields
    // registers the editors before applyDefaults uses both. updateDisplaySizeEnabled runs after
    // the checkbox has been set.
    rebuildRows(od);
    this.suppressEvents = false;
    boolean gtdInsteadOfDay = od.isGtdInsteadOfDay();
    // The quantity notice is for forex, and only when the filter did not change. If it was already
    // shown, it appears again only while its message key is enabled. Both paths record it as
    // shown.
    if (!filterChanged && od.getSecType().isForex()) {
      boolean suppress = getSessionSettings().getUserSettings().getNotices().isNoticeShown();
      if (suppress) {
        if (MessageKeys.QUANTITY_NOTICE.isEnabled()) {
          MessageKeys.QUANTITY_NOTICE.show(new String[]{TagType.QUANTITY_NOTICE_ARG.text()});
          getSessionSettings().getUserSettings().getNotices().setNoticeShown(true);
        }
      } else {
        MessageKeys.QUANTITY_NOTICE.show(new String[]{TagType.QUANTITY_NOTICE_ARG.text()});
        getSessionSettings().getUserSettings().getNotices().setNoticeShown(true);
      }
    }
    // For GTD defaults the checkboxes keep their previous state; saveToDefaults and isModified
    // skip them in the same case.
    if (!gtdInsteadOfDay) {
      this.autoCheckBox.setSelected(od.isAuto());
      this.fillCheckBox.setSelected(od.isFill());
      this.ocoCheckBox.setSelected(od.isOco());
      this.displaySizeCheckBox.setSelected(od.isDisplaySize());
    }
    refreshQuantityChoices(od);
    layoutFields(od);
    applyDefaults(od);
    updateDisplaySizeEnabled();
    // Loaded only when the defaults support it and the field exists.
    if (od.supportsMultiplePercent() && this.multipleField != null) {
      this.multipleField.setInt(od.getMultiplePercent());
    }
  }

  /**
   * Amount and AllAvailableSize map to their fixed items; every other type falls to the current
   * sharesItem. Selecting an item fires the combo's action listener, so TypeComboListener runs
   * before the editors below are filled.
   */
  private void applyDefaults(OrderDefault od) {
    QuantityTypeItem selected;
    switch (od.getDefaultQuantityType()) {
      case Amount:
        selected = this.amountItem;
        break;
      case AllAvailableSize:
        selected = this.allAvailableItem;
        break;
      default:
        selected = this.sharesItem;
        break;
    }
    this.quantityCombo.setSelectedItem(selected);
    // Populate all loaded field editors from the order defaults
    for (FieldEditor fe : this.fieldEditors) {
      fe.applyDataToView(od);
    }
  }

  /**
   * Clears the rows and the editor registry. The amount row combines the amount field with the
   * quantity combo and is attached to the amount tag under "types".
   */
  private void layoutFields(OrderDefault od) {
    fieldContainer.removeAll();
    fieldEditors.clear();

    Box hamountPanel = new Box(BoxLayout.LINE_AXIS);
    hamountPanel.add(amountField);
    hamountPanel.add(Box.createHorizontalStrut(5));
    hamountPanel.add(quantityCombo);
    amountField.tag().attachComponent(quantityCombo, "types");

    boolean hasForexQty = od.getSecType().isForex();
    // Forex shows only the size and face-value-increment rows and returns here, so the amount,
    // display-size and other editors are not registered for it.
    if (hasForexQty) {
      addFieldRow(sizeField, od);
      addFieldRow(faceValueIncrementField, od);
      return;
    }

    boolean displaySizeOrQtyAvailable = od.getVisibility().getAmount().isVisible();
    // The amount row goes in directly rather than through addFieldRow, so it is gated by
    // visibility and hidesAmountField instead of isAllowed.
    if (displaySizeOrQtyAvailable && !od.hidesAmountField()) {
      visibleRowCount++;
      fieldContainer.addRow(amountField.tag(), hamountPanel, amountField.tipTag().tooltipText());
      fieldEditors.add(amountField);
    }

    addFieldRow(displaySizeField, od);
    addFieldRow(incrementField, od);
    addFieldRow(multiplierField, od);
    // Set on every layout, whether or not the multiplier row was added.
    multiplierField.putClientProperty("PROPERTY_QUANTITY_MULTIPLIER_SETTINGS", Boolean.TRUE);

    addFieldRow(rfqSizeField, od);
    addFieldRow(monetaryValueField, od);
  }

  /**
   * Only editors whose isAllowed passes are shown, counted and registered for load, save and
   * compare.
   */
  private void addFieldRow(FieldEditor fe, OrderDefault od) {
    if (fe.isAllowed(od)) {
      visibleRowCount++;
      fieldContainer.addRow(fe.tag(), fe.fieldComponent(), fe.tipTag().tooltipText());
      fieldEditors.add(fe);
    }
  }

  /**
   * Checkbox values are written only for non-GTD defaults. Fields are scraped before validation,
   * so when validateIncrement throws, od already holds the scraped values.
   */
  public void saveToDefaults(OrderDefault od) throws TraderException {
    if (!od.isGtdInsteadOfDay()) {
      od.setAuto(this.autoCheckBox.isSelected());
      od.setFill(this.fillCheckBox.isSelected());
      od.setOco(this.ocoCheckBox.isSelected());
      od.setDisplaySize(this.displaySizeCheckBox.isSelected());
    }
    scrapeFields(od);
    validateIncrement(od);
  }

  /**
   * Runs only when multiple percent is supported and the field exists. An unset value or one
   * outside 5 to 100 inclusive throws with the field attached: 4 throws, while 5 or 100 is stored.
   */
  private void validateIncrement(OrderDefault od) throws TraderException {
    if (od.supportsMultiplePercent() && this.multipleField != null) {
      int value = this.multipleField.getSuperValueOrNull();
      if (!Log.isSet(value)) {
        throw new TraderException(TagType.MULTIPLE_PERCENT_ERROR, this.multipleField);
      } else if (value < 5 || value > 100) {
        throw new TraderException(TagType.MULTIPLE_PERCENT_ERROR, this.multipleField);
      } else {
        od.setMultiplePercent(value);
      }
    }
  }

  private void scrapeFields(OrderDefault od) {
    // The quantity type is written before the editors, so their scrape sees the type now chosen.
    QuantityTypeItem selected = (QuantityTypeItem) this.quantityCombo.getSelectedItem();
    od.setDefaultQuantityType(QuantityTypeItem.typeOf(selected));
    // Scrape all field editors
    for (FieldEditor fe : this.fieldEditors) {
      fe.scrapeDataFromView(od);
    }
  }

  @Override
  public boolean isModified(OrderDefault od) {
    // GTD defaults compare only the field editors, matching what saveToDefaults writes.
    if (od.isGtdInsteadOfDay()) {
      return anyFieldChanged(od);
    }
    if (od.isAuto() != this.autoCheckBox.isSelected()) {
      return true;
    }
    if (od.isOco() != this.ocoCheckBox.isSelected()) {
      return true;
    }
    if (od.isFill() != this.fillCheckBox.isSelected()) {
      return true;
    }
    if (od.isDisplaySize() != this.displaySizeCheckBox.isSelected()) {
      return true;
    }
    // This compares the raw field value only when od supports multiple percent.
    if (od.supportsMultiplePercent() && this.multipleField != null
        && od.getMultiplePercent() != this.multipleField.getSuperValueOrNull()) {
      return true;
    }
    if (anyFieldChanged(od)) {
      return true;
    }
    return false;
  }

  private boolean anyFieldChanged(OrderDefault od) {
    for (FieldEditor fe : this.fieldEditors) {
      if (fe.hasChanged(od)) {
        return true;
      }
    }
    return false;
  }

  // ---- Quantity combo management ----

  private void refreshQuantityChoices(OrderDefault od) {
    // Shares is always first. GTD or unsupported amount gives [shares, all available]; otherwise
    // amount follows shares unless disabled, for example [shares, amount, all available]. A new
    // model replaces the old one on each load.
    this.sharesItem = new QuantityTypeItem(od.getSharesLabel(), DefaultQuantityType.Shares, null);
    List<QuantityTypeItem> items = new ArrayList<QuantityTypeItem>();
    items.add(this.sharesItem);
    if (od.isGtdInsteadOfDay()) {
      items.add(this.allAvailableItem);
    } else if (od.isAmountUnsupported()) {
      items.add(this.allAvailableItem);
    } else {
      if (!od.isAmountDisabled()) {
        items.add(this.amountItem);
      }
      items.add(this.allAvailableItem);
    }
    DefaultComboBoxModel model = new DefaultComboBoxModel(items.toArray());
    this.quantityCombo.setModel(model);
  }

  /**
   * Compares according to the combo selection, by identity. For shares, 500 stored and 500.0 typed
   * gives false. For "All available", it is true only if the stored type is something else. Any
   * other item gives false.
   */
  private boolean isQuantityDifferent(OrderDefault od) {
    QuantityTypeItem item = (QuantityTypeItem) this.quantityCombo.getSelectedItem();
    if (item == this.sharesItem) {
      return toLimitValue(od.getShares()) != Double.valueOf(this.amountField.getDouble()).doubleValue();
    }
    if (item == this.amountItem) {
      return od.getAmount() != Double.valueOf(this.amountField.getDouble()).doubleValue();
    }
    if (item == this.allAvailableItem) {
      return od.getDefaultQuantityType() != DefaultQuantityType.AllAvailableSize;
    }
    return false;
  }

  /**
   * Reads by the stored type rather than the combo. Unlimited shares (Integer.MAX_VALUE) read as
   * 0.0, while 250 reads as 250.0. AllAvailableSize and any other type give Double.MAX_VALUE.
   */
  private double getQuantityValue(OrderDefault od) {
    switch (od.getDefaultQuantityType()) {
      case Shares:
        // An unlimited share quantity is shown as zero
        return Double.MAX_VALUE != toLimitValue(od.getShares()) ? toLimitValue(od.getShares()) : 0.0;
      case Amount:
        return od.getAmount();
      case AllAvailableSize:
        return Double.MAX_VALUE;
      default:
        return Double.MAX_VALUE;
    }
  }

  /**
   * The reverse of getQuantityValue, keyed on the combo selection: Double.MAX_VALUE stores 0
   * shares and 12.7 stores 12 by truncation. For "All available" nothing is written.
   */
  private void setQuantityValue(OrderDefault od, double value) {
    QuantityTypeItem item = (QuantityTypeItem) this.quantityCombo.getSelectedItem();
    if (item == this.sharesItem) {
      // An unlimited value is stored as zero shares
      od.setShares(value == Double.MAX_VALUE ? 0 : (int) value);
    } else if (item == this.amountItem) {
      od.setAmount(value);
    }
  }

  DefaultQuantityType getSelectedQuantityType() {
    return QuantityTypeItem.typeOf((QuantityTypeItem) this.quantityCombo.getSelectedItem());
  }

  /**
   * This and the static methods after it take the panel explicitly so that handlers and listeners
   * in this package can reach its private members.
   */
  static double quantityValueOf(OrderDefaultsPanel2 panel, OrderDefault od) {
    return panel.getQuantityValue(od);
  }

  static void storeQuantityValue(OrderDefaultsPanel2 panel, OrderDefault od, double value) {
    panel.setQuantityValue(od, value);
  }

  static boolean quantityDiffers(OrderDefaultsPanel2 panel, OrderDefault od) {
    return panel.isQuantityDifferent(od);
  }

  static double limitValueOf(OrderDefaultsPanel2 panel, int value) {
    return panel.toLimitValue(value);
  }

  static FaceValueField sizeFieldOf(OrderDefaultsPanel2 panel) {
    return panel.sizeField;
  }

  static MkSizeDataField incrementFieldOf(OrderDefaultsPanel2 panel) {
    return panel.incrementField;
  }

  static MultiplierField multiplierFieldOf(OrderDefaultsPanel2 panel) {
    return panel.multiplierField;
  }

  static FaceValueField faceValueIncrementFieldOf(OrderDefaultsPanel2 panel) {
    return panel.faceValueIncrementField;
  }

  static SizeDataField displaySizeFieldOf(OrderDefaultsPanel2 panel) {
    return panel.displaySizeField;
  }

  static ValueField rfqSizeFieldOf(OrderDefaultsPanel2 panel) {
    return panel.rfqSizeField;
  }

  static ValueField monetaryValueFieldOf(OrderDefaultsPanel2 panel) {
    return panel.monetaryValueField;
  }

  static void refreshAmountEnabled(OrderDefaultsPanel2 panel) {
    panel.updateAmountEnabled();
  }

  static void refreshSizeHint(OrderDefaultsPanel2 panel) {
    panel.updateSizeHint();
  }

  static void refreshDisplaySizeEnabled(OrderDefaultsPanel2 panel) {
    panel.updateDisplaySizeEnabled();
  }
}
