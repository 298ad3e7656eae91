/*
 * Works out total, day and realized PnL and an average cost for one risk position, using the
 * matching position in its portfolio. updatePositionPnl writes the results onto the RiskPosition's
 * extended attributes. updatePnlForAccount puts the PnL into a PnlScanResult's maps and fills the
 * average cost only when it is missing; updateAverageCost reaches it for real portfolios. Each
 * entry point checks averaging first; account-specific or other-account views then use stored
 * position values, and other real portfolios use a clearing calculation. Double.MAX_VALUE marks an
 * unset result, and Log.isValid decides whether a value is written, stored as null or skipped.
 */
package ia.jalvatra;

import com.ib.jolt.util.log.LogWriter;

import feature.combo.position.ComboPositionAggregation;

import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;

import java.math.BigDecimal;
import java.util.Objects;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.record.KeepAlivePreference;
import jclient.record.ContractRecord;
import jclient.record.ClearingContext;

import talrenex.PositionValues;

import jutils.Log;

import jalvatra.api.ContractParameterDescriptors;
import jalvatra.api.ProductPortfolioITF.ProductCategory;
import jalvatra.api.RiskMeasureDescriptors;
import jalvatra.api.RiskMeasureITF;
import jalvatra.api.RiskPositionDescriptors;

import brokerage.Portfolio;
import brokerage.PortfolioManager;
import brokerage.PortfolioView;
import brokerage.PriceUtils;
import brokerage.ServiceLocator;

import talrenex.calc.CalcInput;
import talrenex.calc.Price;

import jmarketrules.TickRules;

import jtable.row.AccountSummaryLookup;

import feature.evrule.EconomicValueBuilder;

public class PositionPnlUpdater {
    /**
     * Takes the last price from the risk measure, falling back to the position's last price when
     * that is not valid. It then picks one of four PnL cases, writes the valid PnL attributes and
     * always sets the average cost. Both casts below throw ClassCastException if the contract risk
     * or its parameter has another type.
     */
    static void updatePositionPnl(RiskPosition riskPosition,
                                      Portfolio portfolio) {
        // The contract risk must be a JalvaTraEntry and its parameter a ContractParameter, or
        // these casts throw ClassCastException.
        JalvaTraEntry jalvaTraEntry = (JalvaTraEntry) riskPosition.getContractRisk();
        ContractParameter contractParameter = (ContractParameter) jalvaTraEntry.getContractParameter();

        double lastPrice = jalvaTraEntry.getRiskMeasure().getValue().doubleValue();
        PriceUtils position = findPosition(portfolio, riskPosition);
        if (!Log.isValid(lastPrice)) {
            if (position != null) {
                lastPrice = position.getLastPrice();
            }
        }

        // The starting average is the position's market-rule price, or MAX_VALUE when there is no
        // position or no such price.
        double avgPrice = marketRuleValue(position);

        final PnlResult pnlResult;
        // Averaging is checked before the account cases, so an averaged instrument in a real or
        // account-specific portfolio gets no PnL and the MAX_VALUE marker as its average cost.
        if ((portfolio.isReal() || portfolio.isAccountSpecific()) && isSubjectToAveraging(riskPosition, portfolio)) {
            pnlResult = new PnlResult();
            avgPrice = Double.MAX_VALUE;
        } else if (portfolio.isAccountSpecific() || isOtherAccount(portfolio, riskPosition)) {
            // The account view derives the average from the position's cost and multiplier, not
            // from the market-rule price.
            avgPrice = calculateAvgPrice(position, contractParameter, portfolio.getName());
            pnlResult = calculateAccountPnl(riskPosition, portfolio, lastPrice);
        } else if (portfolio.isReal()) {
            // This is a real portfolio for its own account: clearing-based PnL, and the average
            // stays the market-rule price.
            pnlResult = calculatePnl(riskPosition, portfolio, lastPrice);
        } else {
            // For other portfolios no PnL is computed; a missing market-rule average is derived
            // from cost, or else set to the last price.
            pnlResult = new PnlResult();
            if (!Log.isValid(avgPrice) && position != null) {
                avgPrice = calculateAvgPrice(position, contractParameter, portfolio.getName());
                if (Log.isValid(avgPrice)) {
                    // This writes the derived average back into the shared position object, not
                    // only onto the risk position.
                    position.setAvgPrice(avgPrice);
                } else {
                    position.setAvgPrice(lastPrice);
                    avgPrice = lastPrice;
                }
            }
        }

        // Invalid results are skipped, so an older PNL attribute stays in place. new
        // BigDecimal(double) keeps the exact binary value, so 0.1 becomes
        // 0.1000000000000000055511151231257827...
        if (Log.isValid(pnlResult.totalPnl))
            riskPosition.setExtAttrByEAD(RiskPositionDescriptors.PNL, new BigDecimal(pnlResult.totalPnl));
        if (Log.isValid(pnlResult.dayPnl))
            riskPosition.setExtAttrByEAD(RiskPositionDescriptors.PNL_DAY, pnlResult.dayPnl);
        if (Log.isValid(pnlResult.realizedPnl))
            riskPosition.setExtAttrByEAD(RiskPositionDescriptors.PNL_REALIZED, new BigDecimal(pnlResult.realizedPnl));

        setAverageCost(riskPosition, avgPrice);
    }

