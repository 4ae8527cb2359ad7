// Stand-in for tv.danmaku.ijk.media.player.IMediaPlayer of the vendor's ijkplayer fork (not served):
// the player type the CNC SDK hands out, with the SEI text listener of that fork.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {

    /**
     * Info code sent when the first video frame is shown.
     */
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;

    boolean isPlaying();

    void stop();

    void release();

    /**
     * Receives SEI text carried in the stream.
     */
    interface OnSeiTextListener {
        void onSeiText(IMediaPlayer mp, String text);
    }
}
