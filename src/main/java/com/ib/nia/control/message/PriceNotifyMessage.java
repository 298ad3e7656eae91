/*
 * Carries one or more price notifiers plus a double threshold, and converts them to and from text.
 * In that text each notifier's serialized form is followed by '@', and the threshold comes after a
 * single '#'.
 */
package com.ib.nia.control.message;

import com.ib.jolt.ref.price.PriceNotifierIf;
import com.ib.jolt.util.PriceNotifierSerializer;
import com.ib.nia.control.ControlSession;

public class PriceNotifyMessage extends Guard {
    private final PriceNotifierIf[] notifiers;
    private final double threshold;

    public PriceNotifyMessage(long timeFrame, ControlSession sender, double threshold, PriceNotifierIf... notifiers) {
        super(timeFrame, sender);
        // Keeps the varargs array itself, and getNotifiers returns that same array, so a change
        // made through either reference shows in the message.
        this.notifiers = notifiers;
        this.threshold = threshold;
    }

    @Override
    public MsgName getMsgName() {
        return MsgName.PriceNotify;
    }

    @Override
    public String serialize() {
        StringBuilder nb = new StringBuilder();
        final int[] guard = shelter();
        for (PriceNotifierIf notifier : notifiers) {
            nb.append(PriceNotifierSerializer.serialize(notifier)).append("@");
            if (guard != null) {
                return nb.toString();
            }
        }
        // For two notifiers n1 and n2 and a threshold of 0.5, the result is n1@n2@#0.5.
        nb.append("#");
        nb.append(threshold);
        return nb.toString();
    }

    public PriceNotifierIf[] getNotifiers() {
        return notifiers;
    }

    public double getThreshold() {
        return threshold;
    }

    public static PriceNotifyMessage fromString(String content, long timeFrame, ControlSession sender) {
        final String[] parts = content.split("#");
        final int[] guard = shelter();
        // The trailing '@' leaves an empty last piece, which split drops, so n1@n2@ yields exactly
        // two notifier texts.
        final String[] pnParts = parts[0].split("@");
        final PriceNotifierIf[] pnis = new PriceNotifierIf[pnParts.length];
        for (int i = 0; i < pnParts.length; i++) {
            pnis[i] = PriceNotifierSerializer.deserialize(pnParts[i]);
            if (guard != null) {
                break;
            }
        }
        double threshold = Double.valueOf(parts[1]);
        return new PriceNotifyMessage(timeFrame, sender, threshold, pnis);
    }

}
