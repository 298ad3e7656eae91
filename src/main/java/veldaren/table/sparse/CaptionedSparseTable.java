package veldaren.table.sparse;

import java.awt.BorderLayout;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A sparse table with its caption line: the header label, and the tearsheet label at its end.
 * The labels' UIs publish where their icons were laid out, so clicks on the icons can be told
 * from clicks on the text.
 */
public class CaptionedSparseTable
  extends JPanel
{
  private final JLabel m_header = new JLabel();
  private final JLabel m_tearsheet = new JLabel();
  
  public CaptionedSparseTable(SparseTable table, Rectangle insetsAdjustment)
  {
    super(new BorderLayout());
    this.m_header.setUI(new HeaderIconLabelUI(this, insetsAdjustment));
    this.m_tearsheet.setUI(new TearsheetIconLabelUI(this, insetsAdjustment));
    JPanel caption = new JPanel(new BorderLayout());
    caption.setOpaque(false);
    caption.add(this.m_header, BorderLayout.CENTER);
    caption.add(this.m_tearsheet, BorderLayout.EAST);
    add(caption, BorderLayout.NORTH);
    add(table, BorderLayout.CENTER);
  }
  
  public JLabel getHeaderLabel()
  {
    return this.m_header;
  }
  
  public JLabel getTearsheetLabel()
  {
    return this.m_tearsheet;
  }
  
  /** Where the header icon was last laid out, or null before it was. */
  public Rectangle getHeaderIconBounds()
  {
    return (Rectangle)getClientProperty("HEADER_ICON_KEY");
  }
  
  public Rectangle getTearsheetIconBounds()
  {
    return (Rectangle)getClientProperty("TEARSHEET_ICON_KEY");
  }
}
