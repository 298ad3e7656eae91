/*
 * Builds the cell styles for a combo's first leg: ratio, short security description, strike, a
 * sell marker and the position effect. isApplicable and isApplicableAny both always return false.
 */
package jalrorio;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jcolumn.StyledText;
import jcolumn.style.CellStyle;
import jfix.FixNames;
import jfix.SideNames;
import elrelin.SecurityDefinition;
import trader.common.PriceText;
import trader.common.tag.TagText;

class ProductDetailStyles implements ComboStrategy {
    private ProductDetailStyles() {
    }

    ProductDetailStyles(StyleAccess access) {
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
        ComboLeg first = comboFlags.legAt(0);
        // An unresolved security falls back to the leg's description text, whose first style is
        // replaced by BUY for side '1' and SELL otherwise; the text must yield at least one style.
        if (markers == null && !first.getSecurityState().isResolved()) {
            CellStyle[] xStyles = new StyledText(first.getDescription()).toStyles();
            xStyles[0] = ComboDescriber.labelFor(first.getSide() == '1' ? SideNames.BUY : SideNames.SELL);
            return Arrays.asList(xStyles);
        }
        elrelin.BatchDefinition batch = first.getSecurity();
        List<CellStyle> list = new ArrayList<>();
        int value = Math.abs(first.getRatio());
        int expected = 1;
        if (markers == null) {
            // The signed ratio is shown only when its magnitude exceeds 1, so -3 gives "-3" while
            // 1 or -1 add nothing.
            if (value > expected) {
                list.add(ComboDescriber.labelFor(Integer.toString(first.getRatio())));
            }
            list.add(ComboDescriber.labelFor(ComboDescriber.describeLegShort(batch)));
            String strike = PriceText.format(batch.getStrike(), batch.getCurrency());
            list.add(ComboDescriber.labelFor(strike));
            // Side is compared with 50, the char code of '2', to decide on the SELL tag.
            value = first.getSide();
            expected = 50;
        }
        if (value == expected) {
            list.add(ComboDescriber.labelFor(TagText.SELL.text()));
        }
        list.add(ComboDescriber.labelFor(FixNames.describe(first.getEffect())));
        return list;
    }
}
