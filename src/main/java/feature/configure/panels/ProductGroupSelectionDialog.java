/*
 * Shows a dialog with a product-group list and a filter-string field side by side. Each sits in a
 * scroll pane that never scrolls horizontally. The constructor seeds one ProductGroupPreferences
 * per product group and builds the list panel only while OptionTraderConfigPanel's mode is 0. onOk
 * takes its path from getDefaultFlags. It either reports an error and keeps the dialog open, or
 * passes a ProductGroupChoice to the listener. onCancel passes null instead. isValidSelection
 * checks the joined length of the filter strings against MAX_TOTAL_LENGTH.
 */
package feature.configure.panels;

import feature.configure.panels.custom.ProductGroupListPanel;
import feature.configure.panels.custom.ProductUniverseOptions;
import feature.exchangegroup.ExchangeGroup;
import feature.productuniverse.permuniv.ProductGroup;
import feature.productuniverse.permuniv.ProductGroupPreferences;
import feature.productuniverse.permuniv.ProductUniverse;

import jalrotor.models.Callback;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import jfix.SecurityType;

import belvalio.OrderDefault;

import veldaren.plaf.ThemeColors;

import jutils.ArString;
import jutils.StandardDialog;
import jutils.Log;

import mivalia.ListOfStrings;

import scanner.filter.PatternListField;
import scanner.filter.ui.FilterField;

import trader.common.ComponentFactory;
import trader.common.tag.TagType;

import twslaunch.jutils.CommandBase;

/**
 * Lets the user pick one product group and a set of filter strings. On OK the choice goes to the
 * listener as ProductGroupChoice, and on cancel the listener receives null.
 */
