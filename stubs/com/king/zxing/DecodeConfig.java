// Stand-in for ZXingLite 2's com.king.zxing.DecodeConfig: what the analyzer decodes and where in the frame.
package com.king.zxing;

import com.google.zxing.DecodeHintType;

import java.util.Map;

public class DecodeConfig {

    private Map<DecodeHintType, Object> hints = DecodeFormatManager.ALL_HINTS;
    private boolean supportVerticalCode;
    private boolean supportLuminanceInvert;
    private float areaRectRatio = 0.8f;

    public Map<DecodeHintType, Object> getHints() {
        return hints;
    }

    public DecodeConfig setHints(Map<DecodeHintType, Object> hints) {
        this.hints = hints;
        return this;
    }

    public boolean isSupportVerticalCode() {
        return supportVerticalCode;
    }

    /** Also tries the frame turned a quarter, for codes held upright. */
    public DecodeConfig setSupportVerticalCode(boolean supportVerticalCode) {
        this.supportVerticalCode = supportVerticalCode;
        return this;
    }

    public boolean isSupportLuminanceInvert() {
        return supportLuminanceInvert;
    }

    /** Also tries the frame with its luminance inverted, for light codes on dark ground. */
    public DecodeConfig setSupportLuminanceInvert(boolean supportLuminanceInvert) {
        this.supportLuminanceInvert = supportLuminanceInvert;
        return this;
    }

    public float getAreaRectRatio() {
        return areaRectRatio;
    }

    /** The side of the centred square that is analyzed, as a part of the frame's shorter side. */
    public DecodeConfig setAreaRectRatio(float areaRectRatio) {
        this.areaRectRatio = areaRectRatio;
        return this;
    }

    /** Only the centred square is analyzed here: the caller's false is kept as it is. */
    public DecodeConfig setFullAreaScan(boolean fullAreaScan) {
        // The argument is ignored here, unlike ZXingLite, where true makes the analyzer decode the
        // whole frame.
        return this;
    }
}
