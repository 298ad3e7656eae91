package feature.configure.plugins.custom.section;

/**
 * The load parameters that LayoutColumnsPanel hands to its column selectors with each list: a
 * fresh instance a load, with no setting beyond the selector's defaults.
 */
class LoadParameters
{
}
