/*
 * Works out, one order row at a time, how that row is tied to its parent and sibling orders, and
 * renders a connector and indentation slots before the cell text. updateAttachedOrderIcon resets
 * three pieces of per-instance state and recomputes them: the connector mode, a list of row
 * indices for the level slots, and an optional tag decoration. It then returns the prefix width in
 * pixels. Decorator.paint draws from the owner's mode, and getStringValue swaps in the chosen
 * decoration, so both read whatever the latest update left behind and must follow the update for
 * the same row.
 */
package jcolumn;

import norrivio.attribs.hedging.HedgingType;
import norrivio.attribs.hedging.HedgingTypeEnum;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JPanel;

import feature.activitymonitor.ui.ActivityItem;
import feature.activitymonitor.ui.ActivityModel;
import feature.activitymonitor.ui.ActivityRow;
import feature.activitymonitor.ui.AttachedPosition;

import jclient.ClientApp;
import jclient.InstrumentUtil;
import jclient.OpenOrder;
import jclient.Position;
import jclient.order.PrimaryAttachedMatcher;
import jclient.order.SecondaryAttachedMatcher;

import jcolumn.style.DecorationStyle;
import jcolumn.style.StyleDecoratedRenderer;
import jcolumn.style.TagDecoration;

import trader.common.tag.TagType;

public class AttachedOrderDecoratedRenderer extends StyleDecoratedRenderer {

    /**
     * Each level slot is 13 pixels wide, so the returned width grows by 13 for every entry in the
     * level list; ICON_WIDTH is the length of the horizontal branch drawn towards the cell.
     */
    private static final int LEVEL_WIDTH = 13, ROW_PADDING = 6, ICON_WIDTH = 7;

    /**
     * A single list holding one 0, shared by every renderer; paint and the visibility check
     * compare references against this exact instance to mean no extra levels, so another list with
     * the same contents still counts as levels.
     */
    private static final List<Integer> DEFAULT_LEVEL = createDefaultLevel();

    private static final TagDecoration PRIMARY_DECORATION[] = { new TagDecoration( TagType.PRIMARY_ATTACHED.key(), DecorationStyle.NORMAL ) };
    private static final TagDecoration SECONDARY_DECORATION[] = { new TagDecoration( TagType.SECONDARY_ATTACHED.key(), DecorationStyle.NORMAL ) };

    /**
     * Overwritten on every path through updateAttachedOrderIcon and read later by Decorator.paint.
     */
    private AttachedMode m_mode = AttachedMode.NONE;
    /**
     * Null makes getStringValue fall back to the caller's default decoration; it is reset to null
     * at the start of each update.
     */
    private TagDecoration m_renderDecoration[];
    private List<Integer> m_level = DEFAULT_LEVEL;
    /**
     * Index of the rendered position within its row's positions, or -1 when no selected open order
     * was found; computeOCO and the level trimming compare against it.
     */
    private int m_rowIdx = -1;

    private static ClientApp control() {
        return ClientApp.instance();
    }

    /**
     * A null level list counts as one slot.
     */
    private int levelSize() {
        return ( m_level == null ) ? 1 : m_level.size();
    }

    private JPanel m_attachedOrderField;
    private Box m_prefixWrapper;

    /** The connector components shown before a cell's text. */
    final JComponent[] padding = getOrCreateAttachedOrderPanel();

    /**
     * Draws the connector of the last row: a line down the level slots, and a branch to the cell
     * when the row is part of a group.
     */
    static final class Decorator {
        /**
         * The mode is read from the owner at paint time, so painting reflects the owner's most
         * recent update.
         */
        private final AttachedOrderDecoratedRenderer owner;

        Decorator(AttachedOrderDecoratedRenderer owner) {
            this.owner = owner;
        }

