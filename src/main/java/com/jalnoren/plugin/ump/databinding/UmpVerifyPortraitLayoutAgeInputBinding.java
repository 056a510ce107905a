/*
 * Gives typed access to the views of the ump_verify_portrait_layout_age_input layout, so callers
 * do not repeat id lookups. Both inflate overloads inflate that layout and pass its root to bind.
 * bind finds each of seventeen child views by id in a fixed order and checks that the root is an
 * AutoRelativeLayout. If any view is absent, it throws a NullPointerException naming the first
 * missing id. The private constructor is called only from bind and sets every final field once, so
 * a returned binding always holds non-null references.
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
import com.jalnoren.plugin.ump.ui.widget.UmpInputTextView;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class UmpVerifyPortraitLayoutAgeInputBinding
        implements ViewBinding {
    /**
     * Returned by getRoot. It is the same object as rootLayout, because bind passes the one cast
     * root to both constructor parameters.
     */
    @NonNull
    private final AutoRelativeLayout rootView;

    /**
     * The eleven numberLayout fields are bound to the camel-case R.id.umpNumberLayout ids. Every
     * other child field uses an R.id.ump_verify_ id.
     */
    @NonNull
    public final AutoLinearLayout numberLayoutDelete;

    @NonNull
    public final AutoLinearLayout numberLayoutEight;

    @NonNull
    public final AutoLinearLayout numberLayoutFive;

    @NonNull
    public final AutoLinearLayout numberLayoutFour;

    @NonNull
    public final AutoLinearLayout numberLayoutNine;

    @NonNull
    public final AutoLinearLayout numberLayoutOne;

    @NonNull
    public final AutoLinearLayout numberLayoutSeven;

    @NonNull
    public final AutoLinearLayout numberLayoutSix;

    @NonNull
    public final AutoLinearLayout numberLayoutThree;

    @NonNull
    public final AutoLinearLayout numberLayoutTwo;

    @NonNull
    public final AutoLinearLayout numberLayoutZero;

    @NonNull
    public final ImageView bgMain;

    @NonNull
    public final ImageView icClose;

    /**
     * UmpInputTextView is this plugin's own widget class, so bind's lookup expects the view with
     * ump_verify_input_txt to be exactly that type or a subclass.
     */
    @NonNull
    public final UmpInputTextView inputTxt;

    /**
     * Not looked up by id. It is the layout root itself, cast in bind, so it never refers to a
     * child view.
     */
    @NonNull
    public final AutoRelativeLayout rootLayout;

    @NonNull
    public final AutoTextView txtContent;

    @NonNull
    public final AutoTextView txtTips;

    @NonNull
    public final AutoStrokeTextView txtTitle;

    /**
     * Only bind calls this, after every lookup has succeeded. The argument order must match bind's
     * final call position by position.
     */
    private UmpVerifyPortraitLayoutAgeInputBinding(@NonNull AutoRelativeLayout rootView,
            @NonNull AutoLinearLayout numberLayoutDelete,
            @NonNull AutoLinearLayout numberLayoutEight,
            @NonNull AutoLinearLayout numberLayoutFive,
            @NonNull AutoLinearLayout numberLayoutFour,
            @NonNull AutoLinearLayout numberLayoutNine,
            @NonNull AutoLinearLayout numberLayoutOne,
            @NonNull AutoLinearLayout numberLayoutSeven,
            @NonNull AutoLinearLayout numberLayoutSix,
            @NonNull AutoLinearLayout numberLayoutThree,
            @NonNull AutoLinearLayout numberLayoutTwo,
            @NonNull AutoLinearLayout numberLayoutZero, @NonNull ImageView bgMain,
            @NonNull ImageView icClose, @NonNull UmpInputTextView inputTxt,
            @NonNull AutoRelativeLayout rootLayout, @NonNull AutoTextView txtContent,
            @NonNull AutoTextView txtTips, @NonNull AutoStrokeTextView txtTitle) {
        this.rootView = rootView;
        this.numberLayoutDelete = numberLayoutDelete;
        this.numberLayoutEight = numberLayoutEight;
        this.numberLayoutFive = numberLayoutFive;
        this.numberLayoutFour = numberLayoutFour;
        this.numberLayoutNine = numberLayoutNine;
        this.numberLayoutOne = numberLayoutOne;
        this.numberLayoutSeven = numberLayoutSeven;
        this.numberLayoutSix = numberLayoutSix;
        this.numberLayoutThree = numberLayoutThree;
        this.numberLayoutTwo = numberLayoutTwo;
        this.numberLayoutZero = numberLayoutZero;
        this.bgMain = bgMain;
        this.icClose = icClose;
        this.inputTxt = inputTxt;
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

    /**
     * Inflates with no parent. The inflater then has no container to build layout params from, so
     * the root's own layout_ attributes take effect only once a caller adds it somewhere.
     */
    @NonNull
    public static UmpVerifyPortraitLayoutAgeInputBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UmpVerifyPortraitLayoutAgeInputBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes the inflater return the layout root rather than parent. parent still
        // supplies the layout params. Attaching is left to the explicit addView below.
        View root = inflater.inflate(R.layout.ump_verify_portrait_layout_age_input, parent,
                false);
        // attachToParent true requires a non-null parent, or addView throws a
        // NullPointerException. The view is added before bind runs, so if bind then throws, the
        // root is already inside parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UmpVerifyPortraitLayoutAgeInputBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Every failed lookup breaks out of this labelled block. That skips the return at its end
        // and falls through to the throw below, with id still set to the view that was missing.
        missingId:
        {
            // Lookups run in this order and the first null stops them. For example, if both
            // umpNumberLayoutFive and ump_verify_txt_tips are absent, the message names
            // umpNumberLayoutFive, because it is checked third.
            id = R.id.umpNumberLayoutDelete;
            AutoLinearLayout numberLayoutDelete = ViewBindings.findChildViewById(rootView, id);
            if (numberLayoutDelete == null) {
                break missingId;
            }

            id = R.id.umpNumberLayoutEight;
            AutoLinearLayout numberLayoutEight = ViewBindings.findChildViewById(rootView, id);
            if (numberLayoutEight == null) {
                break missingId;
            }

            id = R.id.umpNumberLayoutFive;
            AutoLinearLayout numberLayoutFive = ViewBindings.findChildViewById(rootView, id);
            if (numberLayoutFive == null) {
                break missingId;
            }

            id = R.id.umpNumberLayoutFour;
            AutoLinearLayout numberLayoutFour = ViewBindings.findChildViewById(rootView, id);
            if (numberLayoutFour == null) {
                break missingId;
            }

            id = R.id.umpNumberLayoutNine;
            AutoLinearLayout numberLayoutNine = ViewBindings.findChildViewById(rootView, id);
            if (numberLayoutNine == null) {
                break missingId;
            }

            id = R.id.umpNumberLayoutOne;
            AutoLinearLayout numberLayoutOne = ViewBindings.findChildViewById(rootView, id);
            if (numberLayoutOne == null) {
                break missingId;
            }

            id = R.id.umpNumberLayoutSeven;
            AutoLinearLayout numberLayoutSeven = ViewBindings.findChildViewById(rootView, id);
            if (numberLayoutSeven == null) {
                break missingId;
            }

            id = R.id.umpNumberLayoutSix;
            AutoLinearLayout numberLayoutSix = ViewBindings.findChildViewById(rootView, id);
            if (numberLayoutSix == null) {
                break missingId;
            }

            id = R.id.umpNumberLayoutThree;
            AutoLinearLayout numberLayoutThree = ViewBindings.findChildViewById(rootView, id);
            if (numberLayoutThree == null) {
                break missingId;
            }

            id = R.id.umpNumberLayoutTwo;
            AutoLinearLayout numberLayoutTwo = ViewBindings.findChildViewById(rootView, id);
            if (numberLayoutTwo == null) {
                break missingId;
            }

            id = R.id.umpNumberLayoutZero;
            AutoLinearLayout numberLayoutZero = ViewBindings.findChildViewById(rootView, id);
            if (numberLayoutZero == null) {
                break missingId;
            }

            id = R.id.ump_verify_bg_main;
            ImageView bgMain = ViewBindings.findChildViewById(rootView, id);
            if (bgMain == null) {
                break missingId;
            }

            id = R.id.ump_verify_ic_close;
            ImageView icClose = ViewBindings.findChildViewById(rootView, id);
            if (icClose == null) {
                break missingId;
            }

            id = R.id.ump_verify_input_txt;
            UmpInputTextView inputTxt = ViewBindings.findChildViewById(rootView, id);
            if (inputTxt == null) {
                break missingId;
            }

            // Throws a ClassCastException if the root is not an AutoRelativeLayout. That happens
            // only after the fourteen lookups above have succeeded, and it takes the place of a
            // missing-id message.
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

            return new UmpVerifyPortraitLayoutAgeInputBinding((AutoRelativeLayout) rootView,
                    numberLayoutDelete, numberLayoutEight, numberLayoutFive,
                    numberLayoutFour, numberLayoutNine, numberLayoutOne, numberLayoutSeven,
                    numberLayoutSix, numberLayoutThree, numberLayoutTwo, numberLayoutZero,
                    bgMain, icClose, inputTxt, rootLayout, txtContent, txtTips, txtTitle);
        }
        // getResourceName gives the full package:id/entry form, so a missing title reads "Missing
        // required view with ID: <package>:id/ump_verify_txt_title".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
