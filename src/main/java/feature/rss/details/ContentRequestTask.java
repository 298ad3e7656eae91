/*
 * Runnable that asks the holder to request content unless the holder's loaded flag is already set.
 * The force flag only changes the debug message, because both branches call requestContent.
 */
package feature.rss.details;

import jutils.Log;

class ContentRequestTask implements Runnable
{

    final NewsreadContentHolder holder;
    final boolean force;

    ContentRequestTask(NewsreadContentHolder newsreadContentHolder, boolean forced)
    {
        this.holder = newsreadContentHolder;
        this.force = forced;
    }

    @Override
    public void run()
    {
        // Once content has loaded, later or retried runs return without requesting again.
        if (NewsreadContentHolder.loadedFlag(holder).get())
        {
            return;
        }
        if (force)
        {
            Log.debug("request content for news ID: "
                    + NewsreadContentHolder.newsId(holder));

            NewsreadContentHolder.requestContent(holder);
        }
        else
        {
            Log.debug("retry requesting content for news ID: "
                    + NewsreadContentHolder.newsId(holder));

            NewsreadContentHolder.requestContent(holder);
        }
    }
}
