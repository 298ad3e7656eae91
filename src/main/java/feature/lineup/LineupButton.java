/*
 * JButton that always reports the same style id to the styling layer.
 */
package feature.lineup;

import javax.swing.JButton;

import veldaren.plaf.StyledComponent;

@SuppressWarnings("serial")
class LineupButton extends JButton implements StyledComponent {

    @Override
    public int getStyleId() {
        return 4;
    }
}
