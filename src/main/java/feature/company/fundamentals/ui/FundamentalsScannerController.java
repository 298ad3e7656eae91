/*
 * Drives the scanner table embedded in a fundamentals scanner section, with settings under
 * FUNDAMENTALS_SCANNER and the fixed FUNDAMENTALS_LAYOUT, which cannot be customized. Frozen
 * state, selection, hotkey manager and hotkey context are read from the section's owner. The rows,
 * panel and table it creates are each bound to the same section. As an embedded, non-detached view
 * it supplies no toolbar, filter panel, scanner bars, icon or tab actions. Its show, hide, close,
 * activation, scan-result, column-change and layout-saving hooks do nothing.
 */
package feature.company.fundamentals.ui;

import feature.font.FontType;

import java.awt.Component;

import jclient.ContentPanel;
import jclient.TableConfig;

import jcolumn.Layout;
import jcolumn.LayoutConstants;

import pelbetec.HotkeyMgr;
import pelbetec.selection.SelectionProvider;

import belvalio.ScannerContent;

import jutils.Log;

import scanner.AbstractScannerController;
import scanner.AbstractScannerRow;
import scanner.FilterPanel;
import scanner.ScanResult;
import scanner.ScannerBar;
import scanner.ScannerTable;

import trader.action.TabAction;
import trader.common.IconSource;
import trader.common.SettingScope;
import trader.common.hotkey.HotkeyContext;
import trader.tab.TabEvent;

/**
 * Scanner controller for "Fundamentals Scanner" view. It is responsible for scanner 
 * table initialization and column layout.
 */
class FundamentalsScannerController extends AbstractScannerController
{
	final FundamentalsScannerSection view;
	@Override
	public FontType getFontType()
	{
		return FontType.FUNDAMENTALS;
	}
	@Override
	public boolean isFrozen()
	{
		return FundamentalsScannerSection.getOwner(view).getParentView().isFrozen();
	}
	@Override
	public SelectionProvider getSelectionProvider()
	{
		SelectionProvider sProvider = SelectionProvider.NONE;
		try
		{
			// ensureSelection() runs before the provider is read, so the owner has a selection to
			// report. If either call throws, the error is logged and SelectionProvider.NONE is
			// returned.
			FundamentalsScannerSection.getOwner(view).ensureSelection();
			sProvider = FundamentalsScannerSection.getOwner(view).getSelectionProvider();
		}
		catch (Exception e)
		{
			Log.error(e);
		}
		return sProvider;
	}

	@Override
	public HotkeyMgr getHotkeyMgr()
	{
		return FundamentalsScannerSection.getOwner(view).getHotkeyMgr();
	}
	
	public FundamentalsScannerController(FundamentalsScannerSection this_, ScannerContent content)
	{
		super(content, SettingScope.FUNDAMENTALS_SCANNER, true);
		view = this_;
	}

	@Override
	protected AbstractScannerRow createRow(Layout list)
	{ 
		return new ScannerRow(view, list, this);
	}
	
	@Override
	protected void onColumnsChanged() {} 

	@Override
	public ContentPanel createPanel()
	{
		return new FundamentalsScannerPanel(view, getHotkeyMgr());
	}
	
	@Override
	protected ScannerTable createTable(TableConfig arg0)
	{
		return new FundamentalsScannerView$FundamentalsScannerTable(view, arg0, this);
	}
	
	@Override
	protected Layout createLayout(ScannerContent arg0)
	{
		// The content argument is not used; the layout always comes from FUNDAMENTALS_LAYOUT.
		return LayoutConstants.FUNDAMENTALS_LAYOUT.createLayout();
	}
	
	@Override
	protected boolean allowsCustomLayout()
	{
		return false;
	}

	@Override
	public HotkeyContext getHotkeyContext()
	{
		return FundamentalsScannerSection.getOwner(view).getHotkeyContext();
	}

	@Override
	public void onShow() {}

	@Override
	public void onScanResult(ScanResult arg)
	{
	}

	@Override
	public void setActive(boolean is)
	{
	}

	@Override
	public void onHide()
	{
	}

	@Override
	public boolean isEmbedded()
	{
		return true;
	}

	@Override
	public Component getToolbar()
	{
		return null;
	}

	@Override
	public TabAction createAction(TabEvent event, Runnable runnable)
	{
		return null;
	}

	@Override
	public IconSource getIconSource()
	{
		return null;
	}

	@Override
	public FilterPanel getFilterPanel()
	{
		return null;
	}

	@Override
	public ScannerBar getPrimaryBar()
	{
		return null;
	}

	@Override
	public ScannerBar getSecondaryBar()
	{
		return null;
	}

	@Override
	public void reload()
	{
		// A reload only refreshes the table.
		refreshTable();
	}

	@Override
	public void onClose()
	{
	}

	@Override
	public boolean isDetached()
	{
		return false;
	}

	@Override
	public void saveLayout()
	{
	}
}
