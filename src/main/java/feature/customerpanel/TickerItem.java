package feature.customerpanel;

import ji18n.Language;

import mivalia.DontObfuscate;

/** An item showing a contract, by its symbol. */
public  class TickerItem extends CustomerItemBase implements DontObfuscate
{
	private String m_symbol;

	private TickerItem() { }

	public TickerItem(String symbol) { m_symbol = symbol; }

	public String getSymbol() { return m_symbol; }

	@Override
	public String getDisplayName() { return m_symbol; }

	@Override
	public String getTooltip() { return m_symbol; }

	@Override
	public String getCategoryName() { return Language.get("Ticker"); }

	@Override
	public void refresh() { }

	@Override
	public ItemView createView(ItemOwner owner, ResultsPanel parent) {
		return new ItemView(owner, this, parent);
	}

	@Override
	public int hashCode() { return m_symbol.hashCode(); }

	@Override
	public boolean equals(Object obj) {
		return obj != null && obj.getClass() == getClass() && m_symbol.equals(((TickerItem) obj).m_symbol);
	}
}
