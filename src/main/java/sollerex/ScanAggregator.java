package sollerex;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.util.LogWriter;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import sollerex.TPSAggregation.InvalidTPSException;
import sollerex.TPSAggregation.MissingConversionRateException;
import sollerex.TPSAggregation.NotOverlappingException;

import calvarel.ia.PriceScan;
import calvarel.ia.PriceScanIf.PriceScanType;
import calvarel.ia.TheoreticalPriceSet;
import calvarel.ia.TheoreticalPriceSet.UnderDomainType;

import riskpstp.PscanTransporterITF;

/**
 * Adds up the price scans of the positions of a hierarchy. Without a selected underlying the sum
 * is taken over the percentage change of the underlyings (beta weighted to the reference contract
 * when the request says so), in the base currency; for a selected underlying over its absolute
 * price, of the positions of its subtree. The value scan gives the profit and loss against the
 * current prices; the greeks are added as they are, with the contract multiplier or without.
 */
final class ScanAggregator
{
    private static final Comparator<Point2D.Double> BY_X = new Comparator<Point2D.Double>() {
        @Override
        public int compare(final Point2D.Double a, final Point2D.Double b) {
            return Double.compare(a.x, b.x);
        }
    };

    private final String requestId;
    private final PositionHierarchy<Position> hierarchy;
    private final AggregatedPricescanRequestIf request;
    private final AggregatedContractSource source;
    private final PscanTransporterITF.DomainRangeSpec domainRangeSpec;

    ScanAggregator(final String requestId, final PositionHierarchy<Position> hierarchy,
            final AggregatedPricescanRequestIf request, final AggregatedContractSource source,
            final PscanTransporterITF.DomainRangeSpec domainRangeSpec) {
        this.requestId = requestId;
        this.hierarchy = hierarchy;
        this.request = request;
        this.source = source;
        this.domainRangeSpec = domainRangeSpec;
    }

    /** The profit and loss of all positions over the percentage change, in the base currency. */
    TheoreticalPriceSet aggregateTps()
            throws NotOverlappingException, MissingConversionRateException, InvalidTPSException {
        return toTps(aggregate(hierarchy.getPositions(), PriceScanType.PS_TYPE_PS, null, true), null);
    }

    /** The profit and loss of the underlying's subtree over the underlying's price. */
    TheoreticalPriceSet aggregateTps(final ContractID underlying)
            throws NotOverlappingException, MissingConversionRateException, InvalidTPSException {
        return toTps(aggregate(hierarchy.getSubtreePositions(underlying), PriceScanType.PS_TYPE_PS, underlying, true),
                underlying);
    }

    PriceScan aggregateGreek(final PriceScanType type, final boolean withMultiplier)
            throws NotOverlappingException, MissingConversionRateException, InvalidTPSException {
        return aggregate(hierarchy.getPositions(), type, null, withMultiplier);
    }

    PriceScan aggregateGreek(final ContractID underlying, final PriceScanType type, final boolean withMultiplier)
            throws NotOverlappingException, MissingConversionRateException, InvalidTPSException {
        return aggregate(hierarchy.getSubtreePositions(underlying), type, underlying, withMultiplier);
    }

    private TheoreticalPriceSet toTps(final PriceScan scan, final ContractID underlying) {
        final TheoreticalPriceSet tps = new TheoreticalPriceSet(underlying == null ? 0 : underlying.getConid(),
                System.currentTimeMillis(), false,
                underlying == null ? UnderDomainType.PercentageChange : UnderDomainType.AbsolutePrice);
        tps.setPriceScan(PriceScanType.PS_TYPE_PS, scan);
        return tps;
    }

    private PriceScan aggregate(final Set<Position> positions, final PriceScanType type, final ContractID underlying,
            final boolean withMultiplier)
            throws NotOverlappingException, MissingConversionRateException, InvalidTPSException {
        final List<PriceScan> parts = new ArrayList<PriceScan>();
        for (final Position position : positions) {
            final TheoreticalPriceSet tps = source.getPriceScanHandle(position.getConid(), position.getScenarioId(), false);
            // a position without a pscan was reported by the hierarchy and adds nothing
            if (tps != null) {
                parts.add(contribution(position, tps, type, underlying, withMultiplier));
            }
        }
        LogWriter.Debug(this, requestId, "Aggregating", type, parts.size(), "scans", domainRangeSpec);
        return sum(parts);
    }

