/*
 * Holds one component in a CardLayout beside an empty placeholder of the same preferred size, so
 * that it can be hidden by swapping cards instead of leaving the layout. When flowFlags() returns
 * null, setVisible switches between the two cards and the panel keeps its space; otherwise normal
 * visibility applies. It starts hidden.
 */
package trader.extendedentry.attached;

import java.awt.CardLayout;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class CollapsiblePanel
    extends JPanel
{
    // Attributes
    private final CardLayout    cards;
    private final JComponent     content;
    private static final String VISIBLE_CARD        = "visible";     //$NON-NLS-1$
    private static final String HIDDEN_CARD = "not_visible";         //$NON-NLS-1$

    /**
    * Constructor.
    */
    public CollapsiblePanel( final JComponent content )
    {
        this.content = content;

        cards = new CardLayout();
        setLayout( cards );
        setOpaque( false );

        add( content, VISIBLE_CARD );

        final JPanel dummy = new JPanel();
        // The size is copied only once here, but getPreferredSize below always follows the
        // content's current size.
        dummy.setPreferredSize( content.getPreferredSize() );
        dummy.setOpaque( false );
        add( dummy, HIDDEN_CARD );

        setVisible( false );
    }


    @Override
	public Dimension getPreferredSize()
    {
        return content.getPreferredSize();
    }


    @Override
	public Dimension getMaximumSize()
    {
        return content.getPreferredSize();
    }


    /**
     * cards is null only if this is called before the constructor assigns it; in that case the
     * normal visibility change is used.
     */
    @Override
	public void setVisible( final boolean toggle )
    {
        if( OrderContext.flowFlags() == null && cards != null )
        {
            if( toggle )
            {
                cards.show( this, VISIBLE_CARD );
                return;
            }
            cards.show( this, HIDDEN_CARD );
            return;
        }
        super.setVisible( toggle );
    }
}
