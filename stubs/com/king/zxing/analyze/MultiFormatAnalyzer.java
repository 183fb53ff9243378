// Stand-in for ZXingLite 2's com.king.zxing.analyze.MultiFormatAnalyzer: decodes a frame's luminance with zxing core.
package com.king.zxing.analyze;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.king.zxing.DecodeConfig;

public class MultiFormatAnalyzer {

    private final DecodeConfig config;
    private final MultiFormatReader reader = new MultiFormatReader();

    public MultiFormatAnalyzer(DecodeConfig config) {
        this.config = config;
    }

    /**
     * Decodes a frame's luminance plane (one byte a pixel, width x height): the centred square that the
     * config's area ratio gives. Null when no code is found.
     */
    public Result analyze(byte[] data, int width, int height) {
        int size = (int) (Math.min(width, height) * config.getAreaRectRatio());
        return analyze(data, width, height, (width - size) / 2, (height - size) / 2, size, size);
    }

    /** Decodes the given rectangle of the frame, then, as the config allows, turned a quarter and inverted. */
    public Result analyze(byte[] data, int dataWidth, int dataHeight, int left, int top, int width, int height) {
        LuminanceSource source = new PlanarYUVLuminanceSource(data, dataWidth, dataHeight, left, top, width, height, false);
        Result result = decode(source);
        if (result == null && config.isSupportVerticalCode()) {
            // Turned clockwise: (x, y) goes to (dataHeight - 1 - y, x).
            byte[] turned = new byte[dataWidth * dataHeight];
            for (int y = 0; y < dataHeight; y++) {
                for (int x = 0; x < dataWidth; x++) {
                    turned[x * dataHeight + dataHeight - 1 - y] = data[y * dataWidth + x];
                }
            }
            result = decode(new PlanarYUVLuminanceSource(turned, dataHeight, dataWidth,
                    dataHeight - top - height, left, height, width, false));
        }
        if (result == null && config.isSupportLuminanceInvert()) {
            result = decode(source.invert());
        }
        return result;
    }

    private Result decode(LuminanceSource source) {
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)), config.getHints());
        } catch (NotFoundException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
