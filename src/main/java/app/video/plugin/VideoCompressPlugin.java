/*
 * Bridges Flutter to native video work over one method channel and one event channel:
 * compressVideo shrinks a video on an IO thread, and playVideo opens a player screen. A compress
 * call reads its JSON config, fixes the source and the output path, then hands a CompressTask to
 * ThreadUtils. That task reads the source's size and bit rate, scales them, runs the processor and
 * answers the call's own Result from the UI thread. Progress goes out as maps through the event
 * sink, which exists only while Dart listens on the event channel. onAttachedToEngine must run
 * before calls arrive and before onDetachedFromEngine.
 */
package app.video.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.synovo.lib.video.VideoViewActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.DebouncingUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.hw.videoprocessor.VideoProcessor;
import com.hw.videoprocessor.util.VideoProgressListener;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.util.Set;

public class VideoCompressPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
  private MethodChannel methodChannel;
  private EventChannel eventChannel;

  /**
   * Set by onListen and null until Dart subscribes, so progress reported before then is dropped.
   */
  private EventChannel.EventSink eventSink;
  /**
   * Overwritten on every call; a compression answers the Result of its own call.
   */
  public MethodChannel.Result methodResult;
  public String sourcePath;
  /**
   * Default output directory under the cache path, preferring external storage; a targetPath key
   * replaces it, and the new value stays for later calls.
   */
  public String targetPath = PathUtils.getCachePathExternalFirst()+"/VideoCompress";
  public String targetFileName = "";
  public VideoProcessor.Processor compressor;
  public MediaMetadataRetriever retriever;
  /**
   * Debounce interval in milliseconds, read at each progress event; like sizeRate and bitRate, it
   * keeps the previous call's value when a config leaves its key out, and starts from these
   * defaults.
   */
  private String progressInterval = "50";
  /**
   * Multiplier for both output width and height; 1 keeps the source size.
   */
  private double sizeRate = 1;
  /**
   * Multiplier for the source bit rate; 0.5 halves it, so 8000000 becomes 4000000.
   */
  private double bitRate = 0.5;

  public static final String METHOD_CHANNEL_NAME = "idt.flutter.method.android/video";
  public static final String EVENT_CHANNEL_NAME = "idt.flutter.event.android/video_compress";
  public static final String TAG = "RNMediaSelectorModule";
  private Activity activity;

  /**
   * Keeps the Activity that serves as Context for the processor and the metadata retriever, and
   * that starts the player screen.
   */
  public VideoCompressPlugin(Activity context) {
    this.activity = context;
  }

  public Context getContext() {
    return activity;
  }

  @Override
  public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
    methodChannel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), METHOD_CHANNEL_NAME);
    methodChannel.setMethodCallHandler(this);

    eventChannel = new EventChannel(flutterPluginBinding.getBinaryMessenger(), EVENT_CHANNEL_NAME);
    eventChannel.setStreamHandler(new EventChannel.StreamHandler() {

      @Override
      public void onListen(Object arguments, EventChannel.EventSink eventSink) {
        VideoCompressPlugin.this.eventSink = eventSink;
      }


      // 取消订阅时结束事件流
      @Override
      public void onCancel(Object arguments) {
        if (VideoCompressPlugin.this.eventSink != null) VideoCompressPlugin.this.eventSink.endOfStream();
      }

    });
  }

  @Override
  public void onDetachedFromEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
    // Clearing both handlers stops calls and listens from reaching this instance; the channels
    // exist only after onAttachedToEngine, so calling this first throws NullPointerException.
    methodChannel.setMethodCallHandler(null);
    eventChannel.setStreamHandler(null);
  }

  @Override
  public void onMethodCall(@NonNull MethodCall methodCall, @NonNull final MethodChannel.Result result) {
    // 方法通道
    methodResult = result;
    switch (methodCall.method){
      case "compressVideo":
        //压缩视频
        String config = methodCall.argument("config");
        JSONObject json = null;
        // Any exception before the task starts, such as a config that can't be parsed or a source
        // the retriever can't open, falls to the catch below and answers error -1.
        try {
          json = JSON.parseObject(config);
          Set<String> keys = json.keySet();
          sourcePath = "";
          if (keys.contains("sourceFilePath")) {
            sourcePath = json.getString("sourceFilePath");
          }
          // A missing key, a null value and an empty string all end the call here with error -1.
          if (TextUtils.isEmpty(sourcePath)) {
            methodResult.error("-1", "请传入源文件路径", null);
            return;
          }

          // A fresh compressor and retriever are created per call, replacing the fields; the task
          // keeps this call's own, with its source and rates, whatever a later call sets.
          final VideoProcessor.Processor callCompressor = compressor = VideoProcessor.processor(getContext());
          final MediaMetadataRetriever callRetriever = retriever = new MediaMetadataRetriever();
          if (keys.contains("progressInterval")) {
            progressInterval = json.getString("progressInterval");
          }
          if (keys.contains("sizeRate")) {
            sizeRate = json.getDouble("sizeRate");
          }
          if (keys.contains("bitRate")) {
            bitRate = json.getDouble("bitRate");
          }
          if (keys.contains("targetPath")) {
            targetPath = json.getString("targetPath");
          }
          // A call without a file name gets its own, so the output is never the directory itself.
          targetFileName = System.currentTimeMillis() + ".mp4";
          if (keys.contains("targetFileName")) {
            targetFileName = json.getString("targetFileName");
          }

          // mkdirs creates the whole directory chain, and a directory that already exists is left
          // as it is.
          File targetFile = new File(targetPath);
          if (!targetFile.exists()) {
            targetFile.mkdirs();
          }

          // With targetPath /x/VideoCompress and no name given, this gives
          // /x/VideoCompress/<millis>.mp4; the same string is both the processor output and the
          // success reply.
          final String compressPath =
              targetFile.getAbsolutePath() + File.separator + targetFileName;
          final String callSource = sourcePath;
          final double callSizeRate = sizeRate, callBitRate = bitRate;
          // The data source is set here on the calling thread, so a source that can't be opened
          // fails into the catch instead of inside the task.
          retriever.setDataSource(getContext(), Uri.parse(sourcePath));

          // doInBackground runs on the IO pool, and ThreadUtils then calls onSuccess or onFail;
          // each of these posts its reply to the UI thread.
          class CompressTask extends ThreadUtils.Task<Object>{

            @Override
            public void onCancel() {

            }

            @Override
            public Object doInBackground() throws Throwable {

              int rawWidth, rawHeight, rawBitRate;
              try {
                // Metadata comes back as strings, and a missing value makes parseInt throw, which
                // ends the task in onFail.
                rawWidth = Integer.parseInt(callRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                rawHeight = Integer.parseInt(callRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                rawBitRate = Integer.parseInt(callRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
              } finally {
                // Only these three values are read, so the retriever is released once they are.
                callRetriever.release();
              }

              // The (int) casts truncate: with sizeRate 0.3 a 1080-pixel height becomes 324, and
              // 1919 × 0.5 = 959.5 becomes 959.
              callCompressor
                  .input(callSource)
                  .output(compressPath)
                  .outWidth((int) (rawWidth * callSizeRate))
                  .outHeight((int) (rawHeight * callSizeRate))
                  .bitrate((int) (rawBitRate * callBitRate))
                  .progressListener(new VideoProgressListener() {
                    @Override
                    public void onProgress(float progress) {
                      // Progress is forwarded only when DebouncingUtils.isValid allows it for key
                      // "progress" with this interval; otherwise the update is dropped.
                      if (!DebouncingUtils.isValid("progress", Long.parseLong(progressInterval))) return;

                      // The event is posted to the UI thread before the sink is touched, and the
                      // sink is checked again there because it may still be unset.
                      ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                          JSONObject pr = new JSONObject();
                          pr.put("progress", progress);
                          if (VideoCompressPlugin.this.eventSink != null) VideoCompressPlugin.this.eventSink.success(pr);
                        }
                      });

                    }
                  })
                  .process();

              return null;
            }

            @Override
            public void onSuccess(Object o) {
              ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  // Replies with the output path built before the task started.
                  result.success(compressPath);
                }
              });
            }

            @Override
            public void onFail(Throwable throwable) {
              ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  // Every failure, whether in reading metadata or in processing, gets this same
                  // code and message; the throwable itself is not passed on.
                  result.error("-1", "失败", null);
                }
              });
            }
          }

          // Returns at once; the Result is answered later from onSuccess or onFail.
          ThreadUtils.executeByIo(new CompressTask());

        } catch (Exception e) {
          e.printStackTrace();
          result.error("-1", "失败", null);
        }
        break;
      case "playVideo":
        //播放视频
        String url = methodCall.argument("VOD_URL");
        String title = methodCall.argument("VOD_NAME");
        // Passes the VOD_URL and VOD_NAME arguments straight through as extras of the same names,
        // and replies null as soon as the screen is launched, without waiting for playback.
        Intent intent = new Intent(getContext(), VideoViewActivity.class);
        intent.putExtra("VOD_URL", url);
        intent.putExtra("VOD_NAME", title);
        getContext().startActivity(intent);
        result.success(null);
        break;
      default:
        result.notImplemented();
        break;
    }
  }


}
