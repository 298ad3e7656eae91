package jclient.selectmenu;

import elrelin.DefinitionList;

import jclient.ResultSink;

/**
 * A model that may take a request for definitions before a dialog shows them.
 */
public interface DefinitionsInterceptor {

    /**
     * @return true if the model took the request
     */
    boolean intercept(DefinitionList definitions, ResultSink sink);

    /**
     * @return true if the model took the request
     */
    static boolean accessIntercept(DefinitionsInterceptor model, DefinitionList definitions, ResultSink sink) {
        return model != null && model.intercept(definitions, sink);
    }
}