    /**
     * Looks up the portfolio and returns quietly when there is no manager or the result is not a
     * Portfolio. Real portfolios go to updatePnlForAccount, which also fills the scanner maps.
     * Other portfolios only get a missing average cost, taken from the market-rule price or else
     * from lastPrice.
     */
    static void updateAverageCost(RiskPosition riskPosition, double lastPrice, PnlScanResult scannerRequest) {
        PortfolioManager portfolioManager = ServiceLocator.getInstance().getPortfolioManager();
        if (portfolioManager == null)
            return;
        PortfolioView found = portfolioManager.findPortfolio(riskPosition.getPortfolioId());
        if (!(found instanceof Portfolio))
            return;
        Portfolio portfolio = (Portfolio) found;

        if (portfolio.isReal()) {
            updatePnlForAccount(riskPosition, portfolio, lastPrice, scannerRequest);
            return;
        }

        PriceUtils position = findPosition(portfolio, riskPosition);
        if (position == null) {
            return;
        }
        Object avgCost = riskPosition.getExtendedAttribute(RiskPositionDescriptors.AVERAGE_COST);
        // An average cost that is already present is never overwritten here.
        if (avgCost == null) {
            double avgPrice = marketRuleValue(position);
            if (!Log.isValid(avgPrice)) {
                avgPrice = lastPrice;
            }
            setAverageCost(riskPosition, avgPrice);
        }
    }

    /**
     * Stores all three PnL values in the scanner maps, then sets the average cost. An averaged
     * instrument clears it; otherwise it is filled only when missing.
     */
    static void updatePnlForAccount(RiskPosition riskPosition, Portfolio portfolio, double lastPrice, PnlScanResult scannerRequest) {
        boolean isSubjectToAveraging = isSubjectToAveraging(riskPosition, portfolio);
        final boolean showAccountPnl = (portfolio.isAccountSpecific() || isOtherAccount(portfolio, riskPosition));
        final PnlResult pnlResult;
        if (isSubjectToAveraging) {
            pnlResult = new PnlResult();
        } else if (showAccountPnl) {
            pnlResult = calculateAccountPnl(riskPosition, portfolio, lastPrice);
        } else {
            pnlResult = calculatePnl(riskPosition, portfolio, lastPrice);
        }
        // Every call puts an entry in all three maps, null when invalid, so each scanned position
        // has an entry even without a result.
        storeTotalPnl(riskPosition, pnlResult.totalPnl, scannerRequest);
        storeRealizedPnl(riskPosition, pnlResult.realizedPnl, scannerRequest);
        storeDayPnl(riskPosition, pnlResult.dayPnl, scannerRequest);

        if (isSubjectToAveraging) {
            setAverageCost(riskPosition, Double.MAX_VALUE);
            return;
        }

        Object avgCost = riskPosition.getExtendedAttribute(RiskPositionDescriptors.AVERAGE_COST);
        if (avgCost ==  null) {
            PriceUtils position = findPosition(portfolio, riskPosition);
            if (position != null) {
                double newValue;
                if (showAccountPnl) {
                    // Account views derive the average from cost and multiplier, matching the
                    // account branch of updatePositionPnl.
                    newValue = calculateAvgPrice(position, riskPosition.contractParameter(), portfolio.getName());
                } else {
                    newValue = marketRuleValue(position);
                }
                setAverageCost(riskPosition, newValue);
            }
        }
    }

