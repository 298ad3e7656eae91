package com.ib.nia.control.message;

import com.ib.nia.control.ControlSession;
import com.ib.nia.model.data.VolCurveUpdate;
import com.ib.nia.refstore.Channel;
import com.ib.nia.refstore.ChannelType;
import com.ib.nia.service.ResultVisitor;
import com.ib.nia.service.VolCurveSettings;

import java.util.Collection;

/**
 * Publishes a stored curve (the close curve) to services as it is: a vol curve message of the
 * automatic channel that no channel mode keeps up to date.
 */
public class CloseCurveMessage extends VolCurveMessage {

    public CloseCurveMessage(long txid, ControlSession session, Collection<ResultVisitor> subscribers, VolCurveUpdate update) {
        super(txid, session, subscribers, update, VolCurveSettings.DEFAULT, ChannelType.AUTO, Channel.Mode.Undefined);
    }
}
