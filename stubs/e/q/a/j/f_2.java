// Stands in for a file picker that no registry serves.
package e.q.a.j;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import e.q.a.i.a_2;
import e.q.a.j.g.c_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The picker's list: the files of the picker's types under external storage, sorted by its sort
 * type, under its title bar, storage line and tab bar when they show. The list is
 * android.R.id.list; tapping a row tells the picker's callback.
 */
public class f_2 extends Fragment {

    private final List<File> files = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        c_2 picker = c_2.current;
        File root = Environment.getExternalStorageDirectory();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        if (picker.showTitleBar) {
            TextView title = new TextView(context);
            title.setText(picker.titleStyle.title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, picker.titleStyle.size);
            title.setTextColor(picker.titleStyle.color);
            title.setBackgroundColor(picker.titleBarColor);
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, 24, 0, 24);
            layout.addView(title);
        }
        if (picker.showStorageSelector) {
            TextView storage = new TextView(context);
            storage.setText(root.getAbsolutePath());
            layout.addView(storage);
        }
        ListView list = new ListView(context);
        list.setId(android.R.id.list);
        list.setFastScrollEnabled(true);
        list.setFastScrollAlwaysVisible(picker.alwaysShowHandle);
        if (picker.showTabBar && picker.tabTypes.length > 0) {
            LinearLayout tabs = new LinearLayout(context);
            for (String type : picker.tabTypes) {
                TextView tab = new TextView(context);
                tab.setText(type);
                tab.setGravity(Gravity.CENTER);
                tab.setPadding(0, 24, 0, 24);
                tab.setOnClickListener(v -> show(list, root, new String[]{type}, picker.sortType));
                tabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            layout.addView(tabs);
            show(list, root, new String[]{picker.tabTypes[0]}, picker.sortType);
        } else {
            show(list, root, picker.fileTypes, picker.sortType);
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            File file = files.get(position);
            picker.callback.a(view, new a_2(file.getAbsolutePath()), file.getName(), this);
        });
        layout.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return layout;
    }

    /** Lists the files of these types, paths shown from the root. */
    private void show(ListView list, File root, String[] types, int sortType) {
        files.clear();
        collect(root, types, files);
        Collections.sort(files, (x, y) -> {
            int order = sortType / 2 == 1 ? Long.compare(x.lastModified(), y.lastModified())
                    : sortType / 2 == 2 ? Long.compare(x.length(), y.length())
                    : x.getName().compareToIgnoreCase(y.getName());
            return sortType % 2 == 1 ? -order : order;
        });
        List<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getAbsolutePath().substring(root.getAbsolutePath().length() + 1));
        }
        list.setAdapter(new ArrayAdapter<>(list.getContext(), android.R.layout.simple_list_item_1, paths));
    }

    private static void collect(File dir, String[] types, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, types, out);
            } else if (matches(child.getName(), types)) {
                out.add(child);
            }
        }
    }

    /** Whether the name ends with one of the extensions ("pdf" or ".pdf"); no types match all. */
    private static boolean matches(String name, String[] types) {
        if (types.length == 0) {
            return true;
        }
        String lower = name.toLowerCase(Locale.ROOT);
        for (String type : types) {
            String extension = type.startsWith(".") ? type : "." + type;
            if (lower.endsWith(extension.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }
}
