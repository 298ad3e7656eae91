/*
 * Computes an account's long and short position totals for one instrument, kept apart by sign. For
 * a plain instrument it sums the quantities the position service reports for one account or for
 * each account of a group. For a combo it either reads one stored backout quantity, or builds a
 * position for each leg, divides it by the leg ratio and merges the legs with pickValue. The
 * totals are fixed by the constructors; the getters only read them.
 */
package talrenex;

import feature.combo.position.ComboPositionAggregation;

import brokerage.PriceUtils;

import jalrotor.def.AccountSpec;

import java.util.List;

import jclient.ClientApp;

import jclient.Instrument2;

import jalrorio.ComboLeg;

import jutils.Log;

public class ComboPosition {
    
    /**
     * The long total holds positive quantities and the short total holds negative ones, so
     * getTotal is the net position; both stay 0 when nothing is added.
     */
    private double longTotal, shortTotal;
    private Instrument2 source;
    
    public double getLongTotal() {
        return longTotal;
    }
    
    public double getShortTotal() {
        return shortTotal;
    }
    
    public double getTotal() {
        return longTotal + shortTotal;
    }
    
    public Instrument2 getSource() {
        return source;
    }
    
    private static ClientApp getSession() {
        return ClientApp.getInstance();
    }
    
    /**
     * Used for combo legs: the leg conid is loaded as a plain instrument in CORE model mode, and
     * no source is set.
     */
    private ComboPosition(AccountSpec acctSpec, int legId) {
        loadAccountPositions( acctSpec, legId, PositionCounter.ModelStrategyMode.CORE);
    }
    
    public ComboPosition(AccountSpec acctSpec, Instrument2 inst, ComboPositionAggregation agg) {
        this(acctSpec, inst, agg, PositionCounter.ModelStrategyMode.CORE);
    }
    
    public ComboPosition(AccountSpec acctSpec, Instrument2 inst, ComboPositionAggregation agg, PositionCounter.ModelStrategyMode modelStrategyMode) {
        this.source = inst;
        
        // Combos go through accumulate; any other instrument reads positions for its own conid.
        if (inst.isCombo() ) {
            accumulate(acctSpec, inst, agg);
            
        } else {
            loadAccountPositions( acctSpec, inst.getConid(), modelStrategyMode);
        }
    }
    
    private void loadAccountPositions(AccountSpec acctSpec, int conid, PositionCounter.ModelStrategyMode inclModels) {
        
        ClientApp session = getSession();
        PositionService posService = session.getPositionService();
        
        // There are three cases. A single account reads one position. The all-accounts spec, when
        // the conid has model positions, queries each account of the group, tagged "Core" in CORE
        // mode. Any other group queries each account with a plain spec. Accounts with no position
        // data are skipped.
        if (acctSpec.isSingleAccount() ) {
            PositionValues posData = posService.getPosition(acctSpec, conid);
            
            if ( posData != null) {
                addAmount( posData.getQuantity() );
            }
            
        } else if (acctSpec.equals( session.getAccountManager().getAllAccounts() ) && session.getAccountManager().hasModelPositions(conid) ) {
            List<String> accountCodes = session.getAccountManager().getAccountCodes( acctSpec.getGroup() );
            
            for (String acctCode : accountCodes) {
                PositionValues posData = posService.getPosition(new AccountSpec(acctCode, (inclModels == PositionCounter.ModelStrategyMode.CORE) ? "Core" : null), conid);
                
                if ( posData != null) {
                    addAmount( posData.getQuantity() );
                }
            }
            
        } else {
            List<String> accountCodes = session.getAccountManager().getAccountCodes( acctSpec.getGroup() );
            
            for (String acctCode : accountCodes) {
                PositionValues posData = posService.getPosition(new AccountSpec(acctCode), conid);
                
                if ( posData != null) {
                    addAmount( posData.getQuantity() );
                }
            }
        }
    }
    
