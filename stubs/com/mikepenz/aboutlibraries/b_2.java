// Stand-in for AboutLibraries' LibsBuilder (obfuscated com.mikepenz.aboutlibraries.b_2; the 5.0.x the
// callers use is not served). The caller fills the fields and hands the whole builder to LibsActivity
// as the "data" extra: a = resource field names, b = library names, m = description (HTML),
// w = activity title, x = colours, v = activity theme (-1: the activity's own).
package com.mikepenz.aboutlibraries;

import com.mikepenz.aboutlibraries.c.a_2;

import java.io.Serializable;

public class b_2 implements Serializable {
    public String[] a;
    public String[] b = new String[0];
    public boolean d;
    public boolean f;
    public boolean j;
    public boolean l;
    public String m;
    public boolean n;
    public boolean o;
    public int v = -1;
    public String w;
    public a_2 x;
}
