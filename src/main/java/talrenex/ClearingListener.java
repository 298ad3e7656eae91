package talrenex;

/**
 * Receives updates of resolved account codes for the order of a row.
 */
class ClearingListener implements feature.clearing.AccountResolverListener {
    
    final OrderRow owner;
    
    ClearingListener(OrderRow owner) {
        this.owner = owner;
    }
    
    @Override
    public void onAccountsResolved(feature.clearing.AccountResolver accountCodes) {
        // The resolver is stored on the order before the refresh so that the redrawn row shows it.
        // The table can be null, and then only the order is updated.
        OrderRow.orderOf(this.owner ).setClearingType(accountCodes);
        
        ExecTable table = OrderRow.tableOf(this.owner );
       
        if (table != null) {
            table.refreshRow(this.owner);
        }
    }
}
