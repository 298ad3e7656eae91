package feature.fx.cell;

import jclient.Instrument2;

/**
 * Attaches the secondary instrument to its cell once it is known.
 */
class SecondaryAttachListener implements SecondarySource.Listener {

    private final ImprovedPriceCell cell;

    SecondaryAttachListener(ImprovedPriceCell cell) {
        this.cell = cell;
    }

    @Override
    public void onSecondary(Instrument2 instrument) {
        ImprovedPriceCell.attachSecondary(cell, instrument);
    }
}
