package trader.extendedentry.attached;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * Panel whose preferred size is its layout size times scaleFactor. A nonzero minWidth stays
 * unscaled when the factor shrinks the panel.
 */
public class ScaledPanel
    extends JPanel
{
    // Attributes
    private boolean  scaledFlag;
    /**
     * Starts at 0, so the preferred size is 0 x 0 until setScale is called.
     */
    private double   scaleFactor   = 0;
    private int      minWidth  = 0;

    /**
     * Returns the scaled flag.
     *
     * @return A boolean.
     */
    public boolean isScaledFlag( )
    {
        return scaledFlag;
    }


    /**
     * Sets the minimum width for the panel.
     *
     * @param width Min. width.
     */
    protected void setMinWidth( final int width )
    {
        minWidth = width;
    }


    /**
     * Sets the scaled flag.
     *
     * @param flag Toggle flag.
     */
    public void setScaledFlag( final boolean flag )
    {
        scaledFlag = flag;
    }


    /**
     * Overrides preferred size method.
     */
    @Override
	public final Dimension getPreferredSize()
    {
        return computePreferredSize( true );
    }


    /**
     * Returns the scaled preferred size of the panel.
     *
     * @param needsWidth Whether the minimum width is kept unscaled when shrinking.
     * @return A dimension of type Dimension.
     */
    public final Dimension computePreferredSize( final boolean needsWidth )
    {
        final int[] flags = OrderContext.flowFlags();
        final Dimension size    = super.getPreferredSize();
        boolean flg     = this.minWidth != 0;

        if( flags == null )
        {
            // Without a minimum width, or when not shrinking, scale both sides uniformly
            if( this.minWidth == 0 || !( this.scaleFactor < 1.0 ) )
            {
                // Dimension fields are ints, so the compound multiply truncates toward zero.
                size.width *= scaleFactor;
                size.height *= scaleFactor;
                return size;
            }
            // With a minimum width and a factor below 1, needsWidth decides whether that minimum
            // is kept.
            flg = needsWidth;
        }

        if( flg )
        {
            // Only the part above the minimum is scaled. Example: width 300, minWidth 100, factor
            // 0.5 gives 100 + 100 = 200.
            size.width = this.minWidth + (int)( ( size.width - this.minWidth ) * scaleFactor );

            if( flags != null )
                size.width *= scaleFactor;
        }
        else
            size.width = (int)( size.width * scaleFactor );

        size.height *= scaleFactor;

        return size;
    }


    /**
     * Receives scaling factor.
     *
     * @param alpha Scaling factor.
     */
    public void setScale( final double alpha )
    {
        if( OrderContext.flowFlags() != null || this.scaleFactor != alpha )
            this.scaleFactor = alpha;
    }


    /**
     * Refreshes the panel's width; does nothing here.
     */
    public void refreshWidth( )
    {
    }
}
