/*
 * Tab content that reopens an option chain window. restoreTabState checks the underlyings and
 * permissions, then hands itself to the new or the old option chain windows depending on
 * useNewOptionChain. getUnderlyingPairs filters out pairs whose conid is not positive, and
 * restoreTabState sees that filtered view. Copies are made through the parent's copyForWindow and
 * cast back to this class.
 */
package feature.optionchain;

import java.util.List;

import jfix.ConidExchangePair;

import belvalio.AbstractContent;
import belvalio.ContentCopySettings;
import belvalio.OptionTraderContent;
import belvalio.UnderlyingPairs;

import jutils.Log;

import trader.tab.TabEvent;
import trader.tab.Tabable;

public class OptionChainContent extends OptionTraderContent {
    private boolean m_nullContractOkay;

    public void setNullContractOkay(boolean nullContractOkay){

        m_nullContractOkay = nullContractOkay;
    }

    /** The underlyings of the chain, as a tab's XML lists them. */
    public void setConidExchangePairs(List<ConidExchangePair> pairs){
        UnderlyingPairs underlyingPairs = new UnderlyingPairs();
        underlyingPairs.addAll(pairs);
        setUnderlyingPairs(underlyingPairs);
    }

    @Override
    public void restoreTabState(final int flags, TabEvent event){
        // Unless null contracts were allowed, a tab with no usable underlying is marked as an
        // error instead of opened.
        if(!m_nullContractOkay && Log.isEmpty(getUnderlyingPairs())){
            setError(true);
            return;
        }
        if(canShowOptionChain()){
            if(getClient().getPermissions().useNewOptionChain()) {
                getClient().getWindows().getNewOptionChainWindows().restore(event, this);
                return;
            }
            getClient().getWindows().getOptionChainWindows().restore(event, this);
            return;
        }
        // Reached only when option chains are not permitted.
        setError(true);
    }

    private boolean canShowOptionChain(){
        return ShowOptionChainAction.isAvailable2();
    }

    public OptionChainContent asOptionChainContent(){
        return (OptionChainContent)super.copyForWindow();
    }

    /**
     * Drops pairs without a valid conid; returns null when none remain.
     */
    @Override
    public UnderlyingPairs getUnderlyingPairs(){
        UnderlyingPairs result = super.getUnderlyingPairs();
        if(result != null && !result.isEmpty()) {
            // Counts the pairs whose conid is above zero: for conids 12, 0 and 7, size ends at 2,
            // below 3, so a new list holding 12 and 7 is returned.
            int size = result.size();

            for(Object item : result) {
                int id = ((ConidExchangePair) item).getConid();
                if(id <= 0) {
                    --size;
                }
            }

            // No valid pair gives null, and when all pairs are valid the parent's own list is
            // returned unchanged.
            if(size == 0) {
                result = null;
            } else if(size < result.size()) {
                UnderlyingPairs newResult = new UnderlyingPairs();

                for(Object item : result) {
                    ConidExchangePair pair = (ConidExchangePair) item;
                    int id = pair.getConid();
                    if(id > 0) {
                        newResult.add(pair);
                    }
                }

                result = newResult;
            }
        }

        return result;
    }

    @Override
    public void restoreState(Tabable tab){
    }

    @Override
    public ContentCopySettings getCopySettings(){
        if(getClient().getPermissions().useNewOptionChain()) {
            return ContentCopySettings.of(getClient().getWindows().getNewOptionChainWindows(), this.canShowOptionChain());
        } else {
            return ContentCopySettings.of(getClient().getWindows().getOptionChainWindows(), this.canShowOptionChain());
        }
    }

    @Override
    public AbstractContent copyForWindow(){
        return this.asOptionChainContent();
    }
}
