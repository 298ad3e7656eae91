package feature.configure.panels.custom;

import feature.exchangegroup.ExchangeGroup;
import feature.productuniverse.permuniv.ProductGroupPreferences;

import java.util.Iterator;
import java.util.List;

import jfix.SecurityType;

/**
 * One row of a product group table: an exchange group and the editable copy of its preferences.
 * The chosen products are the symbol families of the preferences, by product code.
 */
public class ProductGroupRow
    implements UniverseRow {

  private final ExchangeGroup group;
  private final ProductGroupPreferences preferences;

  public ProductGroupRow(ExchangeGroup group, ProductGroupPreferences preferences) {
    this.group = group;
    this.preferences = preferences;
  }

  public ExchangeGroup getGroup() {
    return group;
  }

  public ProductGroupPreferences getPreferences() {
    return preferences;
  }

  /** True when the product is one of the row's chosen symbol families. */
  public boolean isSelected(SecurityType product) {
    return preferences.getSymbolFamilies().contains(product.toString());
  }

  /** True when any product of the row is chosen. */
  public boolean hasSelection() {
    return !preferences.getSymbolFamilies().isEmpty();
  }

  /** Adds the product to the chosen families, or takes it out. */
  public void setSelected(SecurityType product, boolean selected) {
    List<String> families = preferences.getSymbolFamilies();
    String code = product.toString();
    if( selected ) {
      if( !families.contains(code) )
        families.add(code);
    } else {
      families.remove(code);
    }
  }

  /** True when the row's group offers the product, so that its cell can be ticked. */
  public boolean supports(SecurityType product) {
    return group.getSecurityTypes().contains(product);
  }

  /**
   * Drops every chosen family that the row's group does not offer, before the row goes back into
   * the universe.
   */
  public static void validate(ProductGroupRow row) {
    List<SecurityType> offered = row.getGroup().getSecurityTypes();
    for( Iterator<String> it = row.getPreferences().getSymbolFamilies().iterator(); it.hasNext(); ) {
      if( !offered.contains(SecurityType.fromCode(it.next())) )
        it.remove();
    }
  }
}
