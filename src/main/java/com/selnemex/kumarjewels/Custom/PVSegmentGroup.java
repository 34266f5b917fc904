/*
 * Turns a RadioGroup of RadioButtons into a joined row or column of segments. Each segment gets
 * corners chosen by its position and orientation, and neighbouring segments overlap their borders
 * through negative margins. Each segment also gets a background that crossfades between an
 * unchecked shape and a tinted checked shape. updateBackground() rebuilds all of this and is run
 * after inflation and by every color setter. It also fills mDrawableMap, which the internal check
 * listener reads to fade the newly checked segment in and the previous one out before calling the
 * caller's listener.
 */
package com.selnemex.kumarjewels.Custom;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.selnemex.kumarjewels.R;

import java.util.HashMap;

public class PVSegmentGroup extends RadioGroup {
    /**
     * Used for the checked fill, every stroke, the unchecked text and the translucent pressed
     * layer.
     */
    private int mTintColor;


    private int mUnCheckedTintColor;
    /**
     * As a color int, -1 is opaque white (0xFFFFFFFF); initAttrs then sets it from R.color.White
     * anyway.
     */
    private int mCheckedTextColor =-1;

    /**
     * Holds the caller's listener. The listener actually registered on RadioGroup is the internal
     * one set in updateBackground(View), which forwards here after animating.
     */
    private OnCheckedChangeListener mCheckedChangeListener;

    /**
     * Id of the child whose crossfade currently sits on the selected layer; 0 means none is
     * recorded, and the listener then fades nothing back.
     */
    private int mLastCheckId;

    /**
     * Despite the name, this is raw pixels: it is both the stroke width and the negative overlap
     * margin, so the 1 px borders of two neighbours fall on the same pixels.
     */
    private int mMarginDp;
    /**
     * Passed to GradientDrawable radii without dp conversion, so the corners are 10 px on every
     * density.
     */
    private float Corner_Radius = 10;
    private int Corner_Width = 1;
    private Float mCornerRadius;

    private LayoutSelector mLayoutSelector;
    /**
     * One crossfade per child, keyed by view id and recreated by every updateBackground().
     * Children need distinct ids, because a shared id keeps only the last child's entry.
     */
    private HashMap<Integer, TransitionDrawable> mDrawableMap;
    private Resources resources=getResources();

    public PVSegmentGroup(Context context, AttributeSet attrs) {
        super(context, attrs);



        initAttrs(attrs);
    }

    public PVSegmentGroup(Context context)
    {
        super(context);
        mTintColor =resources.getColor(R.color.C_1274BA);
        mUnCheckedTintColor =resources.getColor(R.color.White);
        mMarginDp=Corner_Width;
        mCornerRadius=Corner_Radius;
        mLayoutSelector = new LayoutSelector(mCornerRadius);
        // initAttrs assigns the same defaults again and rebuilds the LayoutSelector, so the values
        // set just above end up unchanged.
        initAttrs(null);
    }

    @Override
    public void onViewRemoved(View view) {
        super.onViewRemoved(view);

        // Stops the listener from animating a removed child; the remaining children keep their old
        // corners until updateBackground() runs again.
        mDrawableMap.remove(view.getId());
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        // Only stores the listener. Calling super here would replace the internal listener that
        // drives the fades; this way a listener set before or after inflation is still called.
        this.mCheckedChangeListener = listener;
    }

    private void initAttrs(AttributeSet attrs) {


        // Fills every style value from fixed constants and color resources, and builds the
        // LayoutSelector around the 10 px radius.
        mMarginDp = Corner_Width;
        //Set corner radius
        mCornerRadius=Corner_Radius;
        mTintColor = this.getResources().getColor(R.color.C_1274BA);
        mCheckedTextColor =this.getResources().getColor(R.color.White);
        mUnCheckedTintColor = this.getResources().getColor(R.color.White);

        mLayoutSelector = new LayoutSelector(mCornerRadius);



    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        /// The index of a child in the RadioGroup is used as a criteria for calculation
        /// of its corner radii.
        updateBackground();
    }

    /**
     *
     * @param tintColor int: color for the checked button's background and the border
     */

    public void setTintColor(int tintColor) {
        mTintColor = tintColor;


        // New colors take effect only through freshly built drawables, so every setter re-runs the
        // full rebuild.
        updateBackground();
    }

