package feature.blotter;

/**
 * The saved filters of a blotter. A blotter's filter model loads them and applies its current
 * filters to a fresh instance, so a copy is not changed by later edits of the blotter.
 */
public class FilterSettings {
}
