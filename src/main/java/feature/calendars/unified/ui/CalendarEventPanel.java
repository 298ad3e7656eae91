package feature.calendars.unified.ui;

import feature.calendars.shared.messages.MessageCache;
import feature.calendars.shared.meta.CalendarMetaProvider;
import feature.calendars.unified.CalendarContext;
import feature.calendars.unified.CalendarDateMode;
import feature.calendars.unified.CalendarEventUtils;
import feature.calendars.unified.CalendarState;
import feature.calendars.unified.UnifiedCalendarContent;
import feature.font.FontType;

import java.awt.BorderLayout;
import java.awt.Font;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jclient.Instrument2;

import veldaren.HeaderComponent;
import veldaren.plaf.ThemeColors;

import jutils.CalendarWrapper;
import jutils.Log;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import trader.common.ComponentFactory;
import trader.common.tag.TagType;

/**
 * Event panel for the unified calendar.
 *
 * <p>Extends {@link JPanel} and uses a {@link BorderLayout} to display a
 * scrollable event panel for one calendar date mode (Day, Week, or Month).
 * A day, a week and a month panel are created, and the one of the
 * active date mode is shown.</p>
 */
public class CalendarEventPanel extends JPanel {

    /** Logger instance for this class. */
    public static final Logger LOGGER = LogManager.getLogger(CalendarEventPanel.class);


    /** Single-day view panel. */
    private final feature.calendars.unified.ui.view.DayViewPanel dayPanel;

    /** Week view panel. */
    private final feature.calendars.unified.ui.view.MonthViewPanel weekPanel;

    /** Monthly view panel. */
    private final feature.calendars.unified.ui.view.MonthViewPanel monthPanel;

    /**
     * Placeholder shown in the events container until a date mode is selected
     * and after {@link #resetLayout()}.
     */
    private final HeaderComponent headerPanel;

    /**
     * Inner container panel using {@link BorderLayout}; shows either the
     * {@link HeaderComponent} placeholder or the panel of the active date
     * mode at {@link BorderLayout#CENTER}.
     */
    private final JPanel eventsContainer = new JPanel();

    /** Reference to the UI context for accessing the calendar, content, and theme. */
    private final CalendarContext calendarContext;

    /** Maps each {@link CalendarDateMode} to its corresponding panel for show/hide switching. */
    private Map<CalendarDateMode, feature.calendars.unified.ui.view.ViewBase> panelsByMode = new LinkedHashMap<>();

    /** Scrollable container for {@link #eventsContainer}. */
    private JScrollPane scrollPane;

    /**
     * Message cache of the last update. A different cache starts a new
     * contract resolution.
     */
    private MessageCache messages;

    /**
     * Contracts resolved for the current message cache, keyed by id.
     * Set by the callback of {@link CalendarEventUtils#resolveContracts}.
     */
    private Map<Integer, Instrument2> contractsById;

    /** Second result map of the contract resolution, keyed by id. Set alongside {@link #contractsById}. */
    private Map<Integer, Instrument2> marketDataById;

    /** Legend for the expiry marker; built but not added to the layout. */
    private JPanel expiryLabelPanel;

    /** Current date mode determining which child panel is visible; defaults to {@link CalendarDateMode#NONE}. */
    private CalendarDateMode dateMode = CalendarDateMode.NONE;

    /**
     * Needs a calendar context; with the no-argument constructor calendarContext is null.
     */
    public UnifiedCalendarContent getContext() {
        return calendarContext.getContent();
    }

    /** The calendar the panel shows; null without a context. */
    public CalendarContext getCalendarContext() {
        return calendarContext;
    }

