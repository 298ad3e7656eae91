package feature.customerpanel;

import jalrotor.AppendableLabel;

import ji18n.Language;

import mivalia.DontObfuscate;

/** An item showing an account attribute, identified by its raw key. */
public  class AccountItem extends CustomerItemBase implements DontObfuscate
{
	/* CONTENT */
	
	/** The raw field name */
	private String m_rawKey;

	public String getRawKey() { return m_rawKey; }
		
	
	/* LOCAL */
	
	/** The tooltip */
	private transient String tooltip;
	/** The display that the user is shown */
	private transient String displayName;
	
	
	@Override
	public String getTooltip() { return tooltip; }
	
	@Override
	public String getDisplayName() { return displayName; }
	
	
	@Override
	public String getCategoryName() { return Language.get("Account_Attribute"); }

	/**
	 * Leaves the key unset; display name and tooltip stay null until refresh() runs.
	 */
	private AccountItem() { }
	
	public AccountItem(String rawKey) {
		
		m_rawKey = rawKey;
		
		refresh();
	}
	
	@Override
	public ItemView createView(ItemOwner owner, ResultsPanel parent) {
		return new AccountItemView(owner, this, parent);
	}

	// LISTENERS
	

	@Override
	public void refresh() {

		/*
		 * Looks up the label of the raw key. A key without one
		 * is shown as it is.
		 */
		AppendableLabel label = AttributeLabels.lookup(m_rawKey);

		// With a label both texts come from it. Without one the display name is the raw key and
		// the tooltip keeps its previous value, null on a new item.
		if (label != null) {
			displayName = label.getPrimaryText(); 
			tooltip = label.getTertiaryText();

			return;
		}
		
		displayName = m_rawKey; 
	}
	
	/**
	 * Identity rests on the raw key alone, which must not be null; only objects of exactly the
	 * same class can be equal.
	 */
	@Override
	public int hashCode() { return m_rawKey.hashCode(); }

	@Override
	public boolean equals(Object obj) {
		
		if (obj == null) return false;
		
		if (obj.getClass() != getClass()) return false;
		
		AccountItem oth = (AccountItem) obj;
		return m_rawKey.equals(oth.m_rawKey);
	}
}
