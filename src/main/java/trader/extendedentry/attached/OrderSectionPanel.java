/*
 * Panel that puts an order header at the top, an apply button on the left and the given content at
 * the bottom, then makes the header's panels and check boxes transparent and applies the
 * order-entry font. At construction it records the host's size and horizontal scroll policy. It
 * exposes those values, a scaled size and the selected order type through package-level static
 * accessors. When flowFlags() returns null and the order's type code is not '0', it subscribes to
 * the order's type changes; onTypeChanged repeats the restyling and font step.
 */
package trader.extendedentry.attached;

import feature.configure.order.OrderHeader;
import feature.font.FontType;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import jclient.order.SingleOrderFilter;

import jibtypes.OrderType;

import veldaren.sidecar.ScrollHost;

import scanner.sidecar.vehicle.InfoButton;

import trader.common.LayoutUtils;
import trader.common.tag.TagType;

/**
 * A panel that holds the order header above the given content.
 * Handles type-change listening and font/style propagation.
 */
public class OrderSectionPanel
    extends JPanel
{
    // Attributes
    private final trader.extendedentry.attached.OrderContext context;
    /**
     * Host size taken once in the constructor; computeSize scales this snapshot and does not
     * follow later resizes.
     */
    private final Dimension viewSize;
    private final ScrollHost scrollPane;
    private OrderType selectedType;
    private OrderHeader header;
    private final int scrollPolicy;
    private final InfoButton toggleButton = new InfoButton( TagType.APPLY.text() );
    
    private static final double RESIZE_RATIO = 1.6;
    
    /*
     * Constructor.
     */
    public OrderSectionPanel( final ScrollHost host, final trader.extendedentry.attached.AttachedOrderStore store,
                         final trader.extendedentry.attached.OrderContext context, final JComponent component )
    {
        super();

        setLayout( new BorderLayout() );
        setOpaque( false );

        this.scrollPane = host;
        final int[] flags = OrderContext.flowFlags();
        this.viewSize   = host.getSize();
        // Policy read from the host's scroll pane once, at construction.
        this.scrollPolicy = scrollPane.getContent().getScrollPane().getHorizontalScrollBarPolicy();

        this.context = context;

        if( flags == null )
        {
            // Orders whose type code is '0' get no type listener.
            if ( this.context.getOrder().getTypeCode() !='0') {
            	registerListener();	        
            }
            
            // Created after registerListener, so a type stored through setSelectedType during the
            // immediate notification is passed in here; otherwise selectedType is still null.
            this.header = OrderHeader.create( this, this.context.getOrder().getAttributes(), selectedType );
        }

        buildLayout( component );
    }


    /**
     * Builds the layout.
     */
    private void buildLayout( final JComponent component )
    {
        header.setBorder( new EmptyBorder( 0,4,0,0 ) );
        // Header at the top with a 4-pixel left inset, apply button on the left, content at the
        // bottom.
        add( header, BorderLayout.NORTH );

        final JPanel iconPanel = LayoutUtils.wrap( (Component) toggleButton );
        iconPanel.setBorder( new EmptyBorder( 0,4,0,0 ) );
        add( iconPanel, BorderLayout.WEST );
        iconPanel.setOpaque( false );

    	toggleButton.addActionListener( new ToggleButtonListener( this ) );
    	
    	final JPanel orderPanel = LayoutUtils.wrap( (Component) component );
    	orderPanel.setOpaque( false );
        add( orderPanel, BorderLayout.SOUTH );
		        
        addAncestorListener( new AncestorRefreshListener( this ) );

        LayoutUtils.applyFont( FontType.ORDER_ENTRY.biggerFont(), this );

        // Runs after applyFont, and only the header's tree is made transparent, not the content.
        styleComponentTree( header );
     
    }
    
    private void refreshHeader( ) 
    {
    	header.update( context.getOrder().getAttributes() );
    }
   
    /**
     * Walks the component hierarchy and makes JPanels and JCheckBoxes transparent.
     *
     * @param component The root component to start from.
     */
    private void styleComponentTree( final JComponent component )
    {
        final int[] flags = OrderContext.flowFlags();

        if( flags == null )
        {
            // With flowFlags() null, only JPanel and JCheckBox nodes lose opacity; other
            // components keep theirs, but their children are still visited.
            if( component instanceof JPanel )
            {
                component.setOpaque( false );
            }
            else if( component instanceof JCheckBox )
            {
                component.setOpaque( false );
            }
        }
        else
            component.setOpaque( false );

        for( final Component child : component.getComponents() )
        {
            if( flags != null )
                break;

            if( child instanceof JComponent )
                styleComponentTree( (JComponent) child );
        }
    }
    
    private Dimension computeSize() 
    {    	
    	final Dimension result = new Dimension();     
    		// Example: a 500x300 host gives 800x300; the scaled width is truncated to an int.
    		result.width = (int)(viewSize.getWidth() * RESIZE_RATIO);    
    		result.height = (int)viewSize.getHeight();  
        
        return result;
    }
       
    
    
    // ========================= Order Type Listener =========================

    /**
     * Registers a type-change listener with the order.
     */
    private void registerListener()
    {
        final int[] flags = OrderContext.flowFlags();
        final SingleOrderFilter newSource = new SingleOrderFilter( context.getOrder() );
        final TypeChangeListener listener = new TypeChangeListener( this, newSource );
        
        context.getOrder().getTypeListeners().addListener( listener );
        // If no type has been recorded yet, the new listener is notified at once instead of
        // waiting for the next type change.
        if( flags != null || selectedType == null )
            context.getOrder().getTypeListeners().notifyListener( listener );
    }


    /**
     * Called when the order type changes. Restyles the header and reapplies the font.
     */
     public void onTypeChanged()
    {
        if( OrderContext.flowFlags() == null )
        {
            // header stays null until the constructor creates it, so a call before then does
            // nothing.
            if( this.header == null )
                return;
        }        
        	styleComponentTree( header );
        	LayoutUtils.applyFont( FontType.ORDER_ENTRY.biggerFont(), this );        
    }


    // Accessors for the listener classes

    static void refreshHeaderOf( final OrderSectionPanel panel )
    {
        panel.refreshHeader();
    }

    static Dimension viewSizeOf( final OrderSectionPanel panel )
    {
        return panel.viewSize;
    }

    static ScrollHost scrollHostOf( final OrderSectionPanel panel )
    {
        return panel.scrollPane;
    }

    static int scrollPolicyOf( final OrderSectionPanel panel )
    {
        return panel.scrollPolicy;
    }

    static Dimension scaledSizeOf( final OrderSectionPanel panel )
    {
        return panel.computeSize();
    }

    static OrderType selectedTypeOf( final OrderSectionPanel panel )
    {
        return panel.selectedType;
    }

    static OrderType setSelectedType( final OrderSectionPanel panel, final OrderType type )
    {
        // Returns the type it has just stored.
        panel.selectedType = type;
        return type;
    }
}
