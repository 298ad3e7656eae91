/*
 * Labels a combo whose first leg is standard with an optional multiplier, the first leg's label,
 * the first two legs' quantities as "q0/q1" and the spread label, using the default leg order.
 */
package jalrorio;

import java.util.ArrayList;
import java.util.List;

import jcolumn.style.CellStyle;

class SizeRatioStyles implements ComboStrategy {
    private SizeRatioStyles() {
    }

    SizeRatioStyles(StyleAccess access) {
        this();
    }

    @Override
    public boolean isApplicable(Flags comboFlags) {
        return comboFlags.legAt(0).isStandard();
    }

    @Override
    public boolean isApplicableAny(Flags comboFlags) {
        return this.isApplicable(comboFlags);
    }

    @Override
    public List<CellStyle> describe(Flags comboFlags) {
        List<CellStyle> list = new ArrayList<>();
        String[] markers = Flags.flowMarkers();
        Flags comboFlag = comboFlags;
        if (markers == null) {
            // The multiplier is cast to int, dropping any fraction: 2.5 becomes "2x", while 1.9
            // counts as 1 and adds nothing.
            if ((int) comboFlag.getMultiplier() != 1) {
                list.add(ComboDescriber.labelFor((int) comboFlags.getMultiplier() + "x"));
            }
            comboFlag = comboFlags;
        }
        // Sorting with the default comparator decides which legs count as 0 and 1.
        List<ComboLeg> legs = ComboDescriber.filteredLegsFor(comboFlag, ComboDescriber.getDefaultComparator());
        list.add(ComboDescriber.labelFor(ComboDescriber.legLabel(legs, 0)));
        list.add(ComboDescriber.labelFor(ComboDescriber.legQtyLabel(legs, 0) + "/" + ComboDescriber.legQtyLabel(legs, 1)));
        list.add(ComboDescriber.spreadLabelOf(comboFlags));
        return list;
    }
}
