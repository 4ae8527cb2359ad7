// Stand-in for com.renvavan.mediaplayer.sdk.lib.event.PlayEvent of the CNC media player SDK (not
// served): the texts of the playback event codes. The stand-in CNCVideoView reports no playback
// event, so no code has one here.
package com.renvavan.mediaplayer.sdk.lib.event;

public class PlayEvent {

    /**
     * Every id gives "none", the marker GeneralEvent.getEventString compares with.
     */
    public static String getPlayMessage(int eventId) {
        return "none";
    }
}
