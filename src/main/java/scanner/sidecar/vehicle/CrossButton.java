package scanner.sidecar.vehicle;

import trader.common.IconCatalog;

/**
 * The small cross that closes or clears what it stands beside, drawn as its icon alone.
 */
public class CrossButton extends IconButton {

    public CrossButton() {
        setIcon(IconCatalog.CLOSE.getIcon());
    }
}
