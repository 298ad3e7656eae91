package veldaren.html;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;

import veldaren.ThemedPanel;

import jutils.JWTUtils;

import netscape.javascript.JSObject;

import org.jdesktop.jxlayer.JXLayer;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import twslaunch.jutils.FileUtils;

/**
 * A HTML display panel component that wraps JavaFX WebView in a JPanel.
 * It supports HTML5 content, CSS styles and JavaScript.
 */
public final class HtmlPanel extends ThemedPanel {

    /**
     * Element ids the page must carry; measureContent reads their sizes. CONVERSATION_ID matches
     * the div id in HTML_TEMPLATE.
     */
    public static final String    CONVERSATION_ID   = "conversation";
    public static final String    CONTENT_ID        = "content";
    /**
     * Attributes on page elements that bindAttributes turns into mouse and click handlers after
     * each load.
     */
    public static final String    TOOLTIP_ATTR      = "twstooltip";
    public static final String    ACTION_ATTR       = "twsaction";

    private static final String   BACKGROUND_STYLE_FORMAT = "-fx-background-color: %s;";
    private static final String   DATA_URL_FORMAT         = "data:text/css;charset=utf-8;base64,%s";
    private static final String   WINDOW_NAME             = "window";
    private static final String   OFFSET_WIDTH            = "offsetWidth";
    private static final String   OFFSET_HEIGHT           = "offsetHeight";
    private static final String   BRIDGE_NAME             = "app";
    private static final String   TEMPLATE_RESOURCE       = "html5panel.htmt";
    private static final int      PADDING_X               = 10;
    private static final int      PADDING_Y               = 10;
    private static final int      DEFAULT_WIDTH           = 800;
    private static final int      DEFAULT_HEIGHT          = 600;
    /**
     * Shared by all instances and loaded by the first constructor; later instances reuse it
     * without reading the resource again.
     */
    private static String         template;

    /**
     * Fallback page used when the template resource is missing or empty. Its single %s receives
     * the content, and its onload and onresize handlers call the bridge, so "app" must match
     * BRIDGE_NAME.
     */
    private static final String HTML_TEMPLATE =
            "<html>"
                    + "<head><style>body {margin: 0px;padding: 0px;} ::-webkit-scrollbar { width: 0px; height: 0px; } </style> </head>"
                    + " <body onload=\"app.onLoad()\" onresize=\"app.onResize()\"> <div id=\"conversation\"> %s </div> </body "
                    + "</html>";

    private static final String   CLEAR_SELECTION_SCRIPT = "window.getSelection().empty()";
    /**
     * The '%s' sits inside single quotes, so values must go through escapeScriptString first.
     */
    private static final String   TOOLTIP_SCRIPT = "app.displayToolTip('%s')";
    private static final String   HIDE_TOOLTIP_SCRIPT = "app.hideToolTip()";
    private static final String   ACTION_SCRIPT = "app.performAction('%s')";

    private static final String   ON_MOUSE_ENTER = "onmouseenter";
    private static final String   ON_MOUSE_OVER  = "onmouseover";
    private static final String   ON_MOUSE_MOVE  = "onmousemove";
    private static final String   ON_CLICK  = "onclick";

    private final HtmlPanelOwner                          owner;
    private final HtmlFxPanel                                  pane = new HtmlFxPanel(this, null);
    /**
     * Written on the JavaFX thread and read by Swing layout on the EDT, hence atomic.
     */
    private final AtomicBoolean                               ready = new AtomicBoolean();
    private final JXLayer<HtmlFxPanel>                         layer;
    private       WebEngine                                   engine;
    private       WebView                                     webView;
    private       SceneRoot                                    content;
    private       Dimension                                   conversationSize;
    private       Dimension                                   contentSize;
    private       CopyOnWriteArrayList<HtmlActionListener> listeners = new CopyOnWriteArrayList<HtmlActionListener>();
    private final FocusAdapter                                focusHandler = new HtmlPanelFocusAdapter(this);

