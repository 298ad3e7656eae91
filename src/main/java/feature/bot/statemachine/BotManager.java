/*
 * Turns user actions from the bot UI into state machine inputs and pushes what the machine
 * produces back out as JSON tile updates. Output flows the other way through showContent, which
 * defers buildTiles; buildTiles stores each shown item in the content cache and sends a tiles
 * object to the current listener. Incoming calls (handleUserInput, submitFeedback) look up the
 * cached entry by content id, build an input from its layout actions or a feedback request, and
 * pass it to the state machine. Order commands arriving through sendCommand put the state machine
 * into a dialog state that completes a future. start must run before input is useful, and destroy
 * swaps the listener back to a no-op before tearing the machine down.
 */
package feature.bot.statemachine;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicBoolean;

import jclient.ClientApp;

import jutils.Log;
import jutils.StringUtils;

import jutils.async.AsyncCallback;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import trader.common.factory.AccountSearchHandler;
import trader.order.proc.OrderCommand;
import trader.order.proc.OrderContext;
import trader.order.proc.OrderListener;
import trader.order.proc.OrderResult;

import twslaunch.trader.common.AccountSearchListener;

/**
 * Manages the bot state machine.
 * <p>
 * BotManager receives user input, routes it through the state machine, and forwards content responses to a registered listener. It also maintains a content cache and loads voice recognition sample data.
 */
public class BotManager implements AccountSearchHandler, OrderListener, AccountSearchListener
{
    private static final Logger LOG = LogManager.getLogger();
    /**
     * Shared no-op listener, so listener is never null and buildTiles can call onUpdate without a
     * check.
     */
    private static final TileUpdateListener DEFAULT_LISTENER = new EmptyListener();
    private static final String NAME = "BotMgr";

    private final feature.bot.NlpService nlpService;
    private final feature.bot.UiFactory uiFactory;
    private final StateMachineContext display;
    private final BotStateMachine stateMachine;
    /**
     * Holds every shown item by content id, so later clicks and feedback can find the content,
     * carousel and position they refer to.
     */
    private final ContentCache contentCache = new ContentCache(100);
    private List<String> voiceSamples;
    private TileUpdateListener listener = DEFAULT_LISTENER;
    /**
     * Set by the first successful start; compareAndSet there keeps the machine from being started
     * twice.
     */
    private AtomicBoolean running = new AtomicBoolean();
    private static final org.apache.logging.log4j.Logger CLASS_LOG = org.apache.logging.log4j.LogManager.getLogger(BotManager.class);

    private static final String RASTER_WIDTH_KEY = "rasterWidth";
    private static final String RASTER_RATIO_KEY = "rasterRatio";
    private static final int MAX_PENDING = 14;
    private static final long TIMEOUT_MS = 300000;
    private static final int CACHE_SIZE = 100;

    public boolean isRunning()
    {
        return running.get();
    }

    /**
     * Both the NLP service and the display context get this manager before the state machine is
     * built from them, so they can call back into it.
     */
    public BotManager()
    {
        nlpService = new BotNlpService(this);
        uiFactory = new feature.bot.ui.DefaultUiFactory();
        display = new StateMachineContext(this);

        stateMachine = new BotStateMachine(nlpService, display, uiFactory);
    }

    /**
     * The raw JSON reply is unpacked by QueryResultCallback, which hands the caller a plain list
     * of cleansed strings or an error.
     */
    public void queryVoice(feature.bot.nlp.QueryFilter filter, AsyncCallback<List<String>> callback)
    {
        nlpService.query(filter, new QueryResultCallback(this, callback));

        return;
    }

    public List<String> loadVoiceSamples()
    {
        // Samples are read once; later calls reuse voiceSamples even if the first read failed part
        // way.
        if (voiceSamples == null)
        {
            List<String> samples = new ArrayList<>();

            try
            {
                String path = System.getProperty("voice_recognition_dictation_file");
                // A file named by the system property replaces the bundled classpath resource.
                InputStream stream = path != null ? new FileInputStream(path) : getClass().getClassLoader().getResourceAsStream("server/command/json/ibbot/nlp_dictation_to_cleanse.htmt");
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
                String line = null;

                while ((line = reader.readLine()) != null)
                {
                    // Lines starting with "#" are treated as comments and skipped.
                    if (!line.startsWith("#"))
                    {
                        samples.add(line);
                    }
                }

                reader.close();
            }
            catch (Exception e)
            {
                LOG.error("Unable to read voice recognition samles: " + e.getMessage());
            }

            // Assigned even after an exception, so lines read before the failure are kept and the
            // file is not read again.
            voiceSamples = samples;
        }

        // A copy is returned so callers cannot change the cached list.
        return new ArrayList<>(voiceSamples);
    }

