/*
 * Imports contracts from a file picked in a chooser. The file is first parsed as a column file
 * with a header, and only if that yields no columns is it read as a basket. Basket items that the
 * lookup already knows go straight into the owner's list. The remaining items, and each column
 * with a contract or a line, send a definition request whose ContractImportResponse adds the
 * contract later.
 */
package veldaren.contract;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

import jbasket.BasketImporter;
import jbasket.BasketItem;

import jclient.BasePanel;
import jclient.ColumnDef;
import jclient.ContractReference;
import jclient.Instrument2;
import jclient.RequestCallback;

import jcolumn.style.StyleDecoratedRenderer;

import jfix.FixContract;

import jutils.Log;

import trader.common.tag.TagType;

import twslaunch.veldaren.FileChooser;

class ImportContractsAction implements ActionListener
{
    final JFrame frame;
    final ContractImporter owner;

    ImportContractsAction(ContractImporter owner, JFrame frame)
    {
        this.owner = owner; this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        final FileChooser chooser = new FileChooser();
        chooser.addChoosableFileFilter(BasePanel.fileFilter());
        // The base panel filter is offered, but the import format's default filter starts
        // selected.
        chooser.setFileFilter(ImportFileFormat.DEFAULT.getFileFilter());

        // Any result other than cancel proceeds, and a null selected file then ends the action.
        if (JFileChooser.CANCEL_OPTION != chooser.showOpenDialog(frame)) {
            final File importFile = chooser.getSelectedFile();
            if (null == importFile) { return; }

            Log.debug("multi contract dialog: file selected " + importFile);
            final BasketImporter s;
            final BasePanel filter;
            final List items; final ArrayList<ColumnDef> items1;

            s = new BasketImporter();
            filter = new BasePanel();
            filter.setHasHeader(true);

            s.setPath(importFile.getPath());
            s.setVersion(1.0f);
            try {
                // A failure in either parsing or basket import is shown in a dialog and ends the
                // action before any request is sent.
                items1 = filter.parseFile(importFile.toString());
                // The basket is read only when no columns are found; otherwise items stays null,
                // so at most one of the two loops below has entries.
                if (items1.isEmpty()) {
                    items = s.importItems(frame);
                } else { items = null; }
            } catch(Exception ex)
            {
                Log.showError(frame, TagType.IMPORT_FAILED.getText() + ": " + ex.getMessage());
                return;
            }

            if (null != items) {
                for (int i = 0, count = items.size(); i < count; i++) {
                    final BasketItem item = (BasketItem)items.get(i);
                    Log.debug(" ... basket item: " + item);
                    final ContractReference reference = new ContractReference(item);
                    final Instrument2 exchangeCurrency;

                    // A resolved reference is added directly; otherwise it is sent as a FIX
                    // contract details request, labelled with symbol and exchange for failure
                    // reports.
                    exchangeCurrency = ContractImporter.clientForLookup().contractLookup().fromReference(reference);
                    if (exchangeCurrency != null) {
                        Log.debug(" ... importing EC. " + StyleDecoratedRenderer.getTextContractDesc(exchangeCurrency));
                        ContractImporter.contractList(owner).addItem(exchangeCurrency);
                    } else {
                        // issue a request
                        Log.debug(" .. sending request for " + reference);
                        ContractImporter.clientForBasket().definitionRequests().requestDetails((FixContract)reference,
                            (RequestCallback)new ContractImportResponse(owner, reference.getSymbol() + " " + reference.getExchange()));
                    }
                }
            }

            if (null != items1) {
                for (int i = 0, count = items1.size(); i < count; i++) {
                    final ColumnDef item = items1.get(i);
                    // A column with a contract is requested by contract, one with only a line is
                    // requested by line under the LineImporter name, and a column with neither is
                    // skipped.
                    if (item.getContract() != null) {
                        // issue a request
                        Log.debug(" .. sending request for " + item.getLabel());
                        ContractImporter.clientForColumns().definitionRequests().requestDetails(item.getContract(), new ContractImportResponse(owner, item.getLabel()));
                    } else if (item.getLine() != null) {
                        Log.debug(" .. sending request for " + item.getLabel());
                        ContractImporter.clientForLines().definitionRequests().requestDetailsAs(item.getLine(), "LineImporter", new ContractImportResponse(owner, item.getLabel()));
                    }
                }
            }
        }
    }
}
