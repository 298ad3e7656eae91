/*
 * Handles a contract lookup result by opening a security definition dialog keyed on the bond items
 * found, or by showing the localized bond error when nothing usable came back.
 */
package jclient.page;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import jclient.ClientApp;
import jclient.DialogOwner;
import jclient.selectmenu.ContractSelectionCallback;
import jfix.FixTag;
import jfix.SelectionKey;
import jfix.SimpleGroupItem;
import jfix.SimpleGroupList;
import ji18n.Language;
import elrelin.DialogView;
import elrelin.SecurityDefinitionDialog;
import jutils.Log;
import jutils.LookupResult;

public class BondActionHandler implements ContractSelectionCallback {
    
    private final DialogView definitions;

    public BondActionHandler( DialogView definitions) {
        this.definitions = definitions;
    }

    @Override
    public void onContractsResolved( LookupResult contracts) {
        // The lookup result must be a SimpleGroupList; any other type fails here with a
        // ClassCastException.
        SimpleGroupList contractList = (SimpleGroupList) contracts;
        
        SimpleGroupItem[] list = contractList.getItemArray();
        // Keeps only items that are bonds with a symbol FixTag accepts; these become the dialog's
        // selection keys.
        List<SimpleGroupItem> bonds = new ArrayList<SimpleGroupItem>( list.length);
        for( SimpleGroupItem i : list) {
            if (i.getSecType().isBond() && FixTag.isValid( i.getSymbol()))             
                bonds.add( i);
        }
        Set keys = SelectionKey.toSelectionKeys( bonds);
        // The dialog opens as soon as any item, bond or not, has a contract id that passes
        // Log.isNotEmpty, and it gets the whole bond key set rather than that item alone. If no
        // item passes, including an empty list, the error is shown.
        for( int i = 0; i < list.length; i++) {
            if (Log.isNotEmpty( list[ i].getContractId())) {
                SecurityDefinitionDialog dialog = SecurityDefinitionDialog.create( 
                        DialogOwner.DEFAULT, 
                        keys,
                        definitions);
                // create may return null, and a dialog that is already visible is left as it is.
                if (dialog != null && !dialog.isVisible()) {
                    dialog.setVisible( true);
                }
                return;
            }
        }
        Log.showError( ClientApp.getInstance().getDialogParent(), Language.get( "Bond_error"));
    }

    @Override
    public void onError( Object source, String contract_id) {
        // Shows the same error as an empty result; source and contract id are not used.
        Log.showError( ClientApp.getInstance().getDialogParent(), Language.get( "Bond_error"));
    }
    
}
