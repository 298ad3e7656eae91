/*
 * Link action that opens, in the browser, the tooltip URL that MInsuredDeposit.peekToolTipUrl
 * gives for the pane parent's deposit.
 */
package jalrotor.marketvalue;

import jutils.Log;

import twslaunch.jutils.LinkAction;
import twslaunch.trader.common.Browser;

class MarketValueLinkListener extends LinkAction {
    final MarketValueHtmlPane pane;

    MarketValueLinkListener(MarketValueHtmlPane pane, String text) {
        super(text);
        this.pane = pane;
    }

    public void onLinkClicked() {
        // Skipped only when detail is disabled and that URL has no text.
        if ((!MarketValueColumn.isDetailEnabled()) &&
                (!Log.hasText(MInsuredDeposit.peekToolTipUrl(this.pane.parent.deposit)))) {
            return;
        }
        Browser.open(MInsuredDeposit.peekToolTipUrl(this.pane.parent.deposit));
    }
}
