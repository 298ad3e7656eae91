package feature.spreadbuilder;

import belvalio.OptionTraderContent;

/**
 * The saved content of an option spread builder page: the underlyings and series filter of the
 * option trader content it extends, kept in the settings so that a saved layout with one still loads.
 */
public class OptionSpreadContent extends OptionTraderContent {
}
