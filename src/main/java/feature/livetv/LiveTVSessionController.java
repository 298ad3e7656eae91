package feature.livetv;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the content of one live TV view and the state of its playing session, and tells its
 * listeners when the content changes. The static session flag is shared by every live TV panel.
 */
public class LiveTVSessionController {
    private static volatile boolean flag = true;

    private final CopyOnWriteArrayList<ContentListener<ContentEvent>> listeners = new CopyOnWriteArrayList<ContentListener<ContentEvent>>();
    private final Session session = new Session();
    private LiveTVContent content;

    public LiveTVSessionController(LiveTVContent content) {
        this.content = content;
    }

    public static boolean isFlagSet() {
        return flag;
    }

    public static boolean isFlagClear() {
        return !flag;
    }

    public static void setFlag(boolean value) {
        flag = value;
    }

    public void addListener(ContentListener<ContentEvent> listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(ContentListener<ContentEvent> listener) {
        listeners.remove(listener);
    }

    /**
     * The content whose values the controls show and change.
     */
    public LiveTVContent getState() {
        return content;
    }

    public Session getSession() {
        return session;
    }

    public void setContent(LiveTVContent newContent) {
        content = newContent;
        fireContentChanged();
    }

    public void setAudible(boolean audible) {
        session.audible = audible;
    }

    public void setLeftValue(double value) {
        content.setLeftValue(value);
        fireContentChanged();
    }

    public void setTrailingValue(double value) {
        content.setTrailingValue(value);
        fireContentChanged();
    }

    /**
     * Pauses or resumes the session; the listeners hear of it as a content change, so the player
     * stops or loads its media again.
     */
    public void setPaused(boolean paused) {
        session.setPaused(paused);
        fireContentChanged();
    }

    public void setOnOffValue(double value) {
        content.setOnOffValue(value);
        fireContentChanged();
    }

    public void setSwitchState(boolean state) {
        content.setSwitchState(state);
        fireContentChanged();
    }

    private void fireContentChanged() {
        ContentEvent event = new ContentEvent(this, content);
        for (ContentListener<ContentEvent> listener : listeners) {
            listener.onContentChanged(event);
        }
    }

    /**
     * Whether the session plays and is heard.
     */
    public static class Session {
        private volatile boolean paused;
        private volatile boolean audible = true;

        public boolean isPaused() {
            return paused;
        }

        public void setPaused(boolean paused) {
            this.paused = paused;
        }

        public boolean isAudible() {
            return audible;
        }
    }
}
