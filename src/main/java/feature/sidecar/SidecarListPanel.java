package feature.sidecar;

import feature.common.db.ChangeEvent;
import feature.common.db.DbChangeListener;

import java.awt.Component;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

import jclient.ClientApp;

import trader.common.tag.TagDescription;

import veldaren.sidecar.SidecarContent;
import veldaren.sidecar.SidecarView;

/**
 * The content of a list sidecar: a title, a header and one row a item of its data source, in
 * the source's order. Clicking an enabled row selects the item in the source. While the panel
 * is shown it is rebuilt on each change the source reports.
 *
 * @param <W> the sidecar window
 * @param <D> the items
 * @param <I> the id of an item
 */
@SuppressWarnings("serial")
public class SidecarListPanel<W extends ListBaseSidecarWindow<D, I>, D extends SidecarItem<I>, I> extends JPanel
        implements SidecarContent, SidecarView {

    private final String title;
    private final W sidecarWindow;
    private final SidecarDataSource<W, D, I> dataSource;
    private final DbChangeListener<D> changeListener = new DbChangeListener<D>() {
        @Override
        public void onChange(ChangeEvent<D> event) {
            onShow();
        }
    };

    /**
     * A panel over the window's primary source.
     */
    @SuppressWarnings("unchecked")
    public SidecarListPanel(W sidecarWindow) {
        this(sidecarWindow, (SidecarDataSource<W, D, I>) (SidecarDataSource<?, D, I>) sidecarWindow.primaryTab());
    }

    public SidecarListPanel(W sidecarWindow, SidecarDataSource<W, D, I> dataSource) {
        this(text(dataSource.getTitleTag()), sidecarWindow, dataSource);
    }

    public SidecarListPanel(String title, W sidecarWindow, SidecarDataSource<W, D, I> dataSource) {
        this.title = title;
        this.sidecarWindow = sidecarWindow;
        this.dataSource = dataSource;
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        setToolTipText(text(dataSource.getTooltipTag()));
    }

    private static String text(TagDescription tag) {
        return tag == null ? null : tag.getText();
    }

    public String getTitle() {
        return title;
    }

    public W getSidecarWindow() {
        return sidecarWindow;
    }

    public SidecarDataSource<W, D, I> getDataSource() {
        return dataSource;
    }

    protected ClientApp getClient() {
        return ClientApp.instance();
    }

    public void addRow(JComponent row) {
        row.setAlignmentX(Component.LEFT_ALIGNMENT);
        add(row);
    }

    public void addSeparator() {
        addRow(new JSeparator());
    }

    /**
     * Builds the rows from the source's current items and listens to the source's changes.
     */
    public void onShow() {
        removeAll();
        if (title != null) {
            addRow(new JLabel(title));
        }
        String header = text(dataSource.getHeaderTag());
        if (header != null) {
            addRow(new JLabel(header));
        }
        addSeparator();
        List<D> items = dataSource.getItems();
        if (items == null || items.isEmpty()) {
            addRow(new JLabel(text(dataSource.getEmptyTag())));
        } else {
            for (D item : items) {
                addRow(createItemRow(item));
            }
        }
        revalidate();
        repaint();
        dataSource.removeListener(changeListener);
        dataSource.addListener(changeListener);
    }

    /** Stops listening to the source. */
    public void onHide() {
        dataSource.removeListener(changeListener);
    }

    private JComponent createItemRow(final D item) {
        JButton row = new JButton(item.getName());
        row.setBorderPainted(false);
        row.setContentAreaFilled(false);
        row.setHorizontalAlignment(JButton.LEADING);
        row.setEnabled(dataSource.canSelect() && dataSource.isItemEnabled(item));
        row.addActionListener(e -> dataSource.selectItem(item));
        return row;
    }

    @Override
    public void addNotify() {
        super.addNotify();
        onShow();
    }

    @Override
    public void removeNotify() {
        onHide();
        super.removeNotify();
    }

    @Override
    public void dispose() {
        onHide();
        removeAll();
    }
}
