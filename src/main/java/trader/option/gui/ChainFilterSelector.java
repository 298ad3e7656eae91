package trader.option.gui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import jclient.Instrument2;

import jalrorio.AbstractOptionData;

/**
 * A selector of an option chain filter: a button that shows the values picked and opens the list
 * of the values to pick from. Its text is a bound property ("text"); each pick runs the filter
 * action with the selector as the source.
 */
public class ChainFilterSelector extends JPanel
{
	private static final long serialVersionUID = 1L;

	/** How a selector shows itself. */
	public enum Style
	{
		/** A flat text that opens the list */
		LINK,
		/** A button that opens the list */
		BUTTON
	}

	private final JButton button = new JButton();
	private final ActionListener action;
	private final List<String> items = new ArrayList<String>();
	private final Set<String> available = new LinkedHashSet<String>();
	private final Set<String> selected = new LinkedHashSet<String>();
	private String text = "";

	public ChainFilterSelector(ActionListener action, Style style)
	{
		super(new BorderLayout());
		this.action = action;
		if (style == Style.LINK)
		{
			button.setBorderPainted(false);
			button.setContentAreaFilled(false);
		}
		button.addActionListener(e -> showList());
		add(button, BorderLayout.CENTER);
		updateText();
	}

	/** The values picked, in the order of the list. */
	public List<String> getSelection()
	{
		final List<String> result = new ArrayList<String>();
		for (String item : items)
		{
			if (selected.contains(item)) result.add(item);
		}
		return result;
	}

	public String getText()
	{
		return text;
	}

	/** Replaces the values to pick from; with keepSelection false the picks are dropped too. */
	public void setItems(String[] values, boolean keepSelection)
	{
		items.clear();
		if (values != null)
		{
			for (String v : values)
			{
				if (v != null && !items.contains(v)) items.add(v);
			}
		}
		selected.retainAll(keepSelection ? items : new ArrayList<String>());
		updateText();
	}

	/** Lists the filter's values of the key. */
	public void applyFilter(AbstractOptionData filter, String key)
	{
		setItems(toStrings(filter.getValuesFor(key)), true);
	}

	/**
	 * Lists the filter's values of the key; when the filter has none and the key is optional, the
	 * selector keeps what it lists and only hides.
	 */
	public void applyOptionalFilter(AbstractOptionData filter, String key, boolean optional)
	{
		final String[] values = toStrings(filter.getValuesFor(key));
		if (values.length == 0 && optional)
		{
			setVisible(false);
			return;
		}
		setVisible(true);
		setItems(values, true);
	}

	/**
	 * Marks the values that the chain holds (a list or array of values, or a contract whose
	 * exchange it is); the others stay listed but can't be picked.
	 */
	public void setAvailableValues(Object values)
	{
		available.clear();
		if (values instanceof Collection)
		{
			for (Object v : (Collection<?>) values) available.add(String.valueOf(v));
		}
		else if (values instanceof Object[])
		{
			for (Object v : (Object[]) values) available.add(String.valueOf(v));
		}
		else if (values instanceof Instrument2)
		{
			available.add(((Instrument2) values).getExchange());
		}
		else if (values != null)
		{
			available.add(String.valueOf(values));
		}
		for (String v : available)
		{
			if (!items.contains(v)) items.add(v);
		}
		updateText();
	}

	public void clearSelection()
	{
		selected.clear();
		updateText();
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		button.setEnabled(enabled);
	}

	private void showList()
	{
		final JPopupMenu menu = new JPopupMenu();
		for (final String item : items)
		{
			final JCheckBoxMenuItem entry = new JCheckBoxMenuItem(item, selected.contains(item));
			entry.setEnabled(available.isEmpty() || available.contains(item));
			entry.addActionListener(e -> toggle(item));
			menu.add(entry);
		}
		menu.show(button, 0, button.getHeight());
	}

	/** Picks the value, or drops it when it was picked, and runs the filter action. */
	public void toggle(String item)
	{
		if (!selected.remove(item)) selected.add(item);
		updateText();
		if (action != null)
		{
			action.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getName()));
		}
	}

	private void updateText()
	{
		final List<String> picked = getSelection();
		final String newText = picked.isEmpty() ? String.valueOf(getName()) : String.join(", ", picked);
		final String old = text;
		text = newText;
		button.setText(newText);
		firePropertyChange("text", old, newText);
	}

	@Override
	public void setName(String name)
	{
		super.setName(name);
		if (button != null) updateText();
	}

	private static String[] toStrings(Object[] values)
	{
		if (values == null) return new String[0];
		final String[] result = new String[values.length];
		for (int i = 0; i < values.length; i++) result[i] = String.valueOf(values[i]);
		return result;
	}
}
