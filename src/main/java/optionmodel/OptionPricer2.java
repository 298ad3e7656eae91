/*
 * Prices combo entries by valuing each leg with one of five OptionValueProvider strategies,
 * summing the signed leg values and dividing by the legs' divisor. It also tracks which entries
 * are registered for live quote updates. All pricing paths meet in aggregateLegs:
 * priceWithStrategy reads leg display contracts, priceEntry reads the leg arrays kept in
 * legsByKey, and priceLeg values a single contract directly. Double.MAX_VALUE marks "no price",
 * and isValidPrice turns it into null text. setRegistered drives register and unregister, which
 * attach ModelHolder listeners to leg quotes and share one MarketDataRegistry per combo leg key.
 */
package optionmodel;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import feature.combo.calctop.CalcTopConfig;

import jclient.ContractValidator;
import jclient.Instrument2;
import jclient.TopView;
import jclient.ClientApp;
import jclient.ComboEntry;
import jclient.Position;

import jalrorio.Flags;
import jalrorio.ComboLeg;

import jfix.ComboKey;
import jfix.Contract;
import jfix.SecurityType;

import elrelin.SecurityDefinition;

import jutils.Log;

/*
 * Combo price calculation from the values of its legs
 */
public class OptionPricer2{
    /**
     * Keys of currently registered entries; setRegistered checks this set so that register and
     * unregister run only when the state actually changes.
     */
    final private Set<Integer>                        activeKeys    = Collections.synchronizedSet(new HashSet<Integer>());   // keys are ComboEntry.getKey()
    /**
     * This class only reads and removes these arrays; getLegsByKey exposes the map to other code
     * in the package.
     */
    final private Map<Integer, Contract[]>            legsByKey     = Collections.synchronizedMap(new HashMap<Integer, Contract[]>()); // entry key -> leg's array
    /**
     * Keeps the exact listener object attached to leg quotes, so unregister can remove that same
     * object later.
     */
    final private Map<Integer, ModelHolder>           holdersByKey  = Collections.synchronizedMap(new HashMap<Integer, ModelHolder>()); // entry key -> quote listener wrapper
    /**
     * Every registered entry whose legs yield the same ComboKey shares one registry here; cacheFor
     * creates it and unregister drops it once its entry count reaches zero.
     */
    final private Map<ComboKey, MarketDataRegistry>           cachesByKey   = Collections.synchronizedMap(new HashMap<ComboKey, MarketDataRegistry>()); // key is Flags.getKey() of the combo
    final private static OptionValueProvider  maxStrategy     = new DeltaCalculator();
    final private static OptionValueProvider  minStrategy     = new GammaCalculator();
    final private static OptionValueProvider  avgStrategy      = new VegaCalculator();
    final private static OptionValueProvider  sumStrategy      = new ThetaCalculator();
    final public static OptionValueProvider    defaultStrategy  = new TimeValueCalculator();

    /**
     * accumulateLeg does not add any signed leg contribution whose magnitude is 1e-6 or less.
     */
    private final static double epsilon = 1e-6;

    private ClientApp manager() {
        return ClientApp.getInstance();
    }

    /**
     * Supplies the registry that cacheFor stores per combo key; a subclass can override this to
     * return another MarketDataRegistry.
     */
    protected MarketDataRegistry createCache() {
        return new ThrottledModel(this);
    }

    /**
     * Undefined or multi-contract entries are priced from their stored leg array through
     * priceEntry; a single contract is valued directly and serves as both combo and leg. The next
     * three methods make the same split with other strategies.
     */
    public String priceByMax(ComboEntry ec, TopView ui, int row) {
        final Instrument2 c = ec.getInstrument();
        if ((Instrument2.isUndefined(c) || !c.isSingleContract())) {
            return priceEntry(ec, ui, maxStrategy, row);
        }
        return priceLeg(c, c, maxStrategy, ui, row);
    }

