package talrenex;

import java.util.List;

import feature.combo.position.ComboPositionAggregation;
import feature.pnl.PnLContext;

import jclient.Instrument2;

import jcolumn.portfolio.PositionView;

import portfolio.PortfolioRecord;

import talrenex.calc.CalcInput;
import talrenex.calc.Price;

import twslaunch.jutils.MessageWriter;

/**
 * A position of an account in one conid as the P&L views read it; an aggregated one sums the
 * values of its legs. Unset values are Double.MAX_VALUE.
 */
interface AccountPosition {
    int getConId();

    Instrument2 getInstrument();

    boolean isAggregated();

    List<TradeRecord> getPositions();

    Price priceFor(ComboPositionAggregation combos);

    Price priceWithView(ComboPositionAggregation combos, PositionView view);

    double getValueFor(double qty, boolean replaceUsePriceValue, CalcInput cis, ComboPositionAggregation apx, PnLContext context);

    double getNetValue();

    double getPosition();

    double getPositionFor(ComboPositionAggregation apx);

    double getUnrealizedPnl();

    double getRealizedPnl();

    double getDelta();

    double getGamma();

    double getVega();

    double getTheta();

    boolean hasOpenLeg();

    double getAverageFor(ComboPositionAggregation method);

    double getMarketValue();

    double sumByCode(char code);

    double sumByCodeAlt(char code);

    double getPercentChange(double basis, ComboPositionAggregation combos);

    double getPercentOf(double priceBasis, ComboPositionAggregation combos);

    void dump(MessageWriter output);

    PortfolioRecord toTradeRecord();

    PositionMap toPositionMap();

    PositionView getPositionView();
}
