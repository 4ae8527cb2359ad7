// Stand-in for com.alberio.wsrtcsdk.utils.event.EventUtil of the WSRTC SDK (not served): builds an
// event's fields and reports it into the event log, and rounds the numbers written into events.
package com.alberio.wsrtcsdk.utils.event;

import java.math.BigDecimal;

public class EventUtil {

    public static void submit(BaseEvent event) {
        event.build().report();
    }

    /**
     * The value rounded half up to the given number of decimal places, e.g. (1.23456, 3) gives
     * 1.235.
     */
    public static double round(double value, int scale) {
        return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
