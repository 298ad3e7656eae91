/*
 * Holds one column's fixed description for a product-universe table: its title, short title,
 * ProductGroupDefinitionPanel.ColumnType, the SecurityType it covers, and the panel it belongs to.
 * The protected constructor takes both texts from the security type's display name. The marker
 * overload lets package code set them separately, and every field is final once built.
 */
package feature.configure.panels.custom;

import jfix.SecurityType;

public final class ProductGroupColumn
    implements GroupTableColumn {

  private final String title;
  private final String titleAbbreviation;
  private final ProductGroupDefinitionPanel.ColumnType columnType;
  private final SecurityType product;
  /**
   * Package-visible so helpers in this package can reach the owning panel.
   */
  final ProductUniversePanel panel;

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getTitleAbbrevation() {
    return titleAbbreviation;
  }

  @Override
  public ProductGroupDefinitionPanel.ColumnType columnType() {
    return columnType;
  }

  @Override
  public SecurityType supportedProduct() {
    return product;
  }

  protected ProductGroupColumn(ProductUniversePanel longContestPanel, SecurityType longcontestType,
                               ProductGroupDefinitionPanel.ColumnType columnType) {
    // Title and abbreviation come out identical here, both being the type's display name.
    this(
        longContestPanel,
        longcontestType.getDisplayName(),
        longcontestType.getDisplayName(),
        columnType,
        longcontestType);
  }

  /**
   * The only constructor that assigns fields; the other two delegate here.
   */
  private ProductGroupColumn(ProductUniversePanel longContestPanel, String title,
                             String titleAbbreviation,
                             ProductGroupDefinitionPanel.ColumnType columnType,
                             SecurityType securitytype) {
    this.panel = longContestPanel;
    this.title = title;
    this.titleAbbreviation = titleAbbreviation;
    this.columnType = columnType;
    this.product = securitytype;
  }

  ProductGroupColumn(ProductUniversePanel longContestPanel, String longcontestType, String abbreviation,
                     ProductGroupDefinitionPanel.ColumnType columnType, SecurityType securitytype, OwnTitleMarker environment) {
    // The marker argument only selects this overload, which takes the title and abbreviation as
    // given.
    this(longContestPanel, longcontestType, abbreviation, columnType, securitytype);
  }
}
