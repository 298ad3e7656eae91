package trader.extendedentry.attached;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * Panel whose preferred size can be replaced by a fixed size, blended between a measured size and
 * the layout size, or simply scaled.
 */
public class ResizablePanel
    extends JPanel
{
    // Attributes
    private double scaleY = 1.0f;
    private double scaleX = 1.0f;
    private int    fixedHeight;
    private int    fixedWidth;
    private int    measuredWidth;
    private int    measuredHeight;

    /**
     * Constructor for ResizablePanel
     */
    public ResizablePanel()
    {
    }


    /**
     * Sets the horizontal resize factor.
     *
     * @param width The resize factor.
     */
    public void setWidthScale( final double width )
    {
        scaleX = width;
    }


    /**
     * Sets the vertical resize factor.
     *
     * @param alpha The resize factor.
     */
    public void setHeightScale( final double alpha )
    {
        scaleY = alpha;
    }


    /**
     * Sets a fixed width.
     *
     * @param width Fixed width.
     */
    public void setFixedWidth( final int width )
    {
        fixedWidth = width;
    }


    /**
     * Sets a fixed height.
     *
     * @param alpha Fixed height.
     */
    public void setFixedHeight( final int alpha )
    {
        fixedHeight = alpha;
    }


    /**
     * Set width of original component.
     *
     * @param width The width of original component.
     */
    public void setMeasuredWidth( final int width )
    {
        measuredWidth = width;
    }


    /**
     * Set height of original component.
     *
     * @param alpha The height of original component.
     */
    public void setMeasuredHeight( final int alpha )
    {
        measuredHeight = alpha;
    }


    /**
     * Records the size of the component before being scaled.
     */
    public void captureSize()
    {
        // Records the current laid-out size rather than the preferred size, so this is useful only
        // after the panel has been laid out.
        final Dimension dimension = super.getSize();

        measuredWidth = (int) dimension.getWidth();
        measuredHeight = (int) dimension.getHeight();
    }


    /**
     * Resets all widget scaling information.
     */
    public void reset()
    {
        // Afterwards the preferred size is the plain layout size.
        fixedWidth = 0;
        fixedHeight = 0;
        measuredWidth = 0;
        measuredHeight = 0;
        scaleX = 1.0f;
        scaleY = 1.0f;
    }


    @Override
	public Dimension getPreferredSize()
    {
        final int[] flags = OrderContext.flowFlags();
        final Dimension size = super.getPreferredSize();

        // When OrderContext.flowFlags() is null, a fixed width takes precedence, then the measured
        // blend, then plain scaling.
        if( flags == null && fixedWidth > 0 ) 
        {
            size.width = fixedWidth; 
        }
        else if( ( flags == null ? measuredWidth : fixedWidth ) > 0 )
        {
            // Blends the measured and layout widths. Example: measured 200, layout 400, scaleX
            // 0.25 gives 150 + 100 = 250. A scale of 0 gives the measured width and 1 gives the
            // layout width.
            size.width = (int) ( measuredWidth * ( 1.0 - scaleX ) + size.width * scaleX );
            
            if( flags != null )
                size.width *= scaleX;
        }
        else
            size.width *= scaleX;

        if( flags == null && fixedHeight > 0 )
            size.height = fixedHeight;
        else if( ( flags == null ? measuredHeight : fixedHeight ) > 0 )
        {
            // Same blend as the width. Example: measured 100, layout 300, scaleY 0.5 gives 50 +
            // 150 = 200.
            size.height = (int) ( measuredHeight * ( 1.0 - scaleY ) + size.height * scaleY );

            if( flags != null )
                size.height *= scaleY;
        }
        else
            size.height *= scaleY;

        return size;
    }
}
