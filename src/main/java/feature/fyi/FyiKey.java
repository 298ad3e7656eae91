package feature.fyi;

/**
 * The key of an FYI notification kind: its name, and the bridge it comes through.
 */
public interface FyiKey extends NamedKey, IFYIMgrBridgeTypeAccessor {
}
