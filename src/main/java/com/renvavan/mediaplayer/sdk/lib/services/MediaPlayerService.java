/*
 * Keeps a process-wide list of media players addressed by slot position, and offers static helpers
 * that start or stop this service; onBind returns null, so the service cannot be bound. getPlayer
 * pads the list with null slots, and setPlayer relies on that because it reads and replaces an
 * index that must already exist.
 */
package com.renvavan.mediaplayer.sdk.lib.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class MediaPlayerService extends Service {

    private static List<IMediaPlayer> players = new CopyOnWriteArrayList<>();

    public static Intent createIntent(Context context) {
        return new Intent(context, MediaPlayerService.class);
    }

    public static void startPlayerService(Context c){
        c.startService(createIntent(c));
    }

    public static void stopPlayerService(Context c){
        c.stopService(createIntent(c));
    }

    /**
     * The position must already exist, for example after getPlayer(position), or get throws. A
     * different previous player is stopped if it is playing, then released, before it is replaced.
     */
    public static void setPlayer(IMediaPlayer player, int position) {
        IMediaPlayer old = players.get(position);
        if (old != null && old != player) {
            if (old.isPlaying()){
                old.stop();
            }
            old.release();
        }
        players.set(position, player);
    }

    public static IMediaPlayer getPlayer(int position) {
        // Reserve an empty slot when the position is not yet in the list
        while (position >= players.size()) {
            players.add(null);
        }
        return players.get(position);
    }

    /**
     * Removes the first matching entry, so every later player moves down one position.
     */
    public static void removePlayer(IMediaPlayer player) {
        if (players.contains(player)) {
            players.remove(player);
        }
    }

    public static int getPlayerCount() {
        return players.size();
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
