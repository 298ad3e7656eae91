package veldaren.layout;

import java.awt.Component;
import java.awt.LayoutManager;

/**
 * A base class for layout managers that hold a size value. It provides 
 * empty defaults for the component add and remove methods of 
 * LayoutManager.
 */

public abstract class BaseLayout implements LayoutManager
{
	/**
	 * Stored and returned only; subclasses decide what it means.
	 */
	private int size;

	public BaseLayout()
	{
	}

	public int getSize()
	{
		return size;
	}

	/**
	 * Plain setter: the container is not revalidated here.
	 */
	public void setSize(int _size)
	{
		size = _size;
	}

	/**
	 * Same as setSize: the name some callers use.
	 */
	public void setSize2(int _size)
	{
		setSize(_size);
	}

	/**
	 * Adds the specified component to the layout. Does nothing.
	 */
	@Override
	public void addLayoutComponent(String _name, Component _comp)
	{
		// nothing to do
	}

	/**
	 * Removes the specified component from the layout. Does nothing.
	 */
	@Override
	public void removeLayoutComponent(Component _comp)
	{
		// nothing to do
	}
}
