package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jconnection.AccountMessageListener;
import jfix.SessionFixMessage;
import jutils.Log;

class SimulationMgr$24 extends PrivateHotkeyAction
{
    final SimulationMgr mgr;

    SimulationMgr$24(SimulationMgr manager, String name)
    {
        mgr = manager;
        super(name);
    }

    @Override
    public void perform(ClientApp app, Component component)
    {
        String input = getInput();
        String apriori[] = PrivateHotkeyAction.flags();
        getWriter().write((new StringBuilder()).append("Send BBTV token response: ").append(input).toString());
        if(apriori != null && Log.isEmpty(input))
            return;
        String parts[] = input.split(",");
        String token = apriori == null || parts.length > 0 ? parts[0] : null;
        String status = apriori == null || parts.length > 1 ? parts[1] : null;
        String nextFreeTime = apriori == null || parts.length > 2 ? parts[2] : null;
        String response = "";
        boolean flag = "OK".equalsIgnoreCase(status);
        if(apriori != null)
        {
            if(flag)
            {
                response = (new StringBuilder()).append("6040=173\u00016556=").append(token).append('\001').append(8110).append("=").append("tDIzGCAcVuJVwLUVmrLd1ok3DcTNduvAp2IOsYfV+4xIzoqpIRcD6IWg3e5TNDks1uAm4YY06hM22jFSpn3k63GhlnPAoIidsuuh").append('\001').toString();
            } else
            if("ERROR".equalsIgnoreCase(status))
            {
                // Without a given time the next free time is five hours from now, in epoch seconds
                nextFreeTime = Log.isEmpty(nextFreeTime) ? String.valueOf((System.currentTimeMillis() + 18000000L) / 1000L) : nextFreeTime;
                response = (new StringBuilder()).append("6040=173\u00016556=").append(token).append('\001').append(8110).append("=ids:200,201;next_free_time:").append(nextFreeTime).append('\001').toString();
            } else
            if("ERROR_NO_IDs".equalsIgnoreCase(status))
            {
                response = (new StringBuilder()).append("6040=173\u00016556=").append(token).append('\001').append(8110).append("=next_free_time:").append('\001').toString();
            } else
            if("ERROR_BETA".equalsIgnoreCase(status))
            {
                nextFreeTime = Log.isEmpty(nextFreeTime) ? String.valueOf((System.currentTimeMillis() + 18000000L) / 1000L) : nextFreeTime;
                response = (new StringBuilder()).append("6040=173\u00016556=").append(token).append('\001').append(8112).append("=").append(String.valueOf(3600)).append('\001').append(8110).append("=ids:200,201;next_free_time:").append(nextFreeTime).append('\001').toString();
            } else
            if("ERROR_APP".equalsIgnoreCase(status))
            {
                nextFreeTime = Log.isEmpty(nextFreeTime) ? String.valueOf((System.currentTimeMillis() + 18000000L) / 1000L) : nextFreeTime;
                response = (new StringBuilder()).append("6040=173\u00016556=").append(token).append('\001').append(8110).append("=ids:FINISHAPP;next_free_time:").append(nextFreeTime).append('\001').toString();
            } else
            if("ERROR_CC".equalsIgnoreCase(status))
            {
                nextFreeTime = Log.isEmpty(nextFreeTime) ? String.valueOf((System.currentTimeMillis() + 18000000L) / 1000L) : nextFreeTime;
                response = (new StringBuilder()).append("6040=173\u00016556=BBTV.1\u00018110=ids:200,201,FINISHAPP;next_free_time:").append(nextFreeTime).append('\001').toString();
            }
        } else
        if(flag)
        {
            response = (new StringBuilder()).append("6040=173\u00016556=BBTV.1\u00018110=ids:200,201,FINISHAPP;next_free_time:").append(nextFreeTime).append('\001').toString();
        }
        SessionFixMessage fixMessage = new SessionFixMessage(1, response);
        int type = Integer.parseInt(fixMessage.getField(6040));
        AccountMessageListener listener = ClientApp.getInstance().getAccountListener();
        if(apriori != null && !listener.accepts(type))
            return;
        listener.onMessage(type, fixMessage);
    }
}
