// Stand-in for the wizard-pager fork's fragment of a SingleFixedChoiceCursorPage
// (com.pixplicity.wizardpager): lists the cursor's rows and keeps the tapped row as the choice.
package com.pixplicity.wizardpager.wizard.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pixplicity.wizardpager.R$layout;
import com.pixplicity.wizardpager.wizard.model.SingleFixedChoiceCursorPage;

import java.util.ArrayList;

public class SingleChoiceCursorFragment extends WizardFragment {

    @Override
    public int getLayoutResId() {
        return R$layout.fragment_page;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final SingleFixedChoiceCursorPage page = (SingleFixedChoiceCursorPage) mPage;
        final ArrayList<String> labels = new ArrayList<>();
        final ArrayList<Long> ids = new ArrayList<>();
        Cursor cursor = page.getCursor();
        if (cursor != null && cursor.moveToFirst()) {
            int valueColumn = cursor.getColumnIndexOrThrow(page.getColumnNameValue());
            int idColumn = cursor.getColumnIndexOrThrow(page.getColumnNameId());
            do {
                labels.add(cursor.getString(valueColumn));
                ids.add(cursor.getLong(idColumn));
            } while (cursor.moveToNext());
        }
        ListView list = (ListView) view.findViewById(android.R.id.list);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_list_item_single_choice, labels));
        if (page.isCompleted()) {
            list.setItemChecked(ids.indexOf(page.getValue()), true);
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                page.setValue(ids.get(position), labels.get(position));
                page.notifyDataChanged(true);
            }
        });
    }
}
