/*
 * Holds one public static final int, gtm_analytics, inlined wherever it is read.
 */
package com.pixplicity.wizardpager;

public final class R$raw {
    public static final int gtm_analytics = 2131099648;
}
