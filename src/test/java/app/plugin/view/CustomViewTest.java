/*
 * Checks both directions of the per-view method channel for CustomView: the view is created
 * through the engine's platform views controller as Dart's AndroidView would create it, a
 * Dart-side handler records what the button sends, and a Dart call then sets the view's text.
 * Nothing is idled, so both directions are expected to finish synchronously within the test.
 */
package app.plugin.view;

import static org.junit.Assert.*;

import android.widget.TextView;

import com.synovo.fl.app.MainActivity;
import com.synovo.sjsxm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

@RunWith(RobolectricTestRunner.class)
public class CustomViewTest {

    @Test
    public void dartsAndroidViewSendsTheButtonsNumberAndShowsDartsText() {
        FlutterEngine engine = Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine();
        DartExecutor dart = engine.getDartExecutor();
        // The channel name ends with the view id passed to createView below, so each view instance
        // gets its own channel.
        String channel = "idt.flutter.method/test_view_7";
        List<MethodCall> fromView = new ArrayList<>();
        // The handler records the call and never answers, which is enough to see what the view
        // sends.
        dart.setDartMethodCallHandler(channel, (call, result) -> fromView.add(call));

        // Dart builds AndroidView(viewType: "idt.flutter.view/test"), view id 7.
        CustomView view = (CustomView) engine.getPlatformViewsController()
                .createView("idt.flutter.view/test", 7, null).getView();
        // The click delivers its call at once, so the size is checked without idling the looper.
        view.findViewById(R.id.androidViewButton).performClick();
        assertEquals(1, fromView.size());
        assertEquals("onKeyEvent", fromView.get(0).method);
        // The argument arrives as a string holding a number, expected to fall between 0 and 10
        // inclusive.
        int number = Integer.parseInt((String) fromView.get(0).arguments);
        assertTrue(number >= 0 && number <= 10);

        List<Object> answers = new ArrayList<>();
        // Dart's call is answered synchronously with success, so answers can be checked on the
        // next line.
        dart.invokeMethod(channel, "displayFlutterMessage", "hi", new MethodChannel.Result() {
            public void success(Object result) { answers.add("success"); }
            public void error(String code, String message, Object details) { answers.add(code); }
            public void notImplemented() { answers.add("notImplemented"); }
        });
        assertEquals(List.of("success"), answers);
        // The view shows a fixed prefix followed by the message Dart sent.
        assertEquals("自来flutter的数据：hi",
                ((TextView) view.findViewById(R.id.androidViewText)).getText().toString());
    }
}