    /**
     * Creates the panel without a calendar context.
     */
    public CalendarEventPanel(){
        // Without a context, anything that reads the calendar content through getContext cannot be
        // used.
        calendarContext = null;
        headerPanel = new HeaderComponent( TagType.PLACEHOLDER.getHeaderText() );
        dayPanel = new feature.calendars.unified.ui.view.DayViewPanel( this );
        weekPanel = new CalendarTodayPanel( this );
        monthPanel = new feature.calendars.unified.ui.view.MonthViewPanel();

        // Only DAY, WEEK and MONTH have panels. NONE, the initial mode, maps to null.
        panelsByMode.put( CalendarDateMode.DAY, dayPanel );
        panelsByMode.put( CalendarDateMode.WEEK, weekPanel );
        panelsByMode.put( CalendarDateMode.MONTH, monthPanel );

        this.scrollPane = new JScrollPane( eventsContainer, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
        initComponents();
    }

    /**
     * Constructs a new {@code CalendarEventPanel} with the given calendar display context.
     * Creates and configures the day, week, and month event panels, then
     * initializes the UI layout.
     *
     * @param calendarContext the calendar panel providing calendar instances,
     *                        content, and theme information
     */
    public CalendarEventPanel( CalendarContext calendarContext ){
        this.calendarContext = calendarContext;
        headerPanel = new HeaderComponent( TagType.PLACEHOLDER.getHeaderText() );
        dayPanel = new feature.calendars.unified.ui.view.DayViewPanel( this );
        weekPanel = new CalendarDayPanel( this );
        monthPanel = new feature.calendars.unified.ui.view.MonthViewPanel();

        panelsByMode.put( CalendarDateMode.DAY, dayPanel );
        panelsByMode.put( CalendarDateMode.WEEK, weekPanel );
        panelsByMode.put( CalendarDateMode.MONTH, monthPanel );

        this.scrollPane = new JScrollPane( eventsContainer, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
        initComponents();
        calendarContext.getContent().addViewListener( this::refreshView );
    }

    /**
     * Initializes the UI components for this panel.
     * Configures transparency for the main panel, all child panels, the
     * {@link HeaderComponent} placeholder, the events container, and the scroll pane.
     * Sets the events container to use a {@link BorderLayout}, adds the
     * placeholder at {@link BorderLayout#CENTER}, sets the root layout and
     * builds the expiry legend.
     */
    private void initComponents(){
        // Make main panel transparent
        this.setOpaque( false );
        headerPanel.setOpaque( false );
        dayPanel.setOpaque( false );
        weekPanel.setOpaque( false );
        monthPanel.setOpaque( false );
        eventsContainer.setOpaque( false );
        scrollPane.setOpaque( false );
        scrollPane.getViewport().setOpaque( false );

        // Placeholder header in the center of the events container
        this.eventsContainer.setLayout( new BorderLayout() );
        this.eventsContainer.add( headerPanel, BorderLayout.CENTER );
        // This border uses the font at construction time; applyFont replaces it with the same 0.8
        // scale.
        this.setBorder( ComponentFactory.createScaledBorder( getFont(), 0.8f ) );
        this.setLayout( new BorderLayout() );
        this.add( scrollPane, BorderLayout.CENTER );

        AlignedLabel legendLabel = new AlignedLabel( true );
        legendLabel.setTextColor( ThemeColors.getColor( "MosaicUIColors.calendar.expiry.foreground" ) );
        JLabel caption = new JLabel( "= " + TagType.EXPIRY.getText() );
        caption.setFont( ComponentFactory.deriveRelativeFont( FontType.UNIFIED_CALENDAR.font(), -2 ) );
        caption.setForeground( ThemeColors.getColor( "MosaicUIColors.calendar.expiryLabel.foreground" ) );
        expiryLabelPanel = ComponentFactory.createHorizontalPanel(
                legendLabel, caption
        );
        expiryLabelPanel.setBorder( BorderFactory.createEmptyBorder( 5, 0, 0, 0 ) );
        expiryLabelPanel.setOpaque( false );
    }

    /**
     * Refreshes the panels of the day view.
     */
    public void refreshView(){
        dayPanel.refreshPanels();
    }

    /**
     * Shows the placeholder header again in place of the event panel.
     */
    public void resetLayout(){
        eventsContainer.removeAll();
        eventsContainer.add( headerPanel, BorderLayout.CENTER );

        // The children changed, so layout is invalidated and the panel repainted.
        invalidate();
        repaint();
    }

    /**
     * Sets the active date mode and updates the container to show the
     * corresponding child panel, then schedules an update via
     * {@link #scheduleUpdate()}.
     *
     * @param mode the date mode to activate
     */
    public void setDateMode( CalendarDateMode mode ){
        this.dateMode = mode;
        // setDateMode accepts only DAY, WEEK or MONTH. Any other mode gets null from the map, and
        // adding a null component throws.
        eventsContainer.removeAll();
        eventsContainer.add( panelsByMode.get( mode ), BorderLayout.CENTER );

        // The update is deferred, so the new panel is filled after this call returns.
        this.scheduleUpdate();
    }

    /**
     * Schedules a deferred update of this panel.
     */
    public void scheduleUpdate(){
        Log.invokeLater( new PanelUpdateTask( this ) );
    }

    /**
     * Updates the reference time on the week and month panels.
     *
     * @param calendar the new reference calendar instance
     */
    public void updateCalendarTime( CalendarWrapper calendar ){
        // Only the week and month panels take the new reference time; the day panel is not
        // touched.
        weekPanel.applyModel( calendar );
        monthPanel.applyModel( calendar );
    }

    /**
     * Updates the visible event panel from the given state.
     * When the message cache has changed (reference inequality check), the panel is
     * cleared and the contracts are resolved again; otherwise the previous
     * resolution is reused.
     *
     * @param state the current calendar state providing event data and meta provider
     */
    public void updateState( CalendarState state ){
        MessageCache newCache = state.getMessages();
        CalendarMetaProvider metaProvider = state.getMetaProvider();

        // The cache is compared by reference, so an equal but different cache still counts as new.
        // A null cache never counts as unchanged: each call with null clears the panel again. In
        // the reuse branch, contractsById is passed unchanged and stays null until the first
        // resolution callback has run; only marketDataById is replaced by an empty map.
        if ( this.messages == null || this.messages != newCache ){
            this.messages = newCache;

            // dateMode must already be DAY, WEEK or MONTH, because the NONE default has no panel.
            // The visible panel is emptied first, so events of the old cache are not shown while
            // contracts resolve.
            panelsByMode.get( dateMode ).update(
                    null,
                    null,
                    metaProvider,
                    null,
                    Collections.emptyMap() );

            if ( newCache == null ){
                LOGGER.debug("CalendarEventPanel: event panels are updated.");
                return;
            }

            // The results arrive in the callback, which stores them and updates the panel visible
            // at that time.
            CalendarEventUtils.resolveContracts( newCache, (contracts, marketData) -> {
                storeAndUpdate(
                        state,
                        newCache,
                        metaProvider,
                        contracts,
                        marketData);
            });

            LOGGER.debug("CalendarEventPanel: event panels are updated.");
            return;
        }

        // Same message cache: reuse the previous resolution
        updateEventPanels(
                state,
                newCache,
                metaProvider,
                this.contractsById,
                this.marketDataById == null ? Collections.emptyMap() : this.marketDataById );
        LOGGER.debug("CalendarEventPanel: event panels are updated.");
    }

    /**
     * Stores the resolution result of the current message cache in the {@link #contractsById}
     * and {@link #marketDataById} fields and delegates to {@link #updateEventPanels}
     * to update the visible panel.
     *
     * @param state    the calendar state
     * @param cache    the message cache used for resolution
     * @param metaProvider the meta data provider
     * @param contracts resolved contracts
     * @param marketData second resolved map
     */
    private void storeAndUpdate(
            CalendarState state,
            MessageCache cache,
            CalendarMetaProvider metaProvider,
            Map<Integer, Instrument2> contracts,
            Map<Integer, Instrument2> marketData) {
        // A cache that a later update replaced while its contracts resolved is no longer shown.
        if ( cache != this.messages ){
            return;
        }
        // The results are kept so that later updates with the same cache skip resolution.
        this.contractsById = contracts;
        this.marketDataById = marketData;
        // The day or mode may have been chosen while the contracts resolved: the calendar's state
        // of now is shown, not the one the resolution started with.
        state = calendarContext == null ? state : calendarContext.getDataProvider().getState();
        updateEventPanels( state, cache, metaProvider, this.contractsById, marketData );
    }

    private void updateEventPanels( CalendarState state, MessageCache cache, CalendarMetaProvider metaProvider, Map<Integer, Instrument2> contracts, Map<Integer, Instrument2> marketData ){
        // Only the panel of the current mode is updated; the others are filled when their mode is
        // selected.
        feature.calendars.unified.ui.view.ViewBase displayPanel = panelsByMode.get( dateMode );

        displayPanel.update(
                state,
                cache,
                metaProvider,
                contracts,
                marketData);
    }

    /**
     * Applies a font to the main panel border, the placeholder header and
     * all child panels.
     *
     * @param font the font to propagate
     */
    public void applyFont( Font font ){
        setBorder( ComponentFactory.createScaledBorder( font, 0.8f ) );
        headerPanel.setFont( font );
        monthPanel.applyFont( font );
        weekPanel.applyFont( font );
        dayPanel.applyFont( font );
    }
}
