/*
 * Fragment showing the company form; it inflates fragment_company and binds the three edit fields
 * to it.
 */
package com.obrenor.ui.signup;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.general.views.CustomEditView1;
import com.obrenor.R;

public class CompanyFragment extends Fragment {

    @BindView(R.id.etCompany)
    CustomEditView1 etCompany;
    @BindView(R.id.etPhone)
    CustomEditView1 etPhone;
    @BindView(R.id.etPassword)
    CustomEditView1 etPassword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_company, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
