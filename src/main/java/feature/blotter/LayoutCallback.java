/*
 * A single change that whoever holds a jcolumn Layout applies to it.
 */
package feature.blotter;

import jcolumn.Layout;

interface LayoutCallback {

    void apply(Layout layout);

}
