package trader.extendedentry.attached;

import java.util.Iterator;

/**
 * Registers itself in the context's panel map on construction. refreshWidth sets its minimum width
 * to the widest of the other registered panels and the context's top and bottom panels.
 */
public class WidthSyncedPanel
    extends ScaledPanel
{
    // Attributes
    private final OrderContext context;
    private final PanelKey key;
    private boolean expanded;

    /**
     * Constructor for WidthSyncedPanel. Registers the panel with the context.
     *
     * @param context Order context holding the registered panels.
     * @param key Key under which this panel is registered.
     */
    public WidthSyncedPanel( final OrderContext context,
                        final PanelKey key )
    {
        this.context = context;
        this.key = key;
        // Registering again under an equal key replaces the earlier panel. Call unregister to
        // remove this one.
        context.getPanels().put( key, this );
    }


    /**
     * Sets the minimum width to the widest of the other registered panels
     * and the context's top and bottom panels.
     */
    @Override
	public void refreshWidth()
    {
        final int[] flags = OrderContext.flowFlags();
        int width = 0;

        final Iterator<?> it = context.getPanels().keySet().iterator();

        if( flags != null )
        {
            if( !it.hasNext() && context.getTopPanel() != null )
                width = Math.max( width, context.getBottomPanel().getPreferredSize().width );

            setMinWidth( width );
            return;
        }

        while( it.hasNext() )
        {
            final PanelKey key = (PanelKey) it.next();

            // Keys are compared by identity. Skipping its own key keeps the panel from measuring
            // itself.
            if( key != this.key )
            {
                final ScaledPanel panel = context.getPanels().get( key );
                // Passing false means the other panels report a width scaled without their own
                // minimum, so one panel's minimum does not feed into another's.
                width = Math.max( width, panel.computePreferredSize( false ).width );
            }
        }

        if( context.getTopPanel() != null )
            width = Math.max( width, context.getTopPanel().getPreferredSize().width );

        if( context.getBottomPanel() != null )
            width = Math.max( width, context.getBottomPanel().getPreferredSize().width );

        setMinWidth( width );
    }

    public void unregister( )
    {
        context.getPanels().remove( key );
    }

    /**
     * Whether the orders are shown; while they are hidden the panel is scaled down to nothing.
     */
    public boolean isExpanded( )
    {
        return expanded;
    }

    public void setExpanded( final boolean expanded )
    {
        this.expanded = expanded;
    }

    /**
     * Shows the given part of the panel's height and width: 0 collapsed, 1 fully expanded, values
     * in between while the expansion is animated.
     *
     * @param alpha Part shown.
     */
    public void setExpansion( final double alpha )
    {
        setScale( alpha );
        revalidate();
    }

    /**
     * Lets go of the panel when its owner is destroyed.
     */
    public void release( )
    {
        unregister();
    }
}
