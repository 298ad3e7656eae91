package feature.calendars.unified.ui;

import feature.calendars.unified.CalendarDataProvider;
import feature.calendars.unified.CalendarDateMode;
import feature.font.FontType;

import java.awt.GridLayout;

import javax.swing.JPanel;

import veldaren.plaf.buttons.SelectableButton;

import trader.common.tag.TagType;

/**
 * Date-mode switcher panel providing Day, Week, and Month toggle buttons
 * for the unified calendar.
 *
 * <p>Displays three {@link OutlinedButton} toggles, one per
 * {@link CalendarDateMode}; the button of the current date mode is
 * shown as selected.</p>
 */
public class CalendarModePanel extends JPanel {

    /** Data provider the mode buttons act on. */
    private final CalendarDataProvider context;

    /** Font type used for consistent styling across the switcher buttons. */
    private final FontType fontType;

    /** Day-mode toggle button; selected when the current date mode is {@link CalendarDateMode#DAY}. */
    private SelectableButton dayButton;

    /** Week-mode toggle button; selected when the current date mode is {@link CalendarDateMode#WEEK}. */
    private SelectableButton weekButton;

    /** Month-mode toggle button; selected when the current date mode is {@link CalendarDateMode#MONTH}. */
    private SelectableButton monthButton;

    /** Current date mode shown by the panel. */
    private CalendarDateMode dateMode;

    /**
     * Constructs a new {@code CalendarModePanel} with the given data provider
     * and font type, initializing the day, week, and month buttons.
     *
     * @param calendar the data provider the mode buttons act on
     * @param fontType the font type used for consistent styling of the buttons
     */
    public CalendarModePanel( CalendarDataProvider calendar, FontType fontType ) {
        super();
        this.context = calendar;
        this.fontType = fontType;
        createButtons();
    }

    /** The data provider the mode buttons act on. */
    CalendarDataProvider getDataProvider() {
        return context;
    }

    /**
     * Creates the three switcher buttons (Day, Week, Month) with localized labels
     * and adds them to the panel in a horizontal layout.
     */
    private void createButtons(){
        // One row of three equal cells, in the order Day, Week, Month.
        this.setLayout( new GridLayout( 1, 3 ) );
        dayButton = new OutlinedButton( new DayModeAction( this, TagType.DAY.getText().toUpperCase() ), false, false, this.fontType );
        weekButton = new OutlinedButton( new WeekModeAction( this, TagType.WEEK.getText().toUpperCase() ), false, false, this.fontType );
        monthButton = new OutlinedButton( new MonthModeAction( this, TagType.MONTH.getText().toUpperCase() ), false, false, this.fontType );

        add( dayButton );
        add( weekButton );
        add( monthButton );
    }

    /**
     * At most one button is active. NONE, null or any other mode leaves all three inactive.
     * Returns the mode passed in.
     */
    public CalendarDateMode setDateMode( CalendarDateMode mode ){
        this.dateMode = mode;
        dayButton.setActive( this.dateMode == CalendarDateMode.DAY );
        weekButton.setActive( this.dateMode == CalendarDateMode.WEEK );
        monthButton.setActive( this.dateMode == CalendarDateMode.MONTH );
        return this.dateMode;
    }

    /**
     * The active state is applied again after enabling changes. Before the first setDateMode the
     * mode is null, so no button is active.
     */
    public void setButtonsEnabled( boolean enabled ){
        dayButton.setEnabled( enabled );
        weekButton.setEnabled( enabled );
        monthButton.setEnabled( enabled );
        setDateMode( this.dateMode );
    }
}
