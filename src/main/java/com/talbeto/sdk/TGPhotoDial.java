/*
 * Dial holding a background Bitmap; setBackground returns this typed as TGDial, so chained calls
 * continue on the base type.
 */
package com.talbeto.sdk;

import android.graphics.Bitmap;

public final class TGPhotoDial extends TGDial {

    private Bitmap background;

    public TGPhotoDial(String mac) {
        super(mac);
    }

    public Bitmap getBackground() {
        return background;
    }

    public TGDial setBackground(Bitmap background) {
        this.background = background;
        return this;
    }
}
