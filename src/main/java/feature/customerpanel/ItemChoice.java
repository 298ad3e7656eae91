package feature.customerpanel;

import jcolumn.CompanyTickerModel;

/** A choice of item that the user can add to the customer panel. */
public interface ItemChoice {

	String getTip();

	/** The category the choice is listed under. */
	CompanyTickerModel getModel();

	/** Makes a new item for this choice. */
	CustomerItem createItem();
}
