package app.talredor;

import cybezo.settings.AdjustableChartColor;

import feature.volatilitylab.base.CustomDaysContent;

import trader.tab.TabEvent;

/**
 * The stored content of a window that draws series by date: the dates chosen and the base colour
 * of their series.
 *
 * @param <T> the content type itself, whose dates and colour it syncs from
 */
public interface DateContent<T extends DateContent<T>> {

    void setDates(CustomDaysContent dates);

    CustomDaysContent getDates();

    AdjustableChartColor getBaseColor();

    void onTabEvent(int notifyType, TabEvent event);
}
