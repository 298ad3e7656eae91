/*
 * Keeps one shared JavaFX MediaPlayer for every LiveTVFXPlayer view of a single live TV data
 * source. createPlayer registers views, and destroyPlayer removes them; removing the last view
 * tears everything down once. checkUpdateMediaSource picks a MediaInfo from the views, checks its
 * URL and playlist, and submits an asynchronous load to the LiveTVScheduler loader. setMediaPlayer
 * and refreshPlayers run on the FX application thread: they move listeners onto the new player,
 * start or stop it to match the session, and hand it to every view. State changes are posted
 * through dispatchState, and setState redraws each view only when the state actually differs.
 */
package feature.livetv.fx;

import com.sun.javafx.application.PlatformImpl;

import feature.company.fundamentals.ui.HtmlTable;
import feature.livetv.ILiveTVPlayer;
import feature.livetv.LiveTVContent;
import feature.livetv.LiveTVSessionController;
import feature.livetv.LiveTVPlayerHost;
import feature.livetv.LiveTVUtils;
import feature.livetv.ContentEvent;
import feature.livetv.ContentListener;
import feature.livetv.PlayerEvent;
import feature.livetv.PlayerMessage;
import feature.livetv.MediaRequest;
import feature.livetv.PlayerContext;
import feature.livetv.data.LiveTVDataSource;
import feature.livetv.data.MediaInfo;
import feature.livetv.data.LiveTVScheduler;
import feature.livetv.data.MediaSourceLoader;
import feature.livetv.data.MediaSource;
import feature.livetv.data.ExtendedMediaSource;
import feature.livetv.data.m3u8.PlaylistInfo;
import feature.livetv.data.m3u8.CaptionPacket;
import feature.livetv.exoplayer.text.eia608.h;

import java.awt.Image;
import java.awt.event.ComponentListener;
import java.awt.event.HierarchyListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import javafx.beans.value.ChangeListener;
import javafx.scene.media.Media;
import javafx.scene.media.MediaException;
import javafx.scene.media.MediaPlayer;
import javafx.util.Duration;

import jutils.Log;
import jutils.async.AsyncCallback;
import jutils.thread.TimerRunnable;

import trader.common.IconCatalog;
import trader.common.tag.TagType;

import twslaunch.jutils.thread.ActivityTimer;

/**
 * Internal management of Media instance(s)
 */
public class LiveTVFXPlayerManager implements LiveTVPlayerHost {
    /**
     * Media lifecycle as shown to the views. DESTROYED is dispatched only from the one-time
     * teardown in destroyPlayer.
     */
    public static enum State {
        NONE,
        LOADING,
        STOPPED,
        PLAYING,
        ERROR,
        DESTROYED
    }

    /**
     * 5*1000 = 5000 ms. It is the reload timer delay, and checkMediaTimeout skips the URL check
     * while the last check is younger than this.
     */
    private final static int staleMediaThresholdMs = 5*1000;
    /**
     * Filled on first use by getPlaceholderImage and shared by every manager.
     */
    private static Image placeholderImage;

    private final LiveTVContent content;
    private final LiveTVDataSource dataSource;
    /**
     * Views are added and removed while timers and FX tasks walk the list. Loops therefore go
     * through getPlayers, which copies the collection into an array.
     */
    private final Collection<LiveTVFXPlayer> players = Collections.synchronizedCollection(new ArrayList<LiveTVFXPlayer>());
    //加载source所使用的, 异步加载内容
    private final MediaSourceLoader mediaSourceLoader;
    private final LiveTVSessionController sessionController;
    /**
     * Makes teardown in destroyPlayer run once. After it is set, setMediaPlayer disposes whatever
     * player it receives instead of starting it.
     */
    private final AtomicBoolean destroyed = new AtomicBoolean();
    /**
     * 当前正在播放的Media信息
     */
    private MediaInfo mediaInfo;

