/*
 * Imports a basket file into the portfolio. It parses and filters the items, locks the portfolio
 * for editing, then resolves each item to a conid. Resolution happens directly, from the contract
 * cache, or through asynchronous replies handled by SecDefCallback, ContractResolveCallback and
 * UnderlyingCallback. Those paths end in registerPosition or rejectBasketItem, which fill maps
 * shared by all callbacks of one import and decrement a shared counter of pending items. When the
 * counter reaches zero, completeResolution schedules a PositionResolveTask with the collected
 * positions and betas and releases the lock. PortfolioEditCallback then finishes the edit and
 * reports rejected items.
 */
package brokerage;

import com.ib.jolt.ref.contract.ContractID;

import feature.font.FontType;

import ia.portfolio.PortfolioLockManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ProgressMonitor;
import javax.swing.filechooser.FileFilter;

import jalrotor.models.ModelDefaults;

import jbasket.BasketItem;
import jbasket.BasketParser;

import jclient.ClientApp;
import jclient.ContractReference;
import jclient.ContractValidator;
import jclient.Instrument2;
import jclient.ParentComponent;
import jclient.ParentWindow;
import jclient.RequestCallback;

import jfix.FixContract;
import jfix.SecurityType;

import ji18n.Language;

import jutils.Log;
import jutils.thread.ModalityChecker;

import trader.common.ComponentFactory;
import trader.common.tag.TagType;
import trader.common.tag.TitleTag;

public class BasketImporter {
	PortfolioListeners portfolio;
	private ParentWindow parentWindow;
	/**
	 * Shown while items resolve; its maximum is reset to the filtered item count on each import,
	 * and it decides after 100 ms whether to pop up.
	 */
	ProgressMonitor progressMonitor;
	/**
	 * Lines describing rejected items, appended under the importer's monitor;
	 * PortfolioEditCallback shows the rejection dialog only when this is non-empty.
	 */
	private String rejectedItems = new String();
	
	private static final String cannotImportMessage = Language.get("RiskNav_cannot_import");
	private static final String fileFilterDescription =
			TagType.BASKET_FILES.text() + " (*.csv, *.bsk)";
	private static final FileFilter fileFilter = new BskCsvFileFilter();
	
	public static FileFilter getFileFilter() { return fileFilter; }
	
	public BasketImporter(ParentWindow parentWindow) {
		super();
		this.parentWindow = parentWindow;
		progressMonitor = new ProgressMonitor(this.parentWindow, "", "", 0, 100);
		progressMonitor.setMillisToDecideToPopup(100);
	}
	
