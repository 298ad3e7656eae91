package feature.analystaction.data;

import java.awt.Color;

import trader.common.tag.Tag;
import trader.common.tag.TagDescription;

/**
 * The latest analyst action on a contract, as a contract cell marks it: the action's name and the
 * colour that shows whether it favours the contract.
 */
public enum ContractIndicationType {
    UPGRADE("Analyst_Upgrade", new Color(0, 160, 0)),
    INITIATE("Analyst_Initiate", new Color(0, 120, 200)),
    REITERATE("Analyst_Reiterate", Color.GRAY),
    DOWNGRADE("Analyst_Downgrade", new Color(200, 0, 0));

    private final TagDescription tag;
    private final Color color;

    ContractIndicationType(String key, Color color) {
        this.tag = new Tag(key);
        this.color = color;
    }

    /** The action's name, as the cell's tooltip names it. */
    public TagDescription tag() {
        return tag;
    }

    public Color getColor() {
        return color;
    }

    /** How a contract cell shows the indication. */
    public enum Style {
        /** The contract's text takes the indication's colour. */
        TEXT,
        /** A coloured bar at the cell's left edge. */
        MARKER
    }
}