    public String priceByMin(ComboEntry ec, TopView ui, int row) {
        final Instrument2 c = ec.getInstrument();
        if ((Instrument2.isUndefined(c) || !c.isSingleContract())) {
            return priceEntry(ec, ui, minStrategy, row);
        }
        return priceLeg(c, c, minStrategy, ui, row);
    }

    public String priceByAvg(ComboEntry ec, TopView ui, int row) {
        final Instrument2 c = ec.getInstrument();
        if ((Instrument2.isUndefined(c) || !c.isSingleContract())) {
            return priceEntry(ec, ui, avgStrategy, row);
        }
        return priceLeg(c, c, avgStrategy, ui, row);
    }

    public String priceBySum(ComboEntry ec, TopView ui, int row) {
        final Instrument2 c = ec.getInstrument();
        if ((Instrument2.isUndefined(c) || !c.isSingleContract())) {
            return priceEntry(ec, ui, sumStrategy, row);
        }
        return priceLeg(c, c, sumStrategy, ui, row);
    }

    /**
     * Unlike the four methods above, this returns null for undefined or non-combo instruments, and
     * it prices combos from their legs' display contracts rather than from the stored leg array.
     */
    public String priceByDefault(ComboEntry ec, TopView ui, int row) {
        final Instrument2 c = ec.getInstrument();
        if ((Instrument2.isUndefined(c)))  {
           return null;
        } else if (!c.isCombo()) {
                return null;
        }
        return priceWithStrategy(c, ui, row, defaultStrategy);
    }
    
    public String priceCombo(Instrument2 combo, TopView ui, int row) {
         return priceWithStrategy(combo, ui, row, defaultStrategy);
    }

    public String priceComboMax(Instrument2 combo, TopView ui,  int row){
         return priceWithStrategy(combo, ui, row, maxStrategy);
    }

    public String priceComboAvg(Instrument2 combo, TopView ui, int row) {
        return priceWithStrategy(combo, ui, row, avgStrategy);
    }

    public String priceComboSum(Instrument2 combo, TopView ui, int row) {
        return priceWithStrategy(combo, ui, row, sumStrategy);
    }
    
    public String priceComboMin(Instrument2 combo, TopView ui, int row) {
        return priceWithStrategy(combo, ui, row, minStrategy);
    }

    /**
     * Builds the leg array in leg order from each leg's display contract. The first missing one
     * stops the scan and returns the Double.MAX_VALUE sentinel without calling the strategy.
     */
    public double aggregatePrice(Instrument2 combo, TopView ui, int row, OptionValueProvider strategy) {
        final Flags legs = combo.getLegs();
        final Contract[] legInstruments = new Contract[legs.size()];
        boolean hasMissingLegs = false;
        for(int i = 0; i < legs.size(); i++) {
            legInstruments[i] = legs.get(i).getDisplayContract();
            if(legInstruments[i] == null) {
                hasMissingLegs = true;
                break;
            }
        }
        if(!hasMissingLegs) {
            return aggregateLegs(combo, legInstruments, strategy, ui);
        }
        return Double.MAX_VALUE;
    }

    /**
     * The sentinel, NaN and infinite values all become null, so only a usable number reaches
     * formatValue.
     */
    private String priceWithStrategy(Instrument2 combo, TopView ui, int row, OptionValueProvider strategy){
        final double price = aggregatePrice(combo, ui, row, strategy);
        return isValidPrice(price) ? strategy.formatValue(combo, price, row) : null;
    }
    
    /**
     * Any exception thrown while computing or formatting is swallowed, and the caller gets null
     * instead of an error.
     */
    public String priceLeg(Instrument2 comboInstr, Contract legInstr, OptionValueProvider strategy, final TopView ui, int row) {
        String out = null;
        try {
            final double value = strategy.computeValue(legInstr, ui);
            out = isValidPrice(value) ? strategy.formatValue(comboInstr, value, row) : null;
        } catch(Exception e) {
            // a leg without a computable value yields no text
        }
        return out;
    }
    
