package feature.customerpanel;

import jcolumn.CompanyTickerModel;

import ji18n.Language;

/** The column categories of the customer panel's item choices. */
final class ColumnCategories {

	/** The category of the currency field items */
	static final CompanyTickerModel FIELD_MODEL = new CompanyTickerModel(Language.get("Currency_Attribute"), 0);

	private ColumnCategories() { }
}