    /**
     * @return {@code true} if the panel data is loaded and ready to display
     */
    public boolean isReady() {
        return ready.get();
    }

    /**
     * Constructor.
     * @param owner provider of the html content, the colors and the tool tips
     * @param stylesheet the user style sheet applied to the content
     */
    public HtmlPanel(final HtmlPanelOwner owner, final String stylesheet) {
        super(new BorderLayout());
        this.owner = owner;
        // Must run before initialize, because loadContent formats its content into the template.
        loadTemplate();
        setBackground(owner.getBackgroundColor());
        pane.setBackground(owner.getBackgroundColor());
        pane.addFocusListener(focusHandler);
        layer = new JXLayer<HtmlFxPanel>(pane, new MouseForwardingLayerUI(this));
        add(layer);
        // The WebView must be created on the JavaFX thread. Until this runs, engine and webView
        // are null and the methods that use them do nothing.
        Platform.runLater(() -> { initialize(stylesheet); });
    }

    /**
     * Returns whether the embedded pane owns the keyboard focus.
     *
     * @return {@code true} if the embedded pane is the focus owner.
     */
    public boolean isPaneFocusOwner() {
        return pane.isFocusOwner();
    }

    /**
     * Clear the current selection if any.
     */
    public void clearSelection() {
        final WebEngine engine = this.engine;
        if (engine != null) {
            engine.executeScript(CLEAR_SELECTION_SCRIPT);
        }
    }


    /**
     * Loads the HTML template from the resource.
     */
    private static void loadTemplate() {
        String html = template;
        if (html == null) {
            html = readResource(TEMPLATE_RESOURCE);
            // A missing resource and an empty one both fall back to the built-in page.
            html = JWTUtils.isEmpty(html) ? HTML_TEMPLATE : html;
        }
        template = html;
    }

    /**
     * Removes all listeners and clears the displayed content.
     */
    public void reset() {
        listeners.clear();
        Platform.runLater(() -> {
            clearContent();
        });
    }

    /**
     * Applies the given color to this component and the embedded pane.
     * @param color the new color.
     */
    @Override
    public void setBackground(final Color color) {
        super.setBackground(color);
        // the pane is not yet created while the super constructor runs
        if (pane != null) {
            pane.setBackground(color);
        }
    }

    /**
     * Retrieve the contents of the given resource as a {@link String}.
     *
     * @param resourceName the location of the resource as a {@link String}
     * @return the resource's contents or {@code null} if the resource is missing or an error occurred
     */
    private static String readResource(final String resourceName) {
        final InputStream res = JWTUtils.getResourceAsStream(HtmlPanel.class, resourceName);
        if (res == null) {
            return null;
        }
        String result = null;
        try {
            // Decoded with the platform default charset.
            result = new String(FileUtils.readBytes(res));
            res.close();
        }
        catch (final Exception e) {
            JWTUtils.logError("Error reading from resource: " + resourceName, e);
        }
        return result;
    }

    /**
     * HTML load callback.
     */
    void onHtmlLoad() {
        // The page is measured and its attributes are bound on every load, so replaced content
        // gets fresh handlers.
        updateSize();
        bindRoot();
        if (hasContentSize()) {
            ready.set(true);
        }
    }

    private void bindRoot() {
        final WebEngine engine = this.engine;
        if (engine != null) {
            final Element root = engine.getDocument().getDocumentElement();
            bindAttributes(root);
        }
    }

