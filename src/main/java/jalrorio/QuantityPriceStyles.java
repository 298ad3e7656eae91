/*
 * Describes a combo as an optional multiplier, the first leg's label, a quantity pair for the
 * first two legs and the default combo label, with legs ordered by the third comparator.
 * isApplicable always returns false.
 */
package jalrorio;

import java.util.ArrayList;
import java.util.List;

import jcolumn.style.CellStyle;

import trader.option.combo.ComboLabels;

class QuantityPriceStyles implements ComboStrategy {
    private QuantityPriceStyles() {
    }

    QuantityPriceStyles(StyleAccess access) {
        this();
    }

    @Override
    public boolean isApplicable(Flags comboFlags) {
        return false;
    }

    @Override
    public boolean isApplicableAny(Flags comboFlags) {
        return this.isApplicable(comboFlags);
    }

    @Override
    public List<CellStyle> describe(Flags comboFlags) {
        String[] markers = Flags.flowMarkers();
        List<CellStyle> list = new ArrayList<>();
        Flags comboFlag = comboFlags;
        if (markers == null) {
            // The multiplier is truncated to int, so 2.7 shows "2x" and 1.5 adds no label.
            if ((int) comboFlag.getMultiplier() != 1) {
                list.add(ComboDescriber.labelFor((int) comboFlags.getMultiplier() + "x"));
            }
            comboFlag = comboFlags;
        }
        List<ComboLeg> legs = ComboDescriber.filteredLegsFor(comboFlag, ComboDescriber.getThirdComparator());
        list.add(ComboDescriber.labelFor(ComboDescriber.legLabel(legs, 0)));
        // Quantities of legs 0 and 1 are joined as "q0/q1".
        list.add(ComboDescriber.labelFor(ComboDescriber.legQtyLabel(legs, 0) + "/" + ComboDescriber.legQtyLabel(legs, 1)));
        list.add(ComboDescriber.styleFor(ComboLabels.defaultLabel.text()));
        return list;
    }
}
