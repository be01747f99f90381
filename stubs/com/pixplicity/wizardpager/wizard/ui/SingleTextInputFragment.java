// Stand-in for the wizard-pager fork's fragment of a SingleTextInputPage (com.pixplicity.wizardpager):
// a caption and one text field whose text is the page's "_" value.
package com.pixplicity.wizardpager.wizard.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pixplicity.wizardpager.R$id;
import com.pixplicity.wizardpager.R$layout;
import com.pixplicity.wizardpager.wizard.model.Page;
import com.pixplicity.wizardpager.wizard.model.SingleTextInputPage;

public class SingleTextInputFragment extends WizardFragment {

    @Override
    public int getLayoutResId() {
        return R$layout.fragment_page_single_text_input;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final SingleTextInputPage page = (SingleTextInputPage) mPage;
        ((TextView) view.findViewById(R$id.inputCaption)).setText(page.getLabel());
        EditText input = (EditText) view.findViewById(R$id.input);
        input.setHint(page.getHint());
        input.setText(page.getData().getString(Page.SIMPLE_DATA_KEY));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                page.getData().putString(Page.SIMPLE_DATA_KEY, s.toString());
                page.notifyDataChanged(true);
            }
        });
    }
}
