package feature.fyi;

/**
 * Which bridge an FYI item comes through.
 */
public interface IFYIMgrBridgeTypeAccessor {

    /** The bridges: the FYI engine. */
    enum BridgeType {
        FYI_ENGINE
    }

    BridgeType getBridgeType();
}