public class ProductGroupSelectionDialog
    extends StandardDialog {

  // Maximum length of all filter strings joined with one separator each
  private static final int MAX_TOTAL_LENGTH = 384;
  /**
   * Gets a ProductGroupChoice from onOk or null from onCancel.
   */
  private Callback<ProductGroupChoice> listener;
  /**
   * Filter strings use the CONTAINS_OR_EXCLUDES match type; onOk reads them back.
   */
  private FilterField filterField = new FilterField(PatternListField.MatchType.CONTAINS_OR_EXCLUDES,
                                                    false);
  /**
   * Set in onOk before validation; isValidSelection reads it, so onOk must run first.
   */
  private ArString selectedStrings;
  /**
   * Null when the list panel was never built or when it returns no selection.
   */
  private ExchangeGroup selectedGroup;
  private static final Dimension PREFERRED_SIZE = new Dimension(250, 170);
  /**
   * Stays null when the constructor stops early because the mode was non-zero.
   */
  private ProductGroupListPanel productPanel;

  public ProductGroupSelectionDialog(OrderDefault settings, Callback<ProductGroupChoice> listener) {
    // The filter strings from settings are applied after the main constructor has built and packed
    // the dialog.
    this(settings.getSecurityType(), settings.getSymbol(), listener);
    filterField.setValue(settings.getFilterStrings());
  }

  public ProductGroupSelectionDialog(SecurityType productType,
                                     String securityType, Callback<ProductGroupChoice> listener) {
    // The dialog gets no owner window.
    super(null);
    // The mode is read once; a later change does not rebuild the list.
    int current = OptionTraderConfigPanel.getMode();
    this.listener = listener;
    JPanel wholePanel = new JPanel();
    BoxLayout wholeLayout = new BoxLayout(wholePanel, BoxLayout.X_AXIS);
    wholePanel.setLayout(wholeLayout);
    ProductUniverseOptions pOptions = new ProductUniverseOptions();
    Map<ExchangeGroup, ProductGroupPreferences> groupMap = new HashMap<ExchangeGroup,
        ProductGroupPreferences>();
    boolean symbolAdded = false;
    boolean interrupted = false;
    for (ProductGroup group : ProductUniverse.getProductGroups()) {
      ListOfStrings symbolFamilies = new ListOfStrings();
      // Compares the group name with the string parameter securityType. A group with a null name
      // would throw here.
      boolean currentGroup = (group.getName().equals(securityType));
      // With a non-zero mode the loop stops at the first group and groupMap stays empty. If there
      // are no groups at all, interrupted stays false and the panel is built with an empty map.
      if (current != 0) {
        interrupted = true;
        break;
      }
      // only the first matching group that supports the product type gets it preselected
      if (!symbolAdded && currentGroup && group.getSymbols().contains(productType)) {
        symbolAdded = true;
        symbolFamilies.add(productType.toString());
      }
      // Every group gets an entry. Only the preselected one carries the product type in its first
      // list, and the second list starts empty for all.
      groupMap.put(group, new ProductGroupPreferences(group, symbolFamilies, new ListOfStrings()));
    }

    if (!interrupted) {
      SecurityType[] currentProd = {
          productType};
      // The list panel is limited to the single product type passed in.
      productPanel = new ProductGroupListPanel(pOptions, currentProd);

      productPanel.setGroupPreferences(groupMap);
      productPanel.setPreferredSize(PREFERRED_SIZE);
    }

    JPanel filterPanel = new JPanel();

    filterPanel.setBorder(ComponentFactory.createTitledBorder(TagType.FILTER_BORDER.getText(),
        ThemeColors.TITLE_COLOR));
    filterPanel.add(filterField);

    setTitle(TagType.PRODUCT_GROUP_DIALOG_TITLE.getText());

    // When productPanel is null the scroll pane simply has no view, so the layout still holds two
    // panes.
    JScrollPane productScrollPanel = new JScrollPane(productPanel);
    productScrollPanel.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    JScrollPane filterScrollPanel = new JScrollPane(filterPanel);
    filterScrollPanel.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

    wholePanel.add(productScrollPanel);
    wholePanel.add(filterScrollPanel);

    setResizable(false);

    setDialogContent((JComponent) wholePanel);
    // pack() runs after the content is set so the dialog sizes to both panes.
    pack();
    CommandBase.init(this);

  }

  @Override
  public boolean onOk() {
    selectedStrings = filterField.getValue(true);
    // 79 while the mode is 0, else 0; this decides whether validation and the listener call happen
    // at all.
    int current = OptionTraderConfigPanel.getDefaultFlags();
    selectedGroup = (productPanel == null) ? null : productPanel.getSelectedGroup();

    // A true result from validate is treated as "no group chosen" in the next branch.
    boolean selected = CommandBase.validate(selectedGroup);

    if (current != 0) {
      if (selected) {
        Log.showError(this, TagType.NO_PRODUCT_GROUP_SELECTED.getText());
        return false;
      } else {
        // Only reached while getDefaultFlags is non-zero, which means the mode was 0, so
        // isValidSelection takes its mode-0 branch unless the mode changes in between.
        selected = isValidSelection();
      }

    }

    if (current != 0) {
      if (!selected) {
        Log.showError(this, TagType.FILTER_TOO_LONG.getText());
        return false;
      }
      // selectedGroup is non-null here only if the list panel returned a group that passed the
      // check above.
      listener.execute(new ProductGroupChoice(selectedGroup.getName(),
                                            selectedStrings));
      selected = true;
    }

    // With getDefaultFlags at 0 no error is shown, the listener is not called, and the raw
    // validate result decides whether the dialog closes.
    return selected;
  }

  private boolean isValidSelection() {
    int current = OptionTraderConfigPanel.getMode();

    // In mode 0 a true result skips the length check and the method returns true.
    boolean result = CommandBase.validate(selectedStrings);
    if (current == 0) {
      if (!result && !selectedStrings.isEmpty()) {
        int totalLength = 0;
        for (String symbol : selectedStrings) {
          // Each string counts its length plus one separator. Example: "AB" and "CDE" give 3 + 4 =
          // 7, and 7 - 1 = 6, which is within 384.
          totalLength += (symbol.length() + 1);
        }
        // the last string needs no separator
        return (totalLength - 1) <= MAX_TOTAL_LENGTH;
      }

      // An empty list, or one that validate accepts, passes in mode 0.
      result = true;
    }
    return result;
  }

  @Override
  public void onCancel() {
    // The listener hears of the cancel before the base class handles it.
    listener.execute(null);
    super.onCancel();
  }
}
