package feature.crossentry;

import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import feature.clearing.AccountClearingItem;
import feature.clearing.AccountResolver;
import feature.clearing.AccountSink;
import feature.clearing.ClearingController;
import feature.clearing.ClearingHost;
import feature.clearing.ClearingItem;

import jalrotor.def.AccountSpec;

import jclient.OpenOrder;

/**
 * The clearing fields of a cross entry ticket: the clearing and the account selectors over the
 * ticket's order, the combo of the clearing line selected for it and the custodian. Its settings
 * (CrossEntryClearingSettings) push what is picked to the order and the selectors.
 */
class CrossEntryClearingPanel extends JPanel
{
	private static final long serialVersionUID = 1L;

	private final CrossEntryClearingSettings settings;
	private final Selector clearingSelector;
	private final Selector accountSelector;
	private final ItemCombo selectedItemCombo = new ItemCombo();
	private final JComboBox<String> custodianCombo = new JComboBox<String>();

	CrossEntryClearingPanel( final NewswireCopyrightFormatter provider, boolean enabled )
	{
		super( new FlowLayout( FlowLayout.LEADING, 4, 0 ) );
		settings = new CrossEntryClearingSettings( this, provider, enabled );
		clearingSelector = new Selector( false, settings );
		accountSelector = new Selector( true, settings );
		custodianCombo.setEditable( true );
		add( clearingSelector );
		add( accountSelector );
		add( selectedItemCombo );
		add( custodianCombo );
	}

	CrossEntryClearingSettings getSettings()
	{
		return settings;
	}

	/** The custodian can be chosen while the fields are enabled and the order does not clear with IB. */
	void updateState()
	{
		custodianCombo.setEnabled( settings.isEnabled() && !settings.getClearing().isIb() );
	}

	static ItemCombo getSelectedItemCombo( CrossEntryClearingPanel panel )
	{
		return panel.selectedItemCombo;
	}

	static Selector getAccountSelector( CrossEntryClearingPanel panel )
	{
		return panel.accountSelector;
	}

	static Selector getClearingSelector( CrossEntryClearingPanel panel )
	{
		return panel.clearingSelector;
	}

	static JComboBox<String> getCustodianCombo( CrossEntryClearingPanel panel )
	{
		return panel.custodianCombo;
	}

	/** The combo of the clearing line selected for the order; a null selection empties it. */
	static final class ItemCombo extends JComboBox<String>
	{
		private static final long serialVersionUID = 1L;

		ItemCombo()
		{
			setEditable( true );
		}

		void setSelection( Object item )
		{
			setSelectedItem( item );
		}
	}

	/** A selector whose items are read anew from the order: its account, or its resolver's clearings. */
	static final class Selector extends ClearingController
	{
		private static final long serialVersionUID = 1L;

		private final boolean accountMode;

		Selector( boolean accountMode, AccountSink target )
		{
			super( new ClearingHost( null ), target, false );
			this.accountMode = accountMode;
		}

		void update( OpenOrder order )
		{
			List<ClearingItem> items = new ArrayList<ClearingItem>();
			if( accountMode )
			{
				if( !AccountSpec.isEmpty( order.getAccountSpec() ) )
					items.add( new AccountClearingItem( order.getAccountSpec() ) );
			}
			else
			{
				AccountResolver resolver = order.getResolver();
				for( int i = 0; resolver != null && i < resolver.itemCount(); i++ )
					items.add( resolver.getItem( i ) );
			}
			getClearings().setItems( items );
		}
	}
}
