package feature.evrule;

import java.util.List;

import elrelin.BatchDefinition;

import jalrorio.ComboLeg;
import jalrorio.Flags;

import jclient.Instrument2;

import jfix.ComboKey;

/**
 * What an economic value (EV) rule is worked out in: the combo the value belongs to. Only
 * rule-eligible instruments are valued by an EV rule; excluded instruments are valued as they are.
 */
public class EconomicValueContext {

    private final ComboKey combo;

    public EconomicValueContext(ComboKey combo) {
        this.combo = combo;
    }

    public ComboKey getCombo() {
        return combo;
    }

    /** A context without a combo values nothing. */
    public boolean isDisabled() {
        return combo == null;
    }

    /** True when there is no context, or one without a combo to value in. */
    public static boolean isEmpty(EconomicValueContext context) {
        return context == null || context.combo == null;
    }

    /** True when the instrument is left out of EV valuation. */
    public static boolean isExcluded(Instrument2 instrument) {
        return Instrument2.isExcluded(instrument);
    }

    /** True when the definition's instrument is valued by an EV rule. */
    public static boolean supports(BatchDefinition definition) {
        return definition != null && isEligible(definition.getSource());
    }

    /** True when the combo's instrument, or one of its legs, is valued by an EV rule. */
    public static boolean usesEvRule(Flags combo) {
        if (combo == null) {
            return false;
        }
        if (isEligible(combo.getSource())) {
            return true;
        }
        for (ComboLeg leg : combo.getLegs()) {
            if (isEligible(leg.getInstrument())) {
                return true;
            }
        }
        return false;
    }

    /** True when the combo has legs and every one of them is valued by an EV rule. */
    public static boolean allLegsSupport(Flags combo) {
        final List<ComboLeg> legs = combo == null ? null : combo.getLegs();
        if (legs == null || legs.isEmpty()) {
            return false;
        }
        for (ComboLeg leg : legs) {
            if (!isEligible(leg.getInstrument())) {
                return false;
            }
        }
        return true;
    }

    private static boolean isEligible(Instrument2 instrument) {
        return instrument != null && instrument.isRuleEligible() && !isExcluded(instrument);
    }
}
