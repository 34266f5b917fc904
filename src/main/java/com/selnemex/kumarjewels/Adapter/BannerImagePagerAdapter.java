/*
 * Builds one pager page per list element by inflating raw_bannerpager, attaching it to the
 * container in instantiateItem and detaching it in destroyItem. The inflated root view is itself
 * the page key, so isViewFromObject matches by identity.
 */
package com.selnemex.kumarjewels.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.selnemex.kumarjewels.Global.Element;
import com.selnemex.kumarjewels.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * ViewPager adapter for the login banners; each page shows one element's mobile image.
 */
public class BannerImagePagerAdapter extends PagerAdapter {

    private Activity activity;
    private List<Element> arrList;

    public BannerImagePagerAdapter(Activity activity, List<Element> arrList) {
        this.activity = activity;
        this.arrList = arrList;
    }

    @Override
    public int getCount() {
        // The page count follows the list, so a changed list needs notifyDataSetChanged on this
        // adapter before the pager sees it.
        return arrList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page root is the RelativeLayout of raw_bannerpager.
        return view == (RelativeLayout) object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final Element arrItem = arrList.get(position);
        // Inflated without a parent, so it is not attached yet; container.addView below attaches
        // it.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.raw_bannerpager, null);
        ImageView imgPager = itemView.findViewById(R.id.imgPager);
        // An empty path leaves the page blank, since Picasso rejects an empty path.
        if (!arrItem.getMobileImage().isEmpty()) {
            // Spaces become %20, so "img/banner 1.jpg" loads as "img/banner%201.jpg"; other
            // characters pass unchanged.
            Picasso.with(activity).load(arrItem.getMobileImage().replaceAll(" ", "%20")).into(imgPager);
        }
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the root view returned by instantiateItem, so this detaches exactly that
        // page.
        container.removeView((RelativeLayout) object);
    }
}
