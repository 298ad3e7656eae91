package veldaren.layout;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;

import veldaren.GapLayout;

/**
 * The ScalingLayout manager acts as a <code>GapLayout</code> whose size 
 * value is scaled with the font size of the container being laid out.
 */
public class ScalingLayout extends GapLayout implements FontScalable
{
	/**
	 * Null until the first size request.
	 */
	private Font font;
	/**
	 * Unscaled size; GapLayout holds the scaled value.
	 */
	private int size;

	/**
	 * Constructs a new ScalingLayout with the default size.
	 */
	public ScalingLayout()
	{
	}

	/**
	 * Constructs a new ScalingLayout with the given (unscaled) size.
	 */
	public ScalingLayout(int _size)
	{
		super(_size);
		size = _size;
	}

	/**
	 * Sets the size value.
	 *  <BR><B>NOTE:</B> this is interpreted as a size value that is scaled 
	 *  with the font size
	 * 
	 * @param	_size	the new (unscaled) size
	 */
	@Override	
	public void setSize(int _size)
	{
		size = _size;
		// Unlike the gap setters of the other scaling layouts, font is passed here even while
		// still null, before the first size request.
		super.setSize(scaledSize(font, size));
	}

	/**
	 * Determine the preferred size of the container argument using this 
	 * layout manager.
	 * @param	_container	the container in which to do the layout
	 * 
	 * @return	the preferred dimensions to lay out the subcomponents
	 * 			of the specified container
	 * @see		java.awt.Container
	 * @see		#minimumLayoutSize
	 * @see		java.awt.Container#getPreferredSize
	 */
	@Override
	public Dimension preferredLayoutSize(Container _container)
	{
		// Rescale before measuring so a font change is picked up.
		updateFont(_container.getFont());
		return super.preferredLayoutSize(_container);
	}

	/**
	 * Determine the minimum size of the container argument using this 
	 * layout manager.
	 * @param	_container	the container in which to do the layout
	 * 
	 * @return	the minimum dimensions to lay out the subcomponents 
	 * 			of the specified container
	 * @see		java.awt.Container
	 * @see		#preferredLayoutSize
	 * @see		java.awt.Container#doLayout
	 */
	@Override
	public Dimension minimumLayoutSize(Container _container)
	{
		updateFont(_container.getFont());
		return super.minimumLayoutSize(_container);
	}

	/**
	 * Update the font based on the given font.
	 * 
	 * @param	_font		the font, in case it has changed
	 */
	private void updateFont(Font _font)
	{
		font = _font;
		// A size of 0 is left unscaled.
		if (size != 0)
			super.setSize(scaledSize(font, size));
	}
}
