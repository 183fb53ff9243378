/*
 * Reuses the AndroidX FileProvider unchanged under its own class name.
 */
package com.synovo.fl.app;

import androidx.core.content.FileProvider;

public class MainFileProvider extends FileProvider {
}
