package feature.company.fundamentals.ui;

/**
 * The part of the fundamentals window that holds a quote panel; the panel keeps it as its parent.
 */
interface QuotePanelHost {
}
