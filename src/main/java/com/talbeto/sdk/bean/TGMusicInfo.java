/*
 * Mutable holder of player state: track name, a playing flag, and current and maximum volume. The
 * two volumes are set independently, so nothing keeps curVol between 0 and maxVol; for example,
 * curVol 12 with maxVol 10 is accepted.
 */
package com.talbeto.sdk.bean;

/**
 * Music player state shown on the watch.
 */
public class TGMusicInfo {
    private String musicName;
    private boolean playing;
    private int curVol;
    private int maxVol;

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public int getCurVol() {
        return curVol;
    }

    public void setCurVol(int curVol) {
        this.curVol = curVol;
    }

    public int getMaxVol() {
        return maxVol;
    }

    public void setMaxVol(int maxVol) {
        this.maxVol = maxVol;
    }
}
