/*
 * Turns a contract lookup result into a bond contract request. The first item with a contract id
 * that passes Log.isNotEmpty becomes a ContractRequest, carrying the stored label as its symbol
 * and sent to the stored listener. When no item qualifies, or the lookup fails, the localized bond
 * error is shown with the label appended.
 */
package jclient.page;

import jclient.ClientApp;
import jclient.ContractRequest;
import jclient.RequestListener;
import jclient.selectmenu.ContractSelectionCallback;

import jfix.FixMessage;
import jfix.SecurityType;
import jfix.SimpleGroupItem;
import jfix.SimpleGroupList;

import ji18n.Language;

import jutils.Log;
import jutils.LookupResult;

public class OrderSendHandler implements ContractSelectionCallback {

    private final String label;
    private final RequestListener target;

    public OrderSendHandler( String label, RequestListener target) {
        this.label = label;
        this.target = target;
    }

    @Override
    public void onContractsResolved( LookupResult contracts) {
        // Any result that is not a SimpleGroupList fails here with a ClassCastException.
        SimpleGroupList contractList = (SimpleGroupList) contracts;
        
        SimpleGroupItem[] list = contractList.getItemArray();
        // Only the first qualifying item is sent; the method returns right after it.
        for( int i = 0; i < list.length; i++) {
            if (Log.isNotEmpty( list[ i].getContractId())) {
                ContractRequest o = new ContractRequest();
                o.setSymbol( label);
                o.setSecurityType(SecurityType.BOND);
                o.setContractId( list[ i].getContractId());
                o.setFlags( 0);
                ClientApp.getInstance().sendRequest( (FixMessage) o, target);
                return;
            }
        }
        Log.showError( ClientApp.getInstance().getDialogParent(), Language.get( "Bond_error") + label);
    }

    @Override
    public void onError( Object source, String contract_id) {
        Log.showError( ClientApp.getInstance().getDialogParent(), Language.get( "Bond_error") + label);
    }
}