    /**
     * Replaced only through setMediaPlayer on the FX thread, which detaches the handlers from the
     * old player before attaching them to the new one.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Currently active MediaSource; the previous one is released when replaced.
     */
    private MediaSource activeSource;
    /**
     * Creation posted to the FX thread by setMediaPlayer2. A request for the same source URL is
     * ignored while this is set; a different URL cancels it first.
     */
    private MediaPlayerCreator playerCreator;
    /**
     * Kept alongside pendingTask because the scheduler's cancel call needs both the request and
     * its task.
     */
    private MediaRequest pendingRequest;
    private AsyncCallback<String> pendingTask;
    private State state = State.NONE;

    /**
     * When this flag or mediaInaccessible is set, checkUpdateMediaSource reports ERROR and drops
     * the player and source instead of loading.
     */
    private final AtomicBoolean stopRequested = new AtomicBoolean();
    /**
     * Set by checkMediaTimeout when the current media URL stops being reachable.
     */
    private final AtomicBoolean mediaInaccessible = new AtomicBoolean();
    /**
     * Both timers are created in the constructor and only restarted or cancelled afterwards.
     */
    private ActivityTimer updateTimer;
    private ActivityTimer reloadTimer;
    /**
     * onCaptionData and onMediaTimeChanged feed this object, and destroyPlayer calls its g()
     * during teardown.
     */
    private final h captionDecoder = new CaptionCallback(this);

    /**
     * Handlers and listeners are built once, so the same instances can later be removed from old
     * players, views and the session controller.
     */
    private final Runnable mediaErrorHandler = new MediaErrorHandler(this);
    private final Runnable playerErrorHandler = new PlayerErrorHandler(this);
    private final Runnable playerStalledHandler = new PlayerStalledHandler(this);

    private final ContentListener<ContentEvent> contentListener = new ContentChangeHandler(this);
    private final ChangeListener<MediaPlayer.Status> statusListener = new StatusChangeListener(this);
    private final ChangeListener<javafx.util.Duration> timeListener = new TimeChangeListener(this);
    private final ComponentListener componentListener = new ComponentVisibilityListener(this);
    private final HierarchyListener hierarchyListener = new HierarchyChangeListener(this);

    @Override
    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    @Override
    public MediaSource getActiveSource() {
        return activeSource;
    }

    State getState() {
        return state;
    }

    /**
     * The media source loader is only created when media loading is not disabled.
     */
    private static boolean hasMediaSupport() {
        return !Log.isMediaDisabled();
    }

    /**
     * The 250 ms update timer and the 5000 ms reload timer are created here but not started. The
     * loader stays null when media is disabled, which makes needsMediaReload always true and makes
     * the size row read not available.
     */
    public LiveTVFXPlayerManager(LiveTVDataSource dataSource, LiveTVContent content) {
        updateTimer = TimerRunnable.createDelayed(250, new MarkerStatusCell(this));
        reloadTimer = TimerRunnable.createDelayed(staleMediaThresholdMs, new ContentRow(this));
        this.dataSource = dataSource;
        this.content = content;
        this.mediaSourceLoader = hasMediaSupport()? new MediaSourceLoader(this) : null;
        this.sessionController = new LiveTVSessionController(content);
        this.sessionController.addListener(contentListener);
    }

    @Override
    public LiveTVDataSource getDataSource() {
        return dataSource;
    }

    /**
     * Gives the owner's view the shared session and records the new view. It then attaches the
     * component and hierarchy listeners that destroyPlayer detaches, and draws the view once.
     */
    ILiveTVPlayer createPlayer(PlayerContext context) {
        logInfo("LiveTVFXPlayerManager: create new player for content "+this.dataSource);
        LiveTVFXPlayer player = new LiveTVFXPlayer(this, context);
        context.getOwner().getView().setSession(this.sessionController.getSession());
        this.players.add(player);
        player.addComponentListener(componentListener);
        player.addHierarchyListener(hierarchyListener);
        player.updateView();
        return player;
    }

    LiveTVFXPlayer[] getPlayers() {
        // Copying to an array lets callers loop over a fixed snapshot while other threads add or
        // remove views.
        return players.toArray(new LiveTVFXPlayer[players.size()]);
    }

