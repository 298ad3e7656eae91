package com.ib.nia.model;

/**
 * The view of an option model that its greeks engine works through.
 */
class OptionModelAdapter {

    private final OptionModel model;

    OptionModelAdapter(OptionModel model) {
        this.model = model;
    }

    OptionModel getModel() {
        return model;
    }
}
