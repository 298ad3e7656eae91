package jibtypes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The order types a selector offers, in order.
 */
public class OrderTypeChoices
{
	private final List<OrderType> choices;

	public OrderTypeChoices( List<OrderType> choices)
	{
		this.choices = Collections.unmodifiableList( new ArrayList<OrderType>( choices));
	}

	public List<OrderType> getChoices() { return choices; }

	public boolean contains( OrderType type) { return choices.contains( type); }

	public int size() { return choices.size(); }
}
