/* Stand-in for bga-qrcode-zxing (not served by any registry): only the members this app calls. The camera is a stand-in too: it sees the code text a test or the start holds up (showCode, or the system property aqfit.qrcode). */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Camera preview with a scan frame that decodes codes and reports them to the delegate. The
 * stand-in camera shows a dark area with the scan frame; what is in front of it is the code text a
 * test hands to {@link #showCode(String)} (or the start, through the system property
 * {@code aqfit.qrcode}). While the camera is open and spotting, the scanner reads that code once
 * and reports it to the delegate on the next frame, as a decode would, then stops spotting.
 */
public abstract class QRCodeView extends RelativeLayout {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    /** The code in front of the camera, taken away once a scanner has read it; null when none. */
    private static String codeInView = System.getProperty("aqfit.qrcode");
    /** The scanner whose camera is open, if any: a code shown later is read by it. */
    private static java.lang.ref.WeakReference<QRCodeView> openCamera = new java.lang.ref.WeakReference<>(null);

    /** Holds a code with this text in front of the camera. */
    public static void showCode(String text) {
        codeInView = text;
        QRCodeView scanner = openCamera.get();
        if (scanner != null) scanner.post(scanner::readFrame);
    }

    protected Delegate mDelegate;
    protected BarcodeType mBarcodeType = BarcodeType.HIGH_FREQUENCY;
    protected boolean mSpotAble = false;
    protected boolean mShowRect = false;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.BLACK);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        framePaint.setColor(Color.WHITE);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /** Which codes are decoded; hints are extra decoder options (may be null). */
    public void setType(BarcodeType barcodeType, java.util.Map<?, ?> hintMap) {
        mBarcodeType = barcodeType;
    }

    public void startCamera() {
        openCamera = new java.lang.ref.WeakReference<>(this);
    }

    public void stopCamera() {
        if (openCamera.get() == this) openCamera = new java.lang.ref.WeakReference<>(null);
        stopSpotAndHiddenRect();
    }

    public void startSpot() {
        mSpotAble = true;
        post(this::readFrame);
    }

    /** One camera frame: a code in view is decoded and handed to the delegate. */
    private void readFrame() {
        String text = codeInView;
        if (openCamera.get() != this || !mSpotAble || mDelegate == null || text == null) return;
        codeInView = null;
        mSpotAble = false;
        mDelegate.onScanQRCodeSuccess(text);
    }

    public void stopSpot() {
        mSpotAble = false;
    }

    public void startSpotAndShowRect() {
        startSpot();
        mShowRect = true;
        invalidate();
    }

    public void stopSpotAndHiddenRect() {
        stopSpot();
        mShowRect = false;
        invalidate();
    }

    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mShowRect) return;
        float size = Math.min(getWidth(), getHeight()) * 0.65f;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        canvas.drawRect(left, top, left + size, top + size, framePaint);
    }
}
