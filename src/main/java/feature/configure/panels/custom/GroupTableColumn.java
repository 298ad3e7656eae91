package feature.configure.panels.custom;

import jfix.SecurityType;

/**
 * A column of a product group table: the title shown in its header, the short form of the title,
 * what kind of column it is, and the product it stands for (none for the description column).
 */
public interface GroupTableColumn {

  String getTitle();

  String getTitleAbbrevation();

  ProductGroupDefinitionPanel.ColumnType columnType();

  SecurityType supportedProduct();
}