    private void showContentAsync(feature.bot.ui.BotContent content)
    {
        // Building is deferred through Log.invokeLater rather than done on the caller's thread of
        // control.
        Log.invokeLater(() -> { buildTiles(content); });
    }

    public void submitFeedback(String contentId, boolean helpful, String input)
    {
        CLASS_LOG.debug(NAME + ": process feeback, contentId = " + contentId + " , input = " + input + " , helpful = " + helpful);

        // Feedback needs both a cached entry and a session on its content; either missing shows a
        // message and logs an error instead.
        ContentEntry contentEntry = ContentCache.lookup(contentCache, contentId);

        if (contentEntry == null)
        {
            display.show(feature.bot.ui.content.ContentMessages.message("No content found to process feedback"));
            CLASS_LOG.error(NAME + ": can't process feedback due to missing content");

            return;
        }

        feature.bot.ui.BotContent content = ContentEntry.contentOf(contentEntry);

        if (content.getSession() == null)
        {
            display.show(feature.bot.ui.content.ContentMessages.message("Content does not handle feedback"));
            CLASS_LOG.error(NAME + ": can't process feedback due to missing communication for content");

            return;
        }

        // The content's session ties the helpful flag and the user's text to the exchange that
        // produced the content.
        feature.bot.nlp.FeedbackRequest request = new feature.bot.nlp.FeedbackRequest(helpful, content.getSession());

        request.setText(input);

        try
        {
            NaturalLanguageInput nlInput = new NaturalLanguageInput(request);
            stateMachine.handleInput(nlInput);
        }
        catch (feature.bot.BotException e)
        {
            // Errors from the state machine become displayed content built from the error and the
            // current state.
            display.show(feature.bot.ui.content.ContentMessages.fromError(e, stateMachine.getCurrentState()));
        }
    }

    public void applyRasterSettings(org.json.JSONObject rasterObj)
    {
        // Only keys present in the object are applied; optInt falls back to 300 when the value is
        // not a number.
        if (rasterObj.has(RASTER_WIDTH_KEY))
        {
            display.getRasterSettings().setWidth(rasterObj.optInt(RASTER_WIDTH_KEY, 300));
        }

        if (rasterObj.has(RASTER_RATIO_KEY))
        {
            double rasterRatio = rasterObj.optDouble(RASTER_RATIO_KEY, 1.0);

            display.getRasterSettings().setRatio(rasterRatio);
            // Only a ratio change triggers a refresh, so {"rasterWidth":400} alone sets the width
            // without redrawing.
            StateMachineContext.refresh(display);
        }

        return;
    }

