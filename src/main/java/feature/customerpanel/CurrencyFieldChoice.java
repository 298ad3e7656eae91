package feature.customerpanel;

import jcolumn.CompanyTickerModel;

import ji18n.Language;

/** A column choice that creates a {@link CurrencyFieldItem} for its key. */
public class CurrencyFieldChoice implements ItemChoice {

	/** The key of the column */
	private final String key;
	/** Text for the item */
	private final String tip;

	@Override
	public String getTip() {
		return tip;
	}

	@Override
	public CompanyTickerModel getModel(){return ColumnCategories.FIELD_MODEL;}
	
	public CurrencyFieldChoice(String key, String tip) {
		super();

		this.key = key;
		this.tip = tip;
	}
	
	@Override
	public String toString() {
		// Shown by its translated key.
		return Language.get(key);
	}
	
	@Override
	public int hashCode() {
		return key.hashCode();
	}
	/**
	 * Equality and hash use the key alone, so columns differing only in tip are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null || getClass() != obj.getClass()) 
			return false;
		CurrencyFieldChoice col = (CurrencyFieldChoice) obj;
		return key.equals(col.key);
	}

	@Override
	public CustomerItem createItem() {
		// Each call builds a new item carrying this key and tip.
		return new CurrencyFieldItem(key, getTip());
	}
}
