package jcolumn.composite;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Font;

import org.junit.jupiter.api.Test;

import trader.common.tag.Symbol;

class BoldFontLabelStyleTest {

    private final BoldFontLabelStyle style = new BoldFontLabelStyle("bold");

    private static CompositeColumnLabel label(String text, int baseStyle) {
        CompositeColumnLabel label = new CompositeColumnLabel(text);
        label.forceSetFont(new Font(Font.DIALOG, baseStyle, 12));
        return label;
    }

    @Test
    void boldTagTextIsBoldAndOtherTextPlain() {
        CompositeColumnLabel tag = label(Symbol.BOLD_TAG.displayName(), Font.PLAIN);
        style.applyFont(tag);
        assertTrue(tag.getFont().isBold());
        assertTrue(tag.font().isBold());

        CompositeColumnLabel text = label("IBM", Font.BOLD);
        style.applyFont(text);
        assertFalse(text.getFont().isBold());
    }

    @Test
    void emptyLabelIsBoldOnlyWhenTheClientPropertyIsBooleanTrue() {
        CompositeColumnLabel implied = label("", Font.PLAIN);
        implied.putClientProperty("jts.boldFontImplied", Boolean.TRUE);
        style.applyFont(implied);
        assertTrue(implied.getFont().isBold());

        CompositeColumnLabel textual = label(null, Font.BOLD);
        textual.putClientProperty("jts.boldFontImplied", "true");
        style.applyFont(textual);
        assertFalse(textual.getFont().isBold());
    }
}
