package feature.calendars.unified.ui;

import feature.calendars.shared.meta.CalendarMetaFilter;
import feature.calendars.shared.meta.CalendarMetaProvider;
import feature.calendars.unified.CalendarContext;
import feature.calendars.unified.CalendarDateMode;
import feature.calendars.unified.CalendarState;
import feature.calendars.unified.UnifiedCalendarContent;
import feature.calendars.unified.filters.CalendarFilterType;
import feature.calendars.unified.filters.CalendarSearchFilterPanel;

import java.awt.BorderLayout;
import java.awt.Font;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.Instrument2;

import jutils.CalendarWrapper;
import jutils.Log;

import trader.common.ComponentFactory;
import trader.common.tag.TagType;
import trader.configuration.data.QuoteElement;

/**
 * Header panel of the unified calendar.
 *
 * <p>Uses a {@link BorderLayout} with two containers:</p>
 * <ul>
 *   <li><b>West container:</b> a plain {@code JPanel} displaying the current symbol
 *       filter, free-text search pattern, and active date/range label.</li>
 *   <li><b>East container:</b> the {@link CalendarModePanel} with the Day / Week / Month
 *       buttons and, when the calendar offers a search filter, the search filter panel.</li>
 * </ul>
 */
public class CalendarHeaderPanel extends JPanel {

    /** Reference to the calendar UI context for calendar, content, and font access. */
    private final CalendarContext calendarContext;

    private JPanel labelPanel;
    private CalendarModePanel modePanel;
    private JPanel filterPanel;

    private final CalendarFilterContainer filterContainer;
    private JPanel rightPanel;

    /**
     * Text label displaying the currently filtered symbol name.
     * Set by {@link #updateFromState} when a symbol filter is present
     * in the state's filter data.
     */
    private JLabel symbolLabel = new JLabel(Log.EMPTY);

    /**
     * Text label displaying the active search pattern.
     * Set by {@link #updateFromState} when a free-text search is applied.
     */
    private JLabel searchLabel = new JLabel(Log.EMPTY);

    /**
     * Text label displaying the current date or date range.
     * Format varies by mode: full date label (Day), week range (Week),
     * or month and year (Month).
     */
    private JLabel dateLabel = new JLabel(Log.EMPTY);

    /**
     * Constructs a new {@code CalendarHeaderPanel} with all sub-components.
     *
     * @param context the calendar display context providing access to the
     *                calendar instance, content, and font information
     * @param filterContainer the filter container passed to the search filter panel
     */
    public CalendarHeaderPanel(CalendarContext context, CalendarFilterContainer filterContainer) {
        this.calendarContext = context;
        this.filterContainer = filterContainer;

        // initLayout must run first: it creates modePanel, which initModeFromContext reads.
        initLayout();
        initModeFromContext();
        invalidate();
    }

    /**
     * Initializes the panel layout.
     *
     * <p>The label panel is placed at {@link BorderLayout#WEST}; the
     * {@link CalendarModePanel} with the three date-mode buttons is placed
     * at {@link BorderLayout#EAST}.</p>
     */
    private void initLayout() {
        setOpaque( false );
        setLayout( new BorderLayout() );
        labelPanel = createLabelPanel();
        modePanel = createModePanel();

        add( ComponentFactory.wrapInPanel( labelPanel, 0 ), BorderLayout.WEST );
        // rightPanel is kept so refreshFilterPanel can remove it and put a rebuilt east container
        // in its place.
        add( rightPanel = ComponentFactory.createRow(0, modePanel), BorderLayout.EAST );
    }

