package com.ib.jolt.gui.components.scroll;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultBoundedRangeModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.junit.jupiter.api.Test;

/** The scroll bar follows its model and the arrows follow the scroll bar. */
class FlexibleScrollBarTest {

    private static final ScrollBarIconProvider ICONS = new ScrollBarIconProvider() {
        @Override
        public Icon getLockIcon(LockableFlexibleScrollBar.LockState state) {
            return new ImageIcon();
        }

        @Override
        public Icon getArrowIcon(ScrollBarArrow.ArrowDirection direction, boolean enabled) {
            return new ImageIcon();
        }
    };

    @Test
    void modelChangesReachListenersOnceAndUpdateTheArrows() {
        DefaultBoundedRangeModel model = new DefaultBoundedRangeModel(0, 10, 0, 100);
        FlexibleScrollBar bar = new FlexibleScrollBar(false, model);
        List<Boolean> changes = new ArrayList<>();
        bar.addListener(new FlexibleScrollBar.Listener() {
            @Override
            public void onValueChanged(boolean delayedUpdate) {
                changes.add(delayedUpdate);
            }

            @Override
            public void onSliderResized(FlexibleScrollBar.Thumb slider, FlexibleScrollBar.Resize event) {
            }

            @Override
            public void onSliderMoved() {
            }
        });
        FlexibleScrollBarWithArrows arrows = new FlexibleScrollBarWithArrows(bar, ICONS);
        ScrollBarArrow decrement = (ScrollBarArrow) arrows.getComponent(0);
        ScrollBarArrow increment = (ScrollBarArrow) arrows.getComponent(2);
        assertFalse(decrement.isEnabled());
        assertTrue(increment.isEnabled());

        model.setValue(90);
        model.setExtent(10);
        assertEquals(List.of(false), changes);
        assertTrue(decrement.isEnabled());
        assertFalse(increment.isEnabled());
        arrows.destroy();
    }
}
