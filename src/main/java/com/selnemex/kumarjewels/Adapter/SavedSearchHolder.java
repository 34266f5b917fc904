/*
 * Holds the views of one saved or recent search row, looked up once for each inflated view, so
 * SavedSearchAdapter can bind text and click listeners without searching the layout again.
 */
package com.selnemex.kumarjewels.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.kumarjewels.R;

class SavedSearchHolder extends RecyclerView.ViewHolder {

    public RelativeLayout loutSavedRecentSearchRaw;
    public TextView txtSearchName, txtSearch;
    public ImageView imgSearch, imgResult, imgDelete;

    /**
     * Each id must exist in raw_savedsearch, or the matching field stays null.
     */
    public SavedSearchHolder(View view) {
        super(view);

        loutSavedRecentSearchRaw = (RelativeLayout) view.findViewById(R.id.loutSavedRecentSearchRaw);
        txtSearchName = (TextView) view.findViewById(R.id.txtSearchName);
        txtSearch = (TextView) view.findViewById(R.id.txtSearch);
        imgSearch = (ImageView) view.findViewById(R.id.imgSearch);
        imgResult = (ImageView) view.findViewById(R.id.imgResult);
        imgDelete = (ImageView) view.findViewById(R.id.imgDelete);
    }
}
