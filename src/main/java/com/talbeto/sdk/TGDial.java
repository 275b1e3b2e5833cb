package com.talbeto.sdk;

/**
 * A watch face to install: the path of its file on the phone. Subclasses add what the face needs
 * (TGPhotoDial: a background picture).
 */
public class TGDial {
    private final String path;

    public TGDial(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
