package jtoolbar;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JToolBar;

/**
 * The main toolbar. Its layout is a list of slots (and actions); a slot shows the value the
 * client sets for it, e.g. the paper trading marker. Some slots can be hidden by the user.
 */
public class JtsToolbar extends JToolBar
{
	private static final long serialVersionUID = 1L;

	/** A named place on the toolbar. */
	public static final class Slot
	{
		private final String name;
		private final boolean hideable;
		private volatile boolean hidden;

		Slot( String name, boolean hideable)
		{
			this.name = name;
			this.hideable = hideable;
		}

		public String getName() { return name; }

		/** True when the user has hidden this slot; slots that cannot be hidden never are. */
		public boolean isHidden() { return hideable  &&  hidden; }

		public void setHidden( boolean hidden) { this.hidden = hidden; }

		@Override
		public String toString() { return name; }
	}

	public static final Slot LEADING = new Slot( "LEADING", false);
	public static final Slot TRAILING = new Slot( "TRAILING", false);
	public static final Slot COMPACT_FIRST = new Slot( "COMPACT_FIRST", false);
	public static final Slot COMPACT_SECOND = new Slot( "COMPACT_SECOND", false);
	public static final Slot COMPACT_THIRD = new Slot( "COMPACT_THIRD", false);
	public static final Slot COMPACT_FOURTH = new Slot( "COMPACT_FOURTH", false);
	public static final Slot COMPACT_FIFTH = new Slot( "COMPACT_FIFTH", false);
	public static final Slot COMPACT_SIXTH = new Slot( "COMPACT_SIXTH", false);
	public static final Slot COMPACT_SEVENTH = new Slot( "COMPACT_SEVENTH", false);
	public static final Slot COMPACT_EIGHTH = new Slot( "COMPACT_EIGHTH", false);
	public static final Slot NEWS = new Slot( "NEWS", false);
	public static final Slot REPLACEMENT = new Slot( "REPLACEMENT", false);
	public static final Slot ANALYST_ACTIONS = new Slot( "ANALYST_ACTIONS", false);
	public static final Slot PAPER_TRADING_SLOT = new Slot( "PAPER_TRADING_SLOT", false);
	public static final Slot OPTIONAL = new Slot( "OPTIONAL", true);
	public static final Slot HIDEABLE = new Slot( "HIDEABLE", true);

	private final Map<Slot, JLabel> slotLabels = new LinkedHashMap<Slot, JLabel>();

	/** Shows the layout's slots and actions, in order. */
	public void setItems( MessageSink items)
	{
		removeAll();
		slotLabels.clear();

		for (Object item : items)
		{
			if (item instanceof Slot)
			{
				Slot slot = (Slot)item;

				if (!slot.isHidden())
				{
					JLabel label = new JLabel();
					slotLabels.put( slot, label);
					add( label);
				}
			}
			else if (item instanceof javax.swing.Action)
			{
				add( (javax.swing.Action)item);
			}
		}

		revalidate();
		repaint();
	}

	/** Shows a text or an icon in the slot; null empties it. */
	public void setValue( Slot slot, Object value)
	{
		JLabel label = slotLabels.get( slot);

		if (label == null)
		{
			return;
		}

		label.setIcon( value instanceof Icon ? (Icon)value : null);
		label.setText( value == null  ||  value instanceof Icon ? null : value.toString());
	}
}
