package feature.bot.ui;

import feature.bot.BotViewActionId;
import feature.bot.statemachine.BotManager;
import feature.bot.statemachine.BotDepthBook;
import feature.bot.statemachine.TileUpdateListener;
import feature.bot.statemachine.commands.IndexListener2;
import feature.bot.statemachine.commands.ListenerHub;
import feature.bot.statemachine.commands.datamodels.MarketDepthTableModel;
import feature.integratedticket.marketdepth.MarketDepthModel;
import feature.subscription.SubscriptionLevel;
import feature.ui.carousel.CarouselPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.Scrollable;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.table.AbstractTableModel;

import ji18n.Language;

import jclient.Instrument2;
import jclient.page.BotUiState;
import jclient.page.Page;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The trading assistant's window (the page "Bot"): the bot manager's listener. The tiles of each
 * update are shown as cards under the earlier ones: the item's message, its text, its warnings and
 * a button for each input it offers, which answers the item. A progress message shows in the
 * status line instead. A tile that names a view opens it: the page of that name, or the bot's depth
 * book of the contract that the bot follows. The pages of a carousel (the answers to a request that
 * names several contracts) show in a carousel panel, one at a time. Typed text goes to the bot as
 * the answer to the last card, or to the chosen page of a carousel.
 */
public class BotWindow extends JFrame implements TileUpdateListener {
    private static final long serialVersionUID = 1L;

    /** The name of the page that opens the window. */
    public static final String NAME = "Bot";

    private static BotWindow open;

    private final JPanel cards = new JPanel();
    private final JScrollPane scroller = new JScrollPane(cards);
    private final JTextField input = new JTextField();
    private final JLabel status = new JLabel(" ");
    private String lastId;
    /** Keeps the page that the user chose in each carousel, in the carousel's place once it closes. */
    private final CarouselAnswer choices = new CarouselAnswer() {
        @Override
        public void applySelection(CarouselItemButton button, UiComponent view) {
            super.applySelection(button, view);
            java.awt.Component carousel = SwingUtilities.getAncestorOfClass(CarouselPanel.class, button);
            JPanel chosen = new JPanel();
            chosen.setLayout(new BoxLayout(chosen, BoxLayout.Y_AXIS));
            chosen.add(button);
            if (view != null) {
                chosen.add(view);
            }
            int index = carousel == null ? -1 : cards.getComponentZOrder(carousel);
            if (index >= 0) {
                cards.remove(index);
            }
            cards.add(chosen, index);
            cards.revalidate();
        }
    };
    /** The depth books that the window shows, ended when it closes. */
    private final List<BotDepthBook> books = new java.util.ArrayList<BotDepthBook>();

