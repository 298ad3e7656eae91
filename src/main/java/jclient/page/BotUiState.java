package jclient.page;

import feature.bot.ui.BotWindow;

/**
 * The state of the trading assistant's view: started (its window open) or stopped, and which
 * variant of it runs. The variant is B when the system property jclient.bot.variant is "B".
 */
public final class BotUiState {

    private static volatile boolean active;

    private BotUiState() {
    }

    /**
     * @return true while the assistant runs
     */
    public static boolean isActive() {
        return active;
    }

    /**
     * @return true if the assistant can be started now
     */
    public static boolean isStartable() {
        return !active;
    }

    /**
     * @return true if the B variant of the assistant runs
     */
    public static boolean isVariantB() {
        return "B".equalsIgnoreCase(System.getProperty("jclient.bot.variant"));
    }

    /** Starts the assistant: its window opens. */
    public static void start() {
        active = true;
        BotWindow.open();
    }

    /** Stops the assistant: its window closes. */
    public static void stop() {
        active = false;
        BotWindow.close();
    }

    /** Shows the assistant, starting it when it does not run. */
    public static void show() {
        if (!active && isStartable()) {
            start();
        } else {
            BotWindow.open();
        }
    }
}
