package feature.company;

import java.util.List;

import feature.company.events.data.CompanyEvent;

/**
 * Receives the company events that a calendar request returns, or the news that it failed.
 */
public interface CompanyEventsListener {

    void onEvents(List<CompanyEvent> events);

    void onError();
}
