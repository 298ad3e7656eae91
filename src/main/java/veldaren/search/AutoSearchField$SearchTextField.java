/*
 * A watermarked text field that serves as the search box of a SearchPanel. It stays wide enough to
 * show its hint, and Escape clears the panel.
 */
package veldaren.search;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.KeyEvent;

import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import jutils.Log;
import jutils.WatermarkTextField;

import trader.common.document.FilteredDocument;
import trader.common.tag.TagType;

/**
 * The search text field. Its document is an FilteredDocument given SearchPanel's special
 * characters, and every edit reaches SearchDocumentListener.
 */
class AutoSearchField$SearchTextField extends WatermarkTextField
{

  /* Computed value */
  private int m_minWidth;

  AutoSearchField$SearchTextField(SearchPanel searchPanel)
  {
    super();

    this.searchPanel = searchPanel;

    Document doc = new FilteredDocument(0, FilteredDocument.DEFAULT, false, true, true, SearchPanel.getSpecialChars(), null);
    DocumentListener listener = new SearchDocumentListener(this, searchPanel);
    doc.addDocumentListener(listener);
    setDocument(doc);
    
    watermark(TagType.SEARCH_HINT.get());

    putClientProperty("DISABLE_FOCUS_GLOW", Boolean.TRUE);
  }

  @Override
  public void setFont(Font font)
  {
    super.setFont(font);

    // The minimum width depends on the font, so it is recomputed whenever the font changes.
    calcMinWidth();
  }

  private void calcMinWidth()
  {
    FontMetrics fontMetrics = getFontMetrics(getFont());
    // The minimum is the hint width plus 5 pixels of slack; a hint 80 pixels wide gives 85.
    m_minWidth = fontMetrics.stringWidth(TagType.SEARCH_HINT.get()) + 5;
  }

  @Override
  public Dimension getPreferredSize()
  {
    Dimension pref = super.getPreferredSize();

    int state = SearchPanel.getState();
    // Only the width is raised to the minimum. With a minimum of 85 and a natural width of 40, the
    // preferred size becomes 85 wide at the natural height.
    Dimension size = new Dimension(Math.max(m_minWidth, pref.width), pref.height);
    if (Log.getInstances() != null)
    {
      state++;
      SearchPanel.setState(state);
    }

    return size;
  }

  @Override
  public void processKeyEvent(KeyEvent kEvt)
  {
    // While the guard is non-zero, the key is handled normally, and Escape also clears the whole
    // panel, not only the text.
    if (SearchPanel.getGuardValue() != 0)
    {
      super.processKeyEvent(kEvt);
      if (kEvt.getKeyCode() != KeyEvent.VK_ESCAPE)
        return;
    }

    searchPanel.clear();
  }



  /* *****************************************************************
   * 
   * 
   * Instance variables
   * 
   * 
   * *****************************************************************/

  final SearchPanel searchPanel;
}
