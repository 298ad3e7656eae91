package jclient.selectmenu;

import elrelin.CachedValue;

/**
 * Takes the answer of a contract search.
 */
public interface SearchResultListener {

    /**
     * @param response the answer, with a non-empty basket
     */
    void onResult(CachedValue response);
}
