package feature.pricehistory.ui;

import feature.pricehistory.navigation.PriceHistoryNavigator;
import feature.tape.navigation.NavigationEvent;
import feature.tape.navigation.NavigationListener;

import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

import veldaren.plaf.buttons.NavigationDirection;

/**
 * The navigation buttons beside the price table: to the newest bars, one page back and one page
 * forward. Each is enabled while the navigator can move that way.
 */
final class NavigationButtons extends JPanel {

    private final PriceHistoryNavigator navigator;
    private final JButton top = new JButton("\u21C8");
    private final JButton back = new JButton("\u2191");
    private final JButton forward = new JButton("\u2193");
    private final NavigationListener listener = new NavigationListener() {
        @Override
        public void update(NavigationEvent event) {
            updateButtons();
        }
    };

    NavigationButtons(PriceHistoryNavigator navigator) {
        super(new GridLayout(3, 1, 0, 2));
        this.navigator = navigator;
        setOpaque(false);
        top.addActionListener(e -> navigator.navigate(NavigationDirection.TO_THE_TOP));
        back.addActionListener(e -> navigator.navigate(NavigationDirection.BACKWARD));
        forward.addActionListener(e -> navigator.navigate(NavigationDirection.FORWARD));
        add(top);
        add(back);
        add(forward);
        navigator.addListener(listener);
        updateButtons();
    }

    private void updateButtons() {
        top.setEnabled(navigator.canNavigate(NavigationDirection.TO_THE_TOP));
        top.setToolTipText(navigator.getDisabledMessage(NavigationDirection.TO_THE_TOP));
        back.setEnabled(navigator.canNavigate(NavigationDirection.BACKWARD));
        forward.setEnabled(navigator.canNavigate(NavigationDirection.FORWARD));
    }

    void destroy() {
        navigator.removeListener(listener);
    }
}
