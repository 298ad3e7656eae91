package com.ib.jolt.gui.components.scroll;

import com.ib.jolt.util.Destroyable;
import com.ib.jolt.util.DontObfuscate;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BoundedRangeModel;
import javax.swing.JPanel;
import javax.swing.Timer;

@DontObfuscate
public final class FlexibleScrollBarWithArrows extends JPanel implements Destroyable {

    // the default delay for auto-scroll
    private static final int SCROLL_REPEAT_DELAY = 200;
    // the default ratio of scroll-bar view size to use for unit scrolling
    private static final double DEFAULT_UNIT_RATIO = 0.2;
    // the scroll bar
    private final FlexibleScrollBar scrollBar;
    // arrows for scrolling
    private final ScrollBarArrow decrementArrow;
    private final ScrollBarArrow incrementArrow;
    // the timer for auto scroll
    private final Timer scrollTimer = new Timer(SCROLL_REPEAT_DELAY, new ScrollRepeatAction(this));
    // the currently pressed arrow
    private ScrollBarArrow pressedArrow;
    // the scrolling unit size
    private double unitIncrementRatio = DEFAULT_UNIT_RATIO;

    /**
     * Create instance.
     * @param scrollBar the scroll-bar to wrap
     * @param icons the scroller icons
     */
    @SuppressWarnings("this-escape")
    public FlexibleScrollBarWithArrows(FlexibleScrollBar scrollBar, ScrollBarIconProvider icons) {
        super(new BorderLayout(0, 0));
        this.scrollBar = scrollBar;

        /** Create the scroller buttons and configure them */
        // first arrow is left or up
        var firstArrowDirection = scrollBar.isVertical() ? ScrollBarArrow.ArrowDirection.NORTH
                : ScrollBarArrow.ArrowDirection.WEST;
        decrementArrow = new ScrollBarArrow(firstArrowDirection, icons);
        decrementArrow.addMouseListener(createMouseListener(decrementArrow));
        // second arrow is right or down
        var secondArrowDirection = scrollBar.isVertical() ? ScrollBarArrow.ArrowDirection.SOUTH
                : ScrollBarArrow.ArrowDirection.EAST;
        incrementArrow = new ScrollBarArrow(secondArrowDirection, icons);
        incrementArrow.addMouseListener(createMouseListener(incrementArrow));

        /** Configure the scroll-bar */
        scrollBar.addListener(new ScrollStateListener(this));
        // A 1 ms initial delay makes the first step follow the press almost at once, with later
        // steps every repeat delay.
        scrollTimer.setInitialDelay(1);

        add(decrementArrow, firstArrowDirection.getBorder());
        add(scrollBar, BorderLayout.CENTER);
        add(incrementArrow, secondArrowDirection.getBorder());

        // Sets the arrow states from the initial model before any scroll event arrives.
        checkScrollability();
    }

    /** {@inheritDoc} */
    @Override
    public void destroy() {

        scrollTimer.stop();
    }

    /** {@inheritDoc} */
    @Override
    public void setEnabled(boolean enabled) {

        super.setEnabled(enabled);
        checkScrollability();
    }

    public void setScrollRepeatDelay(int millis) {

        scrollTimer.setDelay(millis);
    }

    public int getScrollRepeatDelay() {

        return scrollTimer.getDelay();
    }

    public void setUnitIncrementRatio(double unitIncrementRatio) {

        this.unitIncrementRatio = unitIncrementRatio;
    }

    public double getUnitIncrementRatio() {

        return unitIncrementRatio;
    }

    private MouseAdapter createMouseListener(ScrollBarArrow arrow) {

        return new ArrowMouseListener(this, arrow);
    }

    /** Start automated (repeated) scrolling from given arrow.
     * @param arrow the scroller to use */
    private void startScrolling(ScrollBarArrow arrow) {

        // Set before the timer starts so the first tick knows which arrow to step.
        this.pressedArrow = arrow;
        scrollTimer.restart();
    }

