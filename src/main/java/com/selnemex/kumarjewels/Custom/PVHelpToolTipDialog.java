/*
 * Shows a full-screen, non-cancelable walkthrough of help images for one help type until the user
 * has reached its last page once. The constructor reads a per-type flag from private shared
 * preferences, using the enum constant's name as the key, and builds the pages through
 * getArrPagerList. It then wires a ViewPager with the inner adapter, a circle indicator and a
 * Next/Got It button. The flag is written false when the last page is reached: at once when there
 * is a single page, otherwise when the pager selects the final page. After that, constructing the
 * dialog for that type shows nothing.
 */
package com.selnemex.kumarjewels.Custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selnemex.kumarjewels.Global.Element;
import com.selnemex.kumarjewels.Global.GlobalClass;
import com.selnemex.kumarjewels.R;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class PVHelpToolTipDialog {

    /**
     * String.valueOf of each constant gives its name, which is the preference key, so renaming a
     * constant makes its help show again.
     */
    public enum HelpToolTipType {
        H_RESULT,
        H_SEARCH,
        H_DETAIL
    }

    private HelpToolTipType helpToolTipType;
    /**
     * Filled only when the stored flag is true. The adapter gets its own list from a second call
     * to getArrPagerList.
     */
    private List<Element> arrPagerList = new ArrayList<>();
    /**
     * Starts as the stored flag; a type with no stored value counts as unseen because the default
     * passed to getBoolean is true.
     */
    private boolean isVisible = true;
    private Activity activity;
    /**
     * Callback handed to the adapter so a tap on a page image reports that page's position.
     */
    public interface OnRawHelpToolTipImageClickInterface{
        public  void  onImageRawClick(int position);
    }
    /**
     * Constructing the object is what shows the dialog. Nothing is shown when the stored flag for
     * the type is false or the type yields no pages.
     */
    public PVHelpToolTipDialog(final Activity activity,HelpToolTipType helpToolTipType) {
        this.activity = activity;
        this.helpToolTipType =  helpToolTipType;
        final SharedPreferences pref = activity.getSharedPreferences("PREFHELPTOOLTIP",Context.MODE_PRIVATE);
        isVisible = pref.getBoolean(String.valueOf(helpToolTipType),true);
        if (isVisible){
            arrPagerList.addAll(getArrPagerList());
            final int arrSize = arrPagerList.size();
            if (arrSize > 0){
                // The black no-title theme, the transparent window background and the MATCH_PARENT
                // layout set further down make the dialog cover the whole screen.
                final Dialog alertDialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar);
                alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.setContentView(R.layout.dialog_tooltip);

                ViewPager viewPager = alertDialog.findViewById(R.id.viewPager);
                CircleIndicator indicator = alertDialog.findViewById(R.id.pagerIndicator);
                final Button button =  alertDialog.findViewById(R.id.btnSkip);
                final Button btnNext =  alertDialog.findViewById(R.id.btnNext);
                button.setPaintFlags(button.getPaintFlags() |   Paint.UNDERLINE_TEXT_FLAG);
                btnNext.setPaintFlags(btnNext.getPaintFlags() |    Paint.UNDERLINE_TEXT_FLAG);
                // With one page the button reads Got It from the start. The page listener below
                // fires only on page changes, so the single-page case has to set its label and
                // mark the type as seen here.
                btnNext.setText(activity.getResources().getString(arrSize > 1 ? R.string.NextRightArrow : R.string.Got_It));
                if (arrSize == 1){
                    isVisible = pref.edit().putBoolean(String.valueOf(helpToolTipType),false).commit();
                }
                // The skip button is always hidden, so the dialog can only be closed through
                // btnNext on the last page.
                button.setVisibility(View.GONE);
                // The dots only make sense with several pages to swipe between.
                indicator.setVisibility(arrSize > 1 ? View.VISIBLE : View.GONE);
                // Taps on page images are forwarded to an empty callback, so they have no effect
                // here.
                viewPager.setAdapter(new HelpToolTipImageAdapter(activity, getArrPagerList(), new OnRawHelpToolTipImageClickInterface() {
                    @Override
                    public void onImageRawClick(int position) {

                    }
                }));
                indicator.setViewPager(viewPager);
                viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // With 3 pages, arrSize-1 is 2: selecting position 2 shows Got It and
                        // stores false. Swiping back to 1 restores the Next label, but the stored
                        // flag stays false.
                        btnNext.setText(activity.getResources().getString(arrSize-1 == position ? R.string.Got_It : R.string.NextRightArrow));
                        if (arrSize-1 == position){
                            isVisible = pref.edit().putBoolean(String.valueOf(helpToolTipType),false).commit();
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // On the last page the button closes the dialog. Otherwise it
                        // smooth-scrolls one page on, which triggers onPageSelected above and
                        // updates the label.
                        if (arrSize -1 == viewPager.getCurrentItem()){
                            alertDialog.dismiss();
                        }else {
                            viewPager.setCurrentItem(viewPager.getCurrentItem()+1,true);
                        }
                    }
                });
                // The back key and outside touches cannot close it, so leaving always goes through
                // the buttons.
                alertDialog.setCancelable(false);
                alertDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                alertDialog.show();
            }
        }

    }

    /**
     * Each of the three types yields a one-element list. Its image path is a drawable resource id
     * written as a decimal string, which the adapter parses back.
     */
    public List<Element> getArrPagerList() {

        List<Element> arrayList = new ArrayList<>();
        switch (helpToolTipType){
            case H_SEARCH:
                Element element2 = new Element();
                element2.setImagePath(String.valueOf(R.drawable.screen1));
                arrayList.add(element2);
                break;
            case H_DETAIL:
                Element element3 = new Element();
                element3.setImagePath(String.valueOf(R.drawable.screen2));
                arrayList.add(element3);
                break;
            case H_RESULT:
                Element element4 = new Element();
                element4.setImagePath(String.valueOf(R.drawable.screen3));
                arrayList.add(element4);
                break;
            default: break;
        }
        return arrayList;
    }


    /**
     * Supplies one page per Element: it inflates the page layout, shows the drawable named by the
     * element's path and forwards image taps with the page position.
     */
    public class HelpToolTipImageAdapter extends PagerAdapter {
        private List<Element> arrList;
        private Activity activity;
        private OnRawHelpToolTipImageClickInterface onRawHelpToolTipImageClickInterface;
        private GlobalClass globalClass = new GlobalClass();

        public HelpToolTipImageAdapter(Activity activity, List<Element> arrList, OnRawHelpToolTipImageClickInterface onRawHelpToolTipImageClickInterface) {
            this.activity = activity;
            this.arrList = arrList;
            this.onRawHelpToolTipImageClickInterface = onRawHelpToolTipImageClickInterface;
            globalClass.init();
        }

        @Override
        public int getCount() {
            return arrList.size();
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            Element element = arrList.get(position);
            // The page is inflated without a parent and then attached to the pager's container
            // below. Its progress bar is hidden because the image comes from local resources.
            View view = LayoutInflater.from(activity).inflate(R.layout.raw_helptooltippager, null);
            ImageView imageView = view.findViewById(R.id.imgPager);
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            progressBar.setVisibility(View.GONE);
            // An empty path falls back to resource id 0 instead of being parsed.
            if (!element.getImagePath().isEmpty()){
                imageView.setImageResource(Integer.parseInt(element.getImagePath()));
            }else {
                imageView.setImageResource((0));
            }

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRawHelpToolTipImageClickInterface.onImageRawClick(position);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // The object returned by instantiateItem is the page view itself, so identity decides
            // the match. The casts here and in destroyItem need the page layout's root to be a
            // RelativeLayout.
            return view == ((RelativeLayout) o);
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the view that instantiateItem added for this position.
            container.removeView((RelativeLayout) object);
        }

    }
}
