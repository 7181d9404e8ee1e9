// Stand-in for barcodescanner's ZXingScannerView: decodes camera frames (or a Bitmap handed to onFrame) with zxing
// and gives the first Result to the ResultHandler.
package me.dm7.barcodescanner.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import me.dm7.barcodescanner.core.BarcodeScannerView;

public class ZXingScannerView extends BarcodeScannerView {
    private final MultiFormatReader reader = new MultiFormatReader();
    private ResultHandler resultHandler;

    public ZXingScannerView(Context context) {
        super(context);
    }

    public ZXingScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResultHandler(ResultHandler handler) {
        resultHandler = handler;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        if (decode(new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false)) == null
                && preview != null && cameraWrapper != null) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    public Result onFrame(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return decode(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels));
    }

    private Result decode(LuminanceSource source) {
        Result result;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException ex) {
            return null;
        } finally {
            reader.reset();
        }
        ResultHandler handler = resultHandler;
        resultHandler = null;
        if (handler != null) new Handler(Looper.getMainLooper()).post(() -> handler.handleResult(result));
        return result;
    }

    public interface ResultHandler {
        void handleResult(Result result);
    }
}