    /**
     * Rebuilds the east container. It holds the mode buttons plus the search filter panel, or only
     * the mode buttons when createFilterPanel returns null.
     */
    public void refreshFilterPanel( CalendarMetaProvider metaProvider ){
        filterPanel = createFilterPanel( metaProvider );

        // rightPanel is set in initLayout. Until then there is nothing to replace, but the new
        // filterPanel is still stored for refreshFilter.
        if ( rightPanel == null ){
            return;
        }

        remove( rightPanel );

        if ( filterPanel != null ){
            JPanel panel = new JPanel();
            panel.setLayout( new BoxLayout( panel, BoxLayout.X_AXIS) );
            panel.add( modePanel );
            panel.add( filterPanel );

            // A 20 pixel strut separates the mode buttons from the search filter panel.
            add( rightPanel = ComponentFactory.createRow( 0, modePanel, ComponentFactory.createHorizontalStrut( 20 ), filterPanel ), BorderLayout.EAST );
        } else {
            add( rightPanel = ComponentFactory.createRow( 0, modePanel ), BorderLayout.EAST );
        }

        invalidate();
    }

    /**
     * Returns a search filter panel only when one of the provider's filters has the SEARCH id. A
     * null provider, no filters or no match gives null. Several matching filters still give one
     * panel.
     */
    private JPanel createFilterPanel( CalendarMetaProvider calendarMetaProvider ){
        boolean searchEnabled = false;

        if ( calendarMetaProvider != null ){
            for( CalendarMetaFilter extraFilter : calendarMetaProvider.getFilters() ) {

                if( Log.isEqual( extraFilter.getId(), CalendarFilterType.SEARCH.id() ) ) {
                    searchEnabled = true;
                }
            }
        }

        JPanel result = null;

        if ( searchEnabled ){
            result = new CalendarSearchFilterPanel( filterContainer, calendarContext );
            result.setOpaque( false );
        }

        return result;
    }

    /**
     * Creates the west container panel displaying the symbol,
     * search, and date labels in a horizontal {@link BoxLayout}.
     *
     * @return configured label panel
     */
    private JPanel createLabelPanel() {
        JPanel panel = new JPanel();
        panel.setOpaque( false );
        panel.setLayout( new BoxLayout( panel, BoxLayout.X_AXIS ) );
        panel.add( symbolLabel );
        panel.add( searchLabel );
        panel.add( dateLabel );
        return panel;
    }

    /**
     * Creates the date-mode switcher panel with Day, Week, and Month buttons.
     *
     * @return configured switcher panel
     */
    private CalendarModePanel createModePanel() {
        CalendarModePanel modePanel = new CalendarModePanel( calendarContext.getDataProvider(), calendarContext.getFontType() );
        modePanel.setOpaque( false );
        return modePanel;
    }

    /**
     * Selects the date-mode button matching the date mode of the current content.
     */
    private void initModeFromContext() {
        UnifiedCalendarContent content = calendarContext.getContent();
        modePanel.setDateMode( content.getDateMode() );
    }

    /**
     * Applies the given font to the panel and its border, and sets
     * bold variants of it on the labels.
     *
     * @param font the font to apply
     */
    public void applyFont( Font font ){
        // Padding is derived from the font, so the header spacing follows the font size.
        setBorder( ComponentFactory.createPaddedBorder( font, 0.8f, 1.0f, 0.0f, 1.0f ) );
        ComponentFactory.applyFont( font, this );
        symbolLabel.setFont( font.deriveFont( Font.BOLD  ) );
        searchLabel.setFont( font.deriveFont( Font.BOLD  ) );
        dateLabel.setFont( font.deriveFont( Font.BOLD  ) );
    }

