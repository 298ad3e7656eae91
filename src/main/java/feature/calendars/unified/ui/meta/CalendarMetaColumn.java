/*
 * A table column that shows one calendar meta field for each row, rendering the label, tooltip and
 * value icon through a single shared CalendarCellRenderer. The constructor fixes the width from
 * CalendarEventUtils, falling back to a default, and the header text is translated lazily and
 * cached. configureRenderer fills the renderer for each cell, while getToolTipText and
 * onMouseClicked hit-test that same renderer to decide between the row's display text, the value's
 * text or no tooltip. A static guard array, set to a three-element array at class load and
 * replaced elsewhere by CalendarMetaTable, is checked by most methods; the branches shown take
 * their normal path while it is non-null.
 */
package feature.calendars.unified.ui.meta;

import feature.calendars.content.CalendarContentModel;
import feature.calendars.shared.lib.CalendarValue;
import feature.calendars.shared.meta.CalendarMeta;
import feature.calendars.shared.meta.CalendarMetaField;
import feature.calendars.ui.CalendarCellRenderer;
import feature.calendars.unified.CalendarEventUtils;
import feature.font.FontType;
import feature.selector.FeatureKey;
import feature.selector.menu.PermissionDialog;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

import jclient.ClientApp;

import jtable.basic.NonEditableColumn;

import veldaren.MouseEvents;
import veldaren.wintab.grid.WintabViewMode;

import jutils.Log;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import trader.common.ComponentFactory;
import trader.common.IconSource;

public class CalendarMetaColumn<T extends CalendarRow> extends NonEditableColumn<T, CalendarTableModel<T>> {
    public static final Logger logger = LogManager.getLogger(CalendarMetaColumn.class);
    private static final int DEFAULT_WIDTH = 80;
    private static final String DIAMOND_KEY = "diamond";
    private final CalendarCellRenderer m_renderer;
    /**
     * Read once per column from UIManager's "icon.smallInfo" entry, which must hold an IconSource
     * or construction fails with a ClassCastException.
     */
    private final Icon m_tooltipIconSample = ((IconSource)UIManager.get("icon.smallInfo")).getIcon();
    /**
     * Stays null until a row with a value has been rendered; rows without a value are given
     * whatever icon is stored here at that time.
     */
    private Icon m_spacerIcon;
    private final CalendarMetaField m_metaData;
    private final CalendarMeta m_eventType;
    private String m_title;
    private int m_width;
    private boolean m_startFromSpace;
    private final WintabViewMode m_viewMode;
    private static Log[] guards;

    public int getAlignment() {
        return CalendarEventUtils.columnAlignment(this.m_metaData);
    }

    public boolean isSortable() {
        return true;
    }

    @Override
    public int getPreferredWidth() {
        return this.m_width;
    }

    @Override
    public TableCellRenderer getCellRenderer(CalendarTableModel<T> model) {
        return this.m_renderer;
    }

    protected CalendarMeta getEventType() {
        return this.m_eventType;
    }

    public WintabViewMode getViewMode() {
        return this.m_viewMode;
    }

    public CalendarMetaField getMetaData() {
        return this.m_metaData;
    }

    public void setStartFromSpace(boolean startFromSpace) {
        this.m_startFromSpace = startFromSpace;
    }

    public static ClientApp getControl() {
        return ClientApp.instance();
    }

    public static CalendarContentModel getCalendarModel() {
        return getControl().getCalendars().getContent();
    }

    public CalendarMetaColumn(CalendarMeta eventType, CalendarMetaField metaData, WintabViewMode viewMode) {
        Log[] guards = getGuards();
        this.m_eventType = eventType;
        Log[] guards1 = guards;
        this.m_renderer = new CalendarCellRenderer(this.m_tooltipIconSample, false);
        this.m_metaData = metaData;
        int width = CalendarEventUtils.columnWidth(this.m_metaData, this.m_eventType, viewMode);
        if (guards1 != null) {
            // A non-positive width falls back to DEFAULT_WIDTH: a computed 0 gives 80, a computed
            // 120 stays 120.
            width = width > 0 ? CalendarEventUtils.columnWidth(this.m_metaData, this.m_eventType, viewMode) : DEFAULT_WIDTH;
        }

        this.m_width = width;
        this.m_viewMode = viewMode;
    }

    @Override
    public String getHeaderText() {
        Log[] guards = getGuards();
        String title = this.m_title;
        if (guards != null) {
            // Translates the label on the first call only and caches it in m_title for later
            // header repaints.
            if (title == null) {
                this.m_title = CalendarEventUtils.translateLabel(this.m_metaData.getLabel());
            }

            title = this.m_title;
        }

        return title;
    }

