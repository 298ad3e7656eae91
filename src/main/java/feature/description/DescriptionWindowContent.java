package feature.description;

import belvalio.SavedWindowContent;

/**
 * The saved content of a search window that describes contracts (the company search), kept in the
 * window's settings. The window is opened by its search, so there is no tab state to restore and a
 * copied page does not copy it.
 */
public class DescriptionWindowContent extends SavedWindowContent {
}
