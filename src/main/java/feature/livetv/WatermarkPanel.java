/*
 * An overlay panel, centered near the top, that shows a status message from a LiveTvStatus, an
 * optional line with the remaining time and an optional resume or alternative button. The
 * constructor chooses each part from the session flag and the status, subscribes a MOSAIC font
 * listener, and starts a one-minute timer when a remaining time is shown. applyFonts applies fonts
 * to whichever widgets exist, and static accessors expose the private state to classes in the
 * package. destroy unsubscribes the listener and, with the flag set, cancels the timer.
 */
package feature.livetv;

import feature.font.FontType;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.ClientApp;
import jclient.ComponentColors;
import jclient.FontListener;

import jfix.LiveTvStatus;

import veldaren.layout.GridTableConstraints;
import veldaren.layout.GridTableLayout;
import veldaren.wintab.WintabColorSchemaStyle;

import jutils.ColorPalette;
import jutils.Log;
import jutils.HealthStatNames;
import jutils.async.NamedTimer;

import trader.common.ComponentFactory;

import trader.common.tag.TagType;

import twslaunch.trader.common.AccountSearchListener;

/**
 * Overlay panel showing a message, the time remaining until the next
 * free time and a button.
 */
public class WatermarkPanel extends JPanel implements AccountSearchListener {

    private final LiveTvStatus timeSource;
    private final Runnable resumeAction;

    private final JLabel timeLabel;
    private final FontType mosaicFont = FontType.MOSAIC;
    private final FontListener listener;

    // -- UI widgets --
    private JButton resumeButton;
    private JLabel warningLabel;

    // -- State --
    private NamedTimer resumeTimer;

    public WatermarkPanel(LiveTvStatus timeSource, Runnable resumeAction) {
        // Here the local variable is true when the flag is clear, the reverse of
        // isResumeAvailable, createResumeButton and destroy, where the same name is true when the
        // flag is set.
        boolean skipService = LiveTVSessionController.isFlagClear();
        this.timeSource = timeSource;
        this.resumeAction = resumeAction;

        this.setLayout(new FlowLayout(FlowLayout.CENTER));
        this.setOpaque(false);
        this.setBorder(BorderFactory.createEmptyBorder(20, 5, 0, 5));

        // Content panel holding message, remaining time, and button
        JPanel contentPanel = new JPanel();
        contentPanel.setOpaque(false);
        GridTableLayout gbConstants = new GridTableLayout(3, 0, 2, 2);
        contentPanel.setLayout(gbConstants);
        gbConstants.getSpec().setColumn(0, 3, 0);
        gbConstants.getSpec().setColumn(1, 3, 0);
        gbConstants.getSpec().setRow(0, 3, 0, 0);
        gbConstants.getSpec().setRow(1, 0, 0, 0);

        // Message label
        this.timeLabel = new JLabel(timeSource.getMessage());
        contentPanel.add(this.timeLabel, new GridTableConstraints(0, 1, 0, 1, 4, 0));

        // Remaining-time label, or a filler
        if (skipService) {
            // With the flag clear, the filler is added to this outer panel, not to contentPanel.
            this.add(ComponentFactory.createFiller(), new GridTableConstraints(0, 1, 0, 1, 4, 0));
        } else if (Log.isSet(this.timeSource.getNextFreeTime())) {
            // A remaining time is shown only when more than a minute is left. A next free time
            // five minutes ahead gives 300000 ms, so the label is shown and the timer starts,
            // while 45 seconds ahead only logs a warning.
            long timeRemaining = this.timeSource.getNextFreeTime() - System.currentTimeMillis();
            if (timeRemaining > 60000) {
                this.warningLabel = new JLabel(this.formatTime(timeRemaining));
                contentPanel.add(this.warningLabel, new GridTableConstraints(1, 1, 0, 1, 4, 0));
                this.startResumeTimer();
            } else {
                Log.warn("LiveTVWarningWatermark: next free time is too near to current time, next time is " + this.timeSource.getNextFreeTime());
            }
        } else {
            contentPanel.add(ComponentFactory.createFiller(), new GridTableConstraints(0, 1, 0, 1, 4, 0));
        }

        // Resume button, or a filler
        if (skipService) {
            this.add(ComponentFactory.createFiller(), new GridTableConstraints(0, 2, 1, 1, 4, 3));
        } else if (this.isResumeAvailable()) {
            contentPanel.add(this.createResumeButton(), new GridTableConstraints(0, 2, 1, 1, 4, 3));
        } else {
            contentPanel.add(ComponentFactory.createFiller(), new GridTableConstraints(0, 2, 1, 1, 4, 3));
        }

        this.add(contentPanel);
        ClientApp.getInstance().getFontManager().subscribe(this.mosaicFont, this.listener = new WatermarkFontListener(this));
        this.applyFonts();
        // Runs after every child has been added, so the recursive foreground reaches all of them.
        ComponentColors.setForegroundRecursively(this, WintabColorSchemaStyle.IBIS_BLACK.foreground());
    }

