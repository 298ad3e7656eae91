package feature.livetv;

import jutils.async.NamedTimer;

/**
 * The timer that counts the watermark down to the next free viewing time. A daemon, so that an
 * open watermark does not keep the program running.
 */
class Environment extends NamedTimer {
    final WatermarkPanel panel;

    Environment(WatermarkPanel panel, String name) {
        super(name, true);
        this.panel = panel;
    }
}