    /**
     * Returns false when the instrument is unknown, does not support averaging, or has no
     * position; otherwise asks the averaging checker about the position's average cost.
     */
    private static boolean isSubjectToAveraging(RiskPosition riskPosition, Portfolio portfolio) {
        boolean result = false;
        ClientApp clientApp = ClientApp.getInstance();
        Instrument2 instrument = clientApp.getInstrumentStore().findInstrument(riskPosition.getContract().getConid());
        if (instrument == null)
            return result;
        if (instrument.supportsAveraging()) {
            PriceUtils position = findPosition(portfolio, riskPosition);
            if (position != null) {
                result = clientApp.getCalculators().getAveragingChecker().isAveraged(instrument, position.getAverageCost());
            }
        }
        return result;
    }
    /**
     * Returns an all-unset result for pending portfolios, a missing position or instrument, an
     * invalid price, or a type other than REAL or HYPOTHETICAL. The instrument comes from the
     * position first, then from the store by contract.
     */
    private static PnlResult calculatePnl(RiskPosition riskPosition, Portfolio portfolio, double lastPriceFromRiskMeasure) {
        PnlResult pnlResult = new PnlResult();

        // Do not even try to calculate pnl for pending portfolios
        if (portfolio.getType() == PortfolioType.PENDING)
            return pnlResult;

        PriceUtils position = findPosition(portfolio, riskPosition);
        Instrument2 instrument = position == null ? null : position.getInstrument();
        if (instrument == null) {
            instrument = ServiceLocator.getInstance().getInstrumentStore().find(riskPosition.getContract());
        }

        if (position != null && instrument != null) {
            double lastPrice = lastPriceFromRiskMeasure;
            RiskMeasureITF riskMeasure = riskPosition.getContractRisk().getRiskMeasure();
            double closePrice = riskMeasure.getExtendedAttribute(RiskMeasureDescriptors.CLOSE_PRICE).doubleValue();
            ContractParameter cp = (ContractParameter) riskPosition.getContractRisk().getContractParameter();
            boolean isValid = cp.hasMarketRule();
            // With a market rule, the caller's price is replaced by the monetary market value (NaN
            // if absent). The close price is taken from the economic-value calculator when it
            // reports no error.
            if (isValid) {
                // We have a valid market rule.
                Double mktValue = riskMeasure.getExtendedAttribute(RiskMeasureDescriptors.MONETARY_MARKET_VALUE);
                double marketValue = (mktValue == null) ? Double.NaN : mktValue;
                lastPrice = marketValue;

                EconomicValueBuilder aeaic = ClientApp.getInstance().getCalculators().getEconomicValueCalculator().calculate(instrument, lastPrice);
                if (!aeaic.hasError()) {
                    closePrice = TickRules.toDouble(aeaic.getClosePrice());
                }
            }
            // Validity is checked again because the market-rule branch may have swapped in NaN.
            isValid = Log.isValid(lastPrice);

            if (isValid) {
                ContractRecord cr = instrument.getRecordRequest().withKeepAlive(KeepAlivePreference.AS_IS).build();
                ClearingContext clearingContext = new ClearingContext();
                switch (portfolio.getType()) {
                    case REAL:
                        // Total PnL comes from the clearing context; day PnL comes from it too
                        // only when useInCalcAvgPriceForAll is set. Otherwise day PnL is
                        // recomputed from the position's average cost.
                        clearingContext.calculate(cr, instrument, lastPrice, closePrice, ComboPositionAggregation.NONE, position.getPositionDetails());
                        pnlResult.totalPnl = clearingContext.getTotalPnl();

                        boolean useInCalcAvgPriceForAll = ClientApp.getInstance().getSettings().useInCalcAvgPriceForAll();
                        if (useInCalcAvgPriceForAll) {
                            pnlResult.dayPnl = clearingContext.getDayPnl();
                        } else {
                            pnlResult.dayPnl = AccountSummaryLookup.calculateDayPnl(position.getPositionKey(), lastPrice, false, CalcInput.DEFAULT, position.getAverageCost(), true, ComboPositionAggregation.NONE, null);
                        }

                        AccountSpec pSpec = new AccountSpec(riskPosition.getAccount().account(), riskPosition.getSubAccount());
                        // How to sum this, if we have multiple different positions for the same contract from different xchngs with different hardcodes?
                        pnlResult.realizedPnl  = AccountSummaryLookup.calculateRealizedPnl(position.getPositionKey(), pSpec, false, CalcInput.DEFAULT, ComboPositionAggregation.NONE);
                        break;
                    case HYPOTHETICAL:
                        // Hypothetical PnL uses the instrument alone, with no position details,
                        // while realized PnL comes straight from the position.
                        clearingContext.calculateHypothetical(instrument, lastPrice, closePrice, ComboPositionAggregation.NONE);
                        pnlResult.totalPnl = clearingContext.getHypotheticalTotalPnl();
                        pnlResult.dayPnl = clearingContext.getHypotheticalDayPnl();
                        pnlResult.realizedPnl = position.getRealizedPnl();
                        break;
                    default:
                        return pnlResult;
                }
            }
        }
        return pnlResult;
    }

