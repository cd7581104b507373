/*
 * Backs a fragment pager whose pages come from one list and whose titles come from a parallel list
 * of strings. Both lists are indexed by the same position, and the page count is taken from the
 * title list. getTabView builds a separate text view per title for use as a custom tab.
 */
package com.open.job.jobopen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.open.job.jobopen.R;

import java.util.List;

public class TabAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;
    private List<String> list;
    private Context context;

    /**
     * fragmentTitle must have one entry per fragment in the same order, since getCount reads the
     * titles and getItem reads the fragments.
     */
    public TabAdapter(List<Fragment> fragmentList , List<String> fragmentTitle , FragmentManager fragmentManager , Context context) {
        super(fragmentManager);
        this.fragmentList = fragmentList;
        this.list = fragmentTitle;
        this.context = context;
    }

    public View getTabView(int position){
        // The layout is inflated with no parent, so the caller decides where the view is attached.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tablayout_unselect, null);
        TextView tabItemTextview = (TextView) view.findViewById(R.id.tab_item_textview);
        tabItemTextview.setText(list.get(position));

        // The returned view is the TextView found inside the inflated layout, not the layout's
        // root.
        return tabItemTextview;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from the titles, so a fragment list shorter than the title list fails in
        // getItem.
        return list.size();
    }

    // 简单的Title设置
    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position);
    }

}
