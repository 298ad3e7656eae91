package veldaren.layout;

import java.awt.Component;
import java.util.Collection;

/**
 * A HeaderBodyLayout of one header over its content.
 */
public class HeaderContentLayout
	extends HeaderBodyLayout
{
	public HeaderContentLayout(Collection<? extends Component> headers, Collection<? extends Component> contents)
	{
		super(headers, contents);
	}
}
