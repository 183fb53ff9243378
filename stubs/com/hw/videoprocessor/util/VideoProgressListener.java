// Stands in for VideoProcessor's progress listener (com.hw.videoprocessor.util), which no registry here serves.
package com.hw.videoprocessor.util;

/** Told how far a {@link com.hw.videoprocessor.VideoProcessor.Processor} has got, from 0 to 1. */
public interface VideoProgressListener {
    void onProgress(float progress);
}
