package com.daltalor.studio.preface2;

import android.view.View;
import android.widget.AdapterView;

/**
 * The adapter item at the clicked cell must be an Integer. onIconClicked uses it as the catalog
 * position.
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {
    final PrefaceActivity activity;

    GridItemClickListener(PrefaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
        Object obj = activity.adsAdapter.getItem(arg2);
        Integer ii = (Integer) obj;
        activity.onIconClicked(ii);
    }

}
