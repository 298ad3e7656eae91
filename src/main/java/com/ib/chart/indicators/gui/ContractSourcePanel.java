/*
 * Builds a two-column grid that shows the graph's contract description in a read-only field and
 * offers, in a combo, the time-and-sales columns that the contract's position model provides, with
 * one column preselected. The constructor fills the combo through populateSources before it picks
 * the selection, so the selection is made against a loaded list. selectedSource reads the choice
 * back, and createPriceSource wraps this panel in a price-source editor. A static sentinel array,
 * also read and written by InputPricePanel, switches the constructor between two selection rules.
 */
package com.ib.chart.indicators.gui;

import com.ib.support.indicator.ParameterEditor;
import com.ib.support.indicator.IndicatorSourcePrice;

import solleza.settings.TimeSalesColumn;
import solleza.settings.SubscriptionKey;
import solleza.settings.PositionModel;

import java.awt.GridLayout;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ji18n.Language;

import belvalio.chart.TwsGraphSettings;

import veldaren.TypedComboBox;

import jutils.Log;

import trader.common.ComponentFactory;

public class ContractSourcePanel extends JPanel {
    /**
     * Component name given to the contract field, so the field can be located by name.
     */
    public static String contractFieldName = "contract_field";

	//
	//  INSTANCE DATA MEMBERS
	//
	private final TwsGraphSettings graphSettings;
	private final JLabel contractLabel  = new JLabel( Language.getString("Contract") );
	private final JLabel sourceLabel    = new JLabel( Language.getString("Source") );

	private final JTextField contractField;
	private final TypedComboBox<TimeSalesColumn> sourceCombo;

	//
	//  CONSTRUCTION
	//
	public ContractSourcePanel( TwsGraphSettings graphSettings, TwsGraphSettings settings, boolean isCreation ) {
	    super( new GridLayout( 0, 2, ComponentFactory.HORIZONTAL_GAP.width, ComponentFactory.VERTICAL_GAP.height ) );
	    Log[] sentinels = getSentinel();

	    contractField = new JTextField();
        sourceCombo   = new TypedComboBox<>();

		this.graphSettings = graphSettings;

		// Treated as creation when no settings are given, so the settings.getSourceColumn() call
		// in the first branch below is reached only with non-null settings.
		boolean asCreation = isCreation | settings == null;

		contractField.setText( this.graphSettings.getContractDescription() );
		contractField.setEditable( false );
		contractField.setFocusable( false );
		contractField.setName( contractFieldName );

        populateSources();

		PositionModel positions = SubscriptionKey.modelFor( graphSettings.getContract() );
		TimeSalesColumn tsCol = graphSettings.getSourceColumn();

		// on creation use the graph's source when the contract offers it, else the default;
		// otherwise keep the source of the edited settings
		TimeSalesColumn source;

		// With the sentinel null, editing keeps the edited settings' column, while creation uses
		// the graph's column only if the contract offers it; for example, a graph column missing
		// from the contract's columns falls back to positions.getDefaultColumn().
		if( sentinels == null && !asCreation ) {
		    source = settings.getSourceColumn();
		} else {
		    // With a non-null sentinel the choice depends only on asCreation, not on whether the
		    // contract offers the column.
		    if( sentinels != null ? asCreation : positions.getColumns().contains( tsCol ) ) {
		        source = tsCol;
		    } else {
		        source = positions.getDefaultColumn();
		    }

		    // With a non-null sentinel the choice above is replaced by the settings' column, and
		    // Log receives a one-element sentinel array.
		    if( sentinels != null ) {
		        Log.setSentinel(new Log[1]);
		        source = settings.getSourceColumn();
		    }
		}

		sourceCombo.setSelectedValue(source);

		add( contractLabel );
		add( contractField );
		add( sourceLabel );
		add( sourceCombo );
	}

	//===================================================
	/** Populates the columns combo with columns located at graph contract. */
	private void populateSources() {
		sourceCombo.removeAllItems();

		// Uses the same model lookup as the constructor, so the listed columns match the ones the
		// default selection is checked against.
		PositionModel positions = SubscriptionKey.modelFor( graphSettings.getContract() );

		List<TimeSalesColumn> tsColumns = positions.getColumns();
		sourceCombo.addValues( tsColumns);
	}

	public TimeSalesColumn selectedSource() {
		return sourceCombo.getSelectedValue();
	}

	//===================================================
	public void setFieldsEnabled( boolean aEnabled ) {
		// Only the source row is toggled; the contract field stays as the constructor left it,
		// non-editable and unfocusable.
		sourceCombo.setEnabled( aEnabled );
		sourceLabel.setEnabled( aEnabled );
	}

	//===================================================
	public ParameterEditor<IndicatorSourcePrice> createPriceSource() {
		return new SourcePriceControl( this );
	}

/**
 * Shared by every panel; InputPricePanel reads it in its constructor, layoutRow and isShown, and
 * may set it to a two-element array.
 */
private static Log[] sentinel = null;

 static TypedComboBox getSourceCombo( ContractSourcePanel panel )
  {
    return panel.sourceCombo;
  }

 static JLabel getSourceLabel( ContractSourcePanel panel )
  {
    return panel.sourceLabel;
  }


public static void setSentinel(Log[] sentinel1)
  {
    sentinel = sentinel1;
  }



public static Log[] getSentinel()
  {
    return sentinel;
  }


  static
  {
    // Starts null, which selects the ordinary selection and layout paths in both panels.
    setSentinel( null );
  }
} // end ContractSourcePanel class
