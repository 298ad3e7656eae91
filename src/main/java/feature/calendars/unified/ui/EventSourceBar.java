package feature.calendars.unified.ui;

import feature.calendars.shared.meta.CalendarMetaProvider;
import feature.calendars.unified.CalendarEventUtils;
import feature.calendars.unified.CalendarState;
import feature.calendars.unified.EventContractSource;

import java.awt.Dimension;
import java.awt.Font;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JPanel;

import veldaren.layout.BaseLayout;

import jutils.CalendarWrapper;

import trader.common.ComponentFactory;

/**
 * Source-color bar panel.
 * Contains a {@link JButton} (leading edge) and a row of
 * {@link AlignedLabel} squares (one per {@link EventContractSource})
 * whose color indicates which event source(s) have events
 * on the button's date.
 * <p>
 * The button is always visible; label squares are shown only when
 * their source appears in the state for the button's date.
 * Layout is done by a {@link CalendarLayout}.
 */
class EventSourceBar extends JPanel {
    /** Leading button displayed at the left edge of the source bar. */
    private final JButton dateButton;
    /** One label per {@link EventContractSource}, keyed by source; shown/hidden based on state. */
    private final Map<EventContractSource, AlignedLabel> sourceLabels = new HashMap<>();

    /** Layout that positions the button and source labels. */
    private final BaseLayout barLayout;

    final CalendarPanel calendarPanel;

    /**
     * Constructs a new source bar containing the given leading button
     * and a label for each {@link EventContractSource}.
     *
     * @param calendarPanel the calendar panel owning this bar
     * @param dateButton leading button displayed at the left edge
     */
    EventSourceBar(
            CalendarPanel calendarPanel,
            JButton dateButton ) {
        super();
        this.calendarPanel = calendarPanel;

        this.dateButton = dateButton;

        // There is one label per source. The HashMap does not keep enum order, so the labels are
        // added in map order.
        for ( EventContractSource source : EventContractSource.values() ) {
            AlignedLabel label = createSourceLabel( source );
            sourceLabels.put( source, label );
        }

        this.barLayout = new CalendarLayout( this, calendarPanel, dateButton );
        // The size starts at 1 and applyFont replaces it with a tenth of the font size.
        this.barLayout.setSize2( 1 );
        this.setOpaque( true );

        this.setLayout( this.barLayout );

        this.add( dateButton );

        for( AlignedLabel label : sourceLabels.values() ){
            add( label );
        }

        // One listener serves the bar and every square, so a click on a square is handled like a
        // click on the bar.
        SourceMouseListener mouseListener = new SourceMouseListener(
                this, calendarPanel, dateButton);
        addMouseListener( mouseListener );

        for( AlignedLabel label : sourceLabels.values() ){
            label.addMouseListener( mouseListener );
        }
    }

    private AlignedLabel createSourceLabel(
            EventContractSource source) {
        AlignedLabel label = new SourceSquareLabel( this );
        label.setRatio( 1.0 );
        label.setTextColor( source.fg() );
        label.setFont( getLabelFont() );
        label.setVisible( false ); // Hidden by default
        return label;
    }

    /**
     * Updates the visibility of the source label squares based on the
     * given calendar state and the date of the leading button.
     * Labels whose {@link EventContractSource} filter source is present
     * in the state for the date are shown; all others are hidden.
     *
     * @param state             current calendar state
     */
    public void updateVisibility( CalendarState state ){
        CalendarMetaProvider meta = state.getMetaProvider();
        // The button must carry a CalendarWrapper under "BUTTON_DATE"; a missing or different
        // value makes this line throw.
        String dateKey = ((CalendarWrapper)dateButton.getClientProperty(
                "BUTTON_DATE" )).toDateKey();
        // The value map is keyed by filter source strings. A null value means no sources that day,
        // and all squares are hidden.
        Map<?, ?> sources = (Map<?, ?>) state.getSourcesByDate().get( dateKey );

        Set<EventContractSource> shownSources = new LinkedHashSet<>();

        if ( sources != null ){
            for ( Object key : sources.keySet() ) {
                // The set drops duplicates when several keys map to the same source.
                shownSources.add( EventContractSource.getByFilterSource( (String) key ) );
            }
        }

        for ( Map.Entry<EventContractSource, AlignedLabel> entry : sourceLabels.entrySet() ) {
            AlignedLabel label = entry.getValue();
            label.setVisible( shownSources.contains( entry.getKey() ) );

            // The tooltip is set on every label, whether shown or hidden.
            label.setToolTipText( CalendarEventUtils.findMetaFieldValue( meta, entry.getKey().filterSource() ) );
        }
    }

    /**
     * Applies the font to the bar, scales the layout to a tenth of the
     * font size, and sizes the source label squares at 40% of the base size.
     *
     * @param font base font supplied by the calendar UI
     */
    public void applyFont(Font font){
        setFont( font );
        // Integer division: font size 12 gives 1, and any size below 10 gives 0.
        barLayout.setSize2( font.getSize() / 10 );

        Font labelFont = getLabelFont();

        for (Map.Entry<EventContractSource, AlignedLabel> entry : sourceLabels.entrySet()) {
            entry.getValue().setFont( labelFont );
            // Squares are as wide as they are tall: both sides equal the label font size.
            entry.getValue().setPreferredSize(
                    new Dimension(
                            labelFont.getSize(), labelFont.getSize() ) );
        }
    }

    private Font getLabelFont(){
        Font base = getFont();
        // Dividing by 2.5 is 40%, truncated: size 12 gives 4.8, stored as 4.
        return ComponentFactory.deriveSizedFont(
                base, (int)(base.getSize() / 2.5) );
    }
}
