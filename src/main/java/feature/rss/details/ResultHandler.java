/*
 * Receives instrument lookup results, keeps the valid non-category instruments, and picks the
 * follow-up from their count. One match goes to SingleItemDialogTask and several to
 * MultiItemDialogTask, both queued through Log.invokeLater, while none makes the holder proceed
 * with the target directly. The holder, window group and target are kept as fields for those tasks
 * to read.
 */
package feature.rss.details;

import java.util.ArrayList;
import java.util.List;

import feature.mt.shared.reuters.ReutersContext;

import jclient.Instrument2;

import jfix.SecurityType;

import elrelin.batch.BatchResultListener;

import belvalio.WindowGroup;

import jutils.Log;

class ResultHandler implements BatchResultListener
{
    final NewsreadContentHolder holder;
    final WindowGroup group;
    final ReutersContext target;

    ResultHandler(NewsreadContentHolder holder, WindowGroup windowGroup,
                  ReutersContext target)
    {
        this.holder = holder;
        this.group = windowGroup;
        this.target = target;
    }

    @Override
    public void onResults(Instrument2[] instruments)
    {
        List<Instrument2> buffer = new ArrayList<Instrument2>();
        for (Instrument2 instrument : instruments)
        {
            if (!Instrument2.isInvalid(instrument)
                    && instrument.getSecurityType() != SecurityType.CATEGORY)
            {
                buffer.add(instrument);
            }
        }
        if (buffer.size() == 1)
        {
            Log.invokeLater(new SingleItemDialogTask(this, buffer));
        }
        else if (buffer.size() > 1)
        {
            Log.invokeLater(new MultiItemDialogTask(this, buffer));
        }
        else
        {
            // With no usable instrument it proceeds at once, on the calling thread, without any
            // dialog.
            holder.proceed(target);
        }
    }
}