    public void handleUserInput(String contentId, String contentAction, String contentText)
    {
        CLASS_LOG.debug(NAME + ": user input, contentId = " + contentId + " , action = " + contentAction + " , text = " + contentText);

        // An unknown or missing id falls back to the most recently cached entry.
        ContentEntry active = ContentCache.lookup(contentCache, contentId);

        if (active == null)
        {
            active = ContentCache.latest(contentCache);
        }

        // For a carousel item, listeners on its hub are told which page (its index) was acted on
        // before the input is handled.
        if (ContentEntry.commandsOf(active) != null)
        {
            ContentEntry.commandsOf(active).notifyListeners(ContentEntry.indexOf(active));
        }

        feature.bot.ui.BotContent content = ContentEntry.contentOf(active);
        UserInput input = null;

        // Typed text wins over a button action: it becomes a TextInput, then is replaced by the
        // first layout action that matches it, e.g. text matching an action's phrasing is sent as
        // that action.
        if (!StringUtils.isEmpty(contentText))
        {
            input = new TextInput(contentText);

            if (content != null)
            {
                feature.bot.ui.ContentKeys keys = content.getLayoutInfo();

                if (keys != null)
                {
                    keys = content.getLayoutInfo();

                    for (ActionInput action : keys.getValues())
                    {
                        if (action.matches(input))
                        {
                            input = action;
                            break;
                        }
                    }
                }
            }
        }

        // input can only be null here when the text was empty, so the action name is matched by
        // text against the layout actions.
        if (input == null && !StringUtils.isEmpty(contentAction) && content != null)
        {
            feature.bot.ui.ContentKeys keys = content.getLayoutInfo();

            if (keys != null)
            {
                keys = content.getLayoutInfo();

                for (ActionInput action : keys.getValues())
                {
                    if (Log.sameText(contentAction, action.getText()))
                    {
                        input = action;
                        break;
                    }
                }
            }
        }

        if (input != null)
        {
            CLASS_LOG.debug(NAME + ": processing input " + input);

            try
            {
                stateMachine.handleInput(input);
            }
            catch (feature.bot.BotException e)
            {
                display.show(feature.bot.ui.content.ContentMessages.fromError(e, stateMachine.getCurrentState()));
            }
        }
        else
        {
            // Nothing is sent when text is empty and no layout action matches the action name.
            CLASS_LOG.warn(NAME + ": no input to process for contentId = " + contentId);
        }

        return;
    }

    @Override
    public CompletableFuture<OrderResult> sendCommand(OrderCommand command, OrderContext context, String... args)
    {
        // A command can only be routed while the executor has a current command; otherwise the
        // caller gets null rather than a future.
        feature.bot.statemachine.commands.BotCommand sourceCmd = stateMachine.getExecutor().getCurrentCommand();

        if (sourceCmd != null)
        {
            feature.bot.statemachine.commands.FeatureRegistry registry = new feature.bot.statemachine.commands.FeatureRegistry(sourceCmd, context);

            // The dialog state gets an adapter around the registry, and the returned future is the
            // registry's, completed outside this method.
            stateMachine.transitionTo(new feature.bot.statemachine.states.DialogState(new CommandHandlerAdapter(this, registry)));

            return registry.getFuture();
        }

        return null;
    }

    public void start(TileUpdateListener newListener, boolean clearCache)
    {
        // The listener is replaced on every call, even when the machine is already running.
        listener = newListener;

        if (running.compareAndSet(false,  true))
        {
            // clearCache resets the session in place of a plain start.
            if (clearCache)
            {
                stateMachine.resetSession(true);
            }
            else
            {
                stateMachine.start();
            }
        }

        return;
    }

    /**
     * The contract that the bot follows now (the one its answers are about), NONE when there is
     * none.
     */
    public jclient.Instrument2 getContract()
    {
        return stateMachine.getExecutor().getContract();
    }

    /**
     * The pages of the carousel that the shown item is one of, null for an item of no carousel.
     */
    public feature.bot.statemachine.commands.ListenerHub getChoices(String contentId)
    {
        ContentEntry entry = ContentCache.lookup(contentCache, contentId);

        return entry == null ? null : ContentEntry.commandsOf(entry);
    }

    public void clearListener()
    {
        listener = DEFAULT_LISTENER;

        return;
    }

    @Override
    public void destroy()
    {
        // The listener is cleared first so anything the state machine emits while shutting down
        // goes to the no-op listener.
        clearListener();
        stateMachine.destroy();
    }

    public static BotManager getInstance()
    {
        // The manager is registered with the client services under NAME and looked up there.
        return (BotManager)ClientApp.instance().services().lookup(NAME);
    }

    static private void printVoiceSamples()
    {
        // LinkedHashSet drops repeated request texts while keeping the order in which they were
        // first seen.
        Set<String> samples = new LinkedHashSet<>();
        List<File> contentFiles = Arrays.asList(new File("test/source/java/feature/bot/").listFiles(feature.bot.ExampleFiles.FILE_FILTER));

        // Sorting by computeFileRank puts quote files first, then chart, order and position_order
        // files; Collections.sort is stable, so equal ranks keep the listFiles order.
        Collections.sort(contentFiles, new FileOrderComparator());

        for (File contentFile : contentFiles)
        {
            for (feature.bot.nlp.NlpInput nlpInput : feature.bot.BotSupport.loadRequests(contentFile).getRequests().keySet())
            {
                samples.add(nlpInput.getText());
            }
        }

        for (String sample : samples)
        {
            System.out.println(sample);
        }

        return;
    }

