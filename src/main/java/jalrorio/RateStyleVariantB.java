/*
 * Applies when the primary instrument is standard and lists an optional multiplier, the label and
 * quantity of the leading leg in rate order, and the spread label.
 */
package jalrorio;

import java.util.ArrayList;
import java.util.List;

import jcolumn.style.CellStyle;

class RateStyleVariantB implements ComboStrategy {
    private RateStyleVariantB() {
    }

    RateStyleVariantB(StyleAccess access) {
        this();
    }

    @Override
    public boolean isApplicable(Flags comboFlags) {
        return comboFlags.getPrimary().isStandard();
    }

    @Override
    public boolean isApplicableAny(Flags comboFlags) {
        return this.isApplicable(comboFlags);
    }

    @Override
    public List<CellStyle> describe(Flags comboFlags) {
        String[] markers = Flags.flowMarkers();
        List<CellStyle> list = new ArrayList<>();
        Flags comboFlags2 = comboFlags;
        if (markers == null) {
            // The multiplier's fraction is dropped before the check: 1.8 counts as 1 and adds
            // nothing, while 4.2 adds "4x".
            if ((int) comboFlags2.getMultiplier() != 1) {
                list.add(ComboDescriber.labelFor((int) comboFlags.getMultiplier() + "x"));
            }
            comboFlags2 = comboFlags;
        }
        // The rate comparator decides which leg comes first and supplies both label and quantity.
        List<ComboLeg> legs = ComboDescriber.filteredLegsFor(comboFlags2, ComboDescriber.getRateComparator());
        list.add(ComboDescriber.labelFor(ComboDescriber.legLabel(legs, 0)));
        list.add(ComboDescriber.labelFor(ComboDescriber.legQtyLabel(legs, 0)));
        list.add(ComboDescriber.spreadLabelOf(comboFlags));
        return list;
    }
}