    void startUpdateTimer() {
        updateTimer.restart();
    }

    /**
     * Detaches the view first. Any remaining views only restart the update timer; the last one
     * triggers the full teardown below.
     */
    void destroyPlayer(LiveTVFXPlayer player) {
        logInfo("LiveTVFXPlayerManager: destroy player for content "+this.dataSource);
        player.removeComponentListener(componentListener);
        player.removeHierarchyListener(hierarchyListener);
        this.players.remove(player);
        if (this.players.isEmpty()) {
            // getAndSet ensures a second call, made after the list is already empty, returns
            // without repeating the teardown.
            if (this.destroyed.getAndSet(true)) {
                return;
            }
            logInfo("LiveTVFXPlayerManager: destroying player manager for content "+this.dataSource);
            this.sessionController.removeListener(this.contentListener);
            updateTimer.cancel();
            reloadTimer.cancel();
            LiveTVUtils.getInstance().unregister(this);
            cancelPendingRequest();
            // destroyed is already true here, so setMediaPlayer disposes the old player, possibly
            // later on the FX thread.
            setMediaPlayer(null);
            setActiveSource(null);
            if (playerCreator!=null) {
                // Stops any player creation still queued on the FX thread so it cannot install a
                // player after teardown.
                MediaPlayerCreator.cancel(playerCreator);
            }
            captionDecoder.g();
            if (mediaSourceLoader!=null) {
                mediaSourceLoader.dispose();
            }
            dispatchState(State.DESTROYED);
        } else {
            startUpdateTimer();
        }
    }

    static Image getPlaceholderImage() {
        // Reads the catalog image only on the first call; later calls return the cached instance.
        if (placeholderImage==null) {
            placeholderImage = IconCatalog.LIVE_TV_PLACEHOLDER.getImage();
        }
        return placeholderImage;
    }

    /**
     * 快速响应UI线程的状态变化.
     */
    private void dispatchState(State state) {
        // Wraps the new state in a StateDispatchTask and posts it with Log.post rather than
        // assigning it here.
        Log.post(new StateDispatchTask(this, state));
    }

    /**
     * 更新状态并刷新所有播放器.
     */
    private void setState(State state) {
        // Repeating the same state does nothing, so frequent STOPPED or PLAYING dispatches cause
        // neither a log line nor a view redraw.
        if (this.state!=state) {
            logInfo("set new state "+state);
            this.state = state;
            for(LiveTVFXPlayer player:getPlayers()) {
                player.updateView();
            }
        }
    }

    private void cancelPendingRequest() {
        // pendingTask is cleared before cancelling, so a later call finds no task. Cancellation
        // happens only when both a task and a request exist.
        AsyncCallback<String> task = pendingTask;
        MediaRequest request = pendingRequest;
        pendingTask = null;
        if (task!=null && request!=null) {
            LiveTVScheduler.getInstance().getLoader().cancel(request, task);
        }
    }

    /**
     * Returns true when there is no player, no loader, nothing loaded yet, or when the loaded info
     * differs from mediaInfo. It only decides whether LOADING is shown.
     */
    private boolean needsMediaReload() {
        if (mediaPlayer==null) {
            return true;
        }
        if (mediaSourceLoader==null) {
            return true;
        }
        if (!mediaSourceLoader.isLoaded()) {
            return true;
        }
        if (LiveTVUtils.isMediaChanged(mediaInfo, mediaSourceLoader.getLoadedInfo())) {
            return true;
        }
        return false;
    }

