package feature.calendars.unified.ui;

import feature.calendars.unified.CalendarActionEvent;
import feature.calendars.unified.CalendarContext;
import feature.calendars.unified.CalendarState;
import feature.calendars.unified.filters.CalendarFilterData;
import feature.calendars.unified.filters.CalendarFilterFactory;
import feature.font.FontType;

import java.awt.Font;
import java.util.function.Predicate;

import javax.swing.JComponent;
import javax.swing.JPanel;

import veldaren.layout.AnchoredComponent;
import veldaren.layout.LightweightPanel;
import veldaren.plaf.ThemeColors;
import veldaren.wintab.WintabEvent;
import veldaren.wintab.WintabListener;

import jutils.CalendarWrapper;
import jutils.Log;

import scanner.sidecar.StackLayout;

import trader.common.ComponentFactory;

import twslaunch.trader.common.AccountSearchListener;

/**
 * Filter panel container of the unified calendar.
 * <p>
 * Hosts a {@link CalendarPanel} above the filter criteria panel of the
 * current calendar state. Listens to calendar action events and updates
 * both panels from the new state.
 */
public class CalendarFilterContainer extends JPanel implements WintabListener, AccountSearchListener {

    /** Calendar panel shown above the filter criteria. */
    private final CalendarPanel filterPanel;
    /** Listener passed to the filter criteria panels. */
    private final feature.calendars.unified.filters.CalendarFilterListener filterListener;
    /** Reference to the owning calendar context. */
    private final CalendarContext calendarContext;
    /** Active filter criteria panel for the current state. */
    private feature.calendars.unified.filters.CalendarFilterBase filterCriteria;

    public CalendarPanel getFilterPanel() {
        return filterPanel;
    }

    /**
     * Creates a new Filter Container with the given calendar context.
     *
     * @param calendarContext the parent calendar UI for navigation
     *                  and calendar access
     */
    public CalendarFilterContainer( CalendarContext calendarContext ){
        this.calendarContext = calendarContext;
        // filterPanel must exist before layoutComponents adds it, and filterListener before
        // applyFilterMode hands it to the factory.
        this.filterPanel = createFilterPanel();
        this.filterPanel.setDate( calendarContext.getContent().getDate() );
        this.filterListener = new PanelBridge(this);

        // The EMPTY state only sets the empty criteria and returns, so the layout is built once by
        // the next call. That layout needs filterCriteria set because applyFont uses it.
        applyFilterMode( CalendarState.EMPTY );
        // Registration happens last, once all parts exist; destroy removes this listener.
        layoutComponents();

        // Register for calendar events
        this.calendarContext.getDataProvider().addListener( this );
    }

    /**
     * Creates and initializes the calendar panel.
     *
     * @return configured filter panel instance
     */
    private CalendarPanel createFilterPanel(){
        CalendarPanel result = new CalendarPanel( this );
        result.initialize();
        return result;
    }

    /**
     * Creates the filter criteria panel for the given state and rebuilds
     * the layout. The empty state uses the empty filter criteria and keeps
     * the current layout.
     *
     * @param state the calendar state to build the filter for
     */
    private void applyFilterMode( CalendarState state ){
        // EMPTY is matched by reference.
        if ( state == CalendarState.EMPTY ){
            filterCriteria = feature.calendars.unified.filters.CalendarFilterBase.EMPTY;
            return;
        }

        filterCriteria = CalendarFilterFactory.create( state.getMetaProvider(), filterListener, calendarContext.getContent() );

        // The whole content is rebuilt so the new criteria panel replaces the old one under the
        // calendar panel.
        removeAll();
        layoutComponents();
        invalidate();

        calendarContext.getHost().setModified(true);
    }

    private void applyFilterChange( CalendarState state ){
        // The EMPTY state carries no filter data to show. A local copy of the field is checked for
        // null and then used.
        if ( state != CalendarState.EMPTY ){
            feature.calendars.unified.filters.CalendarFilterBase filterCriteria = this.filterCriteria;

            if ( filterCriteria != null ){
                filterCriteria.setFilterData( state.getFilterData() );
            }
        }
    }

    /**
     * Builds the content layout of the filter panel: the calendar panel
     * on top, a separator, and the filter criteria below, each wrapped in
     * an {@link AnchoredComponent} inside a {@link LightweightPanel}.
     */
    private void layoutComponents(){
        // The theme background is applied on every rebuild.
        setBackground( ThemeColors.getColor( "MosaicUIColors.background" ) );

        filterPanel.setOpaque(false);

        JPanel south = new LightweightPanel();
        south.setLayout( new StackLayout() );
        south.add( new AnchoredComponent(filterPanel, "CalendarFilterPanel",
                true, false, 1 ));

        south.add(ComponentFactory.createSeparator() );

        // Filter criteria below the calendar panel
        south.add( new AnchoredComponent( (JComponent) filterCriteria, "CalendarFilterPanel",
                true, false, 1 ));

        this.add( south );

        // Runs after every rebuild, so a new criteria panel gets the current font. It also sets
        // the container's own layout, whose gap is half the font size (12 gives 6, 13 also gives
        // 6).
        applyFont( FontType.UNIFIED_CALENDAR.font() );
    }

