package com.ib.nia.model;

/**
 * Computes the greeks of one option model, reached through its adapter.
 */
public class GreeksEngine {

    private final OptionModelAdapter adapter;

    GreeksEngine(OptionModelAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * @return the model the greeks are computed for
     */
    public OptionModel getModel() {
        return adapter.getModel();
    }
}
