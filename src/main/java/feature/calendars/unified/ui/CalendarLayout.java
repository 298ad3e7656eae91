package feature.calendars.unified.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JButton;

import veldaren.layout.BaseLayout;

/**
 * Lays out a day's source bar: the date button on top, the visible source squares in a row under
 * it, the size of the layout apart.
 */
class CalendarLayout extends BaseLayout {
    final EventSourceBar bar;
    final CalendarPanel calendarPanel;
    final JButton dateButton;

    CalendarLayout(EventSourceBar bar, CalendarPanel calendarPanel, JButton dateButton) {
        this.bar = bar;
        this.calendarPanel = calendarPanel;
        this.dateButton = dateButton;
    }

    @Override
    public Dimension preferredLayoutSize(Container parent) {
        Insets insets = parent.getInsets();
        Dimension button = dateButton.getPreferredSize();
        int width = 0;
        int height = 0;
        for (Component component : parent.getComponents()) {
            if (component != dateButton && component.isVisible()) {
                Dimension size = component.getPreferredSize();
                width += size.width + getSize();
                height = Math.max(height, size.height);
            }
        }
        return new Dimension(Math.max(button.width, width) + insets.left + insets.right,
                button.height + getSize() + height + insets.top + insets.bottom);
    }

    @Override
    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    @Override
    public void layoutContainer(Container parent) {
        Insets insets = parent.getInsets();
        int width = parent.getWidth() - insets.left - insets.right;
        int buttonHeight = dateButton.getPreferredSize().height;
        dateButton.setBounds(insets.left, insets.top, width, buttonHeight);
        // the squares are centred under the button
        int rowWidth = 0;
        for (Component component : parent.getComponents()) {
            if (component != dateButton && component.isVisible()) {
                rowWidth += component.getPreferredSize().width + getSize();
            }
        }
        int x = insets.left + Math.max(0, (width - rowWidth) / 2);
        int y = insets.top + buttonHeight + getSize();
        for (Component component : parent.getComponents()) {
            if (component != dateButton && component.isVisible()) {
                Dimension size = component.getPreferredSize();
                component.setBounds(x, y, size.width, size.height);
                x += size.width + getSize();
            }
        }
    }
}