    private void accumulate(AccountSpec acctSpec, Instrument2 inst, ComboPositionAggregation agg) {
        // Double.MAX_VALUE marks a total that has no value yet
        longTotal = shortTotal = Double.MAX_VALUE;
        
        // The backout path always returns early when it applies. Leg aggregation below runs only
        // when the aggregation is not BACKOUT, or when the trade engine does not use backout for
        // this instrument and account.
        if (agg == ComboPositionAggregation.BACKOUT) {
            if (feature.combo.position.TradeEngine.usesBackout(inst, acctSpec)) {
                List<feature.combo.position.PhantomPosition> phantomData = getSession().getComboService().getPositionStore().getPositions(acctSpec);
                
                // No stored positions means a flat combo, so both totals become 0.
                if (phantomData == null) {
                    longTotal = (longTotal == Double.MAX_VALUE) ? 0 : longTotal;
                    shortTotal = (shortTotal == Double.MAX_VALUE) ? 0 : shortTotal;
                    
                    return;
                }
                
                // Only the first phantom position whose key matches the combo key counts, and a
                // zero quantity there leaves both totals at 0. A reversed position flips its sign,
                // e.g. 3 becomes -3 and lands in the short total.
                for (feature.combo.position.PhantomPosition ph : phantomData) {
                    if (ph.getKey().matches(inst.getComboKey() ) ) {
                        double value = ph.getQuantity(agg);
                        
                        if ( !PriceUtils.isNonZero(value) ) {
                            break;
                        }
                        
                        if ( ph.isReversed(inst) ) {
                            value *= -1;
                        }
                        
                        if (value > 0) {
                            longTotal = value;
                            
                        } else {
                            shortTotal = value;
                        }
                        
                        break;
                    }
                }
                
                longTotal = (longTotal == Double.MAX_VALUE) ? 0 : longTotal;
                shortTotal = (shortTotal == Double.MAX_VALUE) ? 0 : shortTotal;
                
                return;
            }
        }
        
        // Each leg's quantity is turned into combo units, and a ratio of 0 is treated as 1. A
        // negative ratio swaps the sides, e.g. ratio -2 with a leg short total of -6 gives a long
        // value of -6 / -2 = 3 units.
        if (jalrorio.data.LegAggregation.isAggregatable(inst, acctSpec)) {
            for(int i = 0; i < inst.getLegs().size(); i++ ) {
                ComboLeg leg = inst.getLegs().get(i);
                ComboPosition legPos = new ComboPosition(acctSpec, leg.getConid() );
                
                int ratio = leg.getRatio();
                
                if (Log.isZero(ratio) ) {
                    ratio = 1;
                }
                
                double longValue = (ratio > 0) ? legPos.getLongTotal() : legPos.getShortTotal();
                double shortValue = (ratio > 0) ? legPos.getShortTotal() : legPos.getLongTotal();
                
                longTotal = pickValue( longTotal, dividePerUnit(ratio, longValue) );
                shortTotal = pickValue( shortTotal, dividePerUnit(ratio, shortValue) );
            }
        }
        
        // Any side still holding the sentinel, for example when the combo is not aggregatable, is
        // reported as 0.
        longTotal = (longTotal == Double.MAX_VALUE) ? 0 : longTotal;
        shortTotal = (shortTotal == Double.MAX_VALUE) ? 0 : shortTotal;
    }
    
    // Of two values with the same sign, keeps the one of smaller magnitude; opposite signs give 0
    private double pickValue(double v1, double v2) {
        // An input that fails PriceUtils.isValid is ignored, and the other input is returned.
        // Example: (4, 2) gives 2, and (-3, 5) gives 0.
        if ( !PriceUtils.isValid(v1) ) {
            return v2;
            
        } else if ( !PriceUtils.isValid(v2) ) {
            return v1;
        }
        
        if (v1 * v2 < 0) {
            return 0;
        }
        
        if (Math.abs( v1) < Math.abs( v2) ) {
            return v1;
        }
        
        return v2;
    }
    
    private static double dividePerUnit(int ratio, double buySellQty) {
        // The int cast truncates toward zero, so partial combo units are dropped: 7 / 2 = 3.5
        // gives 3, and -7 / 2 gives -3.
        return (int) (buySellQty / ratio);
    }
    
    private void addAmount(double value) {
        // Zero quantities are ignored. A negative quantity adds to the short total and any other
        // to the long total, so a group with mixed accounts keeps both sides.
        if ( PriceUtils.isNonZero(value) ) {
            if (value < 0) {
                shortTotal += value;
                
            } else {
                longTotal += value;
            }
        }
    }
    
    public boolean hasPosition() {
        // True when either side is non-zero, so a long of 5 with a short of -5 still counts even
        // though the net total is 0.
        return PriceUtils.isNonZero(longTotal) || PriceUtils.isNonZero(shortTotal);
    }
    
    @Override
    public String toString() {
        return source.getDescription() + " long=" + longTotal + " short=" + shortTotal;
    }
}