    @Override
    public void configureRenderer(CalendarTableModel<T> model, T object, Component renderer, boolean isSelected, boolean isActive) {
        Log[] guards = getGuards();
        boolean matches = object instanceof IconStatusCell;
        Component target;
        l1: {
            if (guards != null) {
                // IconStatusCell rows are left to the renderer as it stands, with no text, icon or
                // font applied here.
                if (matches) {
                    return;
                }

                target = renderer;
                if (guards == null) {
                    break l1;
                }

                matches = target instanceof CalendarCellRenderer;
            }

            // Any renderer other than CalendarCellRenderer is logged and left alone, because the
            // code below calls its tooltip and icon methods.
            if (!matches) {
                logger.warn("CalendarMetaColumn: invalid renderer {}", new Object[]{renderer});
                return;
            }

            target = renderer;
        }

        CalendarCellRenderer cellRenderer = (CalendarCellRenderer)target;
        String label = object.getLabel(this.m_eventType, this.m_metaData);
        cellRenderer.setTooltipText(object.getTooltip(this.m_metaData));
        cellRenderer.setHorizontalAlignment(this.getAlignment());
        boolean startFromSpace = this.m_startFromSpace;
        String text;
        l2: {
            if (guards != null) {
                if (!startFromSpace) {
                    text = label;
                    break l2;
                }

                text = label;
                if (guards == null) {
                    break l2;
                }

                // With startFromSpace set, a single leading space is added only when Log.hasText
                // reports text in the label, so empty labels stay empty.
                startFromSpace = Log.hasText(text);
            }

            if (startFromSpace) {
                text = " " + label;
            } else {
                text = label;
            }
        }

        cellRenderer.setText(text);
        cellRenderer.setFont(ComponentFactory.deriveFont(FontType.UNIFIED_CALENDAR.font(), -2));
        CalendarValue value = object.getValue(this.m_metaData);
        if (value != null) {
            int horizontalTextPosition = this.getAlignment();
            if (guards != null) {
                // Uses the Swing constants LEFT (2) and RIGHT (4) to put the text on the side
                // opposite the alignment: a left-aligned column gets text to the right of the
                // icon, which keeps the icon at the left edge, and any other alignment puts text
                // on the left.
                horizontalTextPosition = horizontalTextPosition == 2 ? 4 : 2;
            }

            cellRenderer.setHorizontalTextPosition(horizontalTextPosition);
            cellRenderer.setIcon(CalendarEventUtils.iconFor(value));
            // A fresh SpacerIcon replaces m_spacerIcon on each valued row, and later value-less
            // rows reuse it.
            this.m_spacerIcon = new SpacerIcon(this);
            if (guards == null) {
                cellRenderer.setIcon(this.m_spacerIcon);
            }
        } else {
            cellRenderer.setIcon(this.m_spacerIcon);
        }

        this.applyViewMode(cellRenderer, this.getViewMode());
        if (guards != null) {
            return;
        }

        logger.warn("CalendarMetaColumn: invalid renderer {}", new Object[]{renderer});
    }

    protected void applyViewMode(Component renderer, WintabViewMode mode) {
        CalendarEventUtils.styleComponent(renderer, mode);
    }

    @Override
    public String getToolTipText(CalendarTableModel<T> model, T object, MouseEvent event) {
        Log[] guards = getGuards();
        String text = null;
        boolean isHit = this.m_renderer.isIconHit(event);
        if (guards != null) {
            if (isHit) {
                return object.getDisplayText();
            }

            isHit = event.getClickCount() == 1;
        }

        l1: {
            if (guards != null) {
                if (isHit) {
                    break l1;
                }

                isHit = this.m_renderer.isHit(event, false);
            }

            if (!isHit) {
                return text;
            }
        }

        CalendarValue value = object.getValue(this.m_metaData);
        if (guards != null) {
            if (value == null) {
                return text;
            }
        }

        text = value.getText();
        return text;
    }

    @Override
    public void onMouseClicked(CalendarTableModel<T> model, T object, MouseEvent event) {
        // The event is consumed only when the renderer reports a hit, and the hit test is told
        // whether the row has a non-empty label.
        if (this.m_renderer.isHit(event, this.hasValue(object))) {
            MouseEvents.consume(event);
        }

    }

    private boolean hasValue(T object) {
        return Log.isPresent(object.getLabel(this.m_eventType, this.m_metaData));
    }

    /**
     * Runs the action at once when the permission is already granted. Otherwise it opens the
     * permission dialog with a PermissionAction that wraps the action, so the action can run after
     * the user grants it.
     */
    protected void runAfterPermission(FeatureKey permissionKey, Window owner, Runnable action) {
        if (getGuards() != null) {
            if (getControl().getPermissions().isAllowed(permissionKey)) {
                action.run();
                return;
            }

            PermissionDialog.requestPermission(owner, new PermissionAction(this, permissionKey, action), permissionKey.getName());
        }

    }

    static Icon getTooltipIcon(CalendarMetaColumn column) {
        return column.m_tooltipIconSample;
    }

    /**
     * The array is static, so replacing it affects every column and every CalendarMetaTable at
     * once.
     */
    public static void setGuards(Log[] newGuards) {
        guards = newGuards;
    }

    public static Log[] getGuards() {
        return guards;
    }

    static {
        // Starts non-null, so guarded methods follow their normal branches from the first use of
        // the class.
        Log[] initialGuards = new Log[3];
        setGuards(initialGuards);
    }
}
