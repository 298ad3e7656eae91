/*
 * Listens for logic events and refreshes the SummaryController's view when the company's display
 * options call for it. In compat mode the last seen options are remembered so repeated events with
 * equal options cause no refresh; a display type of NONE never refreshes.
 */
package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.CompanyDisplayOptions;
import feature.company.fundamentals.logic.LogicEvent;
import feature.company.fundamentals.logic.LogicEventListener;
import feature.company.fundamentals.types.FundamentalsType;

import jutils.Log;

class QuoteChangeHandler implements LogicEventListener
{
    final SummaryController controller;
    
    /**
     * Last display options seen; starts as EMPTY so the first real options always differ.
     */
    private CompanyDisplayOptions lastState;
    
    
    QuoteChangeHandler(SummaryController controller)
    {
        this.controller = controller;
        lastState = CompanyDisplayOptions.EMPTY;
    }

    @Override
    public void onUpdate(LogicEvent event)
    {
        CompanyDisplayOptions company = SummaryController.getLogic(controller).getModel().getCompany().getDisplayOptions();
        boolean compat = HtmlTable.isCompatMode();
        CompanyDisplayOptions state = company;
        if(compat)
        {
            // Equal options mean nothing visible changed, so the event is ignored.
            if(Log.equal(lastState, company)) return;
            lastState = company;
            state = company;
        }
        
        // NONE means no fundamentals are shown, so no refresh is needed.
        if(state.getType() == FundamentalsType.NONE) return;
        
        SummaryController.getView(controller).refresh();
    }

}
