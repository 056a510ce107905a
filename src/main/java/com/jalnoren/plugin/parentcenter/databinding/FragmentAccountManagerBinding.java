/*
 * Binds the fragment_account_manager layout, whose root is an AutoRelativeLayout, to typed fields
 * for three AutoRelativeLayout children and three AutoTextViews. The root is stored twice, as the
 * private rootView returned by getRoot and as the public rootLayout. inflate passes its result to
 * bind, which casts the root first and then checks six child ids in order, throwing a
 * NullPointerException naming the first missing one.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class FragmentAccountManagerBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout rootView;

    /**
     * Same object as rootView; exposed as a public field as well as through getRoot.
     */
    @NonNull
    public final AutoRelativeLayout rootLayout;

    @NonNull
    public final AutoRelativeLayout relChangePhone;

    @NonNull
    public final AutoRelativeLayout relClose;

    @NonNull
    public final AutoRelativeLayout relSetPwd;

    @NonNull
    public final AutoTextView tvLogout;

    @NonNull
    public final AutoTextView tvSetPwd;

    @NonNull
    public final AutoTextView tvTitle;

    /**
     * Private; bind is the only caller and passes only non-null views.
     */
    private FragmentAccountManagerBinding(@NonNull AutoRelativeLayout rootView,
            @NonNull AutoRelativeLayout rootLayout, @NonNull AutoRelativeLayout relChangePhone,
            @NonNull AutoRelativeLayout relClose, @NonNull AutoRelativeLayout relSetPwd,
            @NonNull AutoTextView tvLogout, @NonNull AutoTextView tvSetPwd,
            @NonNull AutoTextView tvTitle) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.relChangePhone = relChangePhone;
        this.relClose = relClose;
        this.relSetPwd = relSetPwd;
        this.tvLogout = tvLogout;
        this.tvSetPwd = tvSetPwd;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the view detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the new root, not parent, because attachment is done by hand below; that step
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_account_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAccountManagerBinding bind(@NonNull View rootView) {
        // Set before each child lookup and read only after a break, when it holds the id that was
        // not found.
        int id;
        missingId: {
            // The cast runs before id is first assigned; this compiles because every break below
            // follows an assignment to id. A root of another type throws ClassCastException here,
            // before any child lookup.
            AutoRelativeLayout rootLayout = (AutoRelativeLayout) rootView;

            id = R.id.rel_change_phone;
            AutoRelativeLayout relChangePhone = ViewBindings.findChildViewById(rootView, id);
            if (relChangePhone == null) {
                break missingId;
            }

            id = R.id.rel_close;
            AutoRelativeLayout relClose = ViewBindings.findChildViewById(rootView, id);
            if (relClose == null) {
                break missingId;
            }

            id = R.id.rel_set_pwd;
            AutoRelativeLayout relSetPwd = ViewBindings.findChildViewById(rootView, id);
            if (relSetPwd == null) {
                break missingId;
            }

            id = R.id.tv_logout;
            AutoTextView tvLogout = ViewBindings.findChildViewById(rootView, id);
            if (tvLogout == null) {
                break missingId;
            }

            id = R.id.tv_set_pwd;
            AutoTextView tvSetPwd = ViewBindings.findChildViewById(rootView, id);
            if (tvSetPwd == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AutoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView is cast again here; it is the same object as rootLayout.
            return new FragmentAccountManagerBinding((AutoRelativeLayout) rootView, rootLayout,
                    relChangePhone, relClose, relSetPwd, tvLogout, tvSetPwd, tvTitle);
        }
        // Turns the failing id into its resource name, e.g. the name for rel_set_pwd if that
        // lookup was the first to return null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
