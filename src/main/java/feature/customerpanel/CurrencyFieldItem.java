package feature.customerpanel;

import ji18n.Language;

import mivalia.DontObfuscate;

/** An item representing a currency field. */

public  class CurrencyFieldItem extends CustomerItemBase implements CustomerItem, DontObfuscate
{
	// CONTENT
	
	/** The raw field name */
	private String m_rawKey;

	public String getRawKey() { return m_rawKey; }
	
	/** Key of the tooltip text, may be null */
	private String m_tipTag;

	private CurrencyFieldItem() { }
	
	public CurrencyFieldItem(String rawKey, String tipTag) {
		
		m_rawKey = rawKey;
		m_tipTag = tipTag;
		
		refresh();
	}
	
	// LOCAL
	
	/** The tooltip */
	private transient String tooltip;
	/** The display that the user is shown */
	private transient String displayName;
	
	@Override
	public String getTooltip() { return tooltip; }
	
	@Override
	public String getDisplayName() { return displayName; }
	
	@Override
	public String getCategoryName() { return Language.get("Currency_Attribute"); }	
		
	// LISTENERS
	
	@Override
	public ItemView createView(ItemOwner member2, ResultsPanel parent) {
		return new CurrencyFieldView(member2, this, parent);
	}
	
	@Override
	public void refresh() {
		
		// The display name is the translation of the raw key.
		displayName = Language.get(m_rawKey);
		
		// A null tip tag leaves the tooltip unchanged, null on a new item.
		if (m_tipTag == null)
			return;
		
		tooltip = Language.get(m_tipTag);
	}
	
	/**
	 * Only the raw key counts; two items with the same key but different tip tags are equal.
	 */
	@Override
	public int hashCode() { return m_rawKey.hashCode(); }

	@Override
	public boolean equals(Object obj) {
		
		if (obj == null) return false;
		
		if (obj.getClass() != getClass()) return false;
		
		CurrencyFieldItem oth = (CurrencyFieldItem) obj;
		return m_rawKey.equals(oth.m_rawKey);
	}
}
