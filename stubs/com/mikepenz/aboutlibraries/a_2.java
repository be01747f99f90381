// Stand-in for AboutLibraries' Libs helper (obfuscated com.mikepenz.aboutlibraries.a_2; the 5.0.x
// the callers use is not served): turns resource fields into their names.
package com.mikepenz.aboutlibraries;

import java.lang.reflect.Field;

public class a_2 {
    public static String[] a(Field[] fields) {
        String[] names = new String[fields.length];
        for (int i = 0; i < fields.length; i++) {
            names[i] = fields[i].getName();
        }
        return names;
    }
}
