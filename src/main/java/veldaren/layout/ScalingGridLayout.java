package veldaren.layout;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;

/**
 * The ScalingGridLayout manager acts as a <TT>java.awt.GridLayout</TT> manager, 
 * but whose hgap & vgap values are scaled relative to the font size of the 
 * container being laid out. The gap values are updated whenever the 
 * preferred or minimum layout size is requested.
 */
public class ScalingGridLayout extends GridLayout implements FontScalable
{
	/**
	 * Null until the first size request; until then, setters apply gaps unscaled.
	 */
	private Font font;
	/**
	 * Unscaled gaps; the superclass keeps the scaled values used for layout.
	 */
	private int hgap;
	private int vgap;

	/**
	 * Constructs a new ScalingGridLayout manager with the specified values.
	 */
	public ScalingGridLayout(int _rows, int _cols, int _hgap, int _vgap)
	{
		super(_rows, _cols, _hgap, _vgap);
		hgap = _hgap;
		vgap = _vgap;
	}

	/**
	 * Sets the horizontal gap value.
	 *  <BR><B>NOTE:</B> this is interpreted as a gap value that is scaled 
	 *  with the font size
	 * 
	 * @param	_gap	the new (unscaled) gap value
	 */
	@Override
	public void setHgap(int _gap)
	{
		hgap = _gap;
		// No font seen yet, so the raw gap stands until the next size request rescales it.
		super.setHgap(font == null ? hgap : scaledSize(font, hgap));
	}

	/**
	 * Sets the vertical gap value.
	 *  <BR><B>NOTE:</B> this is interpreted as a gap value that is scaled 
	 *  with the font size
	 * 
	 * @param	_gap	the new (unscaled) gap value
	 */
	@Override
	public void setVgap(int _gap)
	{
		vgap = _gap;
		super.setVgap(font == null ? vgap : scaledSize(font, vgap));
	}

	/**
	 * Determine the preferred size of the container argument using this 
	 * layout manager.
	 * 
	 * @param	_container	the container in which to do the layout
	 * 
	 * @return	the preferred dimensions to lay out the subcomponents 
	 * 			of the specified container
	 * 
	 * @see		java.awt.Container
	 * @see		#minimumLayoutSize
	 * @see		java.awt.Container#getPreferredSize
	 */
	@Override
	public Dimension preferredLayoutSize(Container _container)
	{
		// Rescaling before measuring picks up a changed container font; layoutContainer uses the
		// gaps from the most recent size request.
		updateFont(_container.getFont());
		return super.preferredLayoutSize(_container);
	}

	/**
	 * Determine the minimum size of the container argument using this 
	 * layout manager.
	 * 
	 * @param	_container	the container in which to do the layout
	 * 
	 * @return	the minimum dimensions to lay out the subcomponents 
	 * 			of the specified container
	 * 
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
		// Zero gaps are never scaled.
		if (hgap != 0)
			super.setHgap(scaledSize(font, hgap));
		if (vgap != 0)
			super.setVgap(scaledSize(font, vgap));
	}
}