    /**
     * Updates all labels from a complete calendar state snapshot.
     * Updates symbol, search, and date labels, and refreshes the
     * switcher button selection state.
     *
     * @param state the calendar state containing filter data and date mode
     */
    public void updateFromState( CalendarState state ){
        CalendarDateMode newMode = state.getDateMode();
        modePanel.setDateMode( newMode );

        // The mode buttons are disabled while the state locks the date mode
        boolean enableData = state.isDateModeLocked();
        modePanel.setButtonsEnabled( !enableData );

        // Update date label
        updateDateLabel( state );
        // The date label is added again on every update because the filter branches below may have
        // removed it. Adding a child that is already present moves it to the end, so it always
        // comes after the symbol and search labels.
        labelPanel.add( dateLabel );

        // Update filter label
        symbolLabel.setText( Log.EMPTY );
        // Both filter labels start empty, so a filter removed from the state leaves no old text
        // behind.
        searchLabel.setText( Log.EMPTY );

        // A symbol entry takes priority over search. The method returns here even when the entry
        // holds no instrument, so the search label stays empty whenever a symbol entry exists.
        if( state.getFilterData().hasEntry( "symbol" ) ){
            QuoteElement element = state.getFilterData().getQuoteElement( "symbol" );

            if ( element != null && !Instrument2.isNullOrEmpty( element.getInstrument() ) ){

                // The date label is hidden while a symbol filter is shown.
                labelPanel.remove( dateLabel );

                symbolLabel.setText(
                        TagType.SYMBOL_FILTER.format( new String[]{
                                element.getInstrument().getSymbol() } ) );
            }
            return;
        }

        // Without a search entry, only the date label is shown.
        if( !state.getFilterData().hasEntry( "search" ) ){
            return;
        }

        String searchField = state.getFilterData().getValue( "search" );

        if( Log.isNotEmpty( searchField ) ) {

            // The date label is hidden while a search pattern is shown. An empty pattern keeps the
            // date label.
            labelPanel.remove( dateLabel );

            searchLabel.setText( TagType.SEARCH_FILTER.format( new String[]{ searchField } ) );
        }
    }

    /**
     * Updates the date label text from the current calendar context day,
     * formatted according to the active {@link CalendarDateMode}.
     * Day: "EEEEEE, MMMMM d yyyy", Week: "MMMMM d - MMMMM d yyyy",
     * Month: "MMMMM yyyy".
     *
     * @param state the state providing the current date mode
     */
    public void updateDateLabel( CalendarState state ){
        // The day comes from the context content; only the mode is read from the state.
        CalendarWrapper calendar = calendarContext.getContent().getDate();
        String labelText = null;

        if( state.getDateMode() == CalendarDateMode.DAY ){
            // Five or more M letters give the full month name, and four or more E letters give the
            // full weekday name. The default locale and time zone apply. A new formatter is made
            // per call because SimpleDateFormat is not thread-safe.
            SimpleDateFormat sdf = new SimpleDateFormat( "EEEEEE, MMMMM d yyyy" );
            labelText = sdf.format( calendar.getTime() );
            dateLabel.setText( labelText );
        } else if( state.getDateMode() == CalendarDateMode.WEEK ){
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so this is the offset back to
            // Sunday. On a Wednesday (4), firstDay is -3 and firstDay + 6 is +3, the Saturday.
            int firstDay = ( calendar.get( Calendar.DAY_OF_WEEK ) - 1 ) * -1;

            SimpleDateFormat sdf2 = new SimpleDateFormat( "MMMMM d" );
            // Only the end of the range shows the year.
            SimpleDateFormat sdf3 = new SimpleDateFormat( "MMMMM d yyyy" );

            // addDays moves the calendar it is called on: each end is counted on a copy of the day
            String startDate = sdf2.format( calendar.copy().addDays( firstDay ).getTime() );
            String endDate = sdf3.format( calendar.copy().addDays( firstDay + 6 ).getTime() );

            labelText = startDate + " - " + endDate;
            dateLabel.setText( labelText );
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat( "MMMMM yyyy" );
            labelText = sdf.format( calendar.getTime() );
            dateLabel.setText( labelText );
        }
    }

    public void refreshFilter(){
        // filterPanel is only ever null or a CalendarSearchFilterPanel built in createFilterPanel,
        // so the cast below holds.
        if ( filterPanel != null ){
            ((CalendarSearchFilterPanel)filterPanel).refresh();
        }
    }
}
