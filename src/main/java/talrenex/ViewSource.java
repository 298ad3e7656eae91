/*
 * Anything that can hand out a PriceUtils instance through getPriceUtils.
 */
package talrenex;

import brokerage.PriceUtils;

public interface ViewSource
{
    PriceUtils getPriceUtils();
}
