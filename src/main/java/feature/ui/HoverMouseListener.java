package feature.ui;

/**
 * The tooltip service of a text field that shows its own tooltip: see {@link CustomTooltipManager}.
 */
public class HoverMouseListener extends CustomTooltipManager {
}
