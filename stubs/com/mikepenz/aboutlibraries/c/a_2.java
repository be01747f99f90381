// Stand-in for AboutLibraries' Colors (obfuscated com.mikepenz.aboutlibraries.c.a_2; the 5.0.x the
// callers use is not served): the app-bar and status-bar colours of the about screen.
package com.mikepenz.aboutlibraries.c;

import java.io.Serializable;

public class a_2 implements Serializable {
    public final int a;
    public final int b;

    public a_2(int appBarColor, int statusBarColor) {
        a = appBarColor;
        b = statusBarColor;
    }
}
