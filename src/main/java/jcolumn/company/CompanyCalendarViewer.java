package jcolumn.company;

import java.awt.Component;
import java.awt.KeyboardFocusManager;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import jclient.CalendarEvents;
import jclient.Instrument2;
import jclient.OptionQuote;

import trader.common.tag.TagType;

/**
 * Shows the company calendar of a contract: the events its quote carries, each under the header of
 * the column that shows it.
 */
public class CompanyCalendarViewer {

    /** The calendar's lines, one an event; empty while the quote carries none. */
    static String describe(CalendarEvents events) {
        StringBuilder sb = new StringBuilder();
        if (events != null) {
            append(sb, TagType.UPCOMING_EARNINGS_HEADER.text(), events.getUpcomingEarnings());
            append(sb, TagType.RECENT_EARNINGS_HEADER.text(), events.getRecentEarnings());
            append(sb, TagType.UPCOMING_ANALYST_MEETING_HEADER.text(), events.getUpcomingAnalystMeeting());
            append(sb, TagType.RECENT_ANALYST_MEETING_HEADER.text(), events.getRecentAnalystMeeting());
            append(sb, TagType.RECENT_MISC_EVENT_HEADER.text(), events.getRecentMiscEvent());
        }
        return sb.toString();
    }

    private static void append(StringBuilder sb, String header, String event) {
        if (event == null || event.isEmpty()) {
            return;
        }
        if (sb.length() > 0) {
            sb.append('\n');
        }
        sb.append(header).append(": ").append(event);
    }

    /** Shows the contract's calendar over the focused window. */
    public void show(final Instrument2 instrument) {
        OptionQuote quote = instrument.quote();
        String text = describe(quote == null ? null : quote.getCalendarEvents());
        final String message = text.isEmpty() ? TagType.NONE.text() : text;
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                Component parent = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
                JOptionPane.showMessageDialog(parent, message, instrument.getSymbol(), JOptionPane.INFORMATION_MESSAGE);
            }
        });
    }
}
