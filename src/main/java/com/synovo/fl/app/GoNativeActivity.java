/*
 * Builds its layout in code: a text with the extra and a button below it. The button returns the
 * same value the screen received. Leaving by back instead ends with RESULT_CANCELED, which
 * MainActivity answers with an empty map.
 */
package com.synovo.fl.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A native screen opened from Flutter (goNativeActivity): shows the extra "n" it was started with;
 * its button finishes with RESULT_OK and that extra, which MainActivity hands back to Flutter.
 */
public class GoNativeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the intent has no "n"; the text is then empty and the result carries null.
        final String n = getIntent().getStringExtra("n");

        TextView text = new TextView(this);
        text.setText(n);
        Button button = new Button(this);
        button.setText("Back");
        button.setOnClickListener(v -> {
            Intent result = new Intent();
            result.putExtra("n", n);
            setResult(RESULT_OK, result);
            finish();
        });

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(text);
        layout.addView(button);
        setContentView(layout);
    }
}
