package nz.org.cynorio.android.widgetscommon.adapters;

import nz.org.cynorio.android.widgetscommon.breeders.TagData;

/**
 * The balance row that was selected.
 */
public final class TagSelectedEvent {
    /**
     * The selected row's tag, as the adapter holds it.
     */
    public final TagData tag;

    public TagSelectedEvent(TagData tag) {
        this.tag = tag;
    }
}
