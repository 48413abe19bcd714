/*
 * Builds the three welcome pager pages and hands them to the view. Each page pairs a fixed title
 * with a text from string resources and uses the same drawable, and pages keep the order in which
 * they are added.
 */
package com.obrenor.ui.welcome;

import com.app.general.base.usecase.BaseUseCaseImpl;
import com.obrenor.R;
import com.obrenor.model.WelcomeModel;

import java.util.ArrayList;
import java.util.List;

public class WelcomePresenterImpl extends BaseUseCaseImpl implements WelcomePresenter{
    private WelcomeView welcomeView;

    public WelcomePresenterImpl(WelcomeView baseView) {
        super(baseView);
        welcomeView = baseView;

    }

    @Override
    public void setViewPagerData() {
        List<WelcomeModel> dataList = new ArrayList<>();
        WelcomeModel welcomeModel = new WelcomeModel("Welcome to ObreNor",getContext().getString(R.string.welcome_chat),R.drawable.step1);
        dataList.add(welcomeModel);
        welcomeModel = new WelcomeModel("Stay super organized",getContext().getString(R.string.organized_chat), R.drawable.step1);
        dataList.add(welcomeModel);
        welcomeModel = new WelcomeModel("Collaborate and share",getContext().getString(R.string.collaborate_chat), R.drawable.step1);
        dataList.add(welcomeModel);
        // With no view the list is built and then discarded.
        if (welcomeView!=null){
            welcomeView.setViewPagerAdapter(dataList);
        }
    }
}
