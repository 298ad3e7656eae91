/*
 * Saved content of an order dialog: a contract, the dialog type and a standalone flag. isComplete
 * asks for a contract only in CONTRACT-type dialogs. requestContractInfo answers its callback in
 * one of three ways: it fails when no contract is saved and no default is used, hands back the
 * default instrument, or looks up the saved contract at its saved exchange, with the result going
 * to a ContractLoadListener.
 */
package trader.order.entry;

import jclient.Instrument2;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;

import belvalio.ContentCopySettings;
import belvalio.DefaultContent;

import mivalia.SkipSerialization;

import trader.common.ContractLookup;
import trader.common.data.DefinitionCallback;
import trader.configuration.data.QuoteElement;

public class OrderDialogContent extends DefaultContent {

    private QuoteElement m_contract;

    @SkipSerialization("0")
    private OrderDialogType m_type = OrderDialogType.DEFAULT;

    /** Whether the dialog stands on its own rather than in an order window's tab. */
    private boolean m_standalone;

    public QuoteElement getContract() {
        return m_contract;
    }

    public void setContract(QuoteElement contract) {
        m_contract = contract;
    }

    public void setType(OrderDialogType type) {
        m_type = type;
    }

    public boolean isStandalone() {
        return m_standalone;
    }

    public void setStandalone(boolean standalone) {
        m_standalone = standalone;
    }

    @Override
    public boolean isComplete() {
    	// Dialogs of any other type count as complete; a CONTRACT dialog needs a defined contract
    	// or the default contract.
    	if (m_type != OrderDialogType.CONTRACT) return true;
        return (QuoteElement.isDefined(m_contract) || usesDefaultContract()) && isSupported();
    }

	public void requestContractInfo(DefinitionCallback callback) {
    	if (!QuoteElement.isDefined( m_contract )) {
    		if (! usesDefaultContract( )) {
				callback.onFailed( "No contract saved:" + this );
    			return;
    		}
    		// The modified flag is cleared on both paths that answer with an instrument, but not
    		// when the request fails.
    		setModified( false );
    		callback.onDefined( Instrument2.DEFAULT );
			return;
    	}
    	setModified( false );

		// The saved exchange is written onto the pair before it becomes the lookup array's single
		// element.
		ConidExchangePair restriction = m_contract.getConidExchangePair( );
		restriction.setExchange( m_contract.getExchange( ) );

		ContractLookup.lookup( new ArConidExchangePair( new ConidExchangePair[] { restriction } ), true, new ContractLoadListener( this, callback ) );
	}

    @Override
	public ContentCopySettings getCopySettings() {
        // Copy settings follow the copy scope of the owner's trader configuration.
        return  ContentCopySettings.create(getOwner().getTraderConfig().getCopyScope(), isSupported());
    }

    private boolean isSupported() {
        return true;
    }
}
