package app.plugin.view;

import static org.junit.Assert.*;

import android.widget.TextView;

import com.synovo.sjsxm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class CustomViewTest {

    @Test
    public void buttonSendsZeroToTenAndFlutterMessagesShow() {
        CustomView view = new CustomView(RuntimeEnvironment.getApplication(), null);
        Set<Integer> sent = new TreeSet<>();
        view.setOnKeyEventCallback(message -> sent.add(Integer.parseInt(message)));
        for (int i = 0; i < 300; i++) {
            view.findViewById(R.id.androidViewButton).performClick();
        }
        // 300 draws miss one of the 11 values with a chance of about 1e-11.
        assertEquals(Set.of(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10), sent);

        view.displayFlutterMessage("hi");
        assertEquals("自来flutter的数据：hi",
                ((TextView) view.findViewById(R.id.androidViewText)).getText().toString());
    }
}