        /**
         * Slot i sits at x = 6 + 13·i, since LEVEL_WIDTH / 2 rounds to 6. Slot 0 never gets a
         * vertical line from the loop and the shared default list draws none, so a three-entry
         * list draws lines at 19 and 32. The branch runs from x = 6 to 13 at half height: TOP adds
         * a vertical from the middle down, MIDDLE one over the full height, BOTTOM one from the
         * top to the middle, and NONE draws nothing.
         */
        void paint(java.awt.Graphics g, java.awt.Component c, List<Integer> levels, int rowPadding) {
            g.setColor(c.getForeground());
            int height = c.getHeight();
            int x = LEVEL_WIDTH / 2;
            for (int i = 0; i < levels.size(); i++, x += LEVEL_WIDTH) {
                if (i > 0 && levels != DEFAULT_LEVEL) {
                    g.drawLine(x, 0, x, height);
                }
            }
            int mid = height / 2;
            int branch = LEVEL_WIDTH / 2;
            switch (owner.m_mode) {
                case TOP:
                    g.drawLine(branch, mid, branch, height);
                    g.drawLine(branch, mid, branch + ICON_WIDTH, mid);
                    break;
                case MIDDLE:
                    g.drawLine(branch, 0, branch, height);
                    g.drawLine(branch, mid, branch + ICON_WIDTH, mid);
                    break;
                case BOTTOM:
                    g.drawLine(branch, 0, branch, mid);
                    g.drawLine(branch, mid, branch + ICON_WIDTH, mid);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each call builds a new Decorator bound to the given renderer.
     */
    static Decorator getDecorator(AttachedOrderDecoratedRenderer renderer) {
        return new Decorator(renderer);
    }

    /**
     * Returns the renderer's current level list, which is the shared default only when the last
     * update left it that way.
     */
    static List<Integer> getDefaultLevel(AttachedOrderDecoratedRenderer renderer) {
        return renderer.m_level;
    }

    /**
     * Returns a slot count from levelSize, not a pixel width.
     */
    static int getLevelWidth(AttachedOrderDecoratedRenderer renderer) {
        return renderer.levelSize();
    }

    /**
     * The same constant for every renderer; the argument is not read.
     */
    static int getRowPadding(AttachedOrderDecoratedRenderer renderer) {
        return ROW_PADDING;
    }

    /**
     * Called from the padding field initialiser during construction, which makes m_prefixWrapper
     * non-null before updateAttachedOrderIcon calls removeAll on it; a later call reuses both
     * components.
     */
    private JComponent[] getOrCreateAttachedOrderPanel() {
        if( m_attachedOrderField == null ) {
            m_attachedOrderField = new AttachedOrderPanel( this );
        }

        if( m_prefixWrapper != null ) {
            return new JComponent[] { m_attachedOrderField, m_prefixWrapper };
        } else {
            m_prefixWrapper = new PrefixWrapper( this, 0 );
            return new JComponent[] { m_attachedOrderField, m_prefixWrapper };
        }
    }

    public int updateAttachedOrderIcon( Position position, JComponent cell ) {
        // Clears all state from the previous row first, because the branches below set only what
        // applies to this one.
        m_renderDecoration = null;

        m_level = DEFAULT_LEVEL;
        m_rowIdx = -1;

        // Drops any prefix added for an earlier row; only the AttachedPosition branch adds a new
        // one.
        m_prefixWrapper.removeAll();

        // Pixel width of the prefix view, if one is added, which is included in the returned
        // width.
        int idx = 0;
        boolean isSelected = position.isSelected();

        // icon
        if( isSelected ) {
            if( position.getOwner() instanceof ActivityRow && control().getSettings().showAttachedOrders() ) {
                ActivityRow row = (ActivityRow)position.getOwner();
                ActivityModel model = row.getView().getModel();

                OpenOrder order = position.getOrder();

                if( !order.isClosed() ) {
                    m_rowIdx = row.rowIndexOf( position );

                    // The model's item for this position supplies the parent; when there is no
                    // item, or it yields this same position, the row is handled by the else-if
                    // branches further down.
                    ActivityItem item = model.getItem( position );
                    Position parentPosition = (item == null ) ? null : item.getPosition();

                    if( parentPosition != null && parentPosition != position && parentPosition != null ) {
                        OpenOrder parentOrder = parentPosition.getOrder();

                        List<ActivityItem> items = model.getItems( position );
                        List<ActivityItem> filteredItems = new ArrayList<ActivityItem>();

                        // Walking from the last item back and inserting at index 0 keeps
                        // filteredItems in the same order as items. Linked items, the last item,
                        // items whose order has no OCO children and items whose position has no
                        // children in the model are all kept.
                        for( int idx2 = items.size() - 1; idx2 >= 0; idx2-- ) {
                            ActivityItem childItem = items.get( idx2 );

                            if( childItem.isLinked() ) {
                                filteredItems.add( 0, childItem );

                            } else {
                                int row2;
                                if( idx2 == items.size() - 1 ) {
                                    filteredItems.add( 0, childItem );
                                } else if( hasOCOChildren( childItem.getOrder() ) ) {
                                    if( !model.hasChildren( childItem.getPosition() ) ) {
                                        filteredItems.add( 0, childItem );
                                    } else {
                                        row2 = model.firstRowIndex( childItem.getPosition(), true, false );

                                        if( row.rowIndexOf( childItem.getPosition() ) <= row2 ) {
                                            filteredItems.add( 0, childItem );
                                        }

                                        filteredItems.add( 0, childItem );
                                    }
                                } else {
                                    filteredItems.add( 0, childItem );
                                }
                            }
                        }

                        // Produces one entry per filtered item except the last; see findLevel.
                        m_level = findLevel( model, filteredItems );

                        if( parentOrder != null ) {

                            PrimaryAttachedMatcher primaryMatcher = new PrimaryAttachedMatcher( parentOrder );
                            SecondaryAttachedMatcher secondaryMatcher = new SecondaryAttachedMatcher( parentOrder );

                            if( primaryMatcher.comply( order ) ) {
                                // The row is in the middle of its parent's block while the
                                // parent's last row index is greater than this row's index. For
                                // example, a parent ending at row 10 gives MIDDLE for this row at
                                // 7 and BOTTOM for this row at 10.
                                m_mode = ( model.lastRowIndex( parentPosition, false, true ) > m_rowIdx ) ? AttachedMode.MIDDLE : AttachedMode.BOTTOM;
                                m_renderDecoration = PRIMARY_DECORATION;
                            } else if( secondaryMatcher.comply( order ) ) {
                                m_mode = ( model.lastRowIndex( parentPosition, false, true ) > m_rowIdx ) ? AttachedMode.MIDDLE : AttachedMode.BOTTOM;
                                m_renderDecoration = SECONDARY_DECORATION;
                            } else if( order.isHedge() ) {
                                m_mode = ( model.lastRowIndex( parentPosition, false, true ) > m_rowIdx ) ? AttachedMode.MIDDLE : AttachedMode.BOTTOM;
                                // The hedge's own decorations are used only when the instrument is
                                // hedgeable, the attributes carry HedgingType.KEY and the type is
                                // not NONE; otherwise the decoration stays null and the default
                                // applies.
                                boolean hedged = InstrumentUtil.isHedgeable( order.getInstrument() ) && order.getAttributes().contains( HedgingType.KEY );
                                if( hedged && order.getAttributes().getHedgingType() != HedgingTypeEnum.NONE ) {
                                    m_renderDecoration = order.getAttributes().getHedgingType().getDecorations();
                                }

                            } else if( position instanceof AttachedPosition ) {
                                AttachedPosition attachedPosition = (AttachedPosition)position;

                                // The last row has no next row, so it always closes the group with
                                // BOTTOM.
                                Position nextPosition = ( m_rowIdx >= ( row.getRows().size() - 1 ) ) ? null : row.getRows().get( m_rowIdx + 1 );

                                if( nextPosition instanceof AttachedPosition ) {
                                    // Groups are compared by reference.
                                    m_mode = ( ( (AttachedPosition)nextPosition ).getGroup() == attachedPosition.getGroup() ) ? AttachedMode.MIDDLE : AttachedMode.BOTTOM;
                                } else {
                                    m_mode = AttachedMode.BOTTOM;
                                }

                                // The prefix view's preferred width becomes idx, which widens the
                                // returned width.
                                JComponent view = attachedPosition.createPrefix( cell );
                                idx = view.getPreferredSize().width;
                                m_prefixWrapper.add( view );
                                m_prefixWrapper.setVisible( true );

                            } else {
                                // Any other child is placed relative to its parent's row through
                                // computeOCO.
                                int parentRow = row.rowIndexOf( parentPosition );
                                m_mode = computeOCO( parentPosition, model, parentRow );
                            }
                        } else {
                            m_mode = AttachedMode.NONE;
                        }

                        // set level if needed
                        if( m_level.size() != 0 && m_mode == AttachedMode.NONE ) {
                            boolean onlyDefaultLevel = true;
                            for( int lev = 1; lev < m_level.size() && onlyDefaultLevel; lev++ ) {
                                if( m_level.get( lev ) > m_rowIdx ) {
                                    onlyDefaultLevel = false;
                                }
                            }

                            if( onlyDefaultLevel )
                                m_level = DEFAULT_LEVEL;
                        }

                    } else if( item == null || !item.isLinked() ) {
                        m_mode = AttachedMode.NONE;
                    } else {
                        // A linked top-level order is placed against its own row index, so only
                        // the group's first and last rows from the model decide the mode.
                        m_mode = computeOCO( parentPosition, model, m_rowIdx );
                    }

                } else {
                    m_mode = AttachedMode.NONE;
                }
            } else {
                m_mode = AttachedMode.NONE;
            }
        } else {
            m_mode = AttachedMode.NONE;
        }

        // Shown when there is a connector, or a level list other than the shared default instance.
        m_attachedOrderField.setVisible( m_mode != AttachedMode.NONE || m_level != DEFAULT_LEVEL );

        boolean visible = m_attachedOrderField.isVisible();

        if( !visible )
            return 0;

        // For example, a prefix 20 pixels wide with three levels gives 20 + 13·3 = 59; the default
        // single level with no prefix gives 13.
        return idx + LEVEL_WIDTH * m_level.size();
    }

    /**
     * Walks from the second-to-last item down to the first, so n items give n−1 entries in reverse
     * order and a single item gives an empty list. Each entry is the model's last row index for
     * that item's position. It is filtered by instrument when the item is first, or when it is a
     * different object from the item before it.
     */
    private List<Integer> findLevel( ActivityModel model, List<ActivityItem> items ) {
        List<Integer> result = new ArrayList<Integer>();
        for( int idx = items.size() - 2; idx >= 0; idx-- ) {
            ActivityItem currentItem = items.get( idx );

            boolean filterForInstrument = idx == 0 || items.get( idx - 1 ) != currentItem;
            Position positionToCompare = currentItem.getPosition();

            int level = model.lastRowIndex( positionToCompare, filterForInstrument, true );

            result.add( level );
        }

        return result;
    }

    /**
     * A null child list and an empty one both give false.
     */
    public static boolean hasOCOChildren( OpenOrder order ) {
        List<?> childrenOcos = control().getOrderManager().getOcoGroups().getChildren( order );

        if( childrenOcos == null )
            return false;

        return ( childrenOcos.size() != 0 ) ? true : false;
    }

    /**
     * While set, the decoration chosen by the last update overrides the caller's default.
     */
    @Override
    public String getStringValue( int idx, TagDecoration[] defaultDecoration, int group ) {
        if( m_renderDecoration != null ) {
            return super.getStringValue( idx, m_renderDecoration, group );
        } else {
            return super.getStringValue( idx, defaultDecoration, group );
        }
    }

    // places the current row relative to the rows spanned by the given position's group
    private AttachedMode computeOCO( Position currentPosition, ActivityModel model, int idx ) {
        // The range starts from this row and the given row, then widens to the group's last and
        // first rows from the model; a first-row result of -1 is ignored. For rows 3 to 8, row 5
        // gives MIDDLE, row 3 gives TOP and row 8 gives BOTTOM; NONE results when every bound
        // equals this row.
        int maxIdx = Math.max( m_rowIdx, idx );

        int minIdx = Math.min( m_rowIdx, idx );
        int candidateDownIdx = model.lastRowIndex( currentPosition, true, false );
        maxIdx = Math.max( maxIdx, candidateDownIdx );
        candidateDownIdx = model.firstRowIndex( currentPosition, true, false );
        if( candidateDownIdx != -1 ) {
            minIdx = Math.min( minIdx, candidateDownIdx );
        }

        if( maxIdx > m_rowIdx && m_rowIdx > minIdx ) {
            return AttachedMode.MIDDLE;
        } else if( m_rowIdx >= minIdx && m_rowIdx < maxIdx ) {
            return AttachedMode.TOP;
        } else if( m_rowIdx == maxIdx && m_rowIdx > minIdx ) {
            return AttachedMode.BOTTOM;
        }

        return AttachedMode.NONE;
    }

    /**
     * Text drawing is delegated to AttachedMultiTextRenderer, which is given this renderer for
     * both arguments.
     */
    @Override
    protected MultiTextRenderer createDefaultMultiTextRenderer() {
        return new AttachedMultiTextRenderer( this, this );
    }

    /**
     * Builds the shared default list once, when the class loads.
     */
    private static List<Integer> createDefaultLevel() {
        List<Integer> level = new ArrayList<Integer>();
        level.add( 0 );

        return level;
    }
}