    /**
     * Passes a new date to the calendar data provider.
     *
     * @param calendar the new calendar instance
     */
    void updateTime( CalendarWrapper calendar ){
        calendarContext.getDataProvider().setDate( calendar );
    }

    /**
     * Applies a predicate to the filter criteria and passes the resulting
     * filter data to the calendar data provider.
     *
     * @param predicate the filter predicate
     */
    private void applyPredicate( Predicate<feature.calendars.unified.filters.CalendarFilterUI> predicate ){
        feature.calendars.unified.filters.CalendarFilterBase filterCriteria = this.filterCriteria;

        if ( filterCriteria != null ){
            filterCriteria.setPredicate( predicate );

            // Filter data is filled fresh each time, so nothing carries over from earlier
            // predicates.
            CalendarFilterData filterData = new CalendarFilterData();
            this.filterCriteria.fillFilterData( filterData );

            calendarContext.getDataProvider().applyFilterData( filterData );
        }
    }

    /**
     * Applies font styling to the filter panel and its components.
     *
     * @param font the font to apply
     */
    public void applyFont( Font font ) {
        // The calendar panel uses a font 2 smaller than the criteria panel.
        Font smallerFont = ComponentFactory.deriveRelativeFont( font, -2 );
        setLayout( new StackLayout( font.getSize() / 2 ) );
        filterPanel.applyFont( smallerFont );
        filterCriteria.applyFont( font );
        this.setBorder( ComponentFactory.createPaddedBorder( font, 1.0f, 1.0f, 0.2f, 0.5f ) );
        revalidate();
        repaint();
    }

    @Override
    public void destroy() {
        calendarContext.getDataProvider().removeListener( this );
    }

    @Override
    public void onEvent(WintabEvent event) {
        // The event is not handled inside onEvent; WintabEventRunnable is queued to run later.
        Log.invokeLater( new WintabEventRunnable(this, event) );
    }

    /**
     * Handles calendar action events.
     *
     * @param event the received event
     */
    private void handleAction( WintabEvent event ){
        // Events other than CalendarActionEvent are ignored.
        if ( !( event instanceof CalendarActionEvent ) ){
            return;
        }

        CalendarActionEvent calendarActionEvent = ( CalendarActionEvent ) event;
        CalendarState state = calendarActionEvent.getState();
        // The content takes the state's mode and filter data for every action, even actions the
        // switch below ignores.
        calendarContext.getContent().setDateMode( state.getDateMode() );
        calendarContext.getContent().setFilterData( state.getFilterData() );

        switch( calendarActionEvent.getAction() ){
            case OPEN_IN_FILTER:
                // The criteria are rebuilt for the new state before the filter data is written
                // into them.
                applyFilterMode(state);
                applyFilterChange(state);
                break;

            case OPEN_FILTER:
                applyFilterChange(state);
                break;

            case SELECT_LOCATION:
            case UPDATE_CRITERIA:
            case OPEN_SCANNER:
                updateFromState( state );
                break;

            default:
                break;
        }
    }

    private void updateFromState( CalendarState state ){
        // A null selected date keeps the date already shown.
        if ( state.getSelectedDate() != null ){
            this.filterPanel.setDate( state.getSelectedDate() );
        }

        this.filterPanel.setState( state );
    }

    /**
     * Passes the filter changes of the criteria panels on to the container: the test tells which
     * other filters the change clears.
     */
    private static final class PanelBridge implements feature.calendars.unified.filters.CalendarFilterListener {
        private final CalendarFilterContainer container;

        PanelBridge( CalendarFilterContainer container ){
            this.container = container;
        }

        @Override
        public void filterChanged( Predicate<feature.calendars.unified.filters.CalendarFilterUI> clears ){
            container.applyPredicate( clears );
        }
    }

    /**
     * Handles a calendar event on the event thread.
     */
    private static final class WintabEventRunnable implements Runnable {
        private final CalendarFilterContainer container;
        private final WintabEvent event;

        WintabEventRunnable( CalendarFilterContainer container, WintabEvent event ){
            this.container = container;
            this.event = event;
        }

        @Override
        public void run(){
            container.handleAction( event );
        }
    }
}
