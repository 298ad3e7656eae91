package feature.customerpanel;

import brokerage.PriceUtils;

import jfix.SecurityType;

import ji18n.Language;

import mivalia.ISetting;

/** An item whose amount is computed for one security type */
public  abstract class ComputedItem extends CustomerItemBase implements ISetting, CustomerItem {

	
	// CONTENT
	
	/** The security type, looked up from its id */
	private transient SecurityType securityType;

	/** Id of the security type, kept instead of the whole object */
	private String m_secTypeId;
	
	/** Used by {@link #getDisplayName()} */
	private String m_displayName;
	private String m_description;

	// PROPERTIES
	
	public SecurityType getSecurityType() { return securityType; }
	
	@Override
	public String getDisplayName() { return m_displayName; }

	@Override
	public String getTooltip() { return m_description; }

	@Override
	public String getCategoryName() { return m_displayName; }
	
	protected ComputedItem() {}

	public ComputedItem(String nameKey, String descKey, SecurityType type) {
		
		securityType = type;
		// The type must not be null. Only its id is kept; refresh() looks the type up again after
		// the transient field is lost.
		m_secTypeId = type.getId();
		
		// A translated name "X" and a type named "Y" give "X (Y)"; the category name reuses this
		// text.
		m_displayName = Language.get(nameKey) + " (" + securityType.getName() + ")";
		m_description = Language.get(descKey) + " (" + securityType.getName() + ")";
	}
	
	
	// LISTENERS
		
	
	@Override
	public void refresh() 
	{
		securityType = SecurityType.fromId(m_secTypeId);
	}

	@Override
	public ItemView createView(ItemOwner owner, ResultsPanel parent) 
	{
		return new ComputedItemView(owner, this, parent);
	}

	@Override
	public int hashCode() { 
		// Hashes the same two fields that equals() compares; both must be non-null.
		return (m_secTypeId + m_displayName).hashCode(); 
	}

	@Override
	public boolean equals(Object o) {
		
		if (o == null) return false;
		
		if (o.getClass() != getClass()) return false;

		ComputedItem oth = (ComputedItem) o;
		boolean b = m_secTypeId.equals(oth.m_secTypeId);
		
		if (!b) return false;
		b = m_displayName.equals(oth.m_displayName);
		
		return b;
	}

	/** Returns the amount if the security type is this item's type, else zero. */
	public int getAmountFor(PriceUtils exp, SecurityType type) {
		// Types are compared by reference, so only the very instance held by this item yields the
		// amount.
		return type == getSecurityType() ? exp.getAmount() : 0; 
	}
}
