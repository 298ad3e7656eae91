package trader.option.gui;

import feature.font.FontType;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

import jclient.FontListener;

import jalrorio.AbstractOptionData;

import trader.option.OptionPosition;
import trader.option.data.ChainData;

/**
 * The filter bar of an option chain: selectors of expiries, strikes, exchanges and the like for
 * the position it edits. The values picked in each selector are the chain's filter.
 */
public abstract class OptionChainFilterPanel extends JPanel
{
	private static final long serialVersionUID = 1L;

	private final OptionPosition position;
	private final Map<String, List<String>> filters = new HashMap<String, List<String>>();
	private final FontListener fontTarget = this::applyFont;

	protected OptionChainFilterPanel(OptionPosition position)
	{
		this.position = position;
	}

	public OptionPosition getPosition()
	{
		return position;
	}

	/** How the selectors of this panel show themselves. */
	protected ChainFilterSelector.Style getSelectorStyle()
	{
		return ChainFilterSelector.Style.BUTTON;
	}

	/** Takes the font changes of the panel's font type. */
	protected FontListener getFontTarget()
	{
		return fontTarget;
	}

	/** The expiries that the filter lists. */
	protected String[] getExpiries(AbstractOptionData filter)
	{
		final String[] expiries = filter.getExpiries();
		return expiries == null ? new String[0] : expiries;
	}

	/** The values picked for the key, none when nothing is picked. */
	public List<String> getFilter(String key)
	{
		final List<String> values = filters.get(key);
		return values == null ? Collections.<String>emptyList() : values;
	}

	/** Takes the values picked in a selector as the filter of its key and shows the chain again. */
	void filterChanged(String key, List<String> values)
	{
		filters.put(key, values);
		refreshContents();
	}

	protected void refreshContents()
	{
		revalidate();
		repaint();
	}

	public void onDetach()
	{
		filters.clear();
	}

	private void applyFont(Font font)
	{
		applyFont(this, font);
		revalidate();
	}

	private static void applyFont(Component c, Font font)
	{
		c.setFont(font);
		if (c instanceof Container)
		{
			for (Component child : ((Container) c).getComponents()) applyFont(child, font);
		}
	}

	protected abstract FontType getFontType();

	public abstract void onClose();

	public abstract void updateFromFilter(AbstractOptionData filter);

	public abstract void clearSelections();

	public abstract void updateFromData(ChainData data, int maxStrikesCount);
}
