/*
 * Renders one row's bid and ask prices side by side with a horizontal tick ruler beneath them, and
 * shows the row's interactive highlight state (hover, pressed, halted) on those cells. The owning
 * group column supplies the row model, the formatted price renderers and the current status to
 * update(), which restyles the renderers, installs them into the bid/ask cells, copies the bid
 * renderer's font and digit settings onto the mid and ruler text, and then applies one highlight.
 * setCompact() and the refresh methods queue work on the Swing event thread, and destroy() makes
 * every later update() return without doing anything.
 */
package trader.permticket.interactivebidask;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import feature.formatter.FormatUtils;

import jclient.Instrument2;
import jclient.Position;
import jclient.RowBase;

import jcolumn.AbstractYieldColumn;
import jcolumn.Column;
import jcolumn.Columns;
import jcolumn.Layout;
import jcolumn.PriceTextRenderer;
import jcolumn.StyledColumn;

import jutils.UiConstants;
import jutils.Log;

import qmor.tickdot.TickDotLocation;
import qmor.tickdot.TickDotRow;
import trader.permticket.interactivebidask.InteractiveBidAskConstants.InteractiveHighlightStatus;
import trader.permticket.interactivebidask.InteractiveBidAskConstants.InteractiveShowMode;
import twslaunch.trader.common.AccountSearchListener;

/**
 * 显示bid/mid/ask的交互panel
 */
public class InteractiveBidMidAskPanel extends JPanel implements AccountSearchListener
{

  /** bid tick dot离数字的间隔 */
  private final static int BID_TICK_SPACING = 8;

  /** ask tick dot离数字的间隔 */
  private final static int ASK_TICK_SPACING = 3;

  /** 每个panel的边框间隔 */
  public static final int MARGIN = 6;

  // 指向其所属的列
  private final InteractiveBidAskGroupColumn groupColumn;

  // 用于从行取得文字颜色的辅助label
  private final JLabel label = new JLabel();

  /**
   * Holds the bid and ask wrappers in a one-row, two-column grid, so the two sides always get
   * equal widths.
   */
  private final JPanel sidesPanel;
  private final JPanel bidPanel;
  private final JPanel midPanel;
  private final JPanel askPanel;
  private final JPanel rulerPanel;

  /**
   * Each side's border takes its highlight from the matching cell in update(), so the border and
   * the cell always show the same state.
   */
  private final HighlightBorder bidBorder;
  private final HighlightBorder midBorder;
  private final HighlightBorder askBorder;
  private final HighlightBorder rulerBorder;

  private final HighlightCell bidCell;
  private final HighlightCell askCell;
  private final HighlightCell midCell;
  private final HighlightCell rulerCell;

  // 横向ruler
  private final TickRuler tickRuler;

  // mid文字的renderer
  private PriceTextRenderer midText;

  // ruler文字的renderer
  private PriceTextRenderer rulerText;

  // 最新的交互状态
  private InteractiveBidAskConstants$InteractiveStatus status;

  // 显示模式：默认是bid/ask
  private InteractiveBidAskConstants.InteractiveShowMode showMode = InteractiveShowMode.BIDASK;

  // 是否紧凑型
  private final AtomicBoolean compact = new AtomicBoolean(false);

  // 是否被销毁
  private boolean destroyed;

  /**
   * Package-level accessors let the owning column code read the panel's parts and its current
   * state without reaching into the fields.
   */
  InteractiveBidAskConstants$InteractiveStatus getStatus()
  {
    return this.status;
  }

  JPanel getSidesPanel()
  {
    return this.sidesPanel;
  }

  JPanel getBidPanel()
  {
    return this.bidPanel;
  }

  JPanel getAskPanel()
  {
    return this.askPanel;
  }

  TickRuler getTickRuler()
  {
    return this.tickRuler;
  }

  HighlightBorder getBidBorder()
  {
    return this.bidBorder;
  }

  HighlightBorder getAskBorder()
  {
    return this.askBorder;
  }

  boolean isCompact()
  {
    return compact.get();
  }

  boolean isMidMode()
  {
    return (this.showMode == InteractiveShowMode.MID);
  }

  boolean isBidAskMode()
  {
    return (this.showMode == InteractiveShowMode.BIDASK);
  }

  boolean isRulerMode()
  {
    return (this.showMode == InteractiveShowMode.RULER);
  }

