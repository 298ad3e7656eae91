/*
 * Quote event listener bound to a quote session; it stores the session and declares no methods of
 * its own.
 */
package scanner.quote;

import jclient.QuoteEventListener;

class QuoteAdapter implements QuoteEventListener
{
    
    final QuoteSession owner;
    
    
    QuoteAdapter(QuoteSession owner)
    {
        this.owner = owner;
    }
    
}
