package feature.optionseries;

/**
 * Names the ways an option series panel is shown.
 */
public class OptionSeriesFacade {

    /**
     * Where the panel shows: in an option chain window, or as the option selector that opens
     * beside a window and shows again each time that window is activated.
     */
    public enum OptionSeriesMode {
        OPTION_CHAIN_WINDOW(false),
        OPTION_SELECTOR(true);

        private final boolean selector;

        OptionSeriesMode(final boolean selector) {
            this.selector = selector;
        }

        public boolean isSelector() {
            return selector;
        }

        /** The selector is opened again whenever its frame regains focus. */
        public boolean showOnActivation() {
            return selector;
        }

        /** A chain window hands the contract picked in it on to its group and strategy builder. */
        public boolean canBroadcastEc() {
            return !selector;
        }

        /** The selector folds its series away under a title bar. */
        public boolean useFoldingPanel() {
            return selector;
        }

        /** A chain window offers a strategy builder beside its series. */
        public boolean canHaveStrategyBuilderSidecar() {
            return !selector;
        }

        /** The selector adds the options picked in it to the watchlist it was opened from. */
        public boolean canAddContractToWatchlist() {
            return selector;
        }
    }
}
