package trader.option.combo;

/**
 * Puts the earlier text back into the net price editor once its instrument changed.
 */
class NetPriceTextRestorer implements Runnable {

   final ComboPricePanel editor;
   final String text;

   NetPriceTextRestorer(ComboPricePanel editor, String text) {
      this.editor = editor;
      this.text = text;
   }

   @Override
   public void run() {
      editor.netPriceSpinner.setEditorText(text);
   }
}