    /**
     * Unlike calculatePnl, there is no pending check and no instrument lookup. Total and realized
     * PnL come from the stored position values for this account, sub-account and conid, and stay
     * MAX_VALUE when none exist.
     */
    private static PnlResult calculateAccountPnl(RiskPosition riskPosition, Portfolio portfolio, double lastPriceFromRiskMeasure) {
        PnlResult pnlResult = new PnlResult();

        int conid = riskPosition.getContract().getConid();
        PriceUtils position = findPosition(portfolio, riskPosition);

        if (position != null) {
            double lastPrice = lastPriceFromRiskMeasure;
            ContractParameter cp = (ContractParameter) riskPosition.getContractRisk().getContractParameter();
            boolean isValid = cp.hasMarketRule();
            if (isValid) {
                // We have a valid market rule.
                Double mktValue = riskPosition.getContractRisk().getRiskMeasure().getExtendedAttribute(RiskMeasureDescriptors.MONETARY_MARKET_VALUE);
                 double marketValue = (mktValue == null) ? Double.NaN : mktValue;
                lastPrice = marketValue;
            }

            PositionValues positionValues = ClientApp.getInstance().getPositionValuesStore().find(new AccountSpec(riskPosition.getAccountId(), riskPosition.getSubAccount()), conid);

            pnlResult.totalPnl = positionValues == null ? Double.MAX_VALUE : positionValues.getPnlAt(lastPrice, ComboPositionAggregation.NONE);
            pnlResult.realizedPnl = positionValues == null ? Double.MAX_VALUE : positionValues.getRealizedPnl();
            // Day PnL is computed even without position values, keyed by account id alone with no
            // sub-account.
            pnlResult.dayPnl = AccountSummaryLookup.calculateDayPnl(position.getPositionKey(), lastPrice, false, CalcInput.DEFAULT, new AccountSpec(riskPosition.getAccountId()), false, ComboPositionAggregation.NONE, null);
        }
        return pnlResult;
    }

    /**
     * Turns the position's total cost into a per-unit price by dividing by the MULTIPLIER
     * attribute, taken as 1 when absent; for example, cost 5000 with multiplier 100 gives 50.
     * Returns NaN for no position or an invalid cost.
     */
    private static double calculateAvgPrice(PriceUtils position, ContractParameter cp, String portfolioName) {
        double avgPrice = Double.NaN;

        if (position == null) {
            LogWriter.Warn(PositionPnlUpdater.class, "Missnig position in avgCost request!", portfolioName, cp);
        } else {
            double cost = position.getCost();
            if (Log.isValid(cost)) {
                BigDecimal cpMult = cp.getExtendedAttribute(ContractParameterDescriptors.MULTIPLIER);
                double contractMultiplier = cpMult == null ? 1 : cpMult.doubleValue();
                final double quantity = position.getQuantity();

                // Cost equal to quantity (say 10 and 10) is kept as 10. A zero multiplier also
                // keeps the cost, which avoids dividing by zero and getting Infinity.
                if (cost == quantity)
                    avgPrice = cost;
                else if (contractMultiplier == 0)
                    avgPrice = cost;
                else
                    avgPrice = cost / contractMultiplier;

                // The market-rule conversion can turn a valid price into NaN, for bonds, a missing
                // context or a calculator error.
                if (cp.hasMarketRule()) {
                    avgPrice = adjustForMarketRule(cp, avgPrice);
                }

                LogWriter.Info(PositionPnlUpdater.class, "Converted cost to avgPrice", cp.getConid(), cost, avgPrice, portfolioName);
            }
        }

        return avgPrice;
    }

