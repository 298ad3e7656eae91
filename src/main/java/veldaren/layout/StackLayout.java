package veldaren.layout;

import java.awt.Component;
import java.util.Collection;

/**
 * A HeaderBodyLayout that stacks the body under the header.
 */
public class StackLayout
	extends HeaderBodyLayout
{
	public StackLayout(Collection<? extends Component> headers, Collection<? extends Component> bodies)
	{
		super(headers, bodies);
	}
}