    private void checkUpdateMediaSource() {
        // A stop request or unreachable media reports ERROR, while a plain pause reports STOPPED.
        // Either way the pending load, player, source and mediaInfo are all dropped.
        if (sessionController.getSession().isPaused() || stopRequested.get() || mediaInaccessible.get()) {
            State state = stopRequested.get() || mediaInaccessible.get()? State.ERROR : State.STOPPED;
            dispatchState(state);
            cancelPendingRequest();
            setMediaPlayer(null);
            setActiveSource(null);
            mediaInfo = null;
            return;
        }

        //check whether any displayed player needs media
        LiveTVFXPlayer[] currentPlayers = this.getPlayers();
        boolean hasPlayer = false;
        // Disposed views are skipped. Loading continues only if some view is displayed and its
        // isAudible returns false; otherwise the method returns and leaves the state unchanged.
        for(LiveTVFXPlayer player:currentPlayers) {
            if (player.isDisposed()) {
                continue;
            }
            if (player.isDisplayed() && !player.isAudible()) {
                hasPlayer = true;
                break;
            }
        }
        if (!hasPlayer) {
            return;
        }
        MediaInfo mediaInfo2 = SymbolSnapshot.selectMediaInfo(dataSource, currentPlayers);

        // Unchanged media only reapplies volume and the current player to the views. No new load
        // is submitted.
        if (Log.equalsSafe(this.mediaInfo, mediaInfo2)) {
            logInfo("LiveTVFXPlayerManager: checkUpdateMediaSource -- media info did no change -- "+mediaInfo);
            refreshPlayers();
            return;
        }
        cancelPendingRequest();
        mediaInfo = mediaInfo2;
        // A null selection with no views returns quietly. With views present, it posts NoMediaTask
        // so the views can react.
        if (this.mediaInfo==null) {
            if (currentPlayers.length<=0) {
                return;
            }
            logError("no media info available for playing");
            Log.post(new NoMediaTask(this));
            return;
        }

        // mediaInfo stays assigned to the unreachable entry, so a later call with the same
        // selection takes the unchanged branch above.
        if (!LiveTVUtils.isAccessible(this.mediaInfo.getUrl())) {
            logError("media list from "+this.mediaInfo.getUrl()+" is not accessible");
            Log.post(new InaccessibleTask(this));
            return;
        }
        //加载playlist进行检查, 无效时标记不可用并重新检查
        PlaylistInfo playlist = LiveTVUtils.loadPlaylist(this.mediaInfo.getUrl());
        // An invalid playlist flags the entry unavailable, and the whole check runs again with
        // that flag set.
        if (!LiveTVUtils.isValid(playlist)) {
            this.mediaInfo.setUnavailable(true);
            checkUpdateMediaSource();
            return;
        }

        // Starts the 5000 ms window that checkMediaTimeout measures against, and clears any
        // message shown on the views.
        this.mediaInfo.setLastCheckTime(System.currentTimeMillis());
        setPlayerMessage(null);
        if (needsMediaReload()) {
            dispatchState(State.LOADING);
        }

        AtomicBoolean done = new AtomicBoolean();
        logInfo("LiveTVFXPlayerManager: checkUpdateMediaSource -- media source changed to "+this.mediaInfo);
        // The timestamp is divided by 1000 for the request; for example, 90000 becomes 90.
        this.pendingRequest = MediaRequest.create(this.mediaInfo.getUrl(), this.mediaInfo.getTimestamp()/1000);
        // The task receives the selected info, a fresh done flag shared only with itself, and the
        // request it was submitted under.
        pendingTask = new SourceLoadTask(this,
                mediaInfo2,
                done,
                pendingRequest);
        LiveTVScheduler.getInstance().getLoader().submit(pendingRequest, this.pendingTask);
    }

    private void checkMediaTimeout() {
        MediaInfo mediaInfo2 = this.mediaInfo;
        if (mediaInfo2==null) {
            return;
        }

        long now = System.currentTimeMillis();
        // For example, a check made 3000 ms ago is under 5000, so only the timer is restarted and
        // the URL is not probed.
        if (now-mediaInfo2.getLastCheckTime()<staleMediaThresholdMs) {
            reloadTimer.restart();
            return;
        }

        String sourceUrl = mediaInfo2.getUrl();
        // Unreachable media sets mediaInaccessible, releases the player, source and info, and
        // posts InaccessibleListTask. Any following checkUpdateMediaSource then reports ERROR.
        if (!LiveTVUtils.isAccessible(mediaInfo2.getUrl())) {
            logError("media list from "+sourceUrl+" is not accessible");
            mediaInaccessible.set(true);
            cancelPendingRequest();
            setMediaPlayer(null);
            setActiveSource(null);
            this.mediaInfo = null;
            Log.post(new InaccessibleListTask(this));
            return;
        }

        mediaInfo2.setLastCheckTime(now);
        reloadTimer.restart();
    }

