/*
 * Backs a ViewPager that shows a diamond's pictures, with one page per element of the list. Each
 * picture is loaded by Picasso from its image path with spaces turned into %20, while a progress
 * bar spins until the load finishes. instantiateItem adds the inflated root view to the container
 * and returns it as the page key. isViewFromObject matches on that key, and destroyItem removes
 * it.
 */
package com.selnemex.kumarjewels.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.selnemex.kumarjewels.Global.Element;
import com.selnemex.kumarjewels.Global.Interface_Kumar;
import com.selnemex.kumarjewels.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DetailImageAdapter extends PagerAdapter {

    private Activity activity;
    private List<Element> arrList;
    private Interface_Kumar.OnRawImageClickInterface onRawImageClickInterface;
    private boolean isExpand = false;
    /**
     * The Element argument is not stored, so pages draw only on arrList.
     */
    public DetailImageAdapter(Activity activity, List<Element> arrList, Element element, Interface_Kumar.OnRawImageClickInterface onRawImageClickInterface) {
        this.activity = activity;
        this.arrList = arrList;
        this.onRawImageClickInterface = onRawImageClickInterface;
    }

    @Override
    public int getCount() {
        return arrList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // A page matches only the root view that instantiateItem returned for it.
        return view == (RelativeLayout) object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final Element arrItem = arrList.get(position);
        View itemView = LayoutInflater.from(activity).inflate(R.layout.raw_detailpager, null);
        ImageView imgPager = itemView.findViewById(R.id.imgPager);
        final ProgressBar progressBar = itemView.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        // An empty path hides the spinner and clears the picture instead of loading; a null path
        // would throw here.
        if (!arrItem.getImagePath().isEmpty()) {
            Picasso.with(activity).load(arrItem.getImagePath().replaceAll(" ", "%20")).into(imgPager, new Callback() {
                @Override
                public void onSuccess() {
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onError() {
                    // A failed load only hides the spinner; no error drawable is set in this
                    // adapter.
                    progressBar.setVisibility(View.GONE);
                }
            });
        } else {
            progressBar.setVisibility(View.GONE);
            imgPager.setImageResource(0);
        }
        imgPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((RelativeLayout) object);
    }
}
