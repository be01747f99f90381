package nz.org.cynorio.android.merchantwidget.scrape;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import nz.org.cynorio.android.widgetscommon.SubmitListener;
import nz.org.cynorio.android.widgetscommon.breeders.AccountStore;
import nz.org.cynorio.android.widgetscommon.breeders.TagData;

/**
 * Takes the values an update submits for an account's tags and stores each as the tag's TagData
 * through AccountStore once the update has read every page, so an update that fails part way
 * leaves the stored values as they were. A tag submitted twice keeps the last value.
 */
public final class TagValueSubmitter implements SubmitListener {
    private final AccountStore accountStore;
    private final long accountId;
    /**
     * Insertion-ordered, so commit stores the tags in the order they were first submitted. A tag
     * submitted again keeps its first position.
     */
    private final Map<String, String[]> values = new LinkedHashMap<String, String[]>();

    public TagValueSubmitter(AccountStore accountStore, long accountId) {
        this.accountStore = accountStore;
        this.accountId = accountId;
    }

    @Override
    public void onSubmit(String tagName, String detail, String infoline, String amount) {
        // commit compares and stores the fields in this order: detail, infoline, amount.
        values.put(tagName, new String[] { detail, infoline, amount });
    }

    /** Forgets what was submitted and not yet stored. */
    public void discard() {
        values.clear();
    }

    /**
     * Stores the submitted values; returns whether any differs from the one stored before.
     */
    public boolean commit() {
        boolean changed = false;
        for (Map.Entry<String, String[]> entry : values.entrySet()) {
            String[] value = entry.getValue();
            // Read before setTagValue, so the comparison is against the value stored before this
            // update.
            TagData stored = AccountStore.getTagData(accountId, entry.getKey());
            // A tag with nothing stored counts as a change. TextUtils.equals treats two nulls as
            // equal.
            if (stored == null || !TextUtils.equals(stored.record.detail, value[0])
                    || !TextUtils.equals(stored.record.infoline, value[1])
                    || !TextUtils.equals(stored.record.amount, value[2])) {
                changed = true;
            }
            // Every submitted tag is stored, whether or not its value changed.
            accountStore.setTagValue(accountId, entry.getKey(), value[0], value[1], value[2]);
        }
        // Cleared, so a second commit stores nothing and returns false.
        values.clear();
        return changed;
    }
}
