// Stand-in for ZXingLite 2's com.king.zxing.DecodeFormatManager: the decode hints that the scan screen uses.
package com.king.zxing;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public final class DecodeFormatManager {

    /** Every format that zxing core reads, trying harder, text as UTF-8. */
    public static final Map<DecodeHintType, Object> ALL_HINTS = createDecodeHints(BarcodeFormat.values());

    private DecodeFormatManager() {
    }

    private static Map<DecodeHintType, Object> createDecodeHints(BarcodeFormat... formats) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(formats));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        return Collections.unmodifiableMap(hints);
    }
}
