package feature.pricehistory.ui;

import feature.pricehistory.PriceHistoryContext;
import feature.tape.navigation.NavigationEvent;
import feature.tape.navigation.NavigationListener;

import javax.swing.JLabel;

import cybezo.data.ColoredLabel;

/**
 * The status line under the navigation buttons: the navigator's last message, in its color.
 */
final class PriceFooter extends JLabel {

    private final PriceHistoryContext context;

    PriceFooter(PriceHistoryContext context) {
        this.context = context;
        context.getNavigator().addListener(new NavigationListener() {
            @Override
            public void update(NavigationEvent event) {
                showStatus();
            }
        });
        showStatus();
    }

    private void showStatus() {
        ColoredLabel label = context.getNavigator().getLastError();
        setText(label == null ? "" : label.getText());
        if (label != null && label.getColor() != null) {
            setForeground(label.getColor());
        }
    }
}
