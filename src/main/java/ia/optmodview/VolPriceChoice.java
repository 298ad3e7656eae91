package ia.optmodview;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

import feature.volatilitylab.base.CustomDate;

/**
 * What the option model view draws its volatilities and prices from: the model, or the market in
 * real time, either live or as of today. The real-time choices each stand for a date of the date
 * selection.
 */
public enum VolPriceChoice {
    MODEL(null),
    LIVE(CustomDate.LIVE),
    TODAY(CustomDate.TODAY);

    /** The dates that the real-time choices stand for. */
    public static final Set<CustomDate> BOTH_REAL_TIME_DATES =
            Collections.unmodifiableSet(new HashSet<CustomDate>(java.util.Arrays.asList(CustomDate.LIVE, CustomDate.TODAY)));

    /** The choices that stand for a date. */
    public static final Set<VolPriceChoice> MAPPED_TO_DATES = Collections.unmodifiableSet(EnumSet.of(LIVE, TODAY));

    private final CustomDate date;

    VolPriceChoice(CustomDate date) {
        this.date = date;
    }

    /** The date the choice stands for, or null. */
    public CustomDate getDate() {
        return date;
    }

    /** The dates that the choices stand for. */
    public static Set<CustomDate> toDates(Set<VolPriceChoice> choices) {
        Set<CustomDate> dates = new HashSet<CustomDate>();
        for (VolPriceChoice choice : choices) {
            if (choice.date != null) {
                dates.add(choice.date);
            }
        }
        return dates;
    }

    /** The choices that stand for the given dates. */
    public static Set<VolPriceChoice> fromDates(Collection<CustomDate> dates) {
        Set<VolPriceChoice> choices = EnumSet.noneOf(VolPriceChoice.class);
        for (VolPriceChoice choice : MAPPED_TO_DATES) {
            if (dates.contains(choice.date)) {
                choices.add(choice);
            }
        }
        return choices;
    }
}
