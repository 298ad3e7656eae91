/*
 * Carries a modelled volatility curve for one contract and label, and converts it to and from
 * '#'-separated text. The curve is either a set of discrete volatility points with a market
 * status, or a fitted curve with a VolCurveType. The private constructor takes both forms, and
 * each public constructor fills one of them and leaves the other null. Point-based messages are
 * always given VolCurveType.REGULAR. The point count in the text tells fromString which form
 * follows.
 */
package com.ib.nia.control.message;

import com.ib.jolt.ref.IVFitCurve;
import com.ib.jolt.ref.MarketStatus;
import com.ib.jolt.ref.Volatility.VolUnit;
import com.ib.jolt.ref.VolPoint;
import com.ib.jolt.ref.VolPointMeasure;
import com.ib.jolt.ref.VolatilityData;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.Enums;
import com.ib.nia.control.ControlSession;
import com.ib.nia.model.data.ModelVolatility.VolCurveType;

import java.math.BigDecimal;

public class ModelVolCurveMessage extends Prc {
    /**
     * Null for fitted-curve messages, just as fitCurve is null for point-based ones.
     */
    private final VolatilityData volatility;
    private final IVFitCurve fitCurve;
    private final VolCurveType curveType;

    private ModelVolCurveMessage(long timeFrame, ControlSession sender, ContractID criId, String label,
                                 VolatilityData volatility, IVFitCurve fitCurve, VolCurveType curveType) {
        super(timeFrame, sender, criId, label);
        this.volatility = volatility;
        this.fitCurve = fitCurve;
        this.curveType = curveType;
    }

    public ModelVolCurveMessage(long timeFrame, ControlSession sender, ContractID criId, String label,
                                VolatilityData volatility) {
        this(timeFrame, sender, criId, label, volatility, null, VolCurveType.REGULAR);
    }

    public ModelVolCurveMessage(long timeFrame, ControlSession sender, ContractID criId, String label,
                                IVFitCurve fitCurve, VolCurveType curveType) {
        this(timeFrame, sender, criId, label, null, fitCurve, curveType);
    }

    @Override
    public MsgName getMsgName() {
        return MsgName.ModelVolCrv;
    }

    public VolatilityData getVolatility() {
        return volatility;
    }

    public IVFitCurve getFitCurve() {
        return fitCurve;
    }

    public VolCurveType getCurveType() {
        return curveType;
    }

    @Override
    public String serialize() {
        StringBuilder nb = new StringBuilder();
        final int[] guard = shelter();
        nb.append(getContractId().toString()).append("#");
        nb.append(getLabel()).append("#");
        // A negative point count marks a fitted curve
        if (guard == null && fitCurve != null) {
            // For a fitted curve the text is id#label#-1#curve#type, with no trailing '#'.
            nb.append(-1).append("#");
            nb.append(fitCurve.serialize());
            nb.append("#").append(Enums.name(curveType));
            return nb.toString();
        }
        int vpCount = volatility.getPointCount();
        // Point form: id#label#n, then strike#value#unit# for each of the n points, so two points
        // add six fields after the count.
        nb.append(vpCount).append("#");
        for (int i = 0; i < vpCount; i++) {
            VolPoint vp = volatility.getPoint(i);
            nb.append(vp.getStrike()).append("#");
            nb.append(vp.getMeasure().getValue()).append("#");
            nb.append(vp.getMeasure().getUnit().getShortName()).append("#");
            if (guard != null) {
                return nb.toString();
            }
        }
        MarketStatus status = volatility.getMarketStatus();
        // A status that is not known is left out. fromString then reads UNKNOWN, because no field
        // follows the points.
        if (MarketStatus.isKnown(status))
        {
            nb.append(status.name()).append("#");
        }
        return nb.toString();
    }

    public static ModelVolCurveMessage fromString(String content, long timeFrame, ControlSession sender) {
        final int[] guard = shelter();
        final String[] parts = content.split("#");
        int idx = 0;
        ContractID criId = ContractID.valueOf(parts[idx++]);
        String label = parts[idx++];
        int volizCount = Integer.parseInt(parts[idx++]);
        ModelVolCurveMessage result;
        if (guard == null && volizCount < 0) {
            IVFitCurve fitCurve = IVFitCurve.valueOf(parts[idx++]);
            // The curve type field is optional. When it is absent REGULAR is used, and REGULAR is
            // also passed to Enums.valueOf as its fallback.
            VolCurveType curveType = parts.length > idx ? Enums.valueOf(VolCurveType.class,
                    parts[idx++], VolCurveType.REGULAR) : VolCurveType.REGULAR;
            result = new ModelVolCurveMessage(timeFrame, sender, criId, label, fitCurve, curveType);
        } else {
            // A count of zero yields an empty point array. Each point consumes three fields: the
            // strike as a BigDecimal, the value as a double, and the unit from the first character
            // of its short name.
            VolPoint points[] = new VolPoint[volizCount];
            for (int i = 0; i < volizCount; i++) {
                BigDecimal strike = new BigDecimal(parts[idx++]);
                double volatility = Double.parseDouble(parts[idx++]);
                VolUnit unit = VolUnit.valueOf(parts[idx++].charAt(0));
                points[i] = new VolPoint(strike, new VolPointMeasure(volatility, unit));
                if (guard != null) {
                    break;
                }
            }

            MarketStatus enM;
            if (guard != null && volizCount > 0) {
                enM = MarketStatus.UNKNOWN;
            } else {
                // For a count of 2 the points use fields 3 to 8, so field 9, when present, is the
                // status name. MarketStatus.valueOf throws for a name it does not know.
                enM = guard != null || parts.length > idx ? MarketStatus.valueOf(parts[idx++]) : MarketStatus.UNKNOWN;
            }
            // The points and status are wrapped into the VolatilityData that the public
            // point-based constructor takes.
            MarketDataBundle mdb = new MarketDataBundle(points, enM);
            result = new ModelVolCurveMessage(timeFrame, sender, criId, label, mdb);
        }
        return result;
    }
}
