/*
 * Binds the fragment_common_problem layout to typed fields: an EditText, two ImageViews, an
 * AutoLinearLayout, an ExpandableListView and an AutoRelativeLayout beneath an AutoRelativeLayout
 * root. inflate forwards the inflated root to bind, which resolves the six ids in order and throws
 * on the first one not found. No field here refers to the root itself; it is reachable only
 * through getRoot.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class FragmentCommonProblemBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout rootView;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView imgContact;

    @NonNull
    public final ImageView ivScore;

    @NonNull
    public final AutoLinearLayout linRightBottom;

    /**
     * Exposed as a bare ExpandableListView; this binding sets no adapter or listener on it.
     */
    @NonNull
    public final ExpandableListView lvHelp;

    /**
     * Found by a child lookup, so this is a view beneath the root, distinct from getRoot().
     */
    @NonNull
    public final AutoRelativeLayout relSearch;

    private FragmentCommonProblemBinding(@NonNull AutoRelativeLayout rootView,
            @NonNull EditText etSearch, @NonNull ImageView imgContact, @NonNull ImageView ivScore,
            @NonNull AutoLinearLayout linRightBottom, @NonNull ExpandableListView lvHelp,
            @NonNull AutoRelativeLayout relSearch) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.imgContact = imgContact;
        this.ivScore = ivScore;
        this.linRightBottom = linRightBottom;
        this.lvHelp = lvHelp;
        this.relSearch = relSearch;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommonProblemBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommonProblemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the returned view is always this layout's root;
        // attaching with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_common_problem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommonProblemBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so the code after the labelled block can name the missing
        // view.
        int id;
        missingId: {
            id = R.id.et_search;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.img_contact;
            ImageView imgContact = ViewBindings.findChildViewById(rootView, id);
            if (imgContact == null) {
                break missingId;
            }

            id = R.id.iv_score;
            ImageView ivScore = ViewBindings.findChildViewById(rootView, id);
            if (ivScore == null) {
                break missingId;
            }

            id = R.id.lin_right_bottom;
            AutoLinearLayout linRightBottom = ViewBindings.findChildViewById(rootView, id);
            if (linRightBottom == null) {
                break missingId;
            }

            id = R.id.lv_help;
            ExpandableListView lvHelp = ViewBindings.findChildViewById(rootView, id);
            if (lvHelp == null) {
                break missingId;
            }

            id = R.id.rel_search;
            AutoRelativeLayout relSearch = ViewBindings.findChildViewById(rootView, id);
            if (relSearch == null) {
                break missingId;
            }

            // The root is cast only here, after all six lookups have succeeded, so a wrong root
            // type surfaces as ClassCastException rather than as a missing-view message.
            return new FragmentCommonProblemBinding((AutoRelativeLayout) rootView, etSearch,
                    imgContact, ivScore, linRightBottom, lvHelp, relSearch);
        }
        // Reached only by a break, e.g. with id equal to R.id.lv_help when that list is absent and
        // rel_search was never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
