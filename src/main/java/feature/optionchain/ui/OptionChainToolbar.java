package feature.optionchain.ui;

import veldaren.wintab.WintabToolbar;

/**
 * The toolbar above an option chain.
 */
public class OptionChainToolbar extends WintabToolbar {
}
