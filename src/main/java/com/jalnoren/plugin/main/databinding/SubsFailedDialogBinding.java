/*
 * Binds the subs_failed_dialog layout. It exposes a border AutoLinearLayout, an icon, an ok
 * button, two text views and container, which is the AutoRelativeLayout root itself rather than a
 * looked-up child. bind checks border, icon, ok, tips and title in that order, and throws a
 * NullPointerException with the resource name of the first one missing. Otherwise it builds the
 * binding through the private constructor.
 */
package com.jalnoren.plugin.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.main.R;
import com.jalnoren.widgets.CityButtonRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class SubsFailedDialogBinding implements ViewBinding {

    @NonNull
    private final com.superdo.magina.autolayout.widget.AutoRelativeLayout rootView;

    /**
     * An AutoLinearLayout here, whereas SubsAllDialogBinding types its border field as
     * AutoRelativeLayout, so the two fields are not interchangeable.
     */
    @NonNull
    public final AutoLinearLayout border;

    /**
     * The same object as getRoot(); bind assigns rootView to it without any lookup.
     */
    @NonNull
    public final com.superdo.magina.autolayout.widget.AutoRelativeLayout container;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final CityButtonRelativeLayout ok;

    @NonNull
    public final AutoTextView tips;

    @NonNull
    public final AutoTextView title;

    private SubsFailedDialogBinding(@NonNull com.superdo.magina.autolayout.widget.AutoRelativeLayout rootView,
            @NonNull AutoLinearLayout border,
            @NonNull com.superdo.magina.autolayout.widget.AutoRelativeLayout container, @NonNull ImageView icon,
            @NonNull CityButtonRelativeLayout ok, @NonNull AutoTextView tips, @NonNull AutoTextView title) {
        this.rootView = rootView;
        this.border = border;
        this.container = container;
        this.icon = icon;
        this.ok = ok;
        this.tips = tips;
        this.title = title;
    }

    @Override
    @NonNull
    public com.superdo.magina.autolayout.widget.AutoRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubsFailedDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubsFailedDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only gives layout params, because attachToRoot is false. Attaching happens
        // next and requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.subs_failed_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubsFailedDialogBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported by name.
        int id;
        // A break leaves id at the failed lookup. For example, a layout lacking ok and tips
        // reports ok, because ok is checked first.
        missingId: {
            id = R.id.border;
            AutoLinearLayout border = ViewBindings.findChildViewById(rootView, id);
            if (border == null) {
                break missingId;
            }

            // Uses the root directly; a non-AutoRelativeLayout root throws ClassCastException
            // here, after border was already found.
            com.superdo.magina.autolayout.widget.AutoRelativeLayout container = (com.superdo.magina.autolayout.widget.AutoRelativeLayout) rootView;

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.ok;
            CityButtonRelativeLayout ok = ViewBindings.findChildViewById(rootView, id);
            if (ok == null) {
                break missingId;
            }

            id = R.id.tips;
            AutoTextView tips = ViewBindings.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }

            id = R.id.title;
            AutoTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when border, icon, ok, tips and title were all found.
            return new SubsFailedDialogBinding((com.superdo.magina.autolayout.widget.AutoRelativeLayout) rootView,
                    border, container, icon, ok, tips, title);
        }
        // Gives a name of the form package:id/ok, so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