    /**
     * Builds a fresh source from mediaInfo; the extended variant also receives the current
     * activeSource. The source is then handed to setMediaPlayer2, and no mediaInfo means the
     * player and source are simply cleared.
     */
    private void reloadMedia() {
        logInfo("reloading media");
        MediaInfo mediaInfo = this.mediaInfo;
        if (mediaInfo==null) {
            logInfo("no active media set to reload media from");
            setMediaPlayer(null);
            setActiveSource(null);
            return;
        }
        dispatchState(State.LOADING);
        logInfo("reloading media from "+mediaInfo);
        MediaSource source = null;
        if (Log.supportsExtended()) {
            source = new ExtendedMediaSource(mediaInfo.getUrl(), mediaInfo, this, this.activeSource);
        } else {
            source = new MediaSource(mediaInfo.getUrl(), mediaInfo, this);
        }
        setMediaPlayer2(source);
    }

    @Override
    public void onCaptionData(CaptionPacket packet, byte[] data) {
        // Caption bytes from the source go straight to captionDecoder together with their packet.
        captionDecoder.a(packet, data);
    }

    private void sendEventToPlayers(PlayerEvent event) {
        // Posts one task per view with the event, then always dispatches ERROR.
        for(LiveTVFXPlayer player:getPlayers()) {
            Log.post(new PlayerEventTask(this, player, event));
        }
        dispatchState(State.ERROR);
    }

    private void setPlayerMessage(String message) {
        for(LiveTVFXPlayer player:getPlayers()) {
            // A null or empty message, as tested by Log.isEmpty, clears the message on every view.
            player.showMessage(Log.isEmpty(message)? null : new PlayerMessage(message));
        }
    }