    public void setTintColor(int tintColor, int checkedTextColor) {
        mTintColor = tintColor;
        mCheckedTextColor = checkedTextColor;
        updateBackground();
    }
    /**
     *
     * @param unCheckedTintColor int: color for the unchecked button's background
     */
    public void setUnCheckedTintColor(int unCheckedTintColor, int checkedTextColor) {
        mUnCheckedTintColor = unCheckedTintColor;
        // This setter also overwrites the checked text color, not only the unchecked fill.
        mCheckedTextColor = checkedTextColor;
        updateBackground();
    }

    /**
     * Updates background and margins for all children according to new values
     */

    public void updateBackground() {
        // A new map each pass, so crossfades from a previous pass are never reused.
        mDrawableMap = new HashMap<>();
        int count = super.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = super.getChildAt(i);
            // Every child is styled, but the last one then skips the margin step, since nothing
            // follows it to overlap.
            updateBackground(child);
            //to remove unneccessary margin
            if (i == count - 1) break;
            //set negative margin
            RadioGroup.LayoutParams currentParams = (RadioGroup.LayoutParams) child.getLayoutParams();
            RadioGroup.LayoutParams newParams;
            // Example: a horizontal group of three gets right margin -1 on children 0 and 1, so
            // each one's right border lies on the next one's left border; a vertical group uses
            // the bottom margin instead.
            if (getOrientation() == HORIZONTAL) {
                // The new params keep only width, height and weight, so any other margins or
                // gravity from the layout are dropped.
                newParams = new RadioGroup.LayoutParams(currentParams.width, currentParams.height, currentParams.weight);
                newParams.setMargins(0, 0, -mMarginDp, 0);
            } else {
                newParams = new RadioGroup.LayoutParams(currentParams.width, currentParams.height, currentParams.weight);
                newParams.setMargins(0, 0, 0, -mMarginDp);
            }

            child.setLayoutParams(newParams);
        }
    }

    private void updateBackground(View view) {


        // Drawable resource ids; the color state list below gives unchecked text the tint color
        // and checked text mCheckedTextColor, so it reads on the tinted fill.
        int selected = mLayoutSelector.getSelected();
        int unselected = mLayoutSelector.getUnselected();

        //Create state list for text color
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked},
                        new int[]{android.R.attr.state_checked}
                },
                new int[]{
                        mTintColor,
                        mCheckedTextColor
                }
        );

        ((Button) view).setTextColor(colorStateList);

        // mutate() gives this child its own drawable state, so recoloring and reshaping it does
        // not change the other segments' copies of the same resource.
        Drawable unselectedDrawable = resources.getDrawable(unselected).mutate();
        Drawable selectedDrawable = resources.getDrawable(selected).mutate();

        // Both resources must be shape (GradientDrawable) drawables, or these casts throw.
        GradientDrawable selectedShape = (GradientDrawable) selectedDrawable;
        selectedShape.setColor(mTintColor);
        selectedShape.setStroke(mMarginDp, mTintColor);

        GradientDrawable drawable = (GradientDrawable) unselectedDrawable;
        drawable.setStroke(mMarginDp, mTintColor);
        drawable.setColor(mUnCheckedTintColor);

        // Radii depend on the child's index and the child count; see setChildRadii for the
        // mapping.
        selectedShape.setCornerRadii(mLayoutSelector.getChildRadii(view));
        drawable.setCornerRadii(mLayoutSelector.getChildRadii(view));

        // A third, separate copy of the unchecked shape, used only for the pressed look.
        GradientDrawable pressedDrawable = (GradientDrawable) resources.getDrawable(unselected).mutate();

        pressedDrawable.setStroke(mMarginDp, mTintColor);
        pressedDrawable.setColor(mUnCheckedTintColor);
        pressedDrawable.setCornerRadii(mLayoutSelector.getChildRadii(view));
        // Replaces the fill set just above: the tint color at alpha 50 of 255 (about 20%), laid
        // over the unchecked shape in ld.
        pressedDrawable.setColor(Color.argb(50, Color.red(mTintColor), Color.green(mTintColor), Color.blue(mTintColor)));

        // ld and crossfader share the same unselectedDrawable instance.
        LayerDrawable ld = new LayerDrawable(new Drawable[]{unselectedDrawable, pressedDrawable});

        Drawable[] drawables = new Drawable[]{unselectedDrawable, selectedDrawable};
        TransitionDrawable crossfader = new TransitionDrawable(drawables);
        // A TransitionDrawable starts on layer 0 (unselected). A zero-length reverse from the
        // start jumps straight to layer 1, so an already checked button shows as selected, and it
        // is the one to fade back when another is checked.
        if (((RadioButton) view).isChecked()) {
            crossfader.reverseTransition(0);
            mLastCheckId = view.getId();
        }

        StateListDrawable states = new StateListDrawable();
        // The first matching state wins. An unchecked, pressed button shows ld; every other state
        // falls through to the wildcard added last, so checked buttons show no press overlay.
        states.addState(new int[]{-android.R.attr.state_checked, android.R.attr.state_pressed},
                ld);
        states.addState(StateSet.WILD_CARD, crossfader);

        // The crossfade itself is stored, not the state list, because the listener drives its
        // animation directly.
        mDrawableMap.put(view.getId(), crossfader);

        // View.setBackground exists from API 16; older versions need the deprecated
        // setBackgroundDrawable.
        if(Build.VERSION.SDK_INT>=16)
        {
            view.setBackground(states);
        }

        else
        {
            view.setBackgroundDrawable(states);
        }

        // Set again for each child, replacing an identical listener, so the last one set behaves
        // the same.
        super.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                TransitionDrawable transition = mDrawableMap.get(checkedId);
                // reverseTransition toggles direction. Example: id 5 is checked and the user
                // checks id 7. The crossfade for 7 fades to selected and the one for 5 fades back,
                // each over 200 ms, and then mLastCheckId becomes 7.
                transition.reverseTransition(200);
                if (mLastCheckId != 0) {
                    TransitionDrawable lastTransition = mDrawableMap.get(mLastCheckId);
                    if (lastTransition != null)
                        lastTransition.reverseTransition(200);
                }

                mLastCheckId = checkedId;
                if (mCheckedChangeListener != null) {
                    mCheckedChangeListener.onCheckedChanged(group, checkedId);
                }

            }

        });


    }

    /**
     * Here we select the appropriate layouts for the right placement
     */
    private class LayoutSelector {
        /**
         * Each array holds 8 floats, an x and y radius per corner, clockwise from top-left as
         * GradientDrawable reads them.
         */
        private final float[] rLeft;
        private final float[] rRight;
        private final float[] rDefault;
        private final float[] rTop;
        private final float[] rBot;
        private final float[] rMiddle;

        private final int SELECTED_LAYOUT = R.drawable.pvsegment_checked;
        private final int UNSELECTED_LAYOUT = R.drawable.pvsegment_unchecked;

        /**
         * A 0.1 dp radius, converted to pixels for the screen density, used for the inner, nearly
         * square corners.
         */
        private final float minRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                0.1f,
                getResources().getDisplayMetrics());

        /**
         * Starting at -1 keeps the first call from matching the cache.
         */
        private int children = -1;
        private int child = -1;

        private float[] radii;
        private float r;

        public LayoutSelector(float mCornerRadius) {
            this.r = mCornerRadius;
            /*Layout radius array left - clockwise from left-top corner*/
            rLeft = new float[]{r, r, minRadius, minRadius, minRadius, minRadius, r, r};

            /*Layout radius array right - clockwise from left-top corner*/
            rRight = new float[]{minRadius, minRadius, r, r, r, r, minRadius, minRadius};

            /*Layout radius array middle - clockwise from left-top corner*/
            rMiddle = new float[]{minRadius, minRadius, minRadius, minRadius, minRadius, minRadius, minRadius, minRadius};

            rDefault = new float[]{r, r, r, r, r, r, r, r};//All corners are round

            /*Layout radius array top - clockwise from left-top corner*/
            rTop = new float[]{r, r, r, r, minRadius, minRadius, minRadius, minRadius};

            rBot = new float[]{minRadius, minRadius, minRadius, minRadius, r, r, r, r};
        }

        private int getChildren() {
            return PVSegmentGroup.this.getChildCount();
        }

        private int getChildIndex(View view) {
            return PVSegmentGroup.this.indexOfChild(view);
        }

        private void setChildRadii(int children, int child) {
            // A repeated count and index keeps the previous array. The arrays themselves are
            // shared across children, not copied.
            if (this.children == children && this.child == child) return;

            this.children = children;
            this.child = child;

            // Example: three horizontal children map index 0 to rLeft, index 1 to rMiddle and
            // index 2 to rRight; a single child gets all corners rounded.
            if (children == 1) {
                radii = rDefault;
            } else {
                if (child == 0) {
                    radii = (getOrientation() == HORIZONTAL) ? rLeft : rTop;
                } else if (child == children - 1) {
                    radii = (getOrientation() == HORIZONTAL) ? rRight : rBot;
                } else {
                    radii = rMiddle;
                }
            }
        }

        public float[] getChildRadii(View view) {
            setChildRadii(getChildren(), getChildIndex(view));
            return radii;
        }

        public int getSelected() {
            return SELECTED_LAYOUT;
        }

        public int getUnselected() {
            return UNSELECTED_LAYOUT;
        }
    }

}
