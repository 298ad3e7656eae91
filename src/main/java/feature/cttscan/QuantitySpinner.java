package feature.cttscan;

import brokerage.PriceUtils;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jutils.DialogPresenter;
import jutils.FormattedDocument;

import trader.common.ComponentFactory;
import trader.common.tag.TagType;

import twslaunch.jutils.ObjectChecks;

// Quantity selection widget with validation against an upper limit.
final class QuantitySpinner extends JPanel {
   // Initialization guard so callbacks before construction are ignored.
   private final boolean ready;
   // Upper limit for the entered quantity.
   private final QuantityLimit limit;
   // Tag name shown in the limit warning.
   private final String tagName;
   // Spinner component that appears before the "K" suffix.
   private final veldaren.spinner.QuantitySpinner spinner;
   // Last accepted quantity.
   private int value;
   // Owning leg.
   final OrderDetailPanel owner;
   // 上次警告消息内容，用于限流
   private String lastText;
   // 上次警告消息时间
   private long lastTime;

   // Exposes the underlying document for formatted text operations.
   public FormattedDocument formattedDocument() {
      // The cast holds only while the spinner editor is a JTextField whose document is a
      // FormattedDocument.
      return (FormattedDocument)this.getTextField().getDocument();
   }

   // Retrieves the text field component from the spinner.
   private JTextField getTextField() {
      return (JTextField)this.spinner.getEditor();
   }

   // Allows programmatic updates to the spinner display text.
   public void setText(String value) {
      this.spinner.setText(value);
   }

   @Override
   public boolean isEnabled() {
      return this.spinner.isEnabled();
   }

   @Override
   public void setEnabled(boolean enabled) {
      this.spinner.setEnabled(enabled);
   }

   public int getLimit() {
      return this.limit.maxQuantity();
   }

   public boolean isValueValid() {
      // Checks the spinner's current integer, not the cached value, so an unaccepted entry can be
      // reported invalid.
      return this.isAllowed(this.spinner.intValue());
   }

   // Builds the quantity spinner wrapper with validation rules.
   public QuantitySpinner(OrderDetailPanel owner, String text, boolean enabled, QuantityLimit limit, String tagName) {
      this.owner = owner;
      this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
      this.limit = limit;
      this.tagName = tagName;
      this.spinner = new AllowedQuantitySpinner(this, owner);
      this.spinner.setQuantityModel(new QuoteSpinnerModel(this, OrderDetailPanel.getOrder(owner), owner));
      this.spinner.setText(text);
      this.spinner.setEnabled(enabled);
      this.spinner.addFocusListener(new QuantityFocusListener(this, owner));
      ComponentFactory.applyStyle(this.spinner);
      this.add(new JLabel("$"));
      this.add(this.spinner);
      this.add(ComponentFactory.createGap());
      this.add(new JLabel("K"));
      // Set last, so QuantityFormatter passes through unchecked any text normalized during
      // construction, such as the setText call above.
      this.ready = true;
   }

   // Determines whether the proposed value is positive and within the limit.
   private boolean isAllowed(int quantity) {
      int[] bondTypeCodes = BondTypeManager.BondType.codes();
      if (bondTypeCodes != null) {
         // Zero and negative quantities are rejected before the upper limit is checked; the limit
         // itself is inclusive.
         if (quantity <= 0) {
            return false;
         }
      }

      if (bondTypeCodes == null) {
         return (quantity & 1) != 0;
      }

      return quantity <= this.limit.maxQuantity();
   }

   // Updates the cached value after validating the current spinner value.
   private void applyValue() {
      int[] bondTypeCodes = BondTypeManager.BondType.codes();
      // A disabled spinner keeps its previous value; otherwise the entry is rounded to the lot
      // size before being cached.
      int rounded = this.isEnabled() ? 1 : 0;
      if (bondTypeCodes != null) {
         if (rounded == 0) {
            return;
         }

         rounded = this.getRoundedValue();
      }

      int newValue = rounded;
      QuantitySpinner target = this;
      if (bondTypeCodes != null) {
         // An invalid entry leaves value unchanged and schedules a text refresh and possibly a
         // warning.
         if (!target.isValueValid()) {
            this.scheduleTextUpdate();
            if (bondTypeCodes != null) {
               return;
            }
         }

         target = this;
      }

      target.value = newValue;
   }

   // Schedules a text refresh and, throttled, a warning about the quantity limit.
   private void scheduleTextUpdate() {
      String msg = TagType.QUANTITY_LIMIT.format(new String[]{this.tagName, OrderDetailPanel.formatQuantity(this.owner, this.getLimit())});
      // 警告消息限流逻辑：
      // 1. DialogPresenter 处于活动状态且消息内容与上次相同时，不再提示
      // 2. 否则距上次提示超过1秒才提示
      long currentTime = System.currentTimeMillis();
      int[] bondTypeCodes = BondTypeManager.BondType.codes();
      // The text refresh is queued on every call; only the warning is throttled.
      SwingUtilities.invokeLater(new QuantityRestoreTask(this));
      int bct = DialogPresenter.INSTANCE.isActive() ? 1 : 0;
      if (bondTypeCodes != null) {
         if (bct != 0) {
            // While a dialog is showing, the same message is never repeated, however much time has
            // passed.
            bct = ObjectChecks.equal(msg, this.lastText) ? 1 : 0;
            if (bondTypeCodes != null) {
               if (bct != 0) {
                  return;
               }

               // Yields -1, 0 or 1 for less than, exactly or more than 1000 ms since the last
               // warning. With the last warning at 5000 ms, a call at 6000 is suppressed and one
               // at 6001 is shown.
               bct = currentTime - this.lastTime < 1000L ? -1 : (currentTime - this.lastTime == 1000L ? 0 : 1);
            }
         } else {
            bct = currentTime - this.lastTime < 1000L ? -1 : (currentTime - this.lastTime == 1000L ? 0 : 1);
         }
      }

      if (bct > 0) {
         // Text and time change only when a warning is actually shown, so suppressed attempts do
         // not extend the quiet period.
         this.lastText = msg;
         this.lastTime = currentTime;
         SwingUtilities.invokeLater(new QuantityWarningTask(this, msg));
      }
   }

   // Rounds the current spinner value to the enclosing lot size.
   public int getRoundedValue() {
      double amount = (double)this.spinner.intValue();
      // The integer is widened to double for roundToLot and converted back by PriceUtils.toInt.
      return this.roundValue(amount);
   }

   // Computes the enclosing lot size for the provided quantity.
   private int roundValue(double amount) {
      return PriceUtils.toInt(OrderDetailPanel.getOrder(this.owner).getInstrument().sizeRules().roundToLot(amount));
   }

   static boolean isReady(QuantitySpinner panel) {
      return panel.ready;
   }

   static boolean isAllowedFor(QuantitySpinner panel, int quantity) {
      return panel.isAllowed(quantity);
   }

   static int getValueOf(QuantitySpinner panel) {
      return panel.value;
   }

   static void refreshText(QuantitySpinner panel) {
      panel.scheduleTextUpdate();
   }

   static int setValueOf(QuantitySpinner panel, int value) {
      return panel.value = value;
   }

   static int roundValueFor(QuantitySpinner panel, double amount) {
      return panel.roundValue(amount);
   }

   static void applyValueFor(QuantitySpinner panel) {
      panel.applyValue();
   }

   static veldaren.spinner.QuantitySpinner getSpinnerOf(QuantitySpinner panel) {
      return panel.spinner;
   }
}