    /**
     * The button and the warning line are skipped while they are null, so this works both from the
     * constructor and later through the static applyFonts.
     */
    private void applyFonts() {
        boolean skipService = LiveTVSessionController.isFlagClear();
        this.timeLabel.setFont(this.mosaicFont.font());
        if (!skipService) {
            if (this.resumeButton != null) {
                this.resumeButton.setFont(this.mosaicFont.font());
            }
        }
        // Runs once warningLabel exists.
        if (this.warningLabel != null) {
            // The warning line uses the smallerFont(3) variant of the MOSAIC font, which sets it
            // apart from the message and the button.
            this.warningLabel.setFont(this.mosaicFont.smallerFont(3));
        }
    }

    /**
     * With the flag clear, this is just isResumeAllowed; with the flag set, an alternative that
     * exists and is not hidden also makes the button available.
     */
    private boolean isResumeAvailable() {
        boolean skipService = LiveTVSessionController.isFlagSet();
        boolean resumeAllowed = this.timeSource.isResumeAllowed();
        if (!skipService) {
            return resumeAllowed;
        }
        if (resumeAllowed) {
            return true;
        }
        if (this.timeSource.getAlternative() == null) return false;
        return !this.timeSource.isAlternativeHidden();
    }

    private JButton createResumeButton() {
        boolean skipService = LiveTVSessionController.isFlagSet();
        // With the flag set, an allowed resume gets ResumeButtonListener, and otherwise the alternative
        // text gets FlowLineColumn. Both labels end in two spaces and ">".
        if (skipService) {
            if (this.timeSource.isResumeAllowed()) {
                this.resumeButton = new JButton(TagType.LIVE_TV_RESUME.text() + "  >");
                this.resumeButton.addActionListener(new ResumeButtonListener(this));
                this.resumeButton.setBackground(ColorPalette.BUTTON_BACKGROUND);
                return this.resumeButton;
            }
            this.resumeButton = new JButton(TagType.LIVE_TV_ALTERNATIVE.text() + "  >");
        }
        this.resumeButton.addActionListener(new FlowLineColumn(this));
        this.resumeButton.setBackground(ColorPalette.BUTTON_BACKGROUND);
        return this.resumeButton;
    }

    private String formatTime(long remainingMs) {
        String result = null;
        // Zero or negative input gives null; the constructor calls this only when more than 60000
        // ms remain, so there the result is always text.
        if (remainingMs > 0) {
            result = TagType.LIVE_TV_REMAINING_TIME.format(new String[]{HealthStatNames.formatDuration(remainingMs)});
        }
        return result;
    }

    private void startResumeTimer() {
        // LayoutHelper first runs after 60000 ms and then every 60000 ms on the timer named
        // BBTVResumeTimer, and it keeps running until the timer is cancelled.
        this.resumeTimer = new Environment(this, "BBTVResumeTimer");
        LayoutHelper task = new LayoutHelper(this);
        this.resumeTimer.schedule(task, 60000, 60000);
    }

    @Override
    public void destroy() {
        boolean skipService = LiveTVSessionController.isFlagSet();
        // Timer cleanup runs only with the flag set. The font listener is always removed.
        if (skipService) {
            if (this.resumeTimer != null) {
                if (skipService) {
                    // The isCancelled check keeps a second destroy from cancelling the timer
                    // again.
                    if (!this.resumeTimer.isCancelled()) {
                        this.resumeTimer.cancel();
                    }
                } else {
                    this.resumeTimer.cancel();
                }
            }
        }
        ClientApp.getInstance().getFontManager().removeListener(this.mosaicFont, this.listener);
    }

    /**
     * These static accessors give other classes in the package access to this panel's private
     * fields and methods.
     */
    static void applyFonts(WatermarkPanel panel) {
        panel.applyFonts();
    }

    static JButton getResumeButton(WatermarkPanel panel) {
        return panel.resumeButton;
    }

    static LiveTvStatus getTimeSource(WatermarkPanel panel) {
        return panel.timeSource;
    }

    static JLabel getWarningLabel(WatermarkPanel panel) {
        return panel.warningLabel;
    }

    static String formatTimeFor(WatermarkPanel panel, long remainingMs) {
        return panel.formatTime(remainingMs);
    }

    static NamedTimer getResumeTimer(WatermarkPanel panel) {
        return panel.resumeTimer;
    }

    static Runnable getResumeAction(WatermarkPanel panel) {
        return panel.resumeAction;
    }
}