    /** The position's scan in the aggregation's domain and currency, times its size. */
    private PriceScan contribution(final Position position, final TheoreticalPriceSet tps, final PriceScanType type,
            final ContractID underlying, final boolean withMultiplier)
            throws MissingConversionRateException, InvalidTPSException {
        final ContractID conid = position.getConid();
        final PriceScan scan = tps.getPriceScan(type);
        if (scan == null || scan.isEmpty()) {
            throw new InvalidTPSException("No " + type + " scan for " + conid);
        }
        final ContractParameterIf param = source.getContractParam(conid);
        final boolean value = type == PriceScanType.PS_TYPE_PS;
        double factor = position.getPositionSizeDouble();
        if ((value || withMultiplier) && param != null) {
            factor *= param.getMultiplier();
        }
        double offset = 0.0;
        if (value) {
            final Double price = source.getPrice(conid, null);
            if (!PricescanTools.isValid(price)) {
                throw new InvalidTPSException("No price for " + conid);
            }
            offset = price.doubleValue();
        }
        final boolean percent = underlying == null;
        if (percent) {
            factor *= conversionRate(param);
        }
        final Double underPrice = source.getPrice(new ContractID(tps.getUnderlyingConid()), null);
        final double beta = percent && request.isBetaWeighted() && param != null
                ? param.getGenericUltimateUnderlying().getBeta(request.getReferenceContractId())
                : 1.0;
        final PriceScan result = new PriceScan();
        for (final Point2D.Double p : scan) {
            final double x = toDomain(p.x, tps.undDomainType(), underPrice, percent) / beta;
            result.add(new Point2D.Double(x, (p.y - offset) * factor));
        }
        Collections.sort(result, BY_X);
        return result;
    }

    /** The rate of the position's currency into the base currency; 1 for the base currency itself. */
    private double conversionRate(final ContractParameterIf param) throws MissingConversionRateException {
        final Currency currency = param == null ? null : param.getCurrency();
        if (currency == null || currency.equals(request.getBaseCurrency())) {
            return 1.0;
        }
        final double rate = request.getConversionRate(currency);
        if (!PricescanTools.isValidRaw(rate) || rate == 0.0) {
            throw new MissingConversionRateException(currency + " -> " + request.getBaseCurrency());
        }
        return rate;
    }

    /**
     * A scan's x in the aggregation's domain: the change in percent of the underlying's price, or
     * the underlying's price itself.
     */
    private static double toDomain(final double x, final UnderDomainType type, final Double underPrice,
            final boolean percent) {
        final boolean isPercent = type == UnderDomainType.PercentageChange;
        if (isPercent == percent) {
            return x;
        }
        final double price = underPrice == null ? Double.NaN : underPrice.doubleValue();
        return percent ? (x / price - 1.0) * 100.0 : price * (1.0 + x / 100.0);
    }

    /**
     * The sum of the scans over their common range, on the grid of the first scan; an empty scan
     * for none.
     */
    private static PriceScan sum(final List<PriceScan> parts) throws NotOverlappingException {
        final PriceScan result = new PriceScan();
        if (parts.isEmpty()) {
            return result;
        }
        double lo = -Double.MAX_VALUE;
        double hi = Double.MAX_VALUE;
        for (final PriceScan part : parts) {
            lo = Math.max(lo, part.get(0).x);
            hi = Math.min(hi, part.get(part.size() - 1).x);
        }
        for (final Point2D.Double p : parts.get(0)) {
            if (p.x >= lo && p.x <= hi) {
                double y = 0.0;
                for (final PriceScan part : parts) {
                    y += interpolate(part, p.x);
                }
                result.add(new Point2D.Double(p.x, y));
            }
        }
        if (result.isEmpty() || !(lo <= hi)) {
            throw new NotOverlappingException("No common range of " + parts.size() + " scans");
        }
        return result;
    }

    /** The scan's value at x, straight between its neighbouring points; x lies within the scan. */
    private static double interpolate(final PriceScan scan, final double x) {
        for (int i = 1; i < scan.size(); i++) {
            final Point2D.Double right = scan.get(i);
            if (x <= right.x) {
                final Point2D.Double left = scan.get(i - 1);
                return right.x == left.x ? right.y : left.y + (x - left.x) / (right.x - left.x) * (right.y - left.y);
            }
        }
        return scan.get(scan.size() - 1).y;
    }
}
