package feature.company.fundamentals.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import feature.company.events.data.CompanyEvent;

import ji18n.Language;

/**
 * The table of the calendar's company events: one row an event, with the company, the date and
 * time, and what the event is.
 */
class EventsTable extends JTable {

    private final EventsModel model = new EventsModel();

    EventsTable() {
        setModel(model);
        setFillsViewportHeight(true);
    }

    /** Shows the events in the order given. */
    void setEvents(List<CompanyEvent> events) {
        model.setEvents(events);
    }

    List<CompanyEvent> getEvents() {
        return model.events;
    }

    private static final class EventsModel extends AbstractTableModel {
        private static final String[] COLUMNS = { "Company", "Date", "Event" };
        private List<CompanyEvent> events = new ArrayList<CompanyEvent>();

        void setEvents(List<CompanyEvent> events) {
            this.events = new ArrayList<CompanyEvent>(events);
            fireTableDataChanged();
        }

        @Override
        public int getRowCount() {
            return events.size();
        }

        @Override
        public int getColumnCount() {
            return COLUMNS.length;
        }

        @Override
        public String getColumnName(int column) {
            return Language.get(COLUMNS[column]);
        }

        @Override
        public Object getValueAt(int row, int column) {
            CompanyEvent event = events.get(row);
            switch (column) {
            case 0:
                if (event.contract() == null) {
                    return "";
                }
                return event.contract().getName() != null ? event.contract().getName() : String.valueOf(event.contract().conid());
            case 1:
                return event.date().toString();
            default:
                return event.getDetail() == null ? "" : event.getDetail().getText();
            }
        }
    }
}
