/*
 * Lays out one filter entry of a vehicle sidecar: an optional header, a title, a filler, a box of
 * controls built for the column's filter, and a bottom row with either the filter's name or an
 * empty spacer. The constructor does this in order. It creates the listener, builds the box, then
 * arranges everything in a five-row table on an inner panel. The box is kept so that getVehicleBox
 * and vehicleBoxOf can return it. The header and title come from the overridden factory methods
 * and are styled from the sidecar's style context.
 */
package feature.pb.ui.sidecar;

import feature.font.FontManager;
import feature.pb.data.BacktestingToolTemplateProxy;
import feature.pb.data.FilterRegistry;
import feature.pb.data.PortfolioBuilderApp;
import feature.pb.ui.FilterOptions;
import feature.pb.ui.TemplateFilterSource;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import veldaren.ScaledLabel;
import veldaren.layout.TableConstraints;
import veldaren.layout.TableLayout;
import veldaren.plaf.JtsLabelUI;

import jutils.Log;

import scanner.Column;
import scanner.filter.AbstractFilter;
import scanner.filter.FilterListener;
import scanner.filter.ui.FilterNameLabel;
import scanner.filter.ui.FilterSpacer;
import scanner.sidecar.vehicle.ControlFlags;
import scanner.sidecar.vehicle.HeaderLabel;
import scanner.sidecar.vehicle.VehicleBoxBuilder;
import scanner.sidecar.vehicle.VehicleBoxes;
import scanner.sidecar.vehicle.VehicleFilterPanel;
import scanner.sidecar.vehicle.VehicleSidecar;
import scanner.sidecar.vehicle.VehicleSidecarContext;

import trader.common.IconCatalog;

public class VehicleSidecarItem extends VehicleFilterPanel
{
    private final FilterListener filter;
    /**
     * Passed to the header's setIndent.
     */
    private static final int labelIndent = -3;
    /**
     * The title gets this 5-pixel left pad only when a header is shown above it. topInset puts 2
     * pixels above the header.
     */
    private static final Border leftInset = BorderFactory.createEmptyBorder( 0, 5, 0, 0 );
    private static final Border topInset = BorderFactory.createEmptyBorder( 2, 0, 0, 0 );
    private JPanel panel;
    private ControlFlags vehicleBox; 

    public ControlFlags getVehicleBox()
    {
        return vehicleBox;
    }
    
    

    
    
    @Override
    public void destroy()
    {
       
    }
    
    @Override
    protected HeaderLabel createHeader()
    {
        HeaderLabel label = new HeaderLabel(IconCatalog.HEADER_ICON);
        label.setBorder( topInset );
        label.setIndent( labelIndent );
        return label;
    }
    
    
    @Override
    protected JLabel createTitleLabel( String text )
    {
        // The title size is the label UI's base font size scaled to the style font, so the title
        // follows the style's font rather than a fixed size.
        int fontSize = FontManager.scaleByFont( JtsLabelUI.FONT_SIZE.intValue(), getStyleContext().getStyle().font(), 0 );
        ScaledLabel label = new FormattedIntField2( this, fontSize );
        label.setText( text );
        label.setForeground( getForeground() );
        getStyleContext().registerLabel( label );
        return label;
    }
    
    
    
    public VehicleSidecarItem(VehicleSidecar sidecar, Column column, BacktestingToolTemplateProxy proxy)
    {
        super(sidecar, column);

        setOpaque( false);  
        setLayout( new BorderLayout() );
             
        // The listener has to exist before the builder is configured, because it is passed in as
        // the filter listener.
        filter = new VehicleFilterListener( this  );
        
        AbstractFilter filterInst = getFilter();
        // Every box is editable with width 43.
        VehicleBoxBuilder vhb = new VehicleBoxBuilder().sidecar( sidecar ).sidecarContext( (VehicleSidecarContext)sidecar ).column( column ).filter( filterInst ).filterListener( filter ).settings( sidecar.getSettings() ).editable( true ).width( 43 );
        // A template source and filter options are added only when the filter's code has text
        // according to Log.hasText.
        if( Log.hasText( filterInst.getCode() ) )
        {
            // The template source receives the app model's selection as it is when this item is
            // built.
            vhb = vhb.templateSource( new TemplateFilterSource( proxy, filterInst, PortfolioBuilderApp.getInstance().getModel().getSelection() ) )
            .options( FilterOptions.of( filterInst ) );
        }
        
        vehicleBox = VehicleBoxes.create( vhb );
        
        panel = new JPanel();
        
        
        // The rows match the third TableConstraints argument below: 0 header, 1 title, 2 filler, 3
        // vehicle box, 4 name or spacer. Row 2's size is the indent, 5 scaled by the style font.
        TableLayout panelLayout = new TableLayout(0,0,1,5);
        panelLayout.getSpec().setCell( 0, 6, 0, 0);
        panelLayout.getSpec().setCell( 1, 7, 100, 3 );
        int indent = FontManager.scaleByFont( 5, getStyleContext().getStyle().font(), 0 );
        
        panelLayout.getSpec().setCell( 2, 2, indent, 2 );
        panelLayout.getSpec().setCell( 3, 3, 0, 2 );
        panelLayout.getSpec().setCell( 4, 6, 0, 1 );
        setLayout( new BorderLayout() );
        panel.setLayout( panelLayout );
        panel.setOpaque( false );
        // When the style hides the header for this column, row 0 stays empty and the title keeps
        // no left inset.
        if( !getStyleContext().hidesHeader(  getColumn() )  )
        {
            panel.add( getHeader(), new TableConstraints( 0, 1, 0, 1, 4, 2 ) );
            getTitleLabel().setBorder( leftInset );
        }
        panel.add( getTitleLabel(), new TableConstraints( 0, 1, 1, 1, 4, 2 ) );
        JPanel filler = new JPanel();
        filler.setOpaque( false );
        panel.add( filler, new TableConstraints( 0, 1, 2, 1, 4, 0 ) );
        panel.add( vehicleBox , new TableConstraints( 0, 1, 3, 1, 0,0 ) );
        
        
        String filterName = FilterRegistry.getName( filterInst );
        
        // row 4 holds the filter name when it has one
        if( Log.hasText( filterName )  )
        {
            FilterNameLabel nameLabel = VehicleBoxes.createNameLabel( filterName, sidecar.getSettings() );
            panel.add( nameLabel, new TableConstraints( 0, 1, 4, 1, 4,2 ) );
        }
        else
        {
            FilterSpacer emptyLabel = VehicleBoxes.createEmptyLabel( sidecar.getSettings() );
            panel.add( emptyLabel, new TableConstraints( 0, 1, 4, 1, 0,2 ) );
        }
        add( panel );
        // The box is given the whole inner panel as a one-element array rather than its separate
        // pieces.
        vehicleBox.addComponents( new Component[]{ panel } );  
      
    }
    
    static ControlFlags vehicleBoxOf( VehicleSidecarItem item )
    {
        return item.vehicleBox;
    }

}
