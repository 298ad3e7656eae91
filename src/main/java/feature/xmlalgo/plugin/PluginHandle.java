package feature.xmlalgo.plugin;

/**
 * The handle of a panel on the algo plugins of its parts.
 */
public interface PluginHandle {
}
