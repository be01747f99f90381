// Stand-in for the wizard-pager fork's fragment of a MultipleFixedChoicePage
// (com.pixplicity.wizardpager): a list of check boxes over the page's choices, redrawn when the
// page's choices change.
package com.pixplicity.wizardpager.wizard.ui;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pixplicity.wizardpager.R$layout;
import com.pixplicity.wizardpager.wizard.model.MultipleFixedChoicePage;

import java.util.ArrayList;
import java.util.List;

public class MultipleChoiceFragment extends WizardFragment implements Runnable {
    private ListView mList;

    @Override
    public int getLayoutResId() {
        return R$layout.fragment_page;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final MultipleFixedChoicePage page = (MultipleFixedChoicePage) mPage;
        mList = (ListView) view.findViewById(android.R.id.list);
        mList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                SparseBooleanArray checked = mList.getCheckedItemPositions();
                List<Integer> positions = new ArrayList<>();
                for (int i = 0; i < page.getChoices().size(); i++) {
                    if (checked.get(i)) {
                        positions.add(i);
                    }
                }
                // The list already shows this selection, so it is not redrawn.
                page.setChoicesListener(null);
                page.select(positions);
                page.setChoicesListener(MultipleChoiceFragment.this);
                page.notifyDataChanged(true);
            }
        });
        page.setChoicesListener(this);
        run();
    }

    @Override
    public void onDestroyView() {
        ((MultipleFixedChoicePage) mPage).setChoicesListener(null);
        mList = null;
        super.onDestroyView();
    }

    /** Shows the page's choices with its selection checked. */
    @Override
    public void run() {
        MultipleFixedChoicePage page = (MultipleFixedChoicePage) mPage;
        List<String> choices = page.getChoices();
        mList.setAdapter(new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_list_item_multiple_choice, choices));
        List<String> selected = page.getValues();
        for (int i = 0; i < choices.size(); i++) {
            mList.setItemChecked(i, selected.contains(choices.get(i)));
        }
    }
}
