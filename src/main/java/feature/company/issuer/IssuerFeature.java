package feature.company.issuer;

import belvalio.WindowGroup;

import feature.description.DescriptionValue;

import jclient.Instrument2;
import jclient.Position;

import jutils.Log;

import trader.common.tag.TagType;

/**
 * Opens the fundamentals of a bond's issuer, as the issuer columns show them: book value,
 * tangible book value, debt outstanding and equity market capitalisation, in a message over the
 * window that asked.
 */
public class IssuerFeature {

    /**
     * Shows the issuer's fundamentals of the row's bond; a row without an instrument opens nothing.
     *
     * @param group the window group of the window that asked; a message joins no group
     */
    public void open(Position position, WindowGroup group) {
        Instrument2 bond = position == null ? null : position.getInstrument();
        if (Instrument2.isEmpty(bond)) {
            return;
        }
        Log.showMessage(null, describe(bond));
    }

    /** The bond's symbol, then one line a figure of its issuer, or that no figure has come. */
    private static String describe(Instrument2 bond) {
        IssuerFundamentals fundamentals = bond.getIssuer().getFundamentals();
        StringBuilder text = new StringBuilder(bond.getSymbol());
        if (IssuerValidator.isEmpty(fundamentals)) {
            return text.append('\n').append(TagType.NO_DATA.getText()).toString();
        }
        text.append('\n').append(new DescriptionValue(TagType.ISSUER_BOOK_VALUE, fundamentals.getBookValueText()).getText());
        text.append('\n').append(new DescriptionValue(TagType.ISSUER_TANGIBLE_BOOK_VALUE, fundamentals.getTangibleBookValueText()).getText());
        text.append('\n').append(new DescriptionValue(TagType.ISSUER_DEBT_OUTSTANDING, fundamentals.getDebtOutstandingText()).getText());
        text.append('\n').append(new DescriptionValue(TagType.ISSUER_EQUITY_MARKET_CAP, fundamentals.getEquityMarketCapText()).getText());
        return text.toString();
    }
}