  public InteractiveBidMidAskPanel(InteractiveBidAskGroupColumn groupColumn)
  {
    this.groupColumn = groupColumn;
    this.status = InteractiveBidAskConstants$InteractiveStatus.NONE;

    // grid layout，用于组织bid/ask panel
    sidesPanel = new JPanel();
    // One row and two columns with no gaps; the MARGIN/2 empty borders added below supply the gap
    // between bid and ask instead.
    sidesPanel.setLayout(new GridLayout(1, 2, 0, 0));

    sidesPanel.setOpaque(false);

    tickRuler = new TickRuler(this);

    // bid/ask边框，指示当前是否激活bid/ask状态
    bidBorder = new HighlightBorder();
    bidCell = new HighlightCell();
    bidCell.setOpaque(true);

    bidPanel = new JPanel(new BorderLayout());
    bidPanel.setBorder(bidBorder);
    bidPanel.add(bidCell, BorderLayout.CENTER);

    bidPanel.setOpaque(false);

    // 中间mid
    midText = new PriceTextRenderer();
    midText.putClientProperty("noDistinctFg", Boolean.TRUE);
    midText.setOpaqueLocal(false);
    midText.setHorizontalAlignment(SwingConstants.CENTER);
    midText.setVerticalAlignment(SwingConstants.CENTER);

    midBorder = new HighlightBorder();
    midCell = new HighlightCell();
    midCell.setOpaque(true);

    midPanel = new JPanel(new BorderLayout());
    midPanel.setBorder(midBorder);
    midPanel.add(midCell, BorderLayout.CENTER);

    midPanel.setOpaque(false);

    // ruler
    rulerText = new PriceTextRenderer();
    rulerText.putClientProperty("noDistinctFg", Boolean.TRUE);
    rulerText.setOpaqueLocal(false);
    rulerText.setHorizontalAlignment(SwingConstants.CENTER);
    rulerText.setVerticalAlignment(SwingConstants.CENTER);

    // The ruler border is built with false and given a fixed highlight colour at once, unlike the
    // bid, mid and ask borders, which start out with no highlight.
    rulerBorder = new HighlightBorder(false);
    rulerBorder.setHighlight(UiConstants.RULER_HIGHLIGHT);
    rulerCell = new HighlightCell();
    rulerCell.setOpaque(true);

    rulerPanel = new JPanel(new BorderLayout());
    rulerPanel.setBorder(rulerBorder);
    rulerPanel.add(rulerCell, BorderLayout.CENTER);

    rulerPanel.setOpaque(false);

    askBorder = new HighlightBorder();
    askCell = new HighlightCell();
    askCell.setOpaque(true);

    askPanel = new JPanel(new BorderLayout());
    askPanel.setBorder(askBorder);
    askPanel.add(askCell, BorderLayout.CENTER);

    askPanel.setOpaque(false);

    // Each side gets half of MARGIN on its inner edge, so with MARGIN 6 there are 3 + 3 = 6 pixels
    // between the bid and the ask cell.
    sidesPanel.add(wrapWithBorder(bidPanel, BorderFactory.createEmptyBorder(0, 0, 0, MARGIN / 2)));
    sidesPanel.add(wrapWithBorder(askPanel, BorderFactory.createEmptyBorder(0, MARGIN / 2, 0, 0)));

    // Must run after midText and rulerText exist, because it sets their borders from the compact
    // flag.
    updateBorders();

    // Stacks the bid/ask row on top of the tick ruler vertically.
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

    add(sidesPanel);

    // 增加横向ruler
    add(tickRuler);

    setOpaque(false);

  }

  /**
   * 设置mid/ruler文字的边框，紧凑型时不留间隔
   */
  private void updateBorders()
  {
    // Compact mode drops the 2-pixel top padding so the mid and ruler text fit the denser row
    // height.
    if (this.compact.get())
    {
      this.midText.setBorder(BorderFactory.createEmptyBorder());
      this.rulerText.setBorder(BorderFactory.createEmptyBorder());
    } else
    {
      this.midText.setBorder(BorderFactory.createEmptyBorder(2, 0, 0, 0));
      this.rulerText.setBorder(BorderFactory.createEmptyBorder(2, 0, 0, 0));
    }

  }