    private BotWindow() {
        super(Language.get("Trading_Assistant"));
        cards.setLayout(new BoxLayout(cards, BoxLayout.Y_AXIS));
        JPanel top = new Conversation();
        top.add(cards, BorderLayout.NORTH);
        scroller.setViewportView(top);
        JButton send = new JButton(Language.get("Send"));
        send.addActionListener(e -> send());
        input.addActionListener(e -> send());
        JPanel bottom = new JPanel(new BorderLayout(4, 4));
        bottom.add(status, BorderLayout.NORTH);
        bottom.add(input, BorderLayout.CENTER);
        bottom.add(send, BorderLayout.EAST);
        bottom.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
        getContentPane().add(scroller, BorderLayout.CENTER);
        getContentPane().add(bottom, BorderLayout.SOUTH);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                BotUiState.stop();
            }
        });
        setSize(480, 640);
        setLocationRelativeTo(null);
    }

    /** The open window brought to the front, else a new one that the bot manager shows its answers in. */
    public static BotWindow open() {
        if (open == null || !open.isDisplayable()) {
            open = new BotWindow();
            BotManager.getInstance().start(open, false);
        }
        open.setVisible(true);
        open.toFront();
        return open;
    }

    /** Closes the open window; the bot manager's answers are no longer shown. */
    public static void close() {
        BotWindow window = open;
        open = null;
        if (window != null) {
            BotManager.getInstance().clearListener();
            window.books.forEach(BotDepthBook::destroy);
            window.dispose();
        }
    }

    @Override
    public void onUpdate(JSONObject data) {
        SwingUtilities.invokeLater(() -> show(data));
    }

    private void show(JSONObject data) {
        JSONArray tiles = data.optJSONArray("tiles");
        for (int i = 0; tiles != null && i < tiles.length(); i++) {
            JSONArray tile = tiles.getJSONObject(i).optJSONArray("tile");
            ListenerHub pages = tile == null || tile.length() == 0 ? null : BotManager.getInstance().getChoices(tile.getJSONObject(0).optString("id"));
            if (pages != null) {
                cards.add(carousel(pages));
                cards.add(Box.createVerticalStrut(6));
                continue;
            }
            JPanel row = new JPanel(new GridLayout(1, 0, 4, 0));
            for (int j = 0; tile != null && j < tile.length(); j++) {
                JSONObject item = tile.getJSONObject(j);
                if (item.has("action")) {
                    perform(BotViewActionId.valueOf(item.getString("action")));
                } else if ("STATUS".equals(item.optString("kind"))) {
                    status.setText(item.optString("message"));
                } else {
                    status.setText(" ");
                    row.add(card(item));
                    lastId = item.optString("id", lastId);
                }
            }
            if (row.getComponentCount() > 0) {
                cards.add(row);
                cards.add(Box.createVerticalStrut(6));
            }
        }
        cards.revalidate();
        SwingUtilities.invokeLater(() -> cards.scrollRectToVisible(new java.awt.Rectangle(0, cards.getHeight() - 1, 1, 1)));
    }

    /**
     * The pages of a carousel, one shown at a time: the chosen page is the one that typed text
     * answers, and a page's inputs answer that page.
     */
    private CarouselPanel carousel(ListenerHub pages) {
        List<BotMessageContent> contents = pages.snapshot();
        for (BotMessageContent page : contents) {
            page.setUpdateListener(input -> BotManager.getInstance().handleUserInput(page.getId(), input.getText(), ""));
        }
        lastId = contents.isEmpty() ? lastId : contents.get(0).getId();
        pages.getListeners().add(new IndexListener2() {
            @Override
            public void onIndexChanged(int index) {
                lastId = contents.get(index).getId();
            }

            @Override
            public void onDisable() {
            }
        });
        return new CarouselPanel(choices, pages);
    }

    /** The card of one item: its message, text and warnings, and its inputs as buttons. */
    private JPanel card(JSONObject item) {
        JPanel card = new JPanel();
        card.setLayout(new BoxLayout(card, BoxLayout.Y_AXIS));
        card.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(4, 6, 4, 6)));
        for (String key : new String[] { "message", "text" }) {
            if (!item.optString(key).isEmpty()) {
                card.add(text(item.getString(key), item.optBoolean("warning") ? Color.ORANGE.darker() : null));
            }
        }
        JSONArray warnings = item.optJSONArray("warnings");
        for (int i = 0; warnings != null && i < warnings.length(); i++) {
            card.add(text(warnings.getString(i), Color.ORANGE.darker()));
        }
        JSONArray actions = item.optJSONArray("actions");
        if (actions != null && actions.length() > 0) {
            JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 2));
            for (int i = 0; i < actions.length(); i++) {
                String action = actions.getString(i);
                JButton button = new JButton(action);
                button.addActionListener(e -> BotManager.getInstance().handleUserInput(item.optString("id"), action, ""));
                buttons.add(button);
            }
            card.add(buttons);
        }
        return card;
    }

    private static JTextArea text(String text, Color color) {
        JTextArea area = new JTextArea(text);
        area.setEditable(false);
        area.setLineWrap(true);
        area.setWrapStyleWord(true);
        area.setOpaque(false);
        if (color != null) {
            area.setForeground(color);
        }
        return area;
    }

    private void send() {
        String text = input.getText().trim();
        if (!text.isEmpty()) {
            input.setText("");
            JPanel row = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            row.add(new JLabel(text));
            cards.add(row);
            cards.revalidate();
            BotManager.getInstance().handleUserInput(lastId, "", text);
        }
    }

    /** Opens the view: the bot's depth book of the followed contract, else the page of the view. */
    private void perform(BotViewActionId action) {
        Instrument2 contract = BotManager.getInstance().getContract();
        if (action == BotViewActionId.OPEN_MARKET_DEPTH_LEVELII && !Instrument2.isEmpty(contract)) {
            BotDepthBook book = new BotDepthBook(SubscriptionLevel.DEEP, tables -> SwingUtilities.invokeLater(() -> showBook(contract, tables)));
            books.add(book);
            book.start(contract);
            return;
        }
        String page = pageOf(action);
        if (page != null) {
            Page.named(page).actionPerformed(new java.awt.event.ActionEvent(this, 0, page));
        }
    }

    /** The depth book's bid and ask sides, side by side, as a card: the price and size of each level. */
    private void showBook(Instrument2 contract, List<MarketDepthTableModel> tables) {
        JPanel book = new JPanel(new GridLayout(1, 0, 4, 0));
        for (MarketDepthTableModel side : tables) {
            MarketDepthModel levels = (MarketDepthModel) side.getTableModel();
            AbstractTableModel model = new AbstractTableModel() {
                private static final long serialVersionUID = 1L;

                @Override
                public int getRowCount() {
                    return levels.getRowCount();
                }

                @Override
                public int getColumnCount() {
                    return 2;
                }

                @Override
                public String getColumnName(int column) {
                    return Language.get(column == 0 ? "Price" : "Size");
                }

                @Override
                public Object getValueAt(int row, int column) {
                    MarketDepthModel.Level level = (MarketDepthModel.Level) levels.getRowAt(row);
                    return level == null ? null : column == 0 ? (Object) Double.valueOf(level.getPrice()) : (Object) Long.valueOf(level.getSize());
                }
            };
            levels.addTableModelListener(e -> model.fireTableDataChanged());
            JScrollPane pane = new JScrollPane(new JTable(model));
            pane.setBorder(BorderFactory.createTitledBorder(contract.getSymbol() + " " + side.getSideLabel()));
            pane.setPreferredSize(new Dimension(200, 140));
            book.add(pane);
        }
        cards.add(book);
        cards.revalidate();
    }

    /** The page that shows the view, null for a view that no page shows. */
    static String pageOf(BotViewActionId action) {
        switch (action) {
            case OPEN_ACCOUNT_WINDOW:
                return "Account";
            case OPEN_PORTFOLIO:
                return "Portfolio";
            case OPEN_TRADES:
                return "Trades";
            case OPEN_CHART_WINDOW:
                return "Chart";
            case OPEN_COMPANY_NEWS:
                return "News";
            case OPEN_ORDER_TICKET:
                return "OrderTicket";
            case OPEN_MARKET_DEPTH_LEVELII:
                return "MarketDepth";
            case OPEN_ORDERS:
                return "Activity";
            default:
                return null;
        }
    }

    /** The cards' panel in the scroll pane: as wide as the window, its texts wrapped to that width. */
    private static final class Conversation extends JPanel implements Scrollable {
        private static final long serialVersionUID = 1L;

        Conversation() {
            super(new BorderLayout());
        }

        @Override
        public Dimension getPreferredScrollableViewportSize() {
            return getPreferredSize();
        }

        @Override
        public int getScrollableUnitIncrement(java.awt.Rectangle visible, int orientation, int direction) {
            return 16;
        }

        @Override
        public int getScrollableBlockIncrement(java.awt.Rectangle visible, int orientation, int direction) {
            return visible.height;
        }

        @Override
        public boolean getScrollableTracksViewportWidth() {
            return true;
        }

        @Override
        public boolean getScrollableTracksViewportHeight() {
            return false;
        }
    }
}