    public String priceEntry(
            final ComboEntry instrument,
            final TopView ui,
            final OptionValueProvider strategy,
            int row){
        final double price = computeEntryValue(instrument, ui, strategy);
        return isValidPrice(price) ? strategy.formatValue(instrument.getInstrument(), price, row) : null;
    }

    /**
     * Returns the sentinel when a leg type is not priceable, when no leg array is stored for the
     * entry's key, or when an instrument in that array has no quote yet.
     */
    public double computeEntryValue(
            final ComboEntry instrument,
            final TopView ui,
            final OptionValueProvider strategy){
        if(!isPriceable(instrument)){
            return Double.MAX_VALUE;
        }

        final Contract[] legInstruments = legsOf(instrument);
        if(!allLegsReady(legInstruments)){
            return Double.MAX_VALUE;
        }

        return aggregateLegs(instrument.getInstrument(), legInstruments, strategy, ui);
    }

    /**
     * Matches each combo leg to a contract by conid and stops with the sentinel at the first leg
     * that has no match, resolves to a different or invalid id, or has an invalid value. A
     * PricingException also yields the sentinel.
     */
    private double aggregateLegs(
            final Instrument2 combo,
            final Contract[] legInstruments,
            OptionValueProvider strategy,
            TopView ui){
        double out = Double.MAX_VALUE;
        try {
            final Flags legs = combo.getLegs();
            int lastSecType = -1;
            for (int i = 0; i < legs.size(); i++){
                Contract leg = findLeg(legInstruments, legs.get(i));
                if (leg == null){
                    out = Double.MAX_VALUE;
                    break;
                }
                // A derivative resolves to its underlying's id. It goes one level further when the
                // underlying is itself a derivative, and it becomes -1 when the underlying is
                // missing. Other legs use their own conid.
                int secType = 0;
                if (leg.getSecType().isDerivative()) {
                    if (leg instanceof SecurityDefinition) {
                        secType = ((SecurityDefinition)leg).getUnderlyingConid();
                    } else if (Instrument2.isMissing(leg.getUnderlying())) {
                        secType = -1;
                    } else {
                        secType = leg.getUnderlying().getSecType().isDerivative() ? leg.getUnderlying().getUnderlyingConid() : leg.getUnderlying().getConid();
                    }
                } else {
                    secType = leg.getConid();
                }
                // every leg must resolve to the same valid id
                if (!ContractValidator.isValidConid(secType) || (ContractValidator.isValidConid(lastSecType) && lastSecType != secType)) {
                    out = Double.MAX_VALUE;
                    break;
                }
                // The id is kept so the next leg can be compared with it; a mismatch anywhere
                // rejects the whole combo.
                lastSecType = secType;
                double legValue = strategy.computeValue(leg, ui);
                if(!isValidPrice(legValue)){
                    out = Double.MAX_VALUE;
                    break;
                }
                // The running total starts as the sentinel; accumulateLeg replaces it with 0.0 on
                // the first valid leg.
                out = accumulateLeg(out, legs.get(i), leg, legValue);
            }
            // Only a total that Log.isValidValue accepts is divided by the combo's divisor, so the
            // sentinel passes through unchanged unless that check accepts it.
            if (Log.isValidValue(out)) {
                out = out / combo.getLegs().getDivisor(combo);
            }
        } catch (PricingException pricingException){
            return Double.MAX_VALUE;
        }
        return out;
    }

    /**
     * Double.MAX_VALUE is compared exactly because the code uses it as the no-price marker rather
     * than as a real price.
     */
    protected boolean isValidPrice(final double price){
        return !(Double.MAX_VALUE == price)
               && !Double.isNaN(price)
               && !Double.isInfinite(price);
    }

