package jclient.selectmenu;

import elrelin.DefinitionList;

/**
 * Takes the contracts the user picked in a search window.
 */
public interface SelectionCallback {

    /**
     * @param definitions the picked contracts
     */
    void select(DefinitionList definitions);
}
