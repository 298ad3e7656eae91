package feature.optionchain;

import veldaren.wintab.WinTabView;

/**
 * The view of an option chain host: it shows the chain of one underlying.
 */
public interface OptionChainView extends WinTabView {
}
