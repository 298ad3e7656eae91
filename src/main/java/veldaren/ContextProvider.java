/*
 * Supplies the TabSettings context through a single getter.
 */
package veldaren;

import trader.common.TabSettings;

public interface ContextProvider {
	TabSettings getContext();
}
