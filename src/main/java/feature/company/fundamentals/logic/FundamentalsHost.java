package feature.company.fundamentals.logic;

import feature.mdbuttons.ButtonContext;

/**
 * The window that hosts the fundamentals views: its frame, whose market data button bar acts on
 * the contract of the view that registered with the bar's context.
 */
public class FundamentalsHost {

    /** The frame of the host window. */
    public static class Frame {
        private final ButtonBar buttonBar = new ButtonBar();

        public ButtonBar getButtonBar() {
            return buttonBar;
        }
    }

    /** The market data button bar of a frame. */
    public static class ButtonBar {
        private final ButtonContext context = new ButtonContext();

        public ButtonContext getContext() {
            return context;
        }
    }

    private final Frame frame = new Frame();

    public Frame getFrame() {
        return frame;
    }
}
