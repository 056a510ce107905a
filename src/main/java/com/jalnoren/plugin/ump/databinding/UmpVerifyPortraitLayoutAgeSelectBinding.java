/*
 * Gives typed access to the views of the ump_verify_portrait_layout_age_select layout. inflate
 * builds that layout and hands its root to bind. bind looks up twelve child views by id in a fixed
 * order and stops at the first one missing, throwing a NullPointerException with its resource
 * name. The bg_main, ic_close, txt_content, txt_tips and txt_title ids are the same R.id constants
 * that the age input binding looks up.
 */
package com.jalnoren.plugin.ump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.ump.R;
import com.jalnoren.plugin.ump.ui.widget.NumberPicker;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class UmpVerifyPortraitLayoutAgeSelectBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind passes the same cast root as rootLayout, so the two fields always
     * hold one object.
     */
    @NonNull
    private final AutoRelativeLayout rootView;

    @NonNull
    public final AutoLinearLayout ageContainer;

    @NonNull
    public final ImageView bgAgeArea;

    @NonNull
    public final ImageView bgMain;

    @NonNull
    public final ImageView icArrowLeft;

    @NonNull
    public final ImageView icArrowRight;

    @NonNull
    public final ImageView icBtnConform;

    @NonNull
    public final AutoTextView icBtnTxt;

    @NonNull
    public final ImageView icClose;

    /**
     * This is the plugin's own com.jalnoren.plugin.ump.ui.widget.NumberPicker, not
     * android.widget.NumberPicker. The layout must declare that class for the lookup to match its
     * type.
     */
    @NonNull
    public final NumberPicker picker;

    @NonNull
    public final AutoRelativeLayout rootLayout;

    @NonNull
    public final AutoTextView txtContent;

    @NonNull
    public final AutoTextView txtTips;

    @NonNull
    public final AutoStrokeTextView txtTitle;

    /**
     * Only bind calls this, once all twelve lookups and the root cast have succeeded. Parameters
     * are positional, so their order must match the call in bind.
     */
    private UmpVerifyPortraitLayoutAgeSelectBinding(@NonNull AutoRelativeLayout rootView,
                                                    @NonNull AutoLinearLayout ageContainer, @NonNull ImageView bgAgeArea,
                                                    @NonNull ImageView bgMain, @NonNull ImageView icArrowLeft,
                                                    @NonNull ImageView icArrowRight, @NonNull ImageView icBtnConform,
                                                    @NonNull AutoTextView icBtnTxt, @NonNull ImageView icClose,
                                                    @NonNull NumberPicker picker, @NonNull AutoRelativeLayout rootLayout,
                                                    @NonNull AutoTextView txtContent, @NonNull AutoTextView txtTips,
                                                    @NonNull AutoStrokeTextView txtTitle) {
        this.rootView = rootView;
        this.ageContainer = ageContainer;
        this.bgAgeArea = bgAgeArea;
        this.bgMain = bgMain;
        this.icArrowLeft = icArrowLeft;
        this.icArrowRight = icArrowRight;
        this.icBtnConform = icBtnConform;
        this.icBtnTxt = icBtnTxt;
        this.icClose = icClose;
        this.picker = picker;
        this.rootLayout = rootLayout;
        this.txtContent = txtContent;
        this.txtTips = txtTips;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UmpVerifyPortraitLayoutAgeSelectBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false keeps the inflater from attaching and makes it return the layout root. parent,
     * if given, only supplies layout params. A true attachToParent with a null parent throws at
     * addView before bind is reached.
     */
    @NonNull
    public static UmpVerifyPortraitLayoutAgeSelectBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.ump_verify_portrait_layout_age_select, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UmpVerifyPortraitLayoutAgeSelectBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // A null from any lookup breaks out here, skipping the return and reaching the throw with
        // id naming the first view that was absent.
        missingId:
        {
            // The check order decides which id is reported. If ump_verify_bg_age_area and
            // ump_verify_picker are both missing, the error names bg_age_area, which is checked
            // second.
            id = R.id.ump_verify_age_container;
            AutoLinearLayout ageContainer = ViewBindings.findChildViewById(rootView, id);
            if (ageContainer == null) {
                break missingId;
            }

            id = R.id.ump_verify_bg_age_area;
            ImageView bgAgeArea = ViewBindings.findChildViewById(rootView, id);
            if (bgAgeArea == null) {
                break missingId;
            }

            id = R.id.ump_verify_bg_main;
            ImageView bgMain = ViewBindings.findChildViewById(rootView, id);
            if (bgMain == null) {
                break missingId;
            }

            id = R.id.ump_verify_ic_arrow_left;
            ImageView icArrowLeft = ViewBindings.findChildViewById(rootView, id);
            if (icArrowLeft == null) {
                break missingId;
            }

            id = R.id.ump_verify_ic_arrow_right;
            ImageView icArrowRight = ViewBindings.findChildViewById(rootView, id);
            if (icArrowRight == null) {
                break missingId;
            }

            id = R.id.ump_verify_ic_btn_conform;
            ImageView icBtnConform = ViewBindings.findChildViewById(rootView, id);
            if (icBtnConform == null) {
                break missingId;
            }

            id = R.id.ump_verify_ic_btn_txt;
            AutoTextView icBtnTxt = ViewBindings.findChildViewById(rootView, id);
            if (icBtnTxt == null) {
                break missingId;
            }

            id = R.id.ump_verify_ic_close;
            ImageView icClose = ViewBindings.findChildViewById(rootView, id);
            if (icClose == null) {
                break missingId;
            }

            id = R.id.ump_verify_picker;
            NumberPicker picker = ViewBindings.findChildViewById(rootView, id);
            if (picker == null) {
                break missingId;
            }

            // A root that is not an AutoRelativeLayout fails here with a ClassCastException, after
            // nine lookups succeed and before the three text views are checked.
            AutoRelativeLayout rootLayout = (AutoRelativeLayout) rootView;

            id = R.id.ump_verify_txt_content;
            AutoTextView txtContent = ViewBindings.findChildViewById(rootView, id);
            if (txtContent == null) {
                break missingId;
            }

            id = R.id.ump_verify_txt_tips;
            AutoTextView txtTips = ViewBindings.findChildViewById(rootView, id);
            if (txtTips == null) {
                break missingId;
            }

            id = R.id.ump_verify_txt_title;
            AutoStrokeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            return new UmpVerifyPortraitLayoutAgeSelectBinding((AutoRelativeLayout) rootView,
                    ageContainer, bgAgeArea, bgMain, icArrowLeft, icArrowRight, icBtnConform,
                    icBtnTxt, icClose, picker, rootLayout, txtContent, txtTips, txtTitle);
        }
        // Builds the message from the resource's full package:id/entry name rather than the raw
        // int, so the failing id can be read directly.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
