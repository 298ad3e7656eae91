/*
 * Lets the user pick the indicator's input price from a combo filled by IndicatorPriceInput, and
 * serves as the ParameterEditor for an InputPrice. The constructor fills the combo, restores the
 * saved index when existing settings are edited, and lays out the label and combo as one row.
 * writeSettings stores the selected index back, and createValue converts the selected entry into
 * an InputPrice. Showing and hiding rebuild the row through layoutRow, and isShown infers
 * visibility from the component count. ContractSourcePanel's static sentinel decides which layout
 * path runs.
 */
package com.ib.chart.indicators.gui;

import com.ib.support.gui.EditedValue;
import com.ib.support.indicator.InputPrice;
import com.ib.support.indicator.ParameterEditor;

import java.awt.GridLayout;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ji18n.Language;

import belvalio.chart.TwsGraphSettings;

import jutils.Log;

import trader.alert.data.enums.IndicatorPriceInput;
import trader.common.ComponentFactory;

/** **************************************************************************
 * Panel for choosing the input price.
 ************************************************************************** */
public class InputPricePanel extends JPanel implements ParameterEditor<InputPrice> {
	//
	//  INSTANCE DATA MEMBERS
	//
	private final JLabel inputLabel = new JLabel( Language.getString("Input_Price") );
	private final JComboBox priceCombo= new JComboBox();

	//
	//  CONSTRUCTION
	//
	public InputPricePanel( TwsGraphSettings settings, boolean isCreation ) {
		setLayout( new BoxLayout( this, BoxLayout.PAGE_AXIS ) );
        Log[] sentinels = ContractSourcePanel.getSentinel();

		IndicatorPriceInput.fillCombo( priceCombo );

		if( sentinels == null ) {
		    if( !isCreation ) {
		        if( settings != null ) {
		            // The index is restored only when editing with non-null settings; on creation
		            // the combo keeps the selection fillCombo left.
		            priceCombo.setSelectedIndex( settings.getInputPriceIndex() );
		        }
		    }

		    layoutRow( true );
		}
        // When Log holds a sentinel, ContractSourcePanel's shared sentinel becomes a two-element
        // array, which changes how layoutRow and isShown behave for every panel created
        // afterwards.
        if( Log.getSentinel() != null) {
            ContractSourcePanel.setSentinel(new Log[2]);
        }
	}

	public void writeSettings( TwsGraphSettings graphSettings) {
	    // Stores the position rather than the item, matching the setSelectedIndex call the
	    // constructor uses to restore it.
	    graphSettings.setInputPriceIndex(priceCombo.getSelectedIndex());
	}

	private void layoutRow( boolean visible ) {
	    Log[] sentinels = ContractSourcePanel.getSentinel();
	    JPanel panel = this;
	    if( sentinels == null ) {
	        // Clearing first lets a hide leave the panel empty, which isShown then reports as
	        // hidden.
	        panel.removeAll();
	        if( !visible ) {
                return;
            }

            // A fresh two-column row holds the label and combo; placeContent puts it into this
            // panel.
            panel = new JPanel( new GridLayout( 0, 2, ComponentFactory.HORIZONTAL_GAP.width, 0 ) );
	    }

		panel.add( inputLabel );
		panel.add( priceCombo );

		ComponentFactory.placeContent( this, panel, false, true );
	}

	//===================================================
	@Override
	public void setValue( InputPrice anInputPrice ) {
		priceCombo.setSelectedItem( IndicatorPriceInput.fromInputPrice( anInputPrice) );
	}

	@Override
	public EditedValue<InputPrice> createValue() {
		return new InputPriceEntry( this,
				IndicatorPriceInput.toInputPrice( (IndicatorPriceInput)priceCombo.getSelectedItem()  ) );
	}

	//===================================================
	@Override
	public void setTooltip( String aTooltip) {
		inputLabel.setToolTipText( aTooltip );
	}

    @Override
    public void setShown(boolean show) {
        layoutRow(show);
    }

    @Override
    public boolean isShown() {
        Log[] sentinels = ContractSourcePanel.getSentinel();
        int count = getComponentCount();
        if( sentinels == null ) {
            // With the sentinel null, any component means shown. Otherwise the parity of the count
            // decides, so two components give false and three give true.
            count = count > 0 ? 1 : 0;
        }
        return (count & 1) != 0;
    }

	@Override
	public void setLabelText(String aText) {
		inputLabel.setText( aText );
	}

	@Override
	public boolean isEditable() {
		return priceCombo.isEnabled();
	}

	@Override
	public void setEditable(boolean anEnabled) {
		// Editable maps to enabled; the combo never accepts typed text, so items stay IndicatorPriceInput.
		priceCombo.setEnabled( anEnabled );
	}

} // end InputPricePanel class
