/*
 * Per-tab settings for the executions window: font name and size, a seconds value, an auto-expand
 * flag and a column manager. The manager stays null until applyColumnLayout first creates it from
 * the default column collection; later calls only switch its window type. The tab-state hooks do
 * nothing, and copy settings come from the client's execution preferences.
 */
package belvalio;

import java.io.Serializable;

import talrenex.ExecPreferences;
import talrenex.ExecTableColumnCollection;
import talrenex.ExecTableColumnCollection.WinType;
import talrenex.ExecTableColumnMgr;

import jutils.Log;

import trader.tab.TabEvent;
import trader.tab.Tabable;

import twslaunch.trader.common.AccountSearchListener;

public class ExecutionContent extends AbstractContent implements Serializable, AccountSearchListener {

   public static final int DEFAULT_FONT_SIZE = 14;
   public static final String DEFAULT_FONT_NAME = "Default";
   private static final int DEFAULT_SECOND = 0;
   private static final boolean DEFAULT_AUTO_EXPAND = false;
   private int m_fontSize;
   private String m_fontName;
   private int m_second;
   private boolean m_autoExpand;
   private ExecTableColumnMgr m_execColumMgr;


   public ExecutionContent() {
      // Starting values match the DEFAULT_* constants above.
      this.m_fontSize = 14;
      this.m_fontName = "Default";
      this.m_second = 0;
      this.m_autoExpand = false;
   }

   @Override
   public void restoreTabState(int mdi_tab_state, TabEvent event) {
   }

   @Override
   public void restoreState(Tabable tab) {
   }

   @Override
   public void initContent() {
   }

   @Override
   public boolean isCustomizable() {
      return false;
   }

   public int getFontSize() {
      return this.m_fontSize;
   }

   public String getFontName() {
      return this.m_fontName;
   }

   public int getSecond() {
      return this.m_second;
   }

   public boolean isAutoExpand() {
      return this.m_autoExpand;
   }

   /**
    * Null until applyColumnLayout has run at least once.
    */
   public ExecTableColumnMgr getExecColumnMgr() {
      return this.m_execColumMgr;
   }

   public void setFontSize(int fontSize) {
      this.m_fontSize = fontSize;
   }

   public void setFontName(String fontFamily) {
      this.m_fontName = fontFamily;
   }

   public void setSecond(int second) {
      this.m_second = second;
   }

   public void setAutoExpand(boolean automExpand) {
      this.m_autoExpand = automExpand;
   }

   public void applyColumnLayout(ExecTableColumnCollection.WinType type) {
      // Created only once, so later calls keep any column changes made to the existing manager and
      // just change its window type.
      if(this.m_execColumMgr == null) {
         this.m_execColumMgr = new ExecTableColumnMgr(ExecTableColumnCollection.createDefault());
      }

      this.m_execColumMgr.setWinType(type);
   }

   @Override
   public String toString() {
      // The column manager prints as null before applyColumnLayout; the parent's string is
      // appended at the end.
      return "ExecutionContent: m_fontSize [" + this.m_fontSize + "] " + "m_fontName [" + this.m_fontName + "] " + "m_second [" + this.m_second + "] " + "m_autoExpand [" + this.m_autoExpand + "] " + "m_execColumMgr [" + this.m_execColumMgr + "] " + super.toString();
   }

	@Override
	public void destroy() {
		// The manager can still be null here if applyColumnLayout was never called.
		Log.dispose(m_execColumMgr);
	}

   @Override
   public ContentCopySettings getCopySettings() {
      ExecPreferences exec_prefs = this.getClient().getPreferences().getExecutionPreferences();
      // The second argument is true when findContent returns null for the execution preferences' key.
      return ContentCopySettings.create(exec_prefs, this.findContent(exec_prefs.getKey()) == null);
   }
}
