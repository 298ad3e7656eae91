package feature.customerpanel;

import ji18n.Language;

import mivalia.DontObfuscate;

/** An item showing the news of a contract, by its conid. */
public  class NewsItem extends CustomerItemBase implements DontObfuscate
{
	private int m_conid;

	private NewsItem() { }

	public NewsItem(int conid) { m_conid = conid; }

	public int getConid() { return m_conid; }

	@Override
	public String getDisplayName() { return Language.get("News") + " " + m_conid; }

	@Override
	public String getTooltip() { return getDisplayName(); }

	@Override
	public String getCategoryName() { return Language.get("News"); }

	@Override
	public void refresh() { }

	@Override
	public ItemView createView(ItemOwner owner, ResultsPanel parent) {
		return new ItemView(owner, this, parent);
	}

	@Override
	public int hashCode() { return m_conid; }

	@Override
	public boolean equals(Object obj) {
		return obj != null && obj.getClass() == getClass() && m_conid == ((NewsItem) obj).m_conid;
	}
}
