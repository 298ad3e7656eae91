package com.ib.jolt.gui.components.scroll;

import com.ib.jolt.util.DontObfuscate;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** A scroll-bar panel with a lock label that toggles a locked state on click. */
@DontObfuscate
public final class LockableFlexibleScrollBar extends JPanel {

    /** The extra inset of the lock label. */
    private static final int LOCK_INSET = 3;
    /** the lock-state property */
    public static final String PROPERTY_LOCKED = "locked";

    /** whether the scroll-bar is vertical */
    private final boolean vertical;
    /** the scrollable content */
    private final JComponent content;
    /** the lock label */
    private final JLabel lockLabel;
    /** the locked state */
    private boolean locked;
    /** the metric filler */
    private final JComponent spacer;
    /** the locked icon */
    private final Icon lockedIcon;
    /** the unlocked icon */
    private final Icon unlockedIcon;
    /** the locked tooltip */
    private String lockedToolTip;
    /** the unlocked tooltip */
    private String unlockedToolTip;

    /** Create the scroll bar.
     * @param content the scroll content
     * @param vertical whether the scroll-bar is vertical
     * @param icons the component icons */
    @SuppressWarnings("this-escape")
    public LockableFlexibleScrollBar(JComponent content, boolean vertical, ScrollBarIconProvider icons) {
        super(null);

        // Created before the other fields and before updateLockState and buildGUI, which set its
        // icon and read its size.
        this.lockLabel = new JLabel(); // this must be created early for the metrics block.
        this.content = content;
        this.lockedIcon = icons.getLockIcon(LockState.LOCKED);
        this.unlockedIcon = icons.getLockIcon(LockState.UNLOCKED);
        this.vertical = vertical;
        this.spacer = (JComponent) (vertical ? Box.createVerticalStrut(0) : Box.createHorizontalStrut(0));

        // Sets the icon before buildGUI measures the label; both tooltips are still null here.
        updateLockState();
        buildGUI();
        installListeners();
    }

    /** @return whether the scroller is locked. */
    public boolean isLocked() {

        return this.locked;
    }

    /** @param lock the new locked state. */
    public void setLocked(boolean lock) {

        if (lock == this.locked) {
            return;
        }
        this.locked = lock;
        updateLockState();
        // The early return ensures the state changed, so !lock is the old value.
        this.firePropertyChange(PROPERTY_LOCKED, !lock, lock);
    }

    /** Change the locked-state tooltip.
     * @param toolTip the new tooltip */
    public void setLockedToolTipText(String toolTip) {

        // Stored and applied to the label for the current state.
        this.lockedToolTip = toolTip;
        updateLockState();
    }

    /** Change the unlocked-state tooltip.
     * @param toolTip the new tooltip */
    public void setUnlockedToolTipText(String toolTip) {

        this.unlockedToolTip = toolTip;
        updateLockState();
    }

    /** Resize the metric filler and the content to the given sizes and re-validate the panel if anything changed.
     *  @param viewportWidth the viewport width
     *  @param viewportHeight the viewport height
     *  @param contentWidth the scroller content width
     *  @param contentHeight the scroller content height */
    public void update(int viewportWidth, int viewportHeight, int contentWidth, int contentHeight) {

        var lockSize = this.lockLabel.getMinimumSize();
        var lockWidth = lockSize.width;
        var lockHeight = lockSize.height;

        var wrongSize = false;

        // stretch the metric  -------------------------------------------------------------------------------------
        var metricWidth = vertical ? lockWidth : viewportWidth;
        var metricHeight = vertical ? viewportHeight : lockHeight;
        var newMetricSize = new Dimension(metricWidth, metricHeight);
        // Compares with the actual size, so a stale laid-out size also triggers a resize.
        var sameMetricSize = newMetricSize.equals(this.spacer.getSize());
        if (!sameMetricSize) {

            this.spacer.setMinimumSize(newMetricSize);
            this.spacer.setPreferredSize(newMetricSize);
            this.spacer.setMaximumSize(newMetricSize);
            this.spacer.setSize(newMetricSize);

            wrongSize = true;
        }
        // horizontal offset as needed
        var contentWidth1 = (vertical ? lockWidth : contentWidth - lockWidth);

        // stretch/shrink the viewable component  ------------------------------------------------------------------
        var contentHeight1 = vertical ? contentHeight - lockHeight : lockHeight;
        var newContentSize = new Dimension(contentWidth1, contentHeight1);
        var sameContentSize = newContentSize.equals(this.content.getSize());
        if (!sameContentSize) {
            // A zero or negative size is skipped and the content keeps its old size.
            if (contentWidth1 > 0 && contentHeight1 > 0) {

                this.content.setMinimumSize(newContentSize);
                this.content.setPreferredSize(newContentSize);
                this.content.setMaximumSize(newContentSize);
                this.content.setSize(newContentSize);

                wrongSize = true;
            }
        }

        // Re-layout runs only on a change, so repeated calls with the same sizes cost nothing.
        if (wrongSize) {

            this.revalidate();
            this.repaint();
        }
    }

