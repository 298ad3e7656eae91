package jtoolbar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ji18n.Language;

import trader.action.ActionContext;
import trader.common.IconSource;

import veldaren.ToolbarButton;

/**
 * An item of a toolbar: the action of the role it stands for, shown with its icon and text
 * (a language key). Listeners hear when the button is pressed. Subclasses choose the button.
 */
public class ToolbarItem
{
	private final ActionContext context;
	private final IconSource icon;
	private final String textKey;
	private final List<ActionListener> listeners = new CopyOnWriteArrayList<ActionListener>();
	private ToolbarButton button;

	public ToolbarItem( ActionContext context, IconSource icon, String textKey)
	{
		this.context = context;
		this.icon = icon;
		this.textKey = textKey;
	}

	public ActionContext getContext() { return context; }

	public void addActionListener( ActionListener listener)
	{
		listeners.add( listener);
	}

	/** The item's button, made on first use. */
	public synchronized ToolbarButton getButton()
	{
		if (button == null)
		{
			button = createButton( new AbstractAction( Language.get( textKey), icon.getIcon())
			{
				@Override
				public void actionPerformed( ActionEvent event)
				{
					for (ActionListener listener : listeners)
					{
						listener.actionPerformed( event);
					}
				}
			});
		}

		return button;
	}

	protected ToolbarButton createButton( Action action)
	{
		return new ToolbarButton( action);
	}
}
