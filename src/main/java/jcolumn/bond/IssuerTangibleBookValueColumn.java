package jcolumn.bond;

import feature.messages.MessageKeys;
import feature.messages.MessageType;
import feature.company.issuer.IssuerFundamentals;
import feature.ssoserver.SsoAction;

import java.util.List;

import jclient.ClientApp;
import jclient.record.MarketDataUnit;

import jcolumn.Layout;

import ji18n.Language;

import trader.common.tag.TagType;

/**
 * Bond universe column that displays tangible book value fundamentals.
 */
public class IssuerTangibleBookValueColumn extends IssuerFundamentalsColumn {

    /**
     * One shared single-element unit list, returned as-is by getMarketDataUnits.
     */
    private static final List<MarketDataUnit> marketDataUnits = toUnitList(new MarketDataUnit[]{MarketDataUnit.ISSUER_FUNDAMENTALS_TANGIBLE_BOOK_VALUE});

    public IssuerTangibleBookValueColumn() {
        super(412, 1097);
    }

    /**
     * Reports the issuer fundamentals subscription status.
     */
    @Override
    public boolean isSubscribed() {
        // Read from the app on every call, so a subscription change takes effect without
        // reconfiguring the column.
        return getApp().getSubscriptions().getIssuerFundamentals().isSubscribed();
    }

    /**
     * Returns the message type used for Issuer Fundamentals access.
     */
    @Override
    public MessageType getSubscriptionMessage() {
        // Pairs with getSubscriptionAction and canSubscribe; all three refer to the issuer
        // fundamentals subscription.
        return MessageKeys.ISSUER_FUNDAMENTALS;
    }

    /**
     * Returns the SSO action used for Issuer Fundamentals access.
     */
    @Override
    public String getSubscriptionAction() {
        // The SSO action is derived from the subscription's current key at call time and is not
        // cached.
        return SsoAction.forKey(getApp().getSubscriptions().getIssuerFundamentals().getSsoKey());
    }

    /**
     * Reports whether the issuer fundamentals subscription can be requested.
     */
    @Override
    public boolean canSubscribe() {
        // Asks the live subscription object on each call, like isSubscribed.
        return getApp().getSubscriptions().getIssuerFundamentals().canSubscribe();
    }

    /**
     * Configures tooltips and header labels for the column.
     */
    @Override
    public void configure(ClientApp app, Layout layout, int columnId) {
        // The columnId argument is ignored in favour of this column's own id.
        super.configure(app, layout, this.getId());
        this.setHeader(TagType.ISSUER_TANGIBLE_BOOK_VALUE.getText());
        this.setTooltip(Language.get("Issuer_Tangible_Book_Value_Tip"));
    }

    /**
     * Formats the tangible book value for display.
     */
    @Override
    protected String formatValue(IssuerFundamentals fundamentals) {
        // Uses the fundamentals' own text; sorting goes through rawValue.
        return fundamentals.getTangibleBookValueText();
    }

    /**
     * Provides the raw tangible book value value.
     */
    @Override
    protected double rawValue(IssuerFundamentals fundamentals) {
        return fundamentals.getTangibleBookValue();
    }

    /**
     * Returns the market data units supported by this column.
     */
    @Override
    public List<MarketDataUnit> getMarketDataUnits() {
        return marketDataUnits;
    }
}