    /**
     * Each contract whose type reports isInstrument is cast to Instrument2 and must have a quote;
     * other contracts are not checked. An empty array counts as ready, and a null array does not.
     */
    private boolean allLegsReady(Contract[] legsDefs){
        if(legsDefs == null){
            return false;
        }
        boolean out = true;
        for (int i = 0; i < legsDefs.length; i++){
            if (legsDefs[i].getSecType().isInstrument()){
                if (((Instrument2)legsDefs[i]).getQuote() == null){
                    out = false;
                }
            }
        }
        return out;
    }

    /**
     * Adds side times price times ratio times multiplier. For example, a buy leg at 2.5 with ratio
     * 1 and multiplier 100 adds 250, and a sell leg at 1.0 with ratio 2 adds -200, leaving 50
     * before the divisor.
     */
    private double accumulateLeg(double acc, ComboLeg comboLeg, final Contract instr, double px) {
        if (acc == Double.MAX_VALUE) {
            acc = 0.0;
        }
        // Any side character other than '1' is treated as a sell and subtracts.
        int side = (comboLeg.getSide() == '1') ? 1 : -1; // '1' is the buy side
        final double delta = side * px * comboLeg.getRatio() * Flags.getMultiplier(instr);
        
        // A near-zero contribution is dropped, yet the total has already been reset from the
        // sentinel to 0.0.
        if (Math.abs(delta) > epsilon) acc += delta;
        return acc;
    }

    public boolean isRegistered(ComboEntry instrument) {
        return activeKeys.contains(instrument.getKey());
    }

    
    /**
     * Entries with an unpriceable leg are ignored in both directions. The key is updated before
     * register or unregister runs, so isRegistered already reflects the new state during that
     * work.
     */
    public void setRegistered(
            ComboEntry instrument,
            boolean state) {
        if(!isPriceable(instrument)) return;
        
        boolean reg = isRegistered(instrument);
        if(state == reg)
            return;
        else if(state) {
            activeKeys.add(instrument.getKey());
            register(instrument);
        }
        else if(!state) {
            activeKeys.remove(instrument.getKey());
            unregister(instrument);
        }
    }
    
    /**
     * Gets or creates the registry shared by combos with the same leg key, then adds this entry to
     * it on every call, including when the registry already existed.
     */
    private MarketDataRegistry cacheFor(ComboEntry instrument) {
        final ComboKey key = comboKey(instrument.getInstrument());
        MarketDataRegistry out = cachesByKey.get(key);
        if(out == null) {
            out = createCache();
            cachesByKey.put(key, out);
        }
        out.addEntry(instrument);
        return out;
    }

    /**
     * Returns false for a null position, an undefined or non-combo instrument, or a missing
     * CalcTopConfig; otherwise the config decides.
     */
    public boolean isTopCalcEnabled(Position pos) {
        if (pos == null || Instrument2.isUndefined(pos.getInstrument())) return false;
        Instrument2 instr = pos.getInstrument();
        if (!instr.isCombo() ) return false;
        CalcTopConfig calcType = instr.getComboInfo().getCalcTopConfig();
        if (calcType == null ) return false;
        calcType = pos.getInstrument().getComboInfo().getCalcTopConfig();
        
        return calcType.isTopCalcEnabled(); 
    }
    
    /**
     * Applies the same guards as isTopCalcEnabled but reads the config's isCalcEnabled flag.
     */
    public boolean isCalcEnabled(Position pos) {
        if (pos == null || Instrument2.isUndefined(pos.getInstrument())) return false;
        Instrument2 instr = pos.getInstrument();
        if (!instr.isCombo()) return false;
        CalcTopConfig calcType = instr.getComboInfo().getCalcTopConfig();
        if (calcType == null) return false;
        calcType = pos.getInstrument().getComboInfo().getCalcTopConfig();
        
        return  calcType.isCalcEnabled();
     }    
    
