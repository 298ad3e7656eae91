package veldaren.layout;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

/**
 * The ScalingFlowLayout manager acts as a <TT>java.awt.FlowLayout</TT> manager, 
 * but whose hgap and vgap values are scaled relative to the font size of the 
 * container being laid out. Gaps of 0 are left unscaled.
 */
public class ScalingFlowLayout extends FlowLayout implements FontScalable
{
	/**
	 * Last container font seen; null until the first size request, so gaps set before then are
	 * applied unscaled.
	 */
	private Font font;
	/**
	 * These keep the unscaled gaps; the superclass holds the scaled values that the layout
	 * actually uses.
	 */
	private int hgap;
	private int vgap;

	/**
	 * Constructs a new manager with the default <code>FlowLayout</code> 
	 * alignment and gaps. These gaps are not scaled until they are set.
	 * @see		#ScalingFlowLayout(int)
	 * @see		#ScalingFlowLayout(int, int, int)
	 */
	public ScalingFlowLayout()
	{
	}

	/**
	 * Constructs a new manager with the specified alignment and the default 
	 * <code>FlowLayout</code> gaps. These gaps are not scaled until they are set.
	 * @see		#ScalingFlowLayout(int, int, int)
	 * @see		#getAlignment
	 */
	public ScalingFlowLayout(int _align)
	{
		// hgap and vgap stay 0 here, so updateFont never rescales the default FlowLayout gaps.
		super(_align);
	}

	/**
	 * Constructs a new manager with the specified 
	 * alignment and gap values.
	 * @see		#getAlignment
	 */
	public ScalingFlowLayout(int _align, int _horizontalGap, int _verticalGap)
	{
		super(_align, _horizontalGap, _verticalGap);
		// The superclass gets the same raw values for now; updateFont replaces them with scaled
		// ones at the next size request.
		hgap = _horizontalGap;
		vgap = _verticalGap;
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
		// Without a font there is nothing to scale against, so the raw gap is used until the next
		// size request.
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
		// Gaps are rescaled before each size computation so a changed container font takes effect;
		// layoutContainer is not overridden and uses the gaps from the last size request.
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
		// A zero gap is left as set, following the class rule that gaps of 0 are not scaled.
		if (hgap != 0)
			super.setHgap(scaledSize(font, hgap));
		if (vgap != 0)
			super.setVgap(scaledSize(font, vgap));
	}
}
