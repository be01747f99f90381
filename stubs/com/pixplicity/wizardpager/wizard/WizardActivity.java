// Stand-in for the wizard-pager fork's WizardActivity (com.pixplicity.wizardpager): an AppCompat
// activity that pages through its model's pages and a last review step. The subclass hands in its
// pager, step strip and buttons; "next" is enabled once a required page is completed, "submit"
// shows on the review step once every required page is completed.
package com.pixplicity.wizardpager.wizard;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.pixplicity.wizardpager.wizard.model.AbstractWizardModel;
import com.pixplicity.wizardpager.wizard.model.ModelCallbacks;
import com.pixplicity.wizardpager.wizard.model.Page;
import com.pixplicity.wizardpager.wizard.ui.ReviewFragment;
import com.pixplicity.wizardpager.wizard.ui.StepPagerStrip;

import java.util.List;

public abstract class WizardActivity extends AppCompatActivity implements ModelCallbacks {

    /** Told of each step the pager moves to; the page is null on the review step. */
    public interface OnPageChangedCallback {
        void onPageChanged(int position, Page page);
    }

    private AbstractWizardModel mWizardModel;
    private ViewPager mPager;
    private StepPagerStrip mStepPagerStrip;
    private Button mNextButton;
    private Button mPrevButton;
    private Button mSubmitButton;
    private OnPageChangedCallback mOnPageChangedCallback;

    public abstract AbstractWizardModel onCreateModel();

    public abstract void onSubmit();

    /** Whether the back key goes to the previous step before it leaves the wizard. */
    public boolean useBackForPrevious() {
        return false;
    }

    public AbstractWizardModel onGetModel() {
        return mWizardModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The model exists before the base class restores any page fragment.
        mWizardModel = onCreateModel();
        mWizardModel.registerListener(this);
        super.onCreate(savedInstanceState);
    }

    public void setControls(ViewPager pager, StepPagerStrip stepPagerStrip, Button nextButton,
            Button prevButton, Button submitButton) {
        mPager = pager;
        mStepPagerStrip = stepPagerStrip;
        mNextButton = nextButton;
        mPrevButton = prevButton;
        mSubmitButton = submitButton;
        final List<Page> pages = mWizardModel.getCurrentPageSequence();
        mPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position < pages.size() ? pages.get(position).createFragment() : new ReviewFragment();
            }

            @Override
            public int getCount() {
                return pages.size() + 1;
            }
        });
        mStepPagerStrip.setPageCount(pages.size() + 1);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mStepPagerStrip.setCurrentPage(position);
                refreshReview();
                updateButtons();
                if (mOnPageChangedCallback != null) {
                    mOnPageChangedCallback.onPageChanged(position,
                            position < pages.size() ? pages.get(position) : null);
                }
            }
        });
        mNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPager.setCurrentItem(mPager.getCurrentItem() + 1);
            }
        });
        mPrevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPager.setCurrentItem(mPager.getCurrentItem() - 1);
            }
        });
        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit();
            }
        });
        updateButtons();
    }

    public void setOnPageChangedCallback(OnPageChangedCallback callback) {
        mOnPageChangedCallback = callback;
    }

    @Override
    public void onPageDataChanged(Page page, boolean dataChanged) {
        refreshReview();
        updateButtons();
    }

    @Override
    public void onBackPressed() {
        if (useBackForPrevious() && mPager != null && mPager.getCurrentItem() > 0) {
            mPager.setCurrentItem(mPager.getCurrentItem() - 1);
        } else {
            super.onBackPressed();
        }
    }

    private void refreshReview() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof ReviewFragment) {
                    ((ReviewFragment) fragment).refresh();
                }
            }
        }
    }

    private void updateButtons() {
        if (mPager == null) {
            return;
        }
        List<Page> pages = mWizardModel.getCurrentPageSequence();
        int position = mPager.getCurrentItem();
        boolean review = position >= pages.size();
        mPrevButton.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
        mNextButton.setVisibility(review ? View.GONE : View.VISIBLE);
        mSubmitButton.setVisibility(review ? View.VISIBLE : View.GONE);
        if (review) {
            boolean complete = true;
            for (Page page : pages) {
                complete &= !page.isRequired() || page.isCompleted();
            }
            mSubmitButton.setEnabled(complete);
        } else {
            Page page = pages.get(position);
            mNextButton.setEnabled(!page.isRequired() || page.isCompleted());
        }
    }
}
