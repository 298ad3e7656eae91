/*
 * Builds a parameters panel for a client action; declares a constant key.
 */
package elrelin;

import jclient.ClientAction;

import veldaren.ParametersPanel;

public interface ParameterAwareProcessor {
    String PROCESSOR_KEY = "IParametersAwareDefsProcessor_pmraf";

    ParametersPanel createComponent(ClientAction action);
}
