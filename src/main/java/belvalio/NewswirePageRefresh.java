/*
 * Runnable that refreshes the ColorDot of a NewswirePageContent. It reads the dot through
 * peekColorDot only when it runs, so a dot added after construction is still found, and it returns
 * without doing anything when the page has no dot.
 */
package belvalio;

import feature.configure.panels.custom.ColorDot;

/**
 * Refreshes the color dot of a newswire page, if it has one.
 */
class NewswirePageRefresh implements Runnable
{

   final NewswirePageContent content;

   NewswirePageRefresh(NewswirePageContent newswirePageContent)
   {
      content = newswirePageContent;
   }

   @Override
   public void run()
   {
      for (int[] flags = AbstractContent.dusk();; flags = AbstractContent.dusk())
      {
         ColorDot dot = NewswirePageContent.peekColorDot(content);
         if (flags == null)
         {
            if (dot == null)
               return;
            dot = NewswirePageContent.peekColorDot(content);
         }
         dot.refresh();
         break;
      }
   }
}