  /**
   * @param compact_
   *          是否为high density
   */
  public void setCompact(final boolean compact_)
  {
    // The flag and the borders change only inside the queued task, so isCompact() keeps returning
    // the old value until the event thread runs it.
    SwingUtilities.invokeLater(new Runnable()
        {
          @Override
          public void run()
          {
            InteractiveBidMidAskPanel.this.compact.set(compact_);

            // 重设border
            updateBorders();

            // 整个显示风格
            if (compact_)
            {
              // Compact mode gives the whole panel a 1-pixel empty border; normal mode removes the
              // border entirely.
              setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
            } else
            {
              setBorder(null);
            }

            refreshBid();
            refreshMid();
            refreshAsk();

            // Revalidate is needed because changed borders alter the preferred sizes, which a
            // repaint alone would not lay out again.
            sidesPanel.revalidate();
          }
        });

  }

  /**
   * refreshBid, refreshMid and refreshAsk all queue a repaint of the whole panel, so any of them
   * redraws all the cells; posting through invokeLater lets them be called from any thread.
   */
  public void refreshBid()
  {
    SwingUtilities.invokeLater(new Runnable()
    {
      @Override
      public void run()
      {
        repaint();
      }
    });

  }

  public void refreshMid()
  {
    SwingUtilities.invokeLater(new Runnable()
    {
      @Override
      public void run()
      {
        repaint();
      }
    });

  }

  public void refreshAsk()
  {
    SwingUtilities.invokeLater(new Runnable()
    {
      @Override
      public void run()
      {
        repaint();
      }
    });

  }

