package feature.integratedticket.header;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import cybezo.data.ColoredLabel;

import elrelin.CachedValue;
import elrelin.DefinitionList;
import elrelin.DialogView;

import feature.customspread.CustomSpread;
import feature.integratedticket.HeaderListener;
import feature.integratedticket.IntegratedTicketWindow;
import feature.integratedticket.TicketWindowHost;
import feature.integratedticket.config.IntegratedTicketConfig;
import feature.integratedticket.hotkey.TicketHotkeyHandler;
import feature.mdbuttons.MarketDataHelper;

import ji18n.Language;

import jclient.SymbolRequest;
import jclient.ClientApp;
import jclient.ContractRequest;
import jclient.ContractResponse;
import jclient.Instrument2;
import jclient.Position;
import jclient.ResponseHandler;

import trader.common.data.DataCallback;
import trader.common.data.table.SymbolAcceptor;
import trader.common.quote.QuoteTableModel;

/**
 * The header of an integrated ticket: the symbol field and the quote of the ticket's contract. A
 * symbol typed into the field (or the quote table) is looked up; its definitions go to the
 * ticket's definition view, which takes the first. A symbol without definitions is told in the
 * ticket's message line.
 */
public class HeaderPanel extends JPanel implements SymbolAcceptor, QuoteTableModel.SymbolResolver
{
   private static final long serialVersionUID = 1L;

   private final IntegratedTicketWindow window;
   private final IntegratedTicketConfig config;
   private final TicketWindowHost windowHost;
   private final DialogView dialogView;
   private final JTextField symbolField = new JTextField(10);
   private final QuotePanel quotePanel;
   private HeaderListener headerListener;

   public HeaderPanel(IntegratedTicketWindow window, IntegratedTicketConfig config, TicketWindowHost windowHost,
      TicketHotkeyHandler hotkeyHandler, DialogView dialogView)
   {
      super(new BorderLayout(3, 0));
      this.window = window;
      this.config = config;
      this.windowHost = windowHost;
      this.dialogView = dialogView;
      quotePanel = new QuotePanel(window, config, hotkeyHandler, this);
      symbolField.addActionListener(e -> lookup(symbolField.getText()));
      add(symbolField, BorderLayout.WEST);
      add(quotePanel, BorderLayout.CENTER);
   }

   public QuotePanel getQuotePanel()
   {
      return quotePanel;
   }

   public Component getFocusComponent()
   {
      return symbolField;
   }

   public void setHeaderListener(HeaderListener headerListener)
   {
      this.headerListener = headerListener;
   }

   /** Shows the contract's symbol, and its quote when the quote table shows another. */
   public void setContract(Instrument2 contract)
   {
      QuoteTableModel quotes = quotePanel.getTable().quoteTableModel();
      if (quotes.getRowCount() == 0 || !Instrument2.isSame(quotes.quoteAt(0).getInstrument(), contract))
      {
         MarketDataHelper.link(contract, quotePanel.getTable());
      }
      symbolField.setText(Instrument2.isEmpty(contract) ? "" : contract.getSymbol());
      windowHost.getSymbolModel().setValue(symbolField.getText());
   }

   /** Shows the header as the configuration says. */
   public void reload()
   {
      boolean visible = config.isHeaderPanelVisible();
      if (visible != isVisible())
      {
         setVisible(visible);
         if (headerListener != null)
         {
            headerListener.headerChanged();
         }
      }
   }

   public void applySettings()
   {
      if (config.getFontSize() > 0)
      {
         symbolField.setFont(symbolField.getFont().deriveFont((float) config.getFontSize()));
      }
      reload();
   }

   /** Keeps whether the header shows with the configuration. */
   public void scrapeSettings()
   {
      config.setHeaderPanelVisible(isVisible());
   }

   /** An edit in the quote table is dropped while the ticket is minimized. */
   public void onMinimized()
   {
      if (quotePanel.getTable().isEditing())
      {
         quotePanel.getTable().getCellEditor().cancelCellEditing();
      }
   }

   public void onRestored()
   {
      symbolField.requestFocusInWindow();
   }

   public void destroy()
   {
      quotePanel.destroy();
      removeAll();
   }

   /** Looks the symbol (with a type and exchange after it, where typed) up for the ticket. */
   void lookup(String text)
   {
      if (text == null || text.trim().isEmpty())
      {
         return;
      }
      ClientApp.getInstance().getSecDefBatcher().requestDetailsAs(text, IntegratedTicketWindow.TITLE, new ResponseHandler()
      {
         @Override
         public void process(CachedValue value)
         {
            final DefinitionList definitions = value.getDefinitions();
            SwingUtilities.invokeLater(() -> {
               if (definitions.isEmpty())
               {
                  tell(Language.get("No_contract_found") + ": " + text);
               }
               else
               {
                  window.showMessage(ColoredLabel.EMPTY);
                  dialogView.show((ContractRequest) null, definitions, (ContractResponse) null);
               }
            });
         }

         @Override
         public void onError(String errorMessage)
         {
            SwingUtilities.invokeLater(() -> tell(errorMessage));
         }

         @Override
         public void onCancel(String cancelledMessage)
         {
            SwingUtilities.invokeLater(() -> tell(cancelledMessage));
         }
      });
   }

   private void tell(String message)
   {
      window.showMessage(new ColoredLabel(message, Color.PINK));
   }

   @Override
   public boolean accepts(Position position)
   {
      return true;
   }

   @Override
   public void acceptSymbol(String symbol, Position position, SymbolInfo info)
   {
      lookup(symbol);
   }

   /** A request resolved in the quote table is the ticket's contract. */
   @Override
   public void acceptRequest(SymbolRequest request, Position position)
   {
      windowHost.select(request.getInstrument(), null, false, false);
   }

   /** The ticket trades one contract: a spread dropped on it is not taken. */
   @Override
   public void acceptSpread(CustomSpread spread, Position position)
   {
      tell(Language.get("Spread_not_supported"));
   }

   /** A symbol typed into the quote table stands for the first contract of its definitions. */
   @Override
   public void resolve(String symbol, DataCallback callback)
   {
      ClientApp.getInstance().getSecDefBatcher().requestDetailsAs(symbol, IntegratedTicketWindow.TITLE, new ResponseHandler()
      {
         @Override
         public void process(CachedValue value)
         {
            if (!value.getDefinitions().isEmpty())
            {
               callback.onRequestResolved(new SymbolRequest(ClientApp.getInstance().getContractFactory().create(value.getDefinitions().get(0))));
            }
         }

         @Override
         public void onError(String errorMessage)
         {
            SwingUtilities.invokeLater(() -> tell(errorMessage));
         }

         @Override
         public void onCancel(String cancelledMessage)
         {
            SwingUtilities.invokeLater(() -> tell(cancelledMessage));
         }
      });
   }
}
