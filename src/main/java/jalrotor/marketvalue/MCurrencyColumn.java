/*
 * Fixed, required column that shows a currency code for each cash position, choosing between the
 * row's formatted value, the account's display currency and the configured base currency according
 * to the path flags and the kind of row.
 */
package jalrotor.marketvalue;

import jalrotor.PortfolioCashPosition;
import jalrotor.def.AccountSpec;

import jclient.ClientApp;

import jutils.Log;

/**
 * The Currency column.
 */
class MCurrencyColumn extends MarketValueColumn {
    
    MCurrencyColumn() {
        super("Currency", "M_Currency_Tip", 10, 0, 2);
    }
    
    @Override
    public boolean isMovable(){
        return false;
    }

    @Override
    public String getValueText(PortfolioCashPosition cashPos, Object result) {
        final ClientApp my = ClientApp.getInstance();
        final boolean mainPath = MarketValueColumn.isMainPath();
        final boolean isRow = result instanceof MarketValueRow;
        
        // On the main path, a currency row shows its own value through CurrencyText, and any other
        // MarketValueRow shows its account's currency as AccountSpec displays it.
        if(mainPath && isRow) {
            if(((MarketValueRow)result).isCurrencyRow()) {
                return CurrencyText.format(super.getValueText(cashPos, result));
            }
            return AccountSpec.displayCurrency(cashPos.getAccount().getCurrencyCode());
        }
        
        // On the main path a non-aggregate account, or an aggregate one equal to the client's
        // current account, takes the formatted value; off the main path only MarketValueRow
        // objects qualify.
        boolean isClientCurrentCurrency = mainPath
                ? !cashPos.getAccount().isAggregate()
                    || Log.areEqual(cashPos.getAccount(), my.getCurrentAccount())
                : isRow;
        
        if(isClientCurrentCurrency){ 
            String rv = CurrencyText.format(super.getValueText(cashPos, result));
            if(mainPath) return rv;
        }
        
        String rv = super.getValueText(cashPos, result);
        // Off the main path the result is the literal BASE whatever came before; on the main path
        // a raw value of BASE is replaced by the configured base currency code, and any other code
        // passes through unchanged.
        if(!mainPath) return "BASE";
        boolean userSettingCurrentCurrency = "BASE".equals(rv); 
        rv = userSettingCurrentCurrency ? ClientApp.getInstance().getConfig().getBaseCurrency().getCode()
                : rv;
        return rv;
    }

    /**
     * MarketValueSummaryLayout.toggleColumn keeps required columns shown, so this column cannot be
     * hidden there.
     */
    @Override
    public boolean isRequired() {
        return true;
    }
}
