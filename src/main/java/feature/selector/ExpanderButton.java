package feature.selector;

import javax.swing.JButton;

/**
 * The button at the end of a toolbar that shows the items the toolbar has no room for.
 */
public class ExpanderButton extends JButton {
}