	public void importBasketFile(String pathToFile) {
		Log.info("RiskNav parsing basketfile " + pathToFile);
		
		// Parse basketfile
		BasketParser basketParser = new BasketParser();
		basketParser.setFile(pathToFile);
		basketParser.setMultiplier(1.0F);
		List<BasketItem> basketParsed = null;
		// Unsupported security types are stripped from the parser's result first; a null or empty
		// list ends the import before any lock is taken.
		if ((basketParsed = filterBasketItems(basketParser.parse(parentWindow))) != null 
				&& !basketParsed.isEmpty()) {
			ClientApp clientApp = ClientApp.instance();
			final String fileName = new File(pathToFile).getName();
			final PortfolioLockManager lockManager = ClientApp.instance().mainWindow().portfolioLockManager();
			// Ask the user for a note if the account requires one; cancelling aborts the import
			if (clientApp.accountInfo().isNoteRequired()) {
				String restoreDescription = ia.gui.BasketNoteDialog.ask(parentWindow);
				// The return comes before any lock is acquired, so a cancelled note leaves the
				// portfolio untouched.
				if (restoreDescription == null) {
					Log.info("RiskNav basketfile parsing canceled by user");
					return;
				}
				this.portfolio = lockManager.acquireWithNote(Log.windowFor((Component) parentWindow), 
						restoreDescription, ModelDefaults.get());
			} else {
				this.portfolio = lockManager.acquire(parentWindow, ModelDefaults.get());
			}
			this.portfolio.setEdited(true);
			
			final int positionsCount = basketParsed.size();
			progressMonitor.setMaximum(positionsCount);
			// Counts items not yet registered or rejected; completeResolution decrements it and
			// does the final steps only when it reaches zero, so it must start at the filtered
			// item count.
			final AtomicInteger positionsRemain = new AtomicInteger(positionsCount);
			Log.info("RiskNav check conid for " + basketParsed.size() + " positions");
			final Map<ContractID, PriceUtils> positionsByConid = 
					Collections.synchronizedMap(new HashMap<ContractID, PriceUtils>((int)(basketParsed.size() / 0.75 + 1)));
			final ConcurrentMap<ContractID, Double> betaByConid = 
					new ConcurrentHashMap<ContractID, Double>((int)(basketParsed.size() / 0.75 + 1));
			for (BasketItem basketItem : basketParsed) {
				// Compute delta
				final double delta =
						('1' == basketItem.side() ? 1 : ('2' == basketItem.side() ? -1 : 0)) 
								* basketItem.quantity();
				// Check existing conid
				final int conid = basketItem.conid();
				final ContractReference contr;
				
				// A valid conid without a manual beta needs no lookup, so it is registered as its
				// own underlying; with a manual beta the item is looked up even when its conid is
				// valid, since its underlying may need resolving.
				if (ContractValidator.isValidConid(conid) && !Log.isDefined(basketItem.manualBeta())) {
					// Register as new position with conid and proceed to next position
					registerPosition(conid, conid, fileName, positionsRemain, positionsByConid, betaByConid, basketItem, delta);
				} else {
					contr = new ContractReference(basketItem);
					// If the contract resolves to a known instrument
					Instrument2 inst = clientApp.getContractCache().get(contr.getConid());
					if (inst != null) {
						// Only instruments that have an underlying and carry a manual beta wait
						// for the ultimate underlying, whose conid then keys the beta instead of
						// the instrument's.
						boolean needsUltUnderl = inst.hasUnderlying();
						if (needsUltUnderl && Log.isDefined(basketItem.manualBeta())) {
							// Resolve the ultimate underlying first
							inst.requestUltimateUnderlying(new UnderlyingCallback(this, delta, inst.conid(), 
									basketItem, positionsRemain, positionsByConid, betaByConid, fileName, contr));
						} else {
							registerPosition(inst.conid(), inst.conid(), fileName, positionsRemain, positionsByConid, betaByConid, basketItem, delta);
						}
					} else {
						// Load the security definition if the instrument is not known yet
						SecDefCallback secDefResponse = 
								new SecDefCallback(this, delta, basketItem, positionsRemain, positionsByConid, betaByConid, fileName, contr);
						// The casts select a different request overload for a reference that isn't
						// complete; both pass the same callback, which later registers or rejects
						// the item.
						if (!contr.isComplete()) {
							clientApp.secDefService().request((FixContract) contr, (ParentComponent) parentWindow, (RequestCallback) secDefResponse);
						} else {
							clientApp.secDefService().request(contr, parentWindow, secDefResponse);
						}
					}
				}
			}
		}
	}
	/**
	 * Records one resolved item: it stores its delta under conid, plus the basket price when
	 * Log.isValid accepts it, and stores any manual beta under underlyingConid. It then counts the
	 * item as done. A repeated conid replaces the earlier position and logs a warning, so the last
	 * item wins.
	 */
	void registerPosition(final int conid, 
						final int underlyingConid, 
						String fileName, 
						AtomicInteger positionsRemain, 
						final Map<ContractID, PriceUtils> positionsByConid, 
						final ConcurrentMap<ContractID, Double> betaByConid, 
						BasketItem basketItem, 
						final double delta) {
		PriceUtils posPnL = new PriceUtils(conid, delta);
		if (Log.isValid(basketItem.price())) {
			posPnL.setPrice(basketItem.price());
		}
		PriceUtils posDuplicate = positionsByConid.put(new ContractID(conid), posPnL);
		if (posDuplicate != null) {
			Log.warn("RiskNav Warn! Duplicated position " + conid + ", "
					+ posDuplicate.delta() + " vs " + delta + " in " + fileName);
		}
		// Instrument is the underlying itself or it carries manual Beta for 3rd party underlying
		final double manualBeta = basketItem.manualBeta();
		if (Log.isDefined(manualBeta)) {
			// When the item is its own underlying, the beta overwrites any earlier one. A beta for
			// a separate underlying is kept only if none is stored yet, so the first item naming
			// that underlying wins and later ones only log.
			if (conid == underlyingConid) {
				betaByConid.put(new ContractID(underlyingConid), manualBeta);
			} else {
				Double betaDuplicate = 
						betaByConid.putIfAbsent(new ContractID(underlyingConid), basketItem.manualBeta());
				if (betaDuplicate != null) {
					Log.warn("RiskNav Warn! Duplicated manual beta " + conid + ", "
							+ betaDuplicate + " vs " + manualBeta + " in " + fileName);
				}
			}
		}
		completeResolution(positionsByConid, betaByConid, fileName, positionsRemain);
	}
	
