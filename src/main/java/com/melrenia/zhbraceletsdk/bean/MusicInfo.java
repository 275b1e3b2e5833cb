/*
 * Mutable holder for the music state shown on the bracelet, set field by field and printed by
 * toString.
 */
package com.melrenia.zhbraceletsdk.bean;

/**
 * Music shown on the bracelet: play state (0 playing, 1 paused), volume 0..10000 and title.
 */
public class MusicInfo {
    /**
     * Any int is accepted; no value is checked here.
     */
    private int playState;
    private int volumeLevel;
    /**
     * Null until set.
     */
    private String musicName;

    public int getPlayState() {
        return playState;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    public int getVolumeLevel() {
        return volumeLevel;
    }

    public void setVolumeLevel(int volumeLevel) {
        this.volumeLevel = volumeLevel;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    @Override
    public String toString() {
        return "MusicInfo{playState=" + playState + ", volumeLevel=" + volumeLevel + ", musicName=" + musicName + "}";
    }
}
