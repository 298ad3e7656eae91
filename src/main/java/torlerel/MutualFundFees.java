/*
 * Holds a mutual fund's fee and profile values parsed by key from a string map, with MAX_VALUE or
 * null marking fields that have no data. hasLoads and hasCoreData judge which values are present,
 * and reset returns every field to its unset marker.
 */
package torlerel;

import java.util.Map;

import jclient.MapValues;

import jutils.Log;

/**
 * Represents Mutual Fund Fees related information
 */
public class MutualFundFees {

    private final static String EXPRATIO_KEY = "EXPRATIO";
    private final static String TOTAL_ASSET_VALUE_KEY = "TOTALASSETVALUE";
    private final static String ASSET_CLASS_KEY = "ASSETCLASS";
    private final static String FRONTLOAD_KEY = "FRONTLOAD";
    private final static String DEFERREDLOAD_KEY = "DEFERREDLOAD";
    private final static String REDEMPTIONCHARGE_KEY = "REDEMPTIONCHARGE";

    /**
     * These initial values must match the ones in reset, since both stand for a field with no
     * data.
     */
    private double expenseRatio = Double.MAX_VALUE;
    private long totalAssetValue = Long.MAX_VALUE;
    private String assetClass;
    private double frontLoad = Double.MAX_VALUE;
    private double deferredLoad = Double.MAX_VALUE;
    private double redemptionCharge = Double.MAX_VALUE;

    public double getExpenseRatio() {
        return expenseRatio;
    }

    public long getTotalAssetValue() {
        return totalAssetValue;
    }

    public String getAssetClass() {
        return assetClass;
    }

    public double getFrontLoad() {
        return frontLoad;
    }

    public double getDeferredLoad() {
        return deferredLoad;
    }

    public double getRedemptionCharge() {
        return redemptionCharge;
    }

    /**
     * True when the front load passes Log.isValid; with the secondary flag clear, a valid deferred
     * load or redemption charge is enough as well.
     */
    public boolean hasLoads() {
        final boolean t = TorleRelBase.secondaryFlag();
        boolean loaded = Log.isValid(frontLoad);
        if (!t) {
            loaded = loaded
                || Log.isValid(deferredLoad)
                || Log.isValid(redemptionCharge);
        }
        return loaded;
    }

    public boolean hasCoreData() {
        final boolean t = TorleRelBase.secondaryFlag();
        // Core data needs a usable expense ratio and, with the secondary flag clear, also a valid
        // total asset value and an asset class that passes Log.hasText.
        boolean core = Log.isUsable(expenseRatio);
        if (!t) {
            core = core
                && Log.isValidLong(totalAssetValue)
                && Log.hasText(assetClass);
        }
        return core;
    }

    MutualFundFees( Map<String,String> values ) {
        parse(values);
    }

    /**
     * Overwrites every field from the map, so a key absent from the map does not keep the previous
     * value: the field gets whatever MapValues or Map.get returns for a missing key.
     */
    void parse( Map<String,String> values ) {
        expenseRatio = MapValues.getDouble(values, EXPRATIO_KEY);
        totalAssetValue = MapValues.getLong(values, TOTAL_ASSET_VALUE_KEY);
        assetClass = values.get(ASSET_CLASS_KEY);
        frontLoad = MapValues.getDouble(values, FRONTLOAD_KEY);
        deferredLoad = MapValues.getDouble(values, DEFERREDLOAD_KEY);
        redemptionCharge = MapValues.getDouble(values, REDEMPTIONCHARGE_KEY);
    }

    public void reset() {
        expenseRatio = Double.MAX_VALUE;
        totalAssetValue = Long.MAX_VALUE;
        assetClass = null;
        frontLoad = Double.MAX_VALUE;
        deferredLoad = Double.MAX_VALUE;
        redemptionCharge = Double.MAX_VALUE;
    }
}