    /**
     * Stores the holder before attaching it so unregister can find it. Only legs that have both a
     * display contract and a quote at this moment receive the listener.
     */
    private void register(ComboEntry instrument) {
        final Instrument2 c = instrument.getInstrument();
        final MarketDataRegistry model = cacheFor(instrument);
        final ModelHolder wrapper = new ModelHolder(this, instrument, model);
        holdersByKey.put(instrument.getKey(), wrapper);
        for(int i = 0; i < c.getLegs().size(); i++) {
            final ComboLeg leg = c.getLegs().get(i);
            if(leg.getDisplayContract() == null || leg.getDisplayContract().getQuote() == null) continue;
            leg.getDisplayContract().getQuote().addListener(wrapper);
        } 
    }

    /**
     * Detaches the holder from the same leg quotes register used. The registry is then released
     * only if a leg array is stored for the entry.
     */
    private void unregister(ComboEntry instrument) {
        final Instrument2 c = instrument.getInstrument();
        final ModelHolder wrapper = holdersByKey.remove(instrument.getKey());
        if(wrapper != null) {
            for(int i = 0; i < c.getLegs().size(); i++) {
                final ComboLeg leg = c.getLegs().get(i);
                if(leg.getDisplayContract() == null || leg.getDisplayContract().getQuote() == null) continue;
                leg.getDisplayContract().getQuote().removeListener(wrapper);
            }
        }
        final Contract[] series = legsOf(instrument);
        // Without a stored leg array this stops here, leaving the registry entry and the leg map
        // untouched.
        if(series == null) return;

        final ComboKey bits = comboKey(c);
        final MarketDataRegistry model = cachesByKey.get(bits);
        if(model != null) {
            // The registry stays while other entries still use it. When none remain, it is
            // detached from every instrument leg and its quote and then dropped from the map.
            if(model.removeEntry(instrument) == 0) { 
                for(int i = 0; i < series.length; i++) {
                    if(series[i].getSecType().isInstrument()) {
                        final Instrument2 leg = (Instrument2) series[i];
                        leg.removeListener(model);
                        if (leg.getQuote() != null) leg.getQuote().removeListener(model);
                    }
                }
                cachesByKey.remove(bits);
            }
        } else {
            Log.warn("EC is already unregistered as combo ec:" + c);
        }
        // Removing the leg array means computeEntryValue returns the sentinel for this entry from
        // now on.
        legsByKey.remove(instrument.getKey());
    }

    private ComboKey comboKey(Instrument2 c) {
        return c.getLegs().getKey();
    }

    private Contract[] legsOf(ComboEntry instrument){
        return legsByKey.get(instrument.getKey());
    }

    /**
     * Returns the first non-null contract with the leg's conid, so two legs with the same conid
     * both map to that first contract. A null leg or no match gives null.
     */
    private Contract findLeg(final Contract[] legsDefs, final ComboLeg leg){
        if(leg == null){
            return null;
        }
        for (int i = 0; i < legsDefs.length; i++){
            if (legsDefs[i] == null){
                continue;
            }
            if (legsDefs[i].getConid() == leg.getConid()){
                return legsDefs[i];
            }
        }
        return null;
    }

    /**
     * Rejects null entries, instruments or legs. Each leg must be an instrument or one of the two
     * priceable leg types, so a combo with no legs passes.
     */
    private boolean isPriceable(ComboEntry instrument){
        if(instrument == null || instrument.getInstrument() == null || instrument.getInstrument().getLegs() == null){
            return false;
        }
        final Flags legs = instrument.getInstrument().getLegs();
        for(int i = 0; i < legs.size(); i++) {
           final SecurityType secType = legs.get(i).getSecType();
           if(!secType.isInstrument() && secType != SecurityType.PRICEABLE_LEG && secType != SecurityType.SECONDARY_PRICEABLE_LEG){
               return false;
           }
        }
        return true;
    }

    /**
     * Gives package code direct access to the live synchronized map rather than to a copy.
     */
    static Map getLegsByKey(OptionPricer2 pricer) {
        return pricer.legsByKey;
    }
}