    /**
     * Feeds the price through the contract's valuation rule and returns the result price. It
     * returns NaN for bonds, a missing or disabled economic value context, or a calculator error,
     * which is logged.
     */
    private static double adjustForMarketRule(ContractParameter cp, double price) {
        double result = Double.NaN;

        if (cp.getProductCategory() == ProductCategory.Bond)
            return result;

        if (cp.getEconomicValueContext() == null || cp.getEconomicValueContext().isDisabled())
            return result;

        EconomicValueBuilder builder = new EconomicValueBuilder();
        builder.setPrice(price);
        ClientApp.getInstance().getCalculators().getEconomicValueCalculator().calculateInto(cp.getValuationRule(), cp.getValuationParams(), cp.getEconomicValueContext(), builder);

        if (! builder.hasError())
            result = TickRules.toDouble(builder.getResultPrice());
        else {
            LogWriter.Warn(PositionPnlUpdater.class, "calculation error", cp.getDescription(), builder.getError().getMessage());
        }
        return result;
    }

    /**
     * Returns MAX_VALUE when the position is null or has no market-rule price.
     */
    private static double marketRuleValue(PriceUtils position) {
        double result = Double.MAX_VALUE;
        Price marketRulePrice = position == null ? null : position.getMarketRulePrice(ComboPositionAggregation.NONE);
        if (marketRulePrice != null)
            result = marketRulePrice.getValue();
        return result;
    }

    /**
     * An invalid value is stored as a null entry rather than left out, which replaces any earlier
     * value for this position.
     */
    private static void storeRealizedPnl(RiskPosition riskPosition, double v, PnlScanResult scannerRequest) {
        if (!Log.isValid(v))
            scannerRequest.getRealizedPnlMap().put(riskPosition, null);
        else {
            BigDecimal value = new BigDecimal(v);
            scannerRequest.getRealizedPnlMap().put(riskPosition, value);
        }
    }

    private static void storeTotalPnl(RiskPosition riskPosition, double v, PnlScanResult scannerRequest) {
        if (!Log.isValid(v))
            scannerRequest.getTotalPnlMap().put(riskPosition, null);
        else {
            // The value is stored as a BigDecimal built from the exact double, like the realized
            // map.
            BigDecimal value = new BigDecimal(v);
            scannerRequest.getTotalPnlMap().put(riskPosition, value);
        }
    }

    private static void storeDayPnl(RiskPosition riskPosition, double dayPnl, PnlScanResult scannerRequest) {
        if (!Log.isValid(dayPnl))
            scannerRequest.getDayPnlMap().put(riskPosition, null);
        else
            scannerRequest.getDayPnlMap().put(riskPosition, dayPnl);
    }

    /**
     * The position is keyed by account id, conid and sub-account; callers treat null as no
     * position.
     */
    private static PriceUtils findPosition(Portfolio portfolio, RiskPosition riskPosition) {
        return portfolio.getPosition(riskPosition.getAccountId(), riskPosition.getContract().getConid(), riskPosition.getSubAccount());
    }

    /**
     * True only for a real portfolio with an account spec whose account id differs from the
     * position's; Objects.equals also handles null ids.
     */
    private static boolean isOtherAccount(Portfolio portfolio, RiskPosition riskPosition) {
        boolean result = false;
        if (portfolio.isReal()) {
            AccountSpec accountSpec = portfolio.getAccountSpec();
            if (accountSpec != null) {
                String portfolioName = accountSpec.getAccountId();
                result = ! Objects.equals(portfolioName, riskPosition.getAccountId());
            }
        }
        return result;
    }

    /**
     * An invalid price clears the attribute to null instead of leaving an older average cost.
     */
    private static void setAverageCost(RiskPosition riskPosition, double avgPrice) {
        if (!Log.isValid(avgPrice))
            riskPosition.setExtAttrByEAD(RiskPositionDescriptors.AVERAGE_COST, null);
        else
            riskPosition.setExtAttrByEAD(RiskPositionDescriptors.AVERAGE_COST, avgPrice);
    }

}
