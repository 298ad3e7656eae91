/*
 * Mobile variant of the insured-deposit column that uses its own tag, and shows a value only for
 * positions whose insured flag holds.
 */
package jalrotor.marketvalue;

import jalrotor.PortfolioCashPosition;

import jutils.Log;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

class MInsuredDepositForMobile extends MInsuredDeposit implements InsuredRowCheck {
    
    
    @Override
    public TagDescription getTag() {
        return TagType.INSURED_DEPOSIT_MOBILE;
    }
    
    @Override 
    public void selectionChanged(final MarketValueModel model, final int column) {        

        // The value passed as column is used to fetch a row from the model.
        final PortfolioCashPosition item = model.row(column);
        
        final boolean mainPath = MarketValueColumn.isMainPath();
        boolean selected = isInsured(model);
        
        // On the main path an all-insured model sets the flag. Otherwise a missing row clears it,
        // and the row's currency decides. Off the main path the model-wide result is used as it
        // is.
        if(mainPath) {
            if(!selected) {
                if(item == null) {
                    this.m_renderFDIC = false;
                    return;
                }
                selected = MInsuredDeposit.isInsuredCurrency(item.getCurrency());
            } else selected = true;
        }
        
        this.m_renderFDIC = selected;
    }
    
    @Override 
    public String getValueText(PortfolioCashPosition cashPos, Object result) {
        boolean state = Log.isTrue(cashPos.getInsuredFlag());
        
        // Uninsured positions give null instead of the inherited text.
        if(state) return super.getValueText(cashPos, result);
        else return null;        
    }
}