    /** {@inheritDoc} */
    @Override
    public void setBackground(Color bg) {

        super.setBackground(bg);
        // Can run from the JPanel constructor before these fields are assigned, hence the null
        // checks.
        if (this.spacer != null) this.spacer.setBackground(bg);
        if (this.lockLabel != null) this.lockLabel.setBackground(bg);
    }

    /** Build the scroll-bar GUI. */
    private void buildGUI() {

        var lockSize = this.lockLabel.getMinimumSize();

        var lockWidth = lockSize.width;
        var lockHeight = lockSize.height;

        // calculate the extra inset to add, if locks are higher than they are wide
        var offset = lockWidth >= lockHeight ? 0 : (lockSize.height - lockSize.width) / 2;

        this.lockLabel.setOpaque(true);
        this.spacer.setOpaque(true);
        this.setOpaque(true);

        // set up insets and border for the lock
        int extraInsetTop = vertical ? LOCK_INSET : 0;
        int extraInsetLeft = vertical ? offset : 0; 	// inset the lock horizontally
        int extraInsetRight = vertical ? offset : LOCK_INSET;
        this.lockLabel.setBorder(BorderFactory.createEmptyBorder(extraInsetTop, extraInsetLeft, 0, extraInsetRight));
        // fix the lock label to its minimum size
        Dimension metrics = this.lockLabel.getMinimumSize();
        this.lockLabel.setPreferredSize(metrics);
        this.lockLabel.setMaximumSize(metrics);
        this.setBorder(BorderFactory.createEmptyBorder());

        this.setLayout(new BorderLayout());
        if (this.vertical) {

            // Vertically the panel is as wide as the lock but can grow in height without limit.
            this.setMaximumSize(new Dimension(metrics.width, Integer.MAX_VALUE));
            this.add(this.spacer, BorderLayout.NORTH); // invisible metric that orients the lock
            this.add(this.content, BorderLayout.CENTER);
            this.add(this.lockLabel, BorderLayout.SOUTH);
        }
        else {

            this.setMaximumSize(new Dimension(Integer.MAX_VALUE, metrics.height));

            // Zero gaps keep the spacer and the lock flush against each other.
            JPanel metricsAndLock = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
            metricsAndLock.add(this.spacer);
            metricsAndLock.add(this.lockLabel);
            this.add(metricsAndLock, BorderLayout.WEST);
            this.add(this.content, BorderLayout.CENTER);
        }
    }

    /** Install listeners. */
    private void installListeners() {

        this.lockLabel.addMouseListener(new LockClickListener(this));
    }

    /** Change the lock GUI based on current state. Call when the lock-state changes. */
    private void updateLockState() {

        var lock = this.locked;
        this.lockLabel.setIcon(lock ? lockedIcon : unlockedIcon);
        this.lockLabel.setToolTipText(lock ? lockedToolTip : unlockedToolTip);
    }

    /** The two states of the lock, each with its own icon. */
    public enum LockState { LOCKED, UNLOCKED }
}