    /**
     * Installs the tool tip and action handlers on the given element and all its descendants.
     *
     * @param element the root element.
     */
    private void bindAttributes(final Element element) {
        if (element == null) {
            return;
        }
        // The same script goes on enter, over and move. Over and move bubble while enter does not,
        // so moving across a descendant that only hides the tooltip shows the ancestor's tooltip
        // again.
        String t = element.getAttribute(TOOLTIP_ATTR);
        if (!JWTUtils.isEmpty(t)) {
            t = String.format(TOOLTIP_SCRIPT, escapeScriptString(t));
            element.setAttribute(ON_MOUSE_ENTER, t);
            element.setAttribute(ON_MOUSE_OVER, t);
            element.setAttribute(ON_MOUSE_MOVE, t);
        } else {
            element.setAttribute(ON_MOUSE_ENTER, HIDE_TOOLTIP_SCRIPT);
        }
        final String a = element.getAttribute(ACTION_ATTR);
        if (JWTUtils.isNotEmpty(a)) {
            // Replaces any onclick already on the element.
            element.setAttribute(ON_CLICK, String.format(ACTION_SCRIPT, escapeScriptString(a)));
        }
        final NodeList children = element.getChildNodes();
        if (children == null || children.getLength() <= 0) {
            return;
        }
        for (int i = 0; i < children.getLength(); i++) {
            final Node node = children.item(i);
            if (node instanceof Element) {
                bindAttributes((Element) node);
            }
        }
    }

