package feature.combo.roll;

import java.awt.Component;

import veldaren.sidecar.PositionSidecarStrategy;

/**
 * The position strategy a roll runs with: the table and row the rolled position came from, for
 * the panel that rolls it.
 */
class RolloverPositionStrategy implements PositionSidecarStrategy {

    final ComboRolloverPanel panel;
    final Component owner;
    final Object context;

    RolloverPositionStrategy(ComboRolloverPanel panel, Component owner, Object context) {
        this.panel = panel;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public Component getOwner() {
        return owner;
    }

    @Override
    public Object getContext() {
        return context;
    }
}