  /**
   * 更新显示
   * 
   * @param status
   *          最新的交互状态
   * 
   */
  public void update(final Position model, Instrument2 instrument, Columns columns, List<PriceTextRenderer> renderers, String midText, String rulerText, InteractiveBidAskConstants$InteractiveStatus status)
  {
    // After destroy() the borders and ruler have released their references, so updates are dropped
    // instead of touching them.
    if (this.destroyed)
    {
      return;
    }

    // Column 29 is used as the ask size column and column 28 as the bid size column; if either is
    // missing, its size value stays null and no size text is appended for that side.
    Column askSizeColumn = columns.getColumn(29);

    Column bidSizeColumn = columns.getColumn(28);

    PriceTextRenderer priceItem;

    Object bidSizeValue = Log.isNull(bidSizeColumn)?(null):(bidSizeColumn.getValue(model));

    Object askSizeValue = Log.isNull(askSizeColumn)?(null):(askSizeColumn.getValue(model));

    boolean yieldInstrument = Instrument2.isYield(instrument);

    // 是否已有tick dot效果
    boolean tickDotShown = false;
    // If the row already shows a tick dot or tick colour, or shows a tick dot in this group
    // column, the text colour is left as the row set it and applyTextColor is skipped for both
    // sides.
    if (model instanceof TickDotRow)
    {
      TickDotRow bidItem = (TickDotRow) model;

      if (bidItem.hasTickDot() || bidItem.hasTickColor())
      {
        tickDotShown = true;
      } else if (bidItem.isTickDotShownIn(this.groupColumn))
      {
        tickDotShown = true;
      }

    }

    // renderers must hold at least four entries: 0 is the bid price, 1 the row renderer synced
    // from it, 2 the ask price and 3 the row renderer synced from that.
    priceItem = renderers.get(0);

    // 更新格式
    if (instrument.getDetails().hasPriceFormat())
    {
      // Custom formatting is applied only when the instrument has a price format and its settings
      // are not the default format.
      if (!instrument.getSettings().isDefaultFormat())
      { 
        FormatUtils.applyTo(priceItem);
      }
    }

    if (!tickDotShown)
    {
      // Side column 0 supplies the bid colour rules; column 1 is used for the ask below, so the
      // group column must expose at least two side columns.
      applyTextColor(priceItem, model, this.groupColumn.getSideColumns().get(0));
    }

    // 设置对齐
    if (priceItem.tickDotState() != TickDotLocation.NONE)
    {
      // 有tick dot时靠右对齐
      priceItem.tickDotSpacing(BID_TICK_SPACING);
      // With a tick dot the bid hugs the right edge, toward the ask, with 8 pixels between dot and
      // digits; the adjustment's last value is 0 in compact mode and 4 otherwise.
      priceItem.setHorizontalAlignment(SwingConstants.RIGHT);

      priceItem.insetsAdjustment(new Rectangle(-5, 0, 0, isCompact() ? 0 : 4));
    } else
    {
      // 否则居中对齐
      priceItem.setHorizontalAlignment(SwingConstants.CENTER);

      priceItem.insetsAdjustment(new Rectangle(15, isCompact() ? 0 : 4));
    }

    // 透明
    priceItem.setOpaqueLocal(false);

    {
      PriceTextRenderer rowPriceItem = renderers.get(1);

      // 追加收益率或size文字
      if ((!Log.isNull(bidSizeValue) || yieldInstrument) && Log.isNotEmpty(priceItem.getText().trim()))
      {
        if (yieldInstrument)
        {
          // For a yield instrument the label replaces the size, e.g. "4.25" becomes "4.25 (" +
          // YIELD_LABEL + ")", even when a size value exists.
          priceItem.setText(priceItem.getText() + " (" + AbstractYieldColumn.YIELD_LABEL + ")");
        } else
        {
          final String bidSizeMessage = FormatUtils.format(bidSizeValue.toString());

          priceItem.setText(priceItem.getText()
              + " "
              + bidSizeMessage);
          // The appended size text is copied to renderer 1 so the row's own renderer shows the
          // same content.
          AbstractYieldColumn.syncRenderer(rowPriceItem, priceItem);
        }
      }
    }

    priceItem = renderers.get(2);

    // 更新格式
    if (instrument.getDetails().hasPriceFormat())
    {
      if (!instrument.getSettings().isDefaultFormat())
      { 
        FormatUtils.applyTo(priceItem);
      }
    }

    if (!tickDotShown)
    {
      applyTextColor(priceItem, model, this.groupColumn.getSideColumns().get(1));
    }

    // 设置对齐
    if (priceItem.tickDotState() != TickDotLocation.NONE)
    {
      // 有tick dot时靠左对齐
      priceItem.tickDotSpacing(ASK_TICK_SPACING);
      // The ask mirrors the bid: with a tick dot it hugs the left edge, toward the bid, with a
      // 3-pixel spacing.
      priceItem.setHorizontalAlignment(SwingConstants.LEFT);

      priceItem.insetsAdjustment(new Rectangle(5, 0, 10, isCompact() ? 0 : 4));
    } else
    {
      // 否则居中对齐
      priceItem.setHorizontalAlignment(SwingConstants.CENTER);

      priceItem.insetsAdjustment(new Rectangle(15, isCompact() ? 0 : 4));
    }

    // 透明
    priceItem.setOpaqueLocal(false);
    
    {
      PriceTextRenderer rowPriceItem = renderers.get(3);

      // 追加收益率或size文字
      if ((!Log.isNull(askSizeValue) || yieldInstrument) && !Log.isEmpty(priceItem.getText().trim()))
      {
        if (yieldInstrument)
        {
          priceItem.setText(priceItem.getText() + " (" + AbstractYieldColumn.YIELD_LABEL + ")");
        } else
        {
          final String askSizeMessage = FormatUtils.format(askSizeValue.toString());

          priceItem.setText(priceItem.getText()
              + " "
              + askSizeMessage);
          AbstractYieldColumn.syncRenderer(rowPriceItem, priceItem);
        }
      }
    }

    // Each renderer is removed and re-added on every update because the renderers are passed in
    // per call rather than owned by this panel.
    this.bidCell.removeAll();
    this.bidCell.add(renderers.get(0), BorderLayout.NORTH);
    
    this.askCell.removeAll();
    this.askCell.add(renderers.get(2), BorderLayout.NORTH);

    this.midCell.removeAll();
    this.midCell.add(this.midText, BorderLayout.NORTH);
    this.midText.setText(midText);
    // Mid and ruler text copy the bid renderer's font, zero compaction and digit count so all
    // numbers line up in the same style.
    this.midText.setFont(renderers.get(0).getFont());
    // Mid text defaults to white and ruler text to black; hover and pressed states below switch
    // the mid text to black.
    this.midText.setForeground(Color.WHITE);
    this.midText.compactZeros(renderers.get(0).compactZeros());
    this.midText.digitCount(renderers.get(0).digitCount());
    
    this.rulerCell.removeAll();
    this.rulerCell.add(this.rulerText, BorderLayout.NORTH);
    this.rulerText.setText(rulerText);
    this.rulerText.setFont(renderers.get(0).getFont());
    this.rulerText.setForeground(Color.BLACK);
    this.rulerText.compactZeros(renderers.get(0).compactZeros());
    this.rulerText.digitCount(renderers.get(0).digitCount());
    
    this.tickRuler.applyFont(renderers.get(0).getFont());
    
    // 先恢复为normal显示
    this.bidBorder.setHighlight(null);
    this.askBorder.setHighlight(null);
    this.midBorder.setHighlight(null);
    this.bidCell.setHighlightStatus(InteractiveHighlightStatus.NONE);
    this.askCell.setHighlightStatus(InteractiveHighlightStatus.NONE);
    this.midCell.setHighlightStatus(InteractiveHighlightStatus.NONE);
    // The ruler cell's resting state is MOUSEOVER, not NONE, matching the fixed highlight given to
    // its border in the constructor.
    this.rulerCell.setHighlightStatus(InteractiveHighlightStatus.MOUSEOVER);

    // 更新最新状态
    this.status = status;

    // Halted marks both sides at once, and takes precedence because it is checked first.
    if (this.status == InteractiveBidAskConstants$InteractiveStatus.HALTED)
    {
      this.bidCell.setHighlightStatus(InteractiveHighlightStatus.HALTED);
      this.askCell.setHighlightStatus(InteractiveHighlightStatus.HALTED);
      this.bidBorder.setHighlight(this.bidCell.getHighlight());
      this.askBorder.setHighlight(this.askCell.getHighlight());

      refreshBid();
      return;
    }

    if (this.status == InteractiveBidAskConstants$InteractiveStatus.BID_MOUSEOVER)
    {
      this.bidCell.setHighlightStatus(InteractiveHighlightStatus.MOUSEOVER);
      this.bidBorder.setHighlight(this.bidCell.getHighlight());

      priceItem = renderers.get(0);
      // The hovered or pressed price turns black to stay readable on the highlighted cell; the
      // other side keeps its row colour.
      priceItem.setForeground(Color.BLACK);

      refreshBid();
      return;
    }

    if (this.status == InteractiveBidAskConstants$InteractiveStatus.ASK_MOUSEOVER)
    {
      this.askCell.setHighlightStatus(InteractiveHighlightStatus.MOUSEOVER);
      this.askBorder.setHighlight(this.askCell.getHighlight());

      priceItem = renderers.get(2);
      priceItem.setForeground(Color.BLACK);

      // Although this is the ask branch, refreshBid repaints the whole panel, so the ask cell is
      // redrawn too.
      refreshBid();
      return;
    }

    if (this.status == InteractiveBidAskConstants$InteractiveStatus.BID_PRESSED)
    {
      this.bidCell.setHighlightStatus(InteractiveHighlightStatus.PRESSED);
      this.bidBorder.setHighlight(this.bidCell.getHighlight());

      priceItem = renderers.get(0);
      priceItem.setForeground(Color.BLACK);

      refreshBid();
      return;
    }

    if (this.status == InteractiveBidAskConstants$InteractiveStatus.ASK_PRESSED)
    {
      this.askCell.setHighlightStatus(InteractiveHighlightStatus.PRESSED);
      this.askBorder.setHighlight(this.askCell.getHighlight());

      priceItem = renderers.get(2);
      priceItem.setForeground(Color.BLACK);

      refreshBid();
      return;
    }

    if (this.status == InteractiveBidAskConstants$InteractiveStatus.MID_MOUSEOVER)
    {
      // 有mid文字
      if (hasMidText())
      {
        this.midCell.setHighlightStatus(InteractiveHighlightStatus.MOUSEOVER);
        this.midBorder.setHighlight(this.midCell.getHighlight());

        this.midText.setForeground(Color.BLACK);

        refreshMid();
        return;
      }

    }

    if (this.status == InteractiveBidAskConstants$InteractiveStatus.MID_PRESSED)
    {
      // 有mid文字
      if (hasMidText())
      {
        this.midCell.setHighlightStatus(InteractiveHighlightStatus.PRESSED);
        this.midBorder.setHighlight(this.midCell.getHighlight());

        this.midText.setForeground(Color.BLACK);

        refreshMid();
        return;
      }

    }

    if (this.status == InteractiveBidAskConstants$InteractiveStatus.RULER_PRESSED)
    {
      // 有ruler文字
      if (hasRulerText())
      {
        // Only the cell status changes here, with no repaint request and no border change.
        this.rulerCell.setHighlightStatus(InteractiveHighlightStatus.PRESSED);

        return;
      }

    }

  }

