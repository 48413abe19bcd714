/*
 * Pages through plan cards in a ViewPager. Each page inflates row_select_your_plan and shows one
 * SelectYourPlanModel's name, amount and member text. Taps on the page's left and right arrows go
 * to the SwipePlanInterface along with the page index. The inflated view is itself the page key,
 * so isViewFromObject compares by identity and destroyItem casts the key back to a View to remove
 * it.
 */
package com.obrenor.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrenor.R;
import com.obrenor.model.SelectYourPlanModel;
import com.obrenor.ui.select_your_plan.SwipePlanInterface;

import java.util.List;

public class SelectYourPlanAdapter extends PagerAdapter {
    private Context mContext;
    private List<SelectYourPlanModel> list;
    private SwipePlanInterface swipePlanInterface;

    public SelectYourPlanAdapter(Context context, List<SelectYourPlanModel> list, SwipePlanInterface swipePlanInterface) {
        this.mContext = context;
        this.list = list;
        this.swipePlanInterface = swipePlanInterface;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_select_your_plan, container, false);
        SelectYourPlanModel model = list.get(position);
        ((TextView) view.findViewById(R.id.tv_plan_name)).setText(model.getPlanName());
        ((TextView) view.findViewById(R.id.tv_plan_amount)).setText(model.getPlanAmount());
        ((TextView) view.findViewById(R.id.tv_plan_members)).setText(model.getPlanMembers());
        View.OnClickListener arrow = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves both arrows and tells them apart by id, and any id other
                // than iv_left counts as right. For example, the right arrow on page 2 calls
                // onClickArrow("right", "2").
                swipePlanInterface.onClickArrow(v.getId() == R.id.iv_left ? "left" : "right", String.valueOf(position));
            }
        };
        view.findViewById(R.id.iv_left).setOnClickListener(arrow);
        view.findViewById(R.id.iv_right).setOnClickListener(arrow);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
