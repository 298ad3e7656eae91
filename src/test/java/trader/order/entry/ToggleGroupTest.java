package trader.order.entry;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import norrivio.attribs.Hidden;
import norrivio.attribs.NonGuaranteed;
import norrivio.attribs.OutsideRth;
import norrivio.attribs.PostOnly;
import norrivio.components.AttributeCheckBox;

import trader.common.tag.TagType;

class ToggleGroupTest {

    private final AttributeCheckBox first = new AttributeCheckBox(Hidden.INSTANCE, TagType.HIDDEN);
    private final AttributeCheckBox second = new AttributeCheckBox(OutsideRth.INSTANCE, TagType.NONE);
    private final AttributeCheckBox third = new AttributeCheckBox(PostOnly.INSTANCE, TagType.NONE);
    private final AttributeCheckBox fourth = new AttributeCheckBox(NonGuaranteed.ATTRIBUTE, TagType.NON_GUARANTEED);

    @Test
    void selectingTheFirstBoxClearsTheSecondAndTheThird() {
        new ToggleGroup(first, second, third, fourth);
        second.setSelected(true);
        third.setSelected(true);

        first.getCheckBox().doClick();

        assertTrue(first.isSelected());
        assertFalse(second.isSelected());
        assertFalse(third.isSelected());
    }

    @Test
    void theFourthBoxForcesTheFirstOnAndTheSecondOffUntilItIsCleared() {
        new ToggleGroup(first, second, third, fourth);
        second.setSelected(true);

        fourth.setSelected(true);

        assertTrue(first.isSelected());
        assertFalse(second.isSelected());
        assertFalse(first.getCheckBox().isEnabled());
        assertFalse(second.getCheckBox().isEnabled());

        fourth.setSelected(false);

        assertTrue(first.getCheckBox().isEnabled());
        assertTrue(second.getCheckBox().isEnabled());
    }
}
