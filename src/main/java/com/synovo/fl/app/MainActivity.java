/*
 * configureFlutterEngine builds the plugins and keeps in fields the two whose screens report back.
 * It stores one plugin on the application and adds all of them to the engine's registry, along
 * with the platform view factory. onActivityResult routes each finished screen by request code:
 * scanner and image-pick results become a decoded code or null, and GoNativeActivity's extras
 * become a map. Other codes only reach super.
 */
package com.synovo.fl.app;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import app.bridge.TencentX5Plugin;
import app.core.AppConfig;
import app.crypto.CryptoMethodPlugin;
import app.init.LibInit;
import app.mediaselector.bridge.MediaSelectorPlugin;
import app.mime.MyTestMethodPlugin;
import app.permission.PermissionsMethodPlugin;
import app.plugin.view.CustomViewFactory;
import app.video.plugin.VideoCompressPlugin;
import app.zxing.config.ZxingHelper;
import app.zxing.plugin.ZxingPlugin;
import crash.flutter.CrashPlugin;
import fileselector.flutter.FileSelectorPlugin;
import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import plugin.app.AppMethodPlugin;
import plugin.device.DeviceMethodPlugin;

/**
 * The Flutter host: registers every plugin and the platform view factory on its engine and hands the
 * results of the screens the plugins start back to them.
 */
public class MainActivity extends FlutterActivity {

    /** Request code with which MyTestMethodPlugin starts GoNativeActivity. */
    public static final int REQUEST_GO_NATIVE = 100;

    /**
     * Set in configureFlutterEngine and called back from onActivityResult.
     */
    private ZxingPlugin zxingPlugin;
    private MyTestMethodPlugin myTestMethodPlugin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LibInit.INSTANCE.initLibWithMainActivity(this, getApplication(), AppConfig.DEBUG);
    }

    @Override
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        MainApplication application = (MainApplication) getApplication();
        zxingPlugin = new ZxingPlugin(this);
        myTestMethodPlugin = new MyTestMethodPlugin(this);
        // Held by the application, so code that has only the Application reaches the same instance
        // the engine uses.
        application.tencentX5Plugin = new TencentX5Plugin(this, application);

        PluginRegistry plugins = flutterEngine.getPlugins();
        plugins.add(new CryptoMethodPlugin());
        plugins.add(new AppMethodPlugin());
        plugins.add(new PermissionsMethodPlugin(this));
        plugins.add(new DeviceMethodPlugin(this));
        plugins.add(myTestMethodPlugin);
        plugins.add(new MediaSelectorPlugin(this));
        plugins.add(new VideoCompressPlugin(this));
        plugins.add(zxingPlugin);
        plugins.add(new CrashPlugin());
        plugins.add(new FileSelectorPlugin(this));
        plugins.add(application.tencentX5Plugin);

        // The factory gets the engine's DartExecutor as messenger, so each view's channel runs on
        // this engine.
        flutterEngine.getPlatformViewsController().getRegistry()
                .registerViewFactory(CustomViewFactory.VIEW_TYPE, new CustomViewFactory(flutterEngine.getDartExecutor()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen, or one that returns nothing, answers as one that found nothing.
        if (resultCode != RESULT_OK || data == null) {
            // A cancelled scan or pick is sent as null, so every scan or pick request still gets
            // an answer.
            if (requestCode == ZxingHelper.REQUEST_SCAN || requestCode == ZxingHelper.REQUEST_PICK) {
                zxingPlugin.sendResult(null);
            } else if (requestCode == REQUEST_GO_NATIVE) {
                // An empty map when GoNativeActivity was left without its button.
                myTestMethodPlugin.goNativeActivity_returnValueToFL(new HashMap<>());
            }
            return;
        }
        if (requestCode == ZxingHelper.REQUEST_SCAN) {
            zxingPlugin.sendResult(ZxingHelper.parseResult(data));
        } else if (requestCode == ZxingHelper.REQUEST_PICK) {
            // The picked image's URI; the stream is closed once decoding ends.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                zxingPlugin.sendResult(ZxingHelper.decodeBitmap(BitmapFactory.decodeStream(in)));
            } catch (IOException e) {
                // The picked image can't be read: no code in it.
                zxingPlugin.sendResult(null);
            }
        } else if (requestCode == REQUEST_GO_NATIVE) {
            // Every extra is copied by its key; GoNativeActivity's button gives {"n": value}.
            Map<String, Object> map = new HashMap<>();
            Bundle extras = data.getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    map.put(key, extras.get(key));
                }
            }
            myTestMethodPlugin.goNativeActivity_returnValueToFL(map);
        }
    }
}
