package com.ib.nia.model;

/**
 * The kinds of pricing model.
 */
public final class ModelCalculator {

    /** The model kinds; saved with a model as its type property. */
    public enum ModelType {
        OPT
    }

    private ModelCalculator() {
    }
}
