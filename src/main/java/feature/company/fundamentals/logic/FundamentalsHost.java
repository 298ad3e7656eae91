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

        /** The frame's market data button bar (getButtonBar). */
        public ButtonBar getToolbar() {
            return buttonBar;
        }
    }

    /** The market data button bar of a frame. */
    public static class ButtonBar {
        private final ButtonContext context = new ButtonContext();
        private final feature.mdbuttons.MarketDataPermission permission = new feature.mdbuttons.MarketDataPermission();

        public ButtonContext getContext() {
            return context;
        }

        /** What market data the bar's views may show. */
        public feature.mdbuttons.MarketDataPermission getMarketDataPermission() {
            return permission;
        }
    }

    private final Frame frame = new Frame();

    public Frame getFrame() {
        return frame;
    }

    /** The host window's frame (getFrame). */
    public Frame getWindow() {
        return frame;
    }
}
