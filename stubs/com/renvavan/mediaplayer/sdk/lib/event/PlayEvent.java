// Stand-in for com.renvavan.mediaplayer.sdk.lib.event.PlayEvent of the CNC media player SDK (not
// served): the playback event codes that the stand-in CNCVideoView reports, and their text. Codes
// use the 3000s, apart from the general (1xxx) and authorization (2xxx) tables.
package com.renvavan.mediaplayer.sdk.lib.event;

public class PlayEvent {

    public static final int FILE_NOT_FOUND = 3001;

    private static final String FILE_NOT_FOUND_STR = "播放文件不存在";

    /**
     * Unlisted ids give "none", the marker GeneralEvent.getEventString compares with.
     */
    public static String getPlayMessage(int eventId) {
        String eventStr = "none";
        switch (eventId) {
            case FILE_NOT_FOUND:
                eventStr = FILE_NOT_FOUND_STR;
                break;
        }
        return eventStr;
    }
}
