// Stand-in for AboutLibraries' LibsActivity (com.mikepenz.aboutlibraries.ui; the 5.0.x the callers
// use is not served): shows the title, the description and the names of the libraries in the
// builder handed as the "data" extra, in the colours of "ABOUT_COLOR".
package com.mikepenz.aboutlibraries.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mikepenz.aboutlibraries.b_2;
import com.mikepenz.aboutlibraries.c.a_2;

public class LibsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra("ABOUT_LIBRARIES_THEME", -1);
        if (theme > 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("ABOUT_LIBRARIES_TITLE");
        if (title != null) {
            setTitle(title);
        }
        a_2 colors = (a_2) getIntent().getSerializableExtra("ABOUT_COLOR");
        ActionBar actionBar = getSupportActionBar();
        if (colors != null && actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(colors.a));
        }
        if (colors != null && Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(colors.b);
        }

        b_2 data = (b_2) getIntent().getSerializableExtra("data");
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        if (data != null) {
            if (data.m != null) {
                TextView description = new TextView(this);
                description.setText(Html.fromHtml(data.m));
                description.setPadding(0, 0, 0, padding);
                content.addView(description);
            }
            for (String library : data.b) {
                TextView name = new TextView(this);
                name.setText(library);
                name.setPadding(0, padding / 4, 0, padding / 4);
                content.addView(name);
            }
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(content);
        setContentView(scroll);
    }
}
