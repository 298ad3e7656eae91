package feature.pricehistory.ui;

import feature.pricehistory.navigation.PriceHistoryNavigator;

import java.awt.BorderLayout;
import java.awt.Font;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jutils.Log;

/**
 * The search bar of the price history: a date and time to jump the tape to.
 */
final class DateSearchBar extends JPanel {

    static final String FORMAT = "yyyyMMdd HH:mm:ss";

    private final PriceHistoryNavigator navigator;
    private final JTextField field = new JTextField(14);
    private final JButton go = new JButton("Go");

    DateSearchBar(PriceHistoryNavigator navigator) {
        super(new BorderLayout(3, 0));
        this.navigator = navigator;
        setOpaque(false);
        add(field, BorderLayout.CENTER);
        add(go, BorderLayout.EAST);
        go.addActionListener(e -> jump());
        field.addActionListener(e -> jump());
    }

    /** Jumps the tape to the typed time; a time that cannot be read is left for the user to fix. */
    void jump() {
        try {
            navigator.navigateToTime(new SimpleDateFormat(FORMAT).parse(field.getText().trim()).getTime());
        } catch (ParseException e) {
            Log.warn("bad time: " + field.getText());
        }
    }

    /** Shows the time the tape is anchored at. */
    void refresh() {
        long time = navigator.getAnchorTime();
        field.setText(time > 0 ? new SimpleDateFormat(FORMAT).format(new java.util.Date(time)) : "");
    }

    @Override
    public void setFont(Font font) {
        super.setFont(font);
        if (field != null) {
            field.setFont(font);
            go.setFont(font);
        }
    }
}
