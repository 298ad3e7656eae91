package pelbetec.privatehk;

import java.util.Date;

import feature.rss.CopyrightInfo;
import feature.rss.NewsItem;

import jclient.ClientApp;

import jutils.Log;

/**
 * Makes the news alert that the send-alert hotkey publishes: a headline of a news provider at a
 * time, under an id. Its urgency and kind are not shown by the newswire list.
 */
final class NewsAlertFactory {

    private NewsAlertFactory() {
    }

    static NewsItem create(String provider, String id, int urgency, int kind, Date time, String headline) {
        return new NewsItem(provider + "." + id, time, Log.formatTime(time.getTime()),
                ClientApp.getInstance().getNewswire().find(provider), CopyrightInfo.NONE, headline);
    }
}
