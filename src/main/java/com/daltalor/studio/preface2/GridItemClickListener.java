package com.daltalor.studio.preface2;

import android.view.View;
import android.widget.AdapterView;

/**
 * The adapter item at the clicked cell must be an Integer. onIconClicked uses it as the catalog
 * app id.
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {
    final PrefaceActivity activity;

    GridItemClickListener(PrefaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Integer appId = (Integer) activity.adsAdapter.getItem(position);
        activity.onIconClicked(appId);
    }

}
