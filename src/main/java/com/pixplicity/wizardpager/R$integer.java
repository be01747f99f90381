/*
 * Four public static final int fields, one per integer name; as compile-time constants they are
 * inlined into every class that reads them.
 */
package com.pixplicity.wizardpager;

public final class R$integer {
    public static final int abc_config_activityDefaultDur = 2131492866;
    public static final int abc_config_activityShortDur = 2131492867;
    public static final int abc_max_action_buttons = 2131492864;
    public static final int google_play_services_version = 2131492869;
}
