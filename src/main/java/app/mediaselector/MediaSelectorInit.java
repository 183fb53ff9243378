/*
 * init must run once, with the Application, before any selector screen opens. It gives
 * PictureAppMaster one object that serves both as the app context provider and as the engine
 * factory, so getPictureSelectorEngine returns this same instance. Ordinary calls get their
 * engines from MediaSelector; these factory methods matter only when a screen is rebuilt.
 */
package app.mediaselector;

import android.app.Application;
import android.content.Context;

import com.luck.picture.lib.app.IApp;
import com.luck.picture.lib.app.PictureAppMaster;
import com.luck.picture.lib.basic.IBridgeLoaderFactory;
import com.luck.picture.lib.engine.CompressEngine;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.ExtendLoaderEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.engine.PictureSelectorEngine;
import com.luck.picture.lib.engine.SandboxFileEngine;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.engine.VideoPlayerEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnInjectLayoutResourceListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

/**
 * Registers the application with PictureSelector, and the engines it recreates when a selector
 * screen comes back without its settings (Glide for images, Luban for compression; the rest are
 * PictureSelector's own defaults).
 */
public class MediaSelectorInit implements IApp, PictureSelectorEngine {
    private final Application application;

    /**
     * Private, so init is the only way in.
     */
    private MediaSelectorInit(Application application) {
        this.application = application;
    }

    public static void init(Application application) {
        PictureAppMaster.getInstance().setApp(new MediaSelectorInit(application));
    }

    @Override
    public Context getAppContext() {
        // The Application, not an activity, so the held context outlives every screen.
        return application;
    }

    @Override
    public PictureSelectorEngine getPictureSelectorEngine() {
        return this;
    }

    @Override
    public ImageEngine createImageLoaderEngine() {
        // A new engine on each request; GlideEngine keeps no state.
        return new GlideEngine();
    }

    @Override
    public CompressEngine createCompressEngine() {
        // No engine of the older kind here; compression comes from createCompressFileEngine
        // instead.
        return null;
    }

    @Override
    public CompressFileEngine createCompressFileEngine() {
        // The same compressor class that MediaSelector sets when compress is on.
        return new LubanCompressEngine();
    }

    @Override
    public ExtendLoaderEngine createLoaderDataEngine() {
        return null;
    }

    @Override
    public VideoPlayerEngine createVideoPlayerEngine() {
        return null;
    }

    @Override
    public IBridgeLoaderFactory onCreateLoader() {
        return null;
    }

    @Override
    public SandboxFileEngine createSandboxFileEngine() {
        return null;
    }

    @Override
    public UriToFileTransformEngine createUriToFileTransformEngine() {
        return null;
    }

    @Override
    public OnInjectLayoutResourceListener createLayoutResourceListener() {
        return null;
    }

    @Override
    public OnResultCallbackListener<LocalMedia> getResultCallbackListener() {
        return null;
    }
}
