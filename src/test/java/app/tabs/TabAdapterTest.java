/*
 * Tests TabAdapter inside a RecyclerView on a plain Activity: attach builds the host, sets the
 * titles and adapter, and stores the RecyclerView that the view, click and spans helpers then
 * read. The tests change the very list given to setData and only send the matching notify call, so
 * the adapter is expected to read that list live. They cover the grid whose span count follows the
 * tab count, vetoed selection, keeping the selected tab while others are inserted or removed, and
 * the larger selected title in scrolling mode.
 */
package app.tabs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.config.R;

@RunWith(RobolectricTestRunner.class)
public class TabAdapterTest {

    /**
     * Set by attach; every helper below reads it, so each test must call attach first.
     */
    private RecyclerView rv;

    private TabAdapter attach(int mode, boolean fixed, List<String> titles) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        rv = new RecyclerView(activity);
        activity.setContentView(rv);
        TabAdapter adapter = new TabAdapter(activity, mode, fixed);
        adapter.setData(titles);
        rv.setAdapter(adapter);
        idle();
        return adapter;
    }

    private void idle() {
        // Moves the clock forward so layout passes and posted updates run before assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private <V extends View> V view(int position, int id) {
        // Only laid-out positions have a view holder; any other position gives null and this
        // throws.
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private void click(int position) {
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private int spans() {
        return ((GridLayoutManager) rv.getLayoutManager()).getSpanCount();
    }

    @Test
    public void designTabsSelectOnClickUnlessVetoedAndTheGridFollowsTheTabs() {
        List<String> titles = new ArrayList<>(List.of("A", "B", "C"));
        // Fixed mode with the last flag true lays the tabs out on a grid of three spans for three
        // titles.
        TabAdapter adapter = attach(TabAdapter.MODE_FIXED, true, titles);
        assertEquals("B", ((TextView) view(1, R.id.tv_tab_design_title)).getText().toString());
        // The first tab starts selected, and only the selected tab shows its underline.
        assertTrue(view(0, R.id.tv_tab_design_title).isSelected());
        assertEquals(View.VISIBLE, view(0, R.id.v_tab_design_line).getVisibility());
        assertEquals(View.INVISIBLE, view(2, R.id.v_tab_design_line).getVisibility());
        assertEquals(3, spans());

        click(2);
        assertTrue(view(2, R.id.tv_tab_design_title).isSelected());
        assertFalse(view(0, R.id.tv_tab_design_title).isSelected());
        List<Integer> asked = new ArrayList<>();
        // The listener is asked on each click and its result allows the change: add always returns
        // true, so this allows every position but 1.
        adapter.setOnTabSelectedListener((recyclerView, position) -> asked.add(position) && position != 1);
        click(1);
        assertEquals(List.of(1), asked);
        // Position 1 was refused, so the selection stays on 2.
        assertEquals(2, adapter.getSelectedPosition());

        titles.add("D");
        adapter.notifyItemInserted(3);
        idle();
        // Inserting a fourth tab widens the grid to four spans.
        assertEquals(4, spans());
        // The fourth tab is selected and then removed; the selection ends on position 2, the new
        // last tab, and the grid shrinks back to three spans.
        click(3);
        titles.remove(3);
        adapter.notifyItemRemoved(3);
        idle();
        assertEquals(3, spans());
        assertEquals(2, adapter.getSelectedPosition());
        assertTrue(view(2, R.id.tv_tab_design_title).isSelected());
    }

    /** The titles of the tabs drawn as selected. */
    private List<String> drawnSelected() {
        // Walks only the attached children and collects titles whose design title view is in the
        // selected state.
        List<String> selected = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView title = rv.getChildAt(i).findViewById(R.id.tv_tab_design_title);
            if (title.isSelected()) {
                selected.add(title.getText().toString());
            }
        }
        return selected;
    }

    @Test
    public void theSelectedTabStaysSelectedWhileOthersComeAndGo() {
        List<String> titles = new ArrayList<>();
        // Starts with no tabs; all six are added after the adapter is attached.
        TabAdapter adapter = attach(TabAdapter.MODE_FIXED, false, titles);
        titles.addAll(List.of("A", "B", "C", "D", "E", "F"));
        adapter.notifyItemRangeInserted(0, 6);
        idle();
        assertEquals(List.of("A"), drawnSelected());
        // Trace: D is at 3; dropping E and F keeps it there, dropping A moves it to 2, inserting Z
        // at the front moves it back to 3.
        click(3);
        titles.subList(4, 6).clear();
        adapter.notifyItemRangeRemoved(4, 2);
        idle();
        titles.remove(0);
        adapter.notifyItemRemoved(0);
        idle();
        titles.add(0, "Z");
        adapter.notifyItemInserted(0);
        idle();
        // The selected index followed every shift, so it still points at D, and D is the only tab
        // drawn as selected.
        assertEquals("D", titles.get(adapter.getSelectedPosition()));
        assertEquals(List.of("D"), drawnSelected());
        // Removing the selected first tab selects the new first tab.
        click(0);
        titles.remove(0);
        adapter.notifyItemRemoved(0);
        idle();
        assertEquals(0, adapter.getSelectedPosition());
        assertEquals(List.of("B"), drawnSelected());
    }

    @Test
    public void slidingTabsGrowTheSelectedTitleInAList() {
        TabAdapter adapter = attach(TabAdapter.MODE_SCROLLABLE, false, List.of("A", "B"));
        // Scrollable mode uses a non-grid layout manager.
        assertFalse(rv.getLayoutManager() instanceof GridLayoutManager);
        // The dimensions are cut to whole pixels before comparing, so the expected sizes are
        // whole-pixel values.
        int normal = (int) adapter.getResources().getDimension(R.dimen.sp_14);
        int selected = (int) adapter.getResources().getDimension(R.dimen.sp_15);
        TextView first = view(0, R.id.tv_tab_sliding_title);
        assertEquals("A", first.getText().toString());
        assertEquals(selected, first.getTextSize(), 0f);
        assertEquals(View.VISIBLE, view(0, R.id.v_tab_sliding_line).getVisibility());
        click(1);
        // The same title view shrinks back to the normal size once another tab is selected.
        assertEquals(normal, first.getTextSize(), 0f);
        assertEquals(selected, ((TextView) view(1, R.id.tv_tab_sliding_title)).getTextSize(), 0f);
    }
}