	/**
	 * Logs the item's identifying fields and the reason, and adds them as one line to
	 * rejectedItems. It still counts the item as done, so the import finishes with the remaining
	 * items.
	 */
	void rejectBasketItem(BasketItem basketItem, 
			String reason, 
			Map<ContractID, PriceUtils> positionsByConid, 
			Map<ContractID, Double> betaByConid, 
			AtomicInteger positionsRemain, 
			String fileName) {
		StringBuilder sb = new StringBuilder();
		appendValue(sb, basketItem.symbol());
		appendValue(sb, basketItem.localSymbol());
		appendValue(sb, basketItem.expiry());
		appendValue(sb, basketItem.strike());
		// Right '1' prints Call and '0' prints Put; any other value becomes null and is skipped by
		// appendValue.
		appendValue(sb, basketItem.right() == '1' ? "Call" : (basketItem.right() == '0' ? "Put" : null));
		appendValue(sb, basketItem.secType());
		appendValue(sb, basketItem.ric());
		appendValue(sb, basketItem.bbgId());
		Log.info("RiskNav Warn! rejected basket item [" 
				+ sb.toString() + "] "
				+ reason + " | " + fileName);
		// Guarded by the importer's monitor so rejections from different callbacks don't lose each
		// other's appends.
		synchronized (this) {
			rejectedItems += sb.toString() + "\n";
		}
		completeResolution(positionsByConid, betaByConid, fileName, positionsRemain);
	}
	
	/**
	 * Decrements the pending count and posts the new value to a ProgressUpdate through
	 * Log.runInEdt. The call that takes the count to zero copies the positions, schedules their
	 * resolution and releases the portfolio lock with PortfolioEditCallback as the release
	 * callback.
	 */
	private void completeResolution(final Map<ContractID, PriceUtils> positionsByConid, 
			Map<ContractID, Double> betaByConid, 
			String fileName,
			AtomicInteger positionsRemain) {
		int positionsValue = positionsRemain.decrementAndGet();
		Log.runInEdt(new ProgressUpdate(this, positionsValue));
		if (positionsValue == 0) {
			Log.info("RiskNav: " + positionsByConid.size() + " conids are ready for position resolving "
					+ fileName);
			List<PriceUtils> positions;
			// Iterating a synchronizedMap view requires holding the map's own lock; the copy gives
			// the scheduled task a list that later writes cannot change.
			synchronized(positionsByConid) {
				positions = new ArrayList<>(positionsByConid.values());
			}
			
			scheduleResolution(positions, betaByConid);
			
			PortfolioEditCallback callback =
					new PortfolioEditCallback(this, fileName);
			
			ClientApp.instance().mainWindow().portfolioLockManager().release(
					parentWindow, portfolio, callback);
		}
	}
	
