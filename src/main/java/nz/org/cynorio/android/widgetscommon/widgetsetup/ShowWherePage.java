/*
 * Wizard page for the standard widget on which the user picks a tag for each of four display
 * slots. Its UI is a TagSelectFragment hosting a PreferenceListFragment of slot pickers. The
 * picked tags are copied from those pickers into the page data, under one fixed key per slot, only
 * when getReviewItems runs. The slot getters read that data back, and
 * WidgetStandardSetupWizard.onSubmit saves them, so the saved tags are those from the last review
 * pass. The account id comes from the account page passed in.
 */
package nz.org.cynorio.android.widgetscommon.widgetsetup;

import android.preference.Preference;
import android.text.TextUtils;

import com.pixplicity.wizardpager.wizard.model.ModelCallbacks;
import com.pixplicity.wizardpager.wizard.model.Page;
import com.pixplicity.wizardpager.wizard.model.ReviewItem;
import com.pixplicity.wizardpager.wizard.model.SingleFixedChoiceCursorPage;
import com.pixplicity.wizardpager.wizard.ui.WizardFragment;

import java.util.ArrayList;

import nz.org.cynorio.android.widgetscommon.DisplaySlot;
import nz.org.cynorio.android.widgetscommon.breeders.AccountStore;
import nz.org.cynorio.android.widgetscommon.breeders.TagDataSeeder;
import nz.org.cynorio.android.widgetscommon.preferences.ShowWherePreference;

/**
 * Subclass of abstract page for displaying tag selection pageModel
 * Keeps tag choices for four display slots in the page data under fixed keys, which onSubmit
 * reads back.
 */
public final class ShowWherePage extends Page {
    /**
     * The page's fragment, null until createFragment has run.
     */
    TagSelectFragment fragment;
    private final long accountId;
    /**
     * Account choice page of the same wizard; getAccountId reads its current value.
     */
    private final SingleFixedChoiceCursorPage accountPage;

    ShowWherePage(ModelCallbacks root, String title, long accountId, SingleFixedChoiceCursorPage accountPage) {
        super(root, title);
        this.accountId = accountId;
        this.accountPage = accountPage;
    }

    @Override
    public final WizardFragment createFragment() {
        // Keeps the new fragment so getReviewItems can reach its preference list later.
        fragment = TagSelectFragment.newInstance(getKey());
        return fragment;
    }


    @Override
    public final void getReviewItems(ArrayList<ReviewItem> reviewItems) {
        // Until a fragment exists, no items are added and the page data is left untouched.
        if (fragment != null) {
            AccountStore accountStore = AccountStore.getInstance(this.fragment.getActivity());
            // The preference list is created in the fragment's onViewCreated and its screen in
            // that list's onCreate, so each link is checked before any choice is copied.
            if ((fragment.mPage != null) && (fragment.listFragment != null) && (fragment.listFragment.getPreferenceScreen() != null)) {
                // Data is written to the page held by the fragment, cast to this type.
                ShowWherePage page = (ShowWherePage)fragment.mPage;
                for (int i = 0; i < fragment.listFragment.getPreferenceScreen().getPreferenceCount(); i++) {
                    Preference preference = fragment.listFragment.getPreferenceScreen().getPreference(i);
                    if ((preference instanceof ShowWherePreference)) {
                        ShowWherePreference slotPreference = (ShowWherePreference)preference;
                        // The selected tag is stored as it is, even when empty; the review below
                        // skips empty values.
                        String showWhere = slotPreference.getSelectedTag();
                        // Slots other than the four named ones, such as NotShown, match no case
                        // and write nothing.
                        switch(slotPreference.slot) {
                            case MiddleFirst:
                                page.getData().putString("SHOW_MIDDLE_LEFT", showWhere);
                                break;
                            case MiddleSecond:
                                page.getData().putString("SHOW_MIDDLE_RIGHT", showWhere);
                                break;
                            case BottomFirst:
                                page.getData().putString("SHOW_BOTTOM_LEFT", showWhere);
                                break;
                            case BottomSecond:
                                page.getData().putString("SHOW_BOTTOM_RIGHT", showWhere);
                                break;
                        }
                    }
                }
            }
            // Adds one review item for each slot whose stored tag is non-empty, in middle-left,
            // middle-right, bottom-left, bottom-right order. The value shown is the seeder's tag,
            // or "None" when the store has no seeder for the stored id. Example: if only
            // middle-left holds an id that has a seeder, exactly one item is added, labelled with
            // DisplaySlot.MiddleFirst's label.
            TagDataSeeder seeder;
            if (!TextUtils.isEmpty(getShowMiddleLeft())) {
                seeder = accountStore.getSeeder(getShowMiddleLeft());
                reviewItems.add(new ReviewItem(DisplaySlot.MiddleFirst.label, seeder == null ? "None" : seeder.tagRecord.tag, getKey(), -1));
            }
            if (!TextUtils.isEmpty(getShowMiddleRight())) {
                seeder = accountStore.getSeeder(getShowMiddleRight());
                reviewItems.add(new ReviewItem(DisplaySlot.MiddleSecond.label, seeder == null ? "None" : seeder.tagRecord.tag, getKey(), -1));
            }
            if (!TextUtils.isEmpty(getShowBottomLeft())) {
                seeder = accountStore.getSeeder(getShowBottomLeft());
                reviewItems.add(new ReviewItem(DisplaySlot.BottomFirst.label, seeder == null ? "None" : seeder.tagRecord.tag, getKey(), -1));
            }
            if (!TextUtils.isEmpty(getShowBottomRight())) {
                seeder = accountStore.getSeeder(getShowBottomRight());
                reviewItems.add(new ReviewItem(DisplaySlot.BottomSecond.label, seeder == null ? "None" : seeder.tagRecord.tag, getKey(), -1));
            }
        }
    }

    @Override
    public final boolean isCompleted() {
        // Always complete, so the wizard never holds the user on this page, even when every slot
        // is empty.
        return true;
    }

    public final Long getAccountId() {
        // Casts the account page's current value to Long; it throws if that value has another type
        // and returns null if the value is null.
        return (Long)accountPage.getValue();
    }

    /**
     * Null until getReviewItems has copied a choice for this slot into the page data.
     */
    public final String getShowMiddleLeft() {
        return getData().getString("SHOW_MIDDLE_LEFT");
    }

    public final String getShowMiddleRight() {
        return getData().getString("SHOW_MIDDLE_RIGHT");
    }

    public final String getShowBottomLeft() {
        return getData().getString("SHOW_BOTTOM_LEFT");
    }

    public final String getShowBottomRight() {
        return getData().getString("SHOW_BOTTOM_RIGHT");
    }
}
