package feature.blotter;

/**
 * How the blotter manager processes a ticket's event: with a popup the trader answers, or at once.
 */
public enum BlotterManager$ProcessMode {
    POPUP,
    AUTO
}
