package jfix;

import java.io.Serializable;
import java.util.Collection;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import mivalia.INative;
import mivalia.IReadResolvable;

/**
 * Base of the client's coded choices: each constant has a number (what messages and settings
 * carry) and a text (what lists show).
 */
public abstract class TwsEnum implements Serializable, INative, IReadResolvable
{
	private static final long serialVersionUID = 1L;

	private final int value;
	private final String text;

	protected TwsEnum( int value, String text)
	{
		this.value = value;
		this.text = text;
	}

	public int getValue() { return value; }

	public String getText() { return text; }

	/** The key settings store the choice under: its number. */
	@Override
	public String toKeyString() { return Integer.toString( value); }

	/** The shared constant that a choice read from settings stands for. */
	@Override
	public abstract Object readResolve();

	@Override
	public String toString() { return text; }

	/** The constant with the number, or the fallback. */
	public static <T extends TwsEnum> T find( T [] values, T fallback, int value)
	{
		for (T candidate : values)
		{
			if (candidate.getValue() == value)
			{
				return candidate;
			}
		}

		return fallback;
	}

	/** Puts the choices into the combo box, keeping its selection when it is still offered. */
	public static void fill( Object [] values, JComboBox box)
	{
		Object selected = box.getSelectedItem();
		DefaultComboBoxModel model = new DefaultComboBoxModel( values);
		box.setModel( model);

		if (selected != null  &&  model.getIndexOf( selected) >= 0)
		{
			box.setSelectedItem( selected);
		}
	}

	public static void fill( Collection<?> values, JComboBox box)
	{
		fill( values.toArray(), box);
	}
}