    static int computeFileRank(File contentFile)
    {
        String filename = contentFile.getName();
        // Names matching no keyword get 5, after every keyword rank.
        int rank = 5;

        if (filename.contains("quote"))
        {
            rank = 0;
        }
        else if (filename.contains("chart"))
        {
            rank = 1;
        }
        else if (filename.contains("position_order"))
        {
            rank = 3;
        }
        else if (filename.contains("order"))
        {
            rank = 2;
        }

        return rank;
    }

    public static void main(String[] args)
    {
        printVoiceSamples();

        return;
    }

    /**
     * Package-level entry point for other classes to show content without reaching the private
     * async method.
     */
    static void showContent(BotManager botManager, feature.bot.ui.BotContent content)
    {
        botManager.showContentAsync(content);
    }

    private void buildTiles(feature.bot.ui.BotContent content)
    {
        int count = 0;
        org.json.JSONArray tileArray = new org.json.JSONArray();

        // A group emits one tile per visible child, each with a delay of 3000; silent children are
        // skipped. Three children with one silent give two tiles.
        if (content instanceof feature.bot.ui.content.GroupContent)
        {
            feature.bot.ui.BotContent[] contentList = ((feature.bot.ui.content.GroupContent)content).getChildren();

            for (feature.bot.ui.BotContent item : contentList)
            {
                if (!item.isSilent())
                {
                    ContentCache.put(contentCache, new ContentEntry(item));

                    HashMap<String, Object> dataMap = new HashMap<>();
                    org.json.JSONObject responseData = item.getResponse();
                    org.json.JSONArray tileData = new org.json.JSONArray();

                    tileData.put(responseData);
                    dataMap.put("tile", tileData);
                    dataMap.put("delay", 3000);
                    tileArray.put(new org.json.JSONObject(dataMap));
                }
            }
        }
        else if (content instanceof feature.bot.ui.content.ChoiceContent)
        {
            // A choice emits one tile holding every page's response, and each page is cached with
            // its hub and index, so four pages become entries 0 to 3.
            feature.bot.ui.content.ChoiceContent choices = (feature.bot.ui.content.ChoiceContent)content;
            org.json.JSONArray tileData = new org.json.JSONArray();
            int tileIndex = 0;
            feature.bot.statemachine.commands.ListenerHub hub = choices.getListeners();

            for (feature.bot.ui.BotContent scrollableItem : hub.snapshot())
            {
                ContentCache.put(contentCache, new ContentEntry(scrollableItem, hub, tileIndex++));
                tileData.put(scrollableItem.getResponse());
            }

            HashMap<String, Object> dataMap = new HashMap<>();

            dataMap.put("tile", tileData);
            tileArray.put(new org.json.JSONObject(dataMap));
        }
        else
        {
            // A single visible item is cached and sent as one tile; a silent one is finished and
            // nothing is sent.
            if (!content.isSilent())
            {
                ContentCache.put(contentCache, new ContentEntry(content));

                org.json.JSONObject responseData = content.getResponse();
                org.json.JSONArray tileData = new org.json.JSONArray();

                tileData.put(responseData);

                HashMap<String, Object> dataMap = new HashMap<>();

                dataMap.put("tile", tileData);
                tileArray.put(new org.json.JSONObject(dataMap));
            }
            else
            {
                content.finish();
            }
        }

        // Updates are only sent when at least one tile was built; a choice adds its tile even with
        // no pages, so it is always sent.
        if ((count = tileArray.length()) > 0)
        {
            HashMap<String, Object> dataMap = new HashMap<>();

            dataMap.put("tiles", tileArray);

            // Native or expanded content also asks the UI to hide the keyboard.
            if (content.isNative() || content.isExpanded())
            {
                dataMap.put("keyboard", "hidden");
            }

            listener.onUpdate(new org.json.JSONObject(dataMap));
        }

        return;
    }
}
