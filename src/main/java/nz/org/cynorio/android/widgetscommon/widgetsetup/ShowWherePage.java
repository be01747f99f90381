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
 */
public final class ShowWherePage extends Page {
    /**
     * Keeps tag choices for four display slots in the page data under fixed keys, which onSubmit
     * reads back.
     */
    TagSelectFragment fragment;
    private final long accountId;
    private final SingleFixedChoiceCursorPage accountPage;

    ShowWherePage(ModelCallbacks root, String paramString, long accountId, SingleFixedChoiceCursorPage accountPage) {
        super(root, paramString);
        this.accountId = accountId;
        this.accountPage = accountPage;
    }

    @Override
    public final WizardFragment createFragment() {
        fragment = TagSelectFragment.newInstance(getKey());
        return fragment;
    }


    /**
     * Before building review items, copies each slot preference's selected tag into the page data.
     * Nothing is produced until the fragment has been created.
     */
    @Override
    public final void getReviewItems(ArrayList<ReviewItem> paramArrayList) {
        if (fragment != null) {
            AccountStore localAccountStore = AccountStore.getInstance(this.fragment.getActivity());
            TagSelectFragment tsel = fragment;
            // Skipped while the preference screen is not ready yet; in that case the items below
            // use whatever data was already stored.
            if ((tsel.mPage != null) && (tsel.listFragment != null) && (tsel.listFragment.getPreferenceScreen() != null)) {
                ShowWherePage sWhere = (ShowWherePage)tsel.mPage;
                for (int i = 0; i < tsel.listFragment.getPreferenceScreen().getPreferenceCount(); i++) {
                    Preference pref = tsel.listFragment.getPreferenceScreen().getPreference(i);
                    if ((pref instanceof ShowWherePreference)) {
                        ShowWherePreference whereP = (ShowWherePreference)pref;
                        String showWhere = whereP.getSelectedTag();
                        switch(whereP.slot) {
                            case MiddleFirst:
                                sWhere.getData().putString("SHOW_MIDDLE_LEFT", showWhere);
                                break;
                            case MiddleSecond:
                                sWhere.getData().putString("SHOW_MIDDLE_RIGHT", showWhere);
                                break;
                            case BottomFirst:
                                sWhere.getData().putString("SHOW_BOTTOM_LEFT", showWhere);
                                break;
                            case BottomSecond:
                                sWhere.getData().putString("SHOW_BOTTOM_RIGHT", showWhere);
                                break;
                        }
                    }
                }
            }
            TagDataSeeder localTagDataSeeder;
            // Empty slots add no item. A tag id with no matching seeder is shown as "None".
            if (!TextUtils.isEmpty(getShowMiddleLeft())) {
                localTagDataSeeder = localAccountStore.getSeeder(getShowMiddleLeft());
                paramArrayList.add(new ReviewItem(DisplaySlot.MiddleFirst.label, localTagDataSeeder == null ? "None" : localTagDataSeeder.tagRecord.tag, getKey(), -1));
            }
            if (!TextUtils.isEmpty(getShowMiddleRight())) {
                localTagDataSeeder = localAccountStore.getSeeder(getShowMiddleRight());
                paramArrayList.add(new ReviewItem(DisplaySlot.MiddleSecond.label, localTagDataSeeder == null ? "None" : localTagDataSeeder.tagRecord.tag, getKey(), -1));
            }
            if (!TextUtils.isEmpty(getShowBottomLeft())) {
                localTagDataSeeder = localAccountStore.getSeeder(getShowBottomLeft());
                paramArrayList.add(new ReviewItem(DisplaySlot.BottomFirst.label, localTagDataSeeder == null ? "None" : localTagDataSeeder.tagRecord.tag, getKey(), -1));
            }
            if (!TextUtils.isEmpty(getShowBottomRight())) {
                localTagDataSeeder = localAccountStore.getSeeder(getShowBottomRight());
                paramArrayList.add(new ReviewItem(DisplaySlot.BottomSecond.label, localTagDataSeeder == null ? "None" : localTagDataSeeder.tagRecord.tag, getKey(), -1));
            }
        }
    }

    /**
     * Always complete, so it never blocks moving on; an unset slot simply stays empty.
     */
    @Override
    public final boolean isCompleted() {
        return true;
    }

    public final Long getAccountId() {
        // Read live from the account page, not from the accountId given to the constructor.
        return (Long)accountPage.getValue();
    }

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
