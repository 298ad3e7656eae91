package feature.diagnostics.model;

import feature.diagnostics.SimpleNode;

import optionmodel.BaseMarketPrice;

/**
 * One computation of a symbol's model snapshot.
 */
class ComputationNode extends SimpleNode {
    private final BaseMarketPrice computation;

    ComputationNode(ComputationsNode parent, BaseMarketPrice computation) {
        super(parent);
        this.computation = computation;
    }

    @Override
    public String toString() {
        return String.valueOf(computation);
    }
}