	/**
	 * Builds a warning dialog with a heading and a scrollable body. The heading is the localized
	 * cannot-import text cut just after its first %s, filled with the file path, then a rule; the
	 * body holds rejectedItems.
	 */
	void showRejectionDialog(String pathToFile) {
		String message = 
				cannotImportMessage.substring(0, cannotImportMessage.indexOf("%s") + 2) 
				+ "<hr/>";
		JLabel label = 
				new JLabel(ia.gui.RiskNavUi.formatText(FontType.RISKNAV, String.format(message, pathToFile)));
		JLabel scrollLabel = new JLabel(Log.format("%s", new String[]{rejectedItems}));
		JScrollPane scroll =
				ia.gui.RiskNavUi.scrollPane(FontType.RISKNAV, scrollLabel, 350, 450);
		scroll.setOpaque(false);
		scroll.getViewport().setOpaque(false);
		JPanel content = new JPanel(new BorderLayout(0, 5));
		content.add(label, BorderLayout.NORTH);
		content.add(scroll, BorderLayout.CENTER);

		// The dialog from createDialog is modal, so setVisible blocks until the user closes it and
		// dispose runs afterwards.
		ModalityChecker.setActive(true);
		// Construct dialog manually to edit title and scrolling:
		JOptionPane pane = new JOptionPane(content, JOptionPane.WARNING_MESSAGE, JOptionPane.DEFAULT_OPTION);
		ComponentFactory.applyFont(FontType.RISKNAV.font(), pane);
		JDialog dialog =
				pane.createDialog(parentWindow, TitleTag.REJECTED_ITEMS.text());
		dialog.setResizable(true);
		dialog.pack();
		ComponentFactory.configure(dialog, true);
		dialog.setLocationRelativeTo(parentWindow);
		dialog.setVisible(true);
		dialog.dispose();
	}
	
	/**
	 * Detaches the portfolio's risk listener and passes it to a PositionResolveTask scheduled with
	 * zero delay on the shared executor.
	 */
	private void scheduleResolution(List<PriceUtils> positions, Map<ContractID, Double> betaByConid) {
		RiskPortfolioListener listener = PortfolioListenerRegistry.instance().listenerFor(portfolio);
		portfolio.removePortfolioListener(listener);
		PositionResolveTask task = new PositionResolveTask(this, positions, betaByConid, listener);
		ServiceLocator.instance().executor().schedule(task, 0L);
	}
	
	private static void appendValue(StringBuilder sb, double d) {
		if (Log.isValid(d)) 
			sb.append(Double.toString(d)).append(" ");
	}
	private static void appendValue(StringBuilder sb, Object o) {
		if (o != null)
			sb.append(o.toString()).append(" ");
	}
	/**
	 * Returns a filtered copy without unsupported security types, leaving the parser's list
	 * untouched; null items are kept, and a null or empty input is returned as is.
	 */
	private static List<BasketItem> filterBasketItems(List<BasketItem> basketParsed) {
		if (null != basketParsed && !basketParsed.isEmpty()) {
			List<BasketItem> basketFiltered = new ArrayList<>(basketParsed);
			Iterator<BasketItem> itemsIter = basketFiltered.iterator();
			while (itemsIter.hasNext()) {
				BasketItem item = itemsIter.next();
				if (item != null && SecurityType.isUnsupported(item.secType())) {
					itemsIter.remove();
				}
			}
			basketParsed = basketFiltered;
		}
		return basketParsed;
	}

	String getRejectedItems() {
		return this.rejectedItems;
	}

	static String getFileFilterDescription() {
		return fileFilterDescription;
	}
}