    /**
     * Escapes the given value for use inside a single quoted JavaScript string.
     */
    private static String escapeScriptString(final String value) {
        // Backslashes are escaped first so the backslash added before a quote is not doubled. For
        // example a'b\ becomes a\'b\\.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * HTML resize callback.
     */
    void onHtmlResize() {
        updateSize();
        if (hasContentSize()) {
            ready.set(true);
        }
    }

    /**
     * Removes the tool tip text for the component.
     */
    void clearTooltip() {
        pane.setToolTipText(null);
    }

    /**
     * Set a tool tip registered to the page.
     *
     * @param tooltip the tool tip value from the page.
     */
    void setTooltip(final String tooltip) {
        if (owner == null) {
            return;
        }
        final String id = JWTUtils.normalize(tooltip);
        if (JWTUtils.isEmpty(id)) {
            pane.setToolTipText(null);
        } else {
            pane.setToolTipText(owner.getToolTipText(id));
        }
    }

    /**
     * Loads the given HTML content if any.
     *
     * @param content the html content to display.
     */
    public void loadContent(final String content) {
        final WebEngine engine = this.engine;
        if (engine == null) {
            return;
        }
        String html = template;
        // The template must contain exactly one %s, and any literal percent sign in it must be
        // written as %%, or String.format throws. Null content is inserted as "null".
        html = html != null ? String.format(html, content) : content;
        engine.loadContent(html);
    }

    /**
     * Applies the given user style sheet and resets the measured sizes.
     */
    public void setUserStyle(final String style) {
        final WebEngine engine = this.engine;
        if (engine == null) {
            return;
        }
        // Clears the sizes so the restyled page is measured afresh. This is the only place
        // contentSize can shrink, since measureContent otherwise keeps the widest value.
        ready.set(false);
        contentSize = null;
        conversationSize = null;
        // The style is applied later on the JavaFX thread. Until then the panel reports not ready.
        Platform.runLater(() -> { applyStyle(engine, style); });
    }

    /**
     * @return {@code true} if the current size for the content section is valid.
     */
    private boolean hasContentSize() {
        return isValidSize(contentSize);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Dimension getPreferredSize() {
        if (!isReady()) {
            // Until measured, the preferred size is 32767 x 32767, so the layout offers all
            // available space.
            return new Dimension(Short.MAX_VALUE, Short.MAX_VALUE);
        }

        final Dimension paddedSize = paddedSize(conversationSize);
        if (paddedSize == null) {
            return new Dimension(Short.MAX_VALUE, Short.MAX_VALUE);
        }

        // Narrow content keeps its padded size. From 800 pixels on, the width becomes 32767 and
        // only the height is kept. With zero insets, 300x120 gives 301x121 and 900x120 gives
        // 32767x121.
        final Dimension preferredSize =
                paddedSize.width < DEFAULT_WIDTH ? paddedSize : new Dimension(Short.MAX_VALUE, paddedSize.height);
        return preferredSize;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Dimension getMinimumSize() {
        if (!isReady()) {
            // Before measuring, the panel can be squeezed to nothing.
            return new Dimension(0, 0);
        }

        final Dimension paddedSize = paddedSize(contentSize);
        if (paddedSize == null) {
            return new Dimension(0, 0);
        }
        final Dimension minimumSize =
                paddedSize.width < DEFAULT_WIDTH ? paddedSize : new Dimension(Short.MAX_VALUE, paddedSize.height);
        return minimumSize;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Dimension getMaximumSize() {
        // The maximum equals the preferred size, so the panel never grows past its content.
        return getPreferredSize();
    }

    private void initWebView(final String content, final String stylesheet) {
        final String bg = CssRuleFormatter.toCssColor(owner.getBackgroundColor());

        //JavaFX components.
        webView = new WebView();
        this.content = new SceneRoot(this, webView, null);
        webView.setContextMenuEnabled(false);
        webView.setStyle(String.format(BACKGROUND_STYLE_FORMAT, bg));

        // The 800x600 scene size only applies until the content is measured.
        final Scene scene = new Scene(this.content, DEFAULT_WIDTH, DEFAULT_HEIGHT, javafx.scene.paint.Color.web(bg));

        engine = webView.getEngine();
        engine.setJavaScriptEnabled(true);
        pane.setScene(scene);

        // Each loaded page gets a new window, so the bridge is installed on each new document,
        // before the body's onload handler calls app.
        engine.documentProperty().addListener((observable, oldDocument, newDocument) -> installBridge());
        loadContent(content);
        engine.setUserStyleSheetLocation(String.format(DATA_URL_FORMAT,
                Base64.getEncoder().encodeToString(String.valueOf(stylesheet).getBytes(StandardCharsets.UTF_8))));
    }

    /**
     * Get the offset sizes for the elements with the given ids.
     *
     * @param view the JavaFX {@link WebView} hosting the html content.
     * @param elementId the ids of the elements to measure.
     * @return the element sizes as {@link Dimension}s by element id
     */
    public static Map<String, Dimension> measureElements(final WebView view, final String... elementId) {
        final Map<String, Dimension> results = new HashMap<String, Dimension>();
        final Object wnd = view.getEngine().executeScript(WINDOW_NAME);
        if (!(wnd instanceof JSObject)) {
            return results;
        }

        final JSObject window = (JSObject) wnd;
        for (final String element : elementId) {
            // Relies on elements with an id being reachable as named properties of window. Ids
            // with no such element are left out of the result.
            final Object ele = window.getMember(element);
            if (!(ele instanceof JSObject)) {
                continue;
            }
            final JSObject ref = (JSObject) ele;
            final Object offsetWidth = ref.getMember(OFFSET_WIDTH);
            final Object offsetHeight = ref.getMember(OFFSET_HEIGHT);
            if ((offsetWidth instanceof Number) && (offsetHeight instanceof Number)) {
                // Fractional offsets are truncated by intValue.
                results.put(element, new Dimension(((Number) offsetWidth).intValue(), ((Number) offsetHeight).intValue()));
            }
        }
        return results;
    }

    /**
     * Adds the given listener to the list if it is not already registered.
     *
     * @param listener the listener to add.
     */
    public void addListener(final HtmlActionListener listener) {
        if (listener != null) {
            // Adding a listener that is already registered does nothing. The copy-on-write list
            // lets notifyListeners iterate while other threads add, remove or clear.
            listeners.addIfAbsent(listener);
        }
    }

    /**
     * Removes the given listener from the list.
     *
     * @param listener the listener to remove.
     */
    public void removeListener(final HtmlActionListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Notifies the listeners with an event for the given value.
     */
    public void notifyListeners(final String param) {
        HtmlActionEvent event = new HtmlActionEvent(param, this);
        // Iterates a snapshot, so listeners changed during notification take effect on the next
        // event.
        for (final HtmlActionListener listener : listeners) {
            listener.onEvent(event);
        }
    }

    /**
     * Schedules a size update on the JavaFX thread.
     */
    public void scheduleSizeUpdate() {
        Platform.runLater(this::refreshSize);
    }

    /**
     * Updates this component's size.
     */
    public void updateSize() {
        measureContent();
        if (hasContentSize()) {
            ready.set(true);
        }
        // Measuring runs on the JavaFX thread, but revalidation must run on the EDT.
        JWTUtils.runOnEdt(this::revalidateLayout);
    }


    /**
     * Measures the conversation and content sections of the html content.
     */
    private void measureContent() {
        if (webView == null) {
            return;
        }
        final Map<String, Dimension> sizes = measureElements(webView, CONVERSATION_ID, CONTENT_ID);
        conversationSize = sizes.get(CONVERSATION_ID);
        final Dimension size = sizes.get(CONTENT_ID);
        if (!isValidSize(size)) {
            return;
        }
        // Keeps the widest valid content measurement. Measuring 400 and then 350 leaves 400, so
        // the minimum size does not shrink while the page reflows.
        this.contentSize = contentSize == null || size.width >= contentSize.width ? size : contentSize;

    }

    private boolean isValidSize(final Dimension size) {
        // Zero or negative sides count as unmeasured, for example before layout.
        return size != null && size.width > 0 && size.height > 0;
    }

    private Dimension paddedSize(final Dimension size) {
        if (!isValidSize(size)) {
            return null;
        }

        Dimension paddedSize = new Dimension(size);
        final Insets insets = getInsets();
        // Adds one pixel beyond the insets on each axis. With 5 pixel insets all round, 300x120
        // becomes 311x131.
        paddedSize.width += insets.left + insets.right + 1;
        paddedSize.height += insets.top + insets.bottom + 1;

        return paddedSize;
    }

    /**
     * Injects a new instance of the bridge for the current rendered content.
     */
    private void installBridge() {
        final WebView view  = this.webView;
        if (view == null) {
            return;
        }
        final Object wnd = view.getEngine().executeScript(WINDOW_NAME);
        if (!(wnd instanceof JSObject)) {
            return;
        }

        ((JSObject) wnd).setMember(BRIDGE_NAME, new JSBridge(this));
    }

    /**
     * Removes the bridge from the current rendered content.
     */
    private void removeBridge() {
        final WebView view  = this.webView;
        if (view == null) {
            return;
        }
        final Object wnd = view.getEngine().executeScript(WINDOW_NAME);
        if (!(wnd instanceof JSObject)) {
            return;
        }

        ((JSObject) wnd).setMember(BRIDGE_NAME, null);
    }

    /**
     * Revalidates this component's layout.
     */
    private void revalidateLayout() {
        revalidate();
    }

    /**
     * Recompute the content size and updates the layout.
     */
    private void refreshSize() {
        updateSize();
    }

    private void applyStyle(final WebEngine engine, final String style) {
        content.layoutChildren();
        engine.setUserStyleSheetLocation(String.format(DATA_URL_FORMAT,
                Base64.getEncoder().encodeToString(String.valueOf(style).getBytes(StandardCharsets.UTF_8))));
    }

    /**
     * Clear the html content.
     */
    private void clearContent() {
        removeBridge();
        final WebEngine engine = this.engine;
        if (engine == null) {
            return;
        }
        engine.loadContent(null);
    }

    /**
     * Creates the web view with the owner's content and the given style sheet.
     *
     * @param stylesheet the user style sheet.
     */
    private void initialize(final String stylesheet) {
        // Runs on the JavaFX thread and takes the owner's content as it stands at that moment.
        initWebView(owner.getContent(), stylesheet);
    }


}