    /**
     * 当前播放器状态发生变化.
     */
    private void onMediaStatusChanged(MediaPlayer.Status oldValue, MediaPlayer.Status newValue) {
        // Logs any error the current player reports, then derives the state from its status.
        logInfo("media status changed from "+oldValue+" to "+newValue);
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer!=null) {
            MediaException mediaException = mediaPlayer.getError();
            if (mediaException!=null) {
                logInfo("media player error ", mediaException);
            }
        }
        updateStateFromPlayer(mediaPlayer);
    }

    private void onMediaTimeChanged(Duration oldValue, Duration newValue) {
        // Converts milliseconds to microseconds before passing the time on; for example, 2.5 s
        // gives 2500 ms and then 2500000.
        captionDecoder.a((long)(newValue.toMillis()*1000));
    }

    private void updateStateFromPlayer(MediaPlayer mediaPlayer) {
        if (mediaPlayer==null) {
            return;
        }
        // PLAYING maps to PLAYING, and PAUSED, HALTED, STOPPED and STALLED map to STOPPED. READY,
        // UNKNOWN and DISPOSED leave the state as it is.
        MediaPlayer.Status status = mediaPlayer.getStatus();
        if (status==MediaPlayer.Status.PLAYING) {
            dispatchState(State.PLAYING);
        } else if (status==MediaPlayer.Status.PAUSED) {
            dispatchState(State.STOPPED);
        } else if (status==MediaPlayer.Status.HALTED) {
            dispatchState(State.STOPPED);
        } else if (status==MediaPlayer.Status.STOPPED) {
            dispatchState(State.STOPPED);
        } else if (status==MediaPlayer.Status.STALLED) {
            dispatchState(State.STOPPED);
        }
    }

    /**
     * 更新内容
     */
    public void setContent(LiveTVContent newContent) {
        this.sessionController.setContent(newContent);
        // Audible stays true only if every view is audible, so with no views it stays true.
        // Players are refreshed before the controller is told.
        boolean audible = true;
        for(LiveTVFXPlayer player:getPlayers()) {
            if (!player.isAudible()) {
                audible = false;
                break;
            }
        }
        refreshPlayers();
        this.sessionController.setAudible(audible);
    }

    /**
     * 切换MediaPlayer
     */
    private void setMediaPlayer(MediaPlayer value) {
        // Off the FX thread, the call is re-posted with the same value and returns at once.
        if (!PlatformImpl.isFxApplicationThread()) {
            PlatformImpl.runLater(new SetMediaPlayerTask(this, value));
            return;
        }
        logInfo("set media player");
        //step 1: 销毁原来的
        MediaPlayer oldMediaPlayer = this.mediaPlayer;
        if (oldMediaPlayer!=null) {
            logInfo("destroy old media player");
            oldMediaPlayer.setOnError(null);
            oldMediaPlayer.setOnStalled(null);
            oldMediaPlayer.statusProperty().removeListener(this.statusListener);
            oldMediaPlayer.currentTimeProperty().removeListener(this.timeListener);
            Media oldMedia = oldMediaPlayer.getMedia();
            if (oldMedia!=null) {
                logInfo("old media streaming from "+oldMedia.getSource());
                oldMedia.setOnError(null);
            }
        }
        this.mediaPlayer = value;

        // After teardown, the incoming player is disposed immediately and the active source
        // released, so nothing starts playing.
        if (destroyed.get()) {
            SymbolSnapshot.disposePlayer(this.mediaPlayer);
            if (this.activeSource!=null) {
                this.activeSource.release();
            }
        } else {
            if (this.mediaPlayer!=null) {
                this.mediaPlayer.setOnError(this.playerErrorHandler);
                this.mediaPlayer.setOnStalled(this.playerStalledHandler);
                this.mediaPlayer.statusProperty().addListener(this.statusListener);
                this.mediaPlayer.currentTimeProperty().addListener(this.timeListener);
                Media media = this.mediaPlayer.getMedia();
                if (media!=null) {
                    logInfo("new media streaming from "+media.getSource());
                    media.setOnError(this.mediaErrorHandler);
                }
                // The session decides between stop and play. updateStateFromPlayer then overrides
                // the guess with the player's real status, and the reload timer restarts for the
                // new media.
                if (sessionController.getSession().isPaused()) {
                    this.mediaPlayer.stop();
                    dispatchState(State.STOPPED);
                } else {
                    this.mediaPlayer.play();
                    dispatchState(State.PLAYING);
                }
                updateStateFromPlayer(this.mediaPlayer);
                refreshPlayers();
                reloadTimer.restart();
            }
        }
        // The old player is disposed last, after its handlers were removed and the new one was
        // attached.
        SymbolSnapshot.disposePlayer(oldMediaPlayer);
    }

    /**
     * 设置当前正在播放的MediaSource
     */
    private void setActiveSource(MediaSource source) {
        // The field is replaced before the old source is released, so getActiveSource never
        // returns a released source from this path.
        MediaSource old = activeSource;
        activeSource = source;
        if (old!=null) {
            old.release();
        }
    }

    private void logError(String text) {
        Log.error("LiveTVMediaManager [ERROR]: "+text);
    }

    private void logError(String text, Exception e) {
        Log.error("LiveTVMediaManager [ERROR]: "+text, e);
    }

    private void logInfo(String text) {
        Log.info("LiveTVMediaManager [INFO]: "+text);
    }

    private void logInfo(String text, Exception e) {
        Log.error("LiveTVMediaManager [INFO]: "+text, e);
    }

    /**
     * Only logs the media's error message; the player and state are left untouched.
     */
    private void onMediaError() {
        logInfo("called onMediaError");
        Media media = mediaPlayer==null?null:this.mediaPlayer.getMedia();
        if (media==null) {
            logInfo("no Media instance to post MediaError information");
            return;
        }
        logError("media error -- "+media.getError().getMessage());
    }

    private void onMediaPlayerError() {
        logInfo("called onMediaPlayerError");
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer==null) {
            logInfo("no MediaPlayer instance to post MediaPlayerError information");
            return;
        }
        logError("media player error -- ", mediaPlayer.getError());
    }

    private void onMediaPlayerStalled() {
        // A stall is treated as fatal for the current player, and the media is rebuilt through
        // reloadMedia.
        logError("called onMediaPlayerStalled");
        reloadMedia();
    }

    /**
     * 更新音量并将当前MediaPlayer传给所有播放器.
     */
    private void refreshPlayers() {
        // Off the FX thread, the same refresh is posted as VolumeUpdateTask.
        if (!PlatformImpl.isFxApplicationThread()) {
            PlatformImpl.runLater(new VolumeUpdateTask(this));
            return;
        }
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer!=null) {
            // Each refresh reapplies the content's volume, so volume changes take effect on the
            // next refresh.
            mediaPlayer.setVolume(this.content.getVolume());
        }
        for(LiveTVFXPlayer player:this.getPlayers()) {
            player.setMediaPlayer(mediaPlayer);
        }
    }

    /**
     * 使用新的MediaSource创建(替换)当前播放的MediaPlayer
     */
    private void setMediaPlayer2(MediaSource mediaSource) {
        logInfo("create new MediaPlayer using "+mediaSource.getSourceUrl());
        if (playerCreator!=null) {
            // A creator already pending for the same URL wins, and this call is dropped.
            if (Log.equalsSafe(playerCreator.getMediaSource().getSourceUrl(), mediaSource.getSourceUrl())) {
                return;
            }
            MediaPlayerCreator.cancel(playerCreator);
        }
        playerCreator = new MediaPlayerCreator(this, mediaSource);
        PlatformImpl.runLater(playerCreator);
    }

    public String getMediaInfoText() {
        // Returns null while there is no player or media. Otherwise it builds a three-row HTML
        // table of resolution, media time and loaded size.
        Media media = this.mediaPlayer==null? null : this.mediaPlayer.getMedia();
        if (media==null) {
            return null;
        }
        MediaInfo mediaInfo = this.mediaInfo;
        HtmlTable htmlTable = new HtmlTable();
        htmlTable.startTable();
        htmlTable.startRow();
        htmlTable.addCell(htmlTable.getCellStyle(), TagType.RESOLUTION.getText());
        htmlTable.addCell(htmlTable.getCellStyle(), htmlTable.getValuePrefix()+(media==null? TagType.NOT_AVAILABLE.getText() : (media.getWidth()+"x"+media.getHeight())));
        htmlTable.endRow();
        
        htmlTable.startRow();
        htmlTable.addCell(htmlTable.getCellStyle(), TagType.MEDIA_TIME.getText());
        String lastModified = mediaInfo==null? TagType.NOT_AVAILABLE.getText() : Log.formatTime(mediaInfo.getTimestamp());
        htmlTable.addCell(htmlTable.getCellStyle(), htmlTable.getValuePrefix()+lastModified);
        htmlTable.endRow();
        
        htmlTable.startRow();
        htmlTable.addCell(htmlTable.getCellStyle(), TagType.MEDIA_SIZE.getText());
        // Size is loaded bytes divided by 1024*1024; for example, 5242880 bytes gives 5, formatted
        // with SIZE_FORMAT and suffixed with M.
        String fileSize = mediaSourceLoader==null? TagType.NOT_AVAILABLE.getText() : Log.format(mediaSourceLoader.getLoadedBytes()/(1024.0*1024.0), Log.SIZE_FORMAT)+"M";
        htmlTable.addCell(htmlTable.getCellStyle(), htmlTable.getValuePrefix()+fileSize);
        htmlTable.endRow();
        
        htmlTable.endTable();
        return htmlTable.toString();
    }
}