  /**
   * 鼠标离开时恢复为normal显示
   */
  public void clearHighlight()
  {
    // Resets the same state as the start of update() and sets status to NONE, so a later update
    // with NONE draws the same thing.
    this.bidBorder.setHighlight(null);
    this.askBorder.setHighlight(null);
    this.midBorder.setHighlight(null);
    this.bidCell.setHighlightStatus(InteractiveHighlightStatus.NONE);
    this.askCell.setHighlightStatus(InteractiveHighlightStatus.NONE);
    this.midCell.setHighlightStatus(InteractiveHighlightStatus.NONE);
    this.rulerCell.setHighlightStatus(InteractiveHighlightStatus.MOUSEOVER);
    this.status = InteractiveBidAskConstants$InteractiveStatus.NONE;
    refreshBid();
  }

  // 是否有mid文字
  private boolean hasMidText()
  {
    // Both checks read the text set by the most recent update(), so before the first update they
    // see whatever the renderers started with.
    return ((Log.isNotEmpty(midText.getText())));
  }

  // 是否有ruler文字
  private boolean hasRulerText()
  {
    return ((Log.isNotEmpty(rulerText.getText())));
  }

  /**
   * 取得行的文字颜色；没有颜色或是layout的标准颜色时清除renderer的tick dot
   * 
   * @param renderer
   *          价格渲染器
   * @param item
   *          行的model
   * @param column
   *          bid或ask的列
   * 
   * @return 是否没有颜色或是layout的标准颜色
   */
  private boolean applyTextColor(PriceTextRenderer renderer, Position item, Column column)
  {
    // The helper label works as a colour probe: its foreground is cleared, the row writes its
    // colour onto it, and the result is read back.
    boolean result = false;

    Layout layout = this.groupColumn.getLayout();

    // 让行把颜色设到label上
    try
    {
      this.label.setForeground(null);
      // The row colours the label only when it is a RowBase, the column is a StyledColumn and both
      // layouts exist; otherwise the foreground stays null.
      if ((item instanceof RowBase) && (column instanceof StyledColumn) && layout != null && column.getLayout() != null)
      {
        RowBase qmel = (RowBase) item;
        qmel.applyColors(this.label, (StyledColumn) column);
      }
    } catch (Exception e)
    {
      // A failure while colouring is logged and treated like having no colour, so one bad row does
      // not stop the update.
      Log.error(e);
    }

    Color fg = this.label.getForeground();

    // A null colour or any of the layout's six standard colours means the row has no special
    // colour, and the renderer's tick dot is then removed; update() ignores the returned flag.
    if (fg == null || (layout != null && (Log.equal(layout.getTextColor(), fg) || Log.equal(layout.getAltTextColor(), fg) || Log.equal(layout.getUpColor(), fg)
        || Log.equal(layout.getDownColor(), fg) || Log.equal(layout.getUnchangedColor(), fg) || Log.equal(layout.getHighlightColor(), fg))))
    {
      result = true;

      renderer.tickDotLocation(TickDotLocation.NONE);
    }

    return result;

  }

