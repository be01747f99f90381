// Stand-in for the wizard-pager fork's review step (com.pixplicity.wizardpager): the last page of the
// wizard lists the review items of every page; it is refreshed whenever it is shown or a page's data
// changes.
package com.pixplicity.wizardpager.wizard.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pixplicity.wizardpager.R$layout;
import com.pixplicity.wizardpager.wizard.WizardActivity;
import com.pixplicity.wizardpager.wizard.model.Page;
import com.pixplicity.wizardpager.wizard.model.ReviewItem;

import java.util.ArrayList;

import nz.org.cynorio.android.merchantwidget.R;

public class ReviewFragment extends Fragment {
    private ListView mList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R$layout.fragment_page, container, false);
        ((TextView) view.findViewById(android.R.id.title)).setText(R.string.wizard_review);
        mList = (ListView) view.findViewById(android.R.id.list);
        refresh();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    public void refresh() {
        if (mList == null || getActivity() == null) {
            return;
        }
        // Items stay in page order here, while the library's review step sorts them by weight and
        // opens a page when its item is tapped.
        ArrayList<ReviewItem> items = new ArrayList<>();
        for (Page page : ((WizardActivity) getActivity()).onGetModel().getCurrentPageSequence()) {
            page.getReviewItems(items);
        }
        mList.setAdapter(new ArrayAdapter<ReviewItem>(getActivity(), R$layout.list_item_review, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = convertView != null ? convertView
                        : LayoutInflater.from(getContext()).inflate(R$layout.list_item_review, parent, false);
                ReviewItem item = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(item.getTitle());
                ((TextView) row.findViewById(android.R.id.text2)).setText(item.getDisplayValue());
                return row;
            }
        });
    }
}
