/*
 * Shows a single-select row of percent choices (fixed 100, 75, 50 and 25 options, a labelled
 * option, and a custom one) and turns the choice into the percent that applyPercent scales by. All
 * model items but the last are laid out as switch buttons, each with its own listener. The last
 * item is shown by the typed price field instead. getPercent reads that field whenever the
 * selected option reports -1.
 */
package feature.pb.ui.sidecar;

import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

import veldaren.layout.TableConstraints;
import veldaren.layout.TableLayout;
import veldaren.layout.TableSpec;
import veldaren.switchcomponent.ComponentFactory;
import veldaren.switchcomponent.SingleSelectSwitchModel;
import veldaren.switchcomponent.SwitchButton;
import veldaren.switchcomponent.SwitchItem;
import veldaren.switchcomponent.SwitchModel;
import veldaren.switchcomponent.SwitchPanel;

import trader.common.document.JtsTextField;
import trader.common.document.NumberDocument;
import trader.common.tag.TagType;

public class PercentSwitchPanel extends SwitchPanel
{
    
    private final JtsTextField priceField = JtsTextField.createPriceField( 6, false );
    

    protected void onSwitch()
    {
        
    }
    
    
    /**
     * Example: with 50 selected, applyPercent(240) gives 240 * 50 / 100 = 120. With nothing
     * selected, getPercent returns 0 and so does this.
     */
    public double applyPercent( double value )
    {
        return value * getPercent() / 100;
    }
    
    
    public double getPercent()
    {
        // Only the first selected item is read.
        List<?> items = getModel().getSelectedItems();
        if( !items.isEmpty() )
        {
            // The cast requires every selectable item to be a PercentOption.
            PercentOption po = (PercentOption)items.get( 0 );
            int val = po.getValue();
            if( val == -1 )
            {
                // -1 marks the option whose percent comes from the typed field rather than a fixed
                // number.
                return priceField.getDouble0();
            }
            else
            {
                return val;
            }
        }
        
        return 0;
    }
    
    
    public PercentSwitchPanel(ComponentFactory df)
    {
        super(df);
        
        ((NumberDocument)priceField.getDocument()).setNegativeAllowed( false );
        priceField.alignment( 4 );
        priceField.setHorizontalAlignment( SwingConstants.RIGHT );
        priceField.watermark( TagType.PERCENT_LABEL.getText() + " " + "%", 4 );
        
        // Both listeners get the panel so they can react to edits and focus changes in the field.
        priceField.getDocument().addDocumentListener( new PriceChangeListener(this)  );
        priceField.addFocusListener( new PriceFocusListener(this)  );

        // Item order matters: buildButtons gives the first items fixed layout cells and replaces
        // whatever is added last with the price field.
        SingleSelectSwitchModel singleSelect = new SingleSelectSwitchModel( true );
        singleSelect.addItem( new PercentOption( 100 ) );
        singleSelect.addItem( new PercentOption( 75 ) );
        singleSelect.addItem( new PercentOption( 50 ) );
        singleSelect.addItem( new PercentOption( 25 ) );
        singleSelect.addItem( new PercentOption( TagType.PERCENT_LABEL.getText() + " " + "%", TagType.PERCENT_HINT.getText()  ) );
        singleSelect.addItem( new CustomPercentOption( this ) );
        
        buildButtons( singleSelect );       
    }
    
    
    
    private void buildButtons( SwitchModel sm )
    {
        // The item count is read from the model, so the layout grows with the number of options
        // added in the constructor.
        TableLayout tl = new TableLayout( 1, 3, 1, sm.getItemCount() );
        setLayout( tl );
        TableSpec c = tl.getSpec();
        c.setLine(0, 3, 0, 0);
        c.setCell( 0, 0, 20, 0 );
        c.setCell( 1, 0, 20, 0 );
        c.setCell( 2, 0, 20, 0 );
        c.setCell( 3, 0, 20, 0 );
        c.setCell( 4, 3, 0, 1 );
        
        setModel( sm );
        
        // Each item goes into slot i of the layout. The buttons share the model's selection group,
        // which keeps them single-select.
        for( int i = 0; i < sm.getItemCount(); i++ )
        {
            SwitchItem si = sm.getItem( i );
            JComponent c0 = null;
            // the last item is shown as the price field instead of a button
            if( i == sm.getItemCount() - 1 )
            {
                c0 = priceField;
                
            }
            else
            {
                SwitchButton sb = getButtonFactory().prepare( new SwitchButton( si, getModel().getSelectionGroup() ) );
                
                sb.addSwitchListener(  new PercentButtonListener(this, sb) );
                c0 = sb;
            } 
            add(  c0, new TableConstraints( 0, 1, i, 1,0,3 ) );
        }
    }
    

    /**
     * Gives other classes in this package access to the private field.
     */
    static JtsTextField getPriceField( PercentSwitchPanel panel )
    {
        return panel.priceField;
    }
}