    /** Stop the scrolling. */
    private void stopScrolling() {

        // Cleared so a tick already queued after release does nothing.
        this.pressedArrow = null;
        scrollTimer.stop();
        scrollBar.getModel().setValueIsAdjusting(false);
    }

    /** Perform one auto-scroll step. */
    private void scroll() {

        ScrollBarArrow arrow = this.pressedArrow;
        if (arrow == null) return;
        // An arrow disabled at the end of the range stops stepping, though the timer runs until
        // release.
        if (!arrow.isEnabled()) return;

        if (arrow == decrementArrow) {
            this.scroll(-1);
            return;
        }
        if (arrow == incrementArrow) this.scroll(1);
    }

    /** Advance the scroll bar by given number of units.
     * @param numberOfUnits the number of units to add to current scroll position (negative for backward scroll) */
    private void scroll(int numberOfUnits) {

        BoundedRangeModel model = scrollBar.getModel();
        int value = model.getValue();
        int extend = model.getExtent();
        int min = model.getMinimum();
        int max = model.getMaximum();

        // Rounds up so that any positive ratio and extent give a step of at least 1. With ratio
        // 0.2 and extent 12, the step is ceil(2.4) = 3. An extent of 0 gives a step of 0, so
        // nothing moves.
        int unitSize = (int) Math.ceil(unitIncrementRatio * extend);

        int incrementalValue = value + numberOfUnits * unitSize;
        // Clamps to [min, max - extent] so the visible range stays inside the model. With value
        // 95, extent 10 and max 100, a step of +3 lands on 90.
        int newValue = Math.min(Math.max(incrementalValue, min), max - extend);

        // Marks the value as adjusting while arrows repeat; stopScrolling clears the flag.
        model.setRangeProperties(newValue, extend, min, max, true);
        checkScrollability();
    }

    /** Adjust arrow-button states. Disable arrows that are not advancable any more. */
    private void checkScrollability() {

        // A disabled panel disables both arrows whatever the position.
        decrementArrow.setEnabled(isEnabled() && canDecrement());
        incrementArrow.setEnabled(isEnabled() && canIncrement());
    }

    /** @return whether this scroller can scroll forwards. */
    private boolean canIncrement() {

        BoundedRangeModel model = scrollBar.getModel();
        // True while the visible range ends before the maximum.
        return model.getValue() + model.getExtent() < model.getMaximum();
    }

    /** @return whether this scroller can scroll backwards. */
    private boolean canDecrement() {

        BoundedRangeModel model = scrollBar.getModel();
        return model.getMinimum() < model.getValue();
    }

    /** Steps the scroll bar on each tick of the repeat timer. */
    private static final class ScrollRepeatAction implements ActionListener {
        private final FlexibleScrollBarWithArrows owner;

        ScrollRepeatAction(FlexibleScrollBarWithArrows owner) {
            this.owner = owner;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            owner.scroll();
        }
    }

    /** Keeps the arrow states in step with the scroll bar. */
    private static final class ScrollStateListener implements FlexibleScrollBar.Listener {
        private final FlexibleScrollBarWithArrows owner;

        ScrollStateListener(FlexibleScrollBarWithArrows owner) {
            this.owner = owner;
        }

        @Override
        public void onValueChanged(boolean delayedUpdate) {
            owner.checkScrollability();
        }

        @Override
        public void onSliderResized(FlexibleScrollBar.Thumb slider, FlexibleScrollBar.Resize event) {
            owner.checkScrollability();
        }

        @Override
        public void onSliderMoved() {
            owner.checkScrollability();
        }
    }

    /** Scrolls while an arrow is held down. */
    private static final class ArrowMouseListener extends MouseAdapter {
        private final FlexibleScrollBarWithArrows owner;
        private final ScrollBarArrow arrow;

        ArrowMouseListener(FlexibleScrollBarWithArrows owner, ScrollBarArrow arrow) {
            this.owner = owner;
            this.arrow = arrow;
        }

        @Override
        public void mousePressed(MouseEvent e) {
            if (arrow.isEnabled()) {
                owner.startScrolling(arrow);
            }
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            owner.stopScrolling();
        }
    }
}
