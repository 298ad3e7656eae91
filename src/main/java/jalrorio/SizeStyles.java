/*
 * Labels a combo whose first leg is standard with an optional multiplier, the first leg's short
 * security description and quantity, and the spread label, with legs in default order.
 */
package jalrorio;

import java.util.ArrayList;
import java.util.List;

import jcolumn.style.CellStyle;

class SizeStyles implements ComboStrategy {
    private SizeStyles() {
    }

    SizeStyles(StyleAccess access) {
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
        String[] markers = Flags.flowMarkers();
        List<CellStyle> list = new ArrayList<>();
        Flags comboFlag = comboFlags;
        if (markers == null) {
            // Truncation to int decides the label, so 3.5 gives "3x" and 1.2 gives none.
            if ((int) comboFlag.getMultiplier() != 1) {
                list.add(ComboDescriber.labelFor((int) comboFlags.getMultiplier() + "x"));
            }
            comboFlag = comboFlags;
        }
        List<ComboLeg> legs = ComboDescriber.filteredLegsFor(comboFlag, ComboDescriber.getDefaultComparator());
        // The security of leg 0 is read directly, so get(0) throws if the filtered list is empty.
        list.add(ComboDescriber.labelFor(ComboDescriber.describeLegShort(legs.get(0).getSecurity())));
        list.add(ComboDescriber.labelFor(ComboDescriber.legQtyLabel(legs, 0)));
        list.add(ComboDescriber.spreadLabelOf(comboFlags));
        return list;
    }
}