  /**
   * Each side is nested inside a transparent wrapper so the spacing border sits outside its
   * highlight border and is never drawn in the highlight colour.
   */
  private static JPanel wrapWithBorder(JPanel panel, Border border)
  {
    JPanel newPanel = new JPanel(new BorderLayout());
    newPanel.add(panel, BorderLayout.CENTER);
    newPanel.setBorder(border);
    newPanel.setOpaque(false);

    return newPanel;
  }

  /**
   * 销毁对外部的引用
   */
  @Override
  public void destroy()
  {
    // Releases the four borders and the ruler, then sets destroyed so update() stops touching
    // them.
    this.bidBorder.destroy();
    this.midBorder.destroy();
    this.askBorder.destroy();
    this.rulerBorder.destroy();

    this.tickRuler.destroy();

    this.destroyed = true;

    Log.verbose("InteractiveBidMidAskPanel.destroy()");
  }

  /**
   * 宽度至少为ruler的宽度
   */
  @Override
  public Dimension getPreferredSize()
  {
    // The panel is never narrower than the ruler: a laid-out width of 80 with a 120-pixel ruler
    // reports 120, while 150 with 120 stays 150.
    Dimension originSize = super.getPreferredSize();
    originSize.width = Math.max(originSize.width, tickRuler.getRulerWidth());
    return originSize;
  }

}
