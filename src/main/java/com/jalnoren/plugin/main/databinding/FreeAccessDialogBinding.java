/*
 * Binds the free_access_dialog layout to typed view references. inflate and inflateAndAttach
 * inflate the layout and hand its root to bind, which finds every required child by resource ID
 * and passes them to the private constructor. Callers then work with the title, description, image
 * strip, try, purchase and download-progress controls, ad tip and timer, and play-count views
 * through public final fields. Every field of a returned binding is non-null, because bind throws
 * as soon as a lookup comes back empty.
 */
package com.jalnoren.plugin.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.main.R;
import com.jalnoren.widgets.CityButtonRelativeLayout;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.ralbetec.jalnoren.main.bbsvga.BBSVGAImageView;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * A binding is a set of final references to one inflated dialog tree. Rebinding a new tree means
 * calling bind again, not updating an existing instance.
 */
public final class FreeAccessDialogBinding implements ViewBinding {
    /**
     * Backing field for getRoot. It is the same object as rootLayout, because bind passes the cast
     * root view for both arguments.
     */
    @NonNull
    private final AutoRelativeLayout rootView;

    @NonNull
    public final AutoLinearLayout allImageList;

    @NonNull
    public final AutoRelativeLayout arlFreeBtnIconBg;

    @NonNull
    public final AutoTextView atvDescription;

    @NonNull
    public final AutoTextView atvTitle;

    @NonNull
    public final AutoRelativeLayout close;

    @NonNull
    public final AutoRelativeLayout dialogContentLayout;

    /**
     * Not looked up by ID: bind fills it by casting the root, so it always matches getRoot.
     */
    @NonNull
    public final AutoRelativeLayout rootLayout;

    /**
     * display1 through display9 are nine separate fields with no array or list behind them. Code
     * that fills the image strip must address each slot by name, and adding a tenth slot means a
     * new field, constructor parameter, lookup and argument.
     */
    @NonNull
    public final AutoRoundImageView display1;

    @NonNull
    public final AutoRoundImageView display2;

    @NonNull
    public final AutoRoundImageView display3;

    @NonNull
    public final AutoRoundImageView display4;

    @NonNull
    public final AutoRoundImageView display5;

    @NonNull
    public final AutoRoundImageView display6;

    @NonNull
    public final AutoRoundImageView display7;

    @NonNull
    public final AutoRoundImageView display8;

    @NonNull
    public final AutoRoundImageView display9;

    /**
     * downloadProgressBox, purchaseButton and tryButton share the CityButtonRelativeLayout type.
     * Mixing them up in the constructor call would compile without error.
     */
    @NonNull
    public final CityButtonRelativeLayout downloadProgressBox;

    @NonNull
    public final AutoLinearLayout freeAccessTextBox;

    /**
     * Bound as a plain View, like recommendAge and spaceBox, so only View methods are available on
     * it without a cast.
     */
    @NonNull
    public final View freeButtonLine;

    @NonNull
    public final AutoLinearLayout freeCountIcon;

    @NonNull
    public final ImageView ivAdTip;

    @NonNull
    public final ImageView ivBtnClose;

    @NonNull
    public final ImageView ivFreeBtnStatus;

    @NonNull
    public final ImageView ivPurchaseBtnIcon;

    @NonNull
    public final AutoRelativeLayout layoutImages;

    @NonNull
    public final AutoLinearLayout layoutTryContent;

    @NonNull
    public final CityButtonRelativeLayout purchaseButton;

    @NonNull
    public final AutoStrokeTextView purchaseText;

    @NonNull
    public final View recommendAge;

    @NonNull
    public final View spaceBox;

    /**
     * The only platform scroll container here. The image strip views are bound separately as
     * allImageList and layoutImages.
     */
    @NonNull
    public final HorizontalScrollView svImages;

    @NonNull
    public final BBSVGAImageView svgaCar;

    @NonNull
    public final CityButtonRelativeLayout tryButton;

    @NonNull
    public final ImageView tryPlayCountCode;

    @NonNull
    public final AutoRelativeLayout tryPlayCountLayout;

    @NonNull
    public final AutoTextView tryPlayCountText;

    @NonNull
    public final AutoTextView tvAdTimer;

    @NonNull
    public final AutoTextView tvDownloadProgress;

    @NonNull
    public final AutoTextView tvFreeBtn;

    /**
     * Forty positional parameters, many of the same type, such as the nine AutoRoundImageView
     * slots. A reordered argument in bind's return statement would still compile but wire the
     * wrong view, so the order must stay in step with it.
     */
    private FreeAccessDialogBinding(@NonNull AutoRelativeLayout rootView,
            @NonNull AutoLinearLayout allImageList, @NonNull AutoRelativeLayout arlFreeBtnIconBg,
            @NonNull AutoTextView atvDescription, @NonNull AutoTextView atvTitle,
            @NonNull AutoRelativeLayout close, @NonNull AutoRelativeLayout dialogContentLayout,
            @NonNull AutoRelativeLayout rootLayout, @NonNull AutoRoundImageView display1,
            @NonNull AutoRoundImageView display2, @NonNull AutoRoundImageView display3,
            @NonNull AutoRoundImageView display4, @NonNull AutoRoundImageView display5,
            @NonNull AutoRoundImageView display6, @NonNull AutoRoundImageView display7,
            @NonNull AutoRoundImageView display8, @NonNull AutoRoundImageView display9,
            @NonNull CityButtonRelativeLayout downloadProgressBox,
            @NonNull AutoLinearLayout freeAccessTextBox, @NonNull View freeButtonLine,
            @NonNull AutoLinearLayout freeCountIcon, @NonNull ImageView ivAdTip,
            @NonNull ImageView ivBtnClose, @NonNull ImageView ivFreeBtnStatus,
            @NonNull ImageView ivPurchaseBtnIcon, @NonNull AutoRelativeLayout layoutImages,
            @NonNull AutoLinearLayout layoutTryContent,
            @NonNull CityButtonRelativeLayout purchaseButton,
            @NonNull AutoStrokeTextView purchaseText, @NonNull View recommendAge,
            @NonNull View spaceBox, @NonNull HorizontalScrollView svImages,
            @NonNull BBSVGAImageView svgaCar, @NonNull CityButtonRelativeLayout tryButton,
            @NonNull ImageView tryPlayCountCode, @NonNull AutoRelativeLayout tryPlayCountLayout,
            @NonNull AutoTextView tryPlayCountText, @NonNull AutoTextView tvAdTimer,
            @NonNull AutoTextView tvDownloadProgress, @NonNull AutoTextView tvFreeBtn) {
        this.rootView = rootView;
        this.allImageList = allImageList;
        this.arlFreeBtnIconBg = arlFreeBtnIconBg;
        this.atvDescription = atvDescription;
        this.atvTitle = atvTitle;
        this.close = close;
        this.dialogContentLayout = dialogContentLayout;
        this.rootLayout = rootLayout;
        this.display1 = display1;
        this.display2 = display2;
        this.display3 = display3;
        this.display4 = display4;
        this.display5 = display5;
        this.display6 = display6;
        this.display7 = display7;
        this.display8 = display8;
        this.display9 = display9;
        this.downloadProgressBox = downloadProgressBox;
        this.freeAccessTextBox = freeAccessTextBox;
        this.freeButtonLine = freeButtonLine;
        this.freeCountIcon = freeCountIcon;
        this.ivAdTip = ivAdTip;
        this.ivBtnClose = ivBtnClose;
        this.ivFreeBtnStatus = ivFreeBtnStatus;
        this.ivPurchaseBtnIcon = ivPurchaseBtnIcon;
        this.layoutImages = layoutImages;
        this.layoutTryContent = layoutTryContent;
        this.purchaseButton = purchaseButton;
        this.purchaseText = purchaseText;
        this.recommendAge = recommendAge;
        this.spaceBox = spaceBox;
        this.svImages = svImages;
        this.svgaCar = svgaCar;
        this.tryButton = tryButton;
        this.tryPlayCountCode = tryPlayCountCode;
        this.tryPlayCountLayout = tryPlayCountLayout;
        this.tryPlayCountText = tryPlayCountText;
        this.tvAdTimer = tvAdTimer;
        this.tvDownloadProgress = tvDownloadProgress;
        this.tvFreeBtn = tvFreeBtn;
    }

    /**
     * Returns the root that bind received. Showing the dialog means placing this view, which
     * carries every bound child.
     */
    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout params are not built for any container. The
     * caller must attach the returned root.
     */
    @NonNull
    public static FreeAccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    /**
     * Inflation never attaches, and addView does so afterwards when requested. parent is still
     * used to build the root's layout params. When attachToParent is true, parent must be
     * non-null, because addView is called on it.
     */
    @NonNull
    public static FreeAccessDialogBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.free_access_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs the lookups in a fixed order inside the labeled block, and the first absent ID ends the
     * block through break. The return at the end is reached only when all lookups have succeeded.
     */
    @NonNull
    public static FreeAccessDialogBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so after a break it holds the ID that failed. The
        // error message after the block is built from it.
        int id;
        missingId:
        {
            id = R.id.all_image_list;
            // findChildViewById searches the root's descendants and returns null when no view has
            // the ID. A view of another class under this ID fails the generic assignment with
            // ClassCastException instead of breaking.
            AutoLinearLayout allImageList = ViewBindings.findChildViewById(rootView, id);
            if (allImageList == null) {
                break missingId;
            }

            // This resource ID is spelled in camel case, like ivFreeBtnStatus, layoutImages and
            // tvFreeBtn, so the field name equals the ID as written. A renamed ID in the layout
            // must be renamed here too.
            id = R.id.arlFreeBtnIconBg;
            AutoRelativeLayout arlFreeBtnIconBg = ViewBindings.findChildViewById(rootView, id);
            if (arlFreeBtnIconBg == null) {
                break missingId;
            }

            id = R.id.atv_description;
            AutoTextView atvDescription = ViewBindings.findChildViewById(rootView, id);
            if (atvDescription == null) {
                break missingId;
            }

            id = R.id.atv_title;
            AutoTextView atvTitle = ViewBindings.findChildViewById(rootView, id);
            if (atvTitle == null) {
                break missingId;
            }

            id = R.id.close;
            AutoRelativeLayout close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.dialog_content_layout;
            AutoRelativeLayout dialogContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (dialogContentLayout == null) {
                break missingId;
            }

            // The cast runs only after the first six lookups succeed. A root of another type
            // therefore gives ClassCastException only when those six children exist; otherwise the
            // missing-view error comes first.
            AutoRelativeLayout rootLayout = (AutoRelativeLayout) rootView;

            // All nine slots are required. Example: a layout with eight images and no display9
            // passes display1 through display8, then breaks here with id equal to R.id.display9.
            id = R.id.display1;
            AutoRoundImageView display1 = ViewBindings.findChildViewById(rootView, id);
            if (display1 == null) {
                break missingId;
            }

            id = R.id.display2;
            AutoRoundImageView display2 = ViewBindings.findChildViewById(rootView, id);
            if (display2 == null) {
                break missingId;
            }

            id = R.id.display3;
            AutoRoundImageView display3 = ViewBindings.findChildViewById(rootView, id);
            if (display3 == null) {
                break missingId;
            }

            id = R.id.display4;
            AutoRoundImageView display4 = ViewBindings.findChildViewById(rootView, id);
            if (display4 == null) {
                break missingId;
            }

            id = R.id.display5;
            AutoRoundImageView display5 = ViewBindings.findChildViewById(rootView, id);
            if (display5 == null) {
                break missingId;
            }

            id = R.id.display6;
            AutoRoundImageView display6 = ViewBindings.findChildViewById(rootView, id);
            if (display6 == null) {
                break missingId;
            }

            id = R.id.display7;
            AutoRoundImageView display7 = ViewBindings.findChildViewById(rootView, id);
            if (display7 == null) {
                break missingId;
            }

            id = R.id.display8;
            AutoRoundImageView display8 = ViewBindings.findChildViewById(rootView, id);
            if (display8 == null) {
                break missingId;
            }

            id = R.id.display9;
            AutoRoundImageView display9 = ViewBindings.findChildViewById(rootView, id);
            if (display9 == null) {
                break missingId;
            }

            id = R.id.download_progress_box;
            CityButtonRelativeLayout downloadProgressBox = ViewBindings.findChildViewById(rootView, id);
            if (downloadProgressBox == null) {
                break missingId;
            }

            id = R.id.free_access_text_box;
            AutoLinearLayout freeAccessTextBox = ViewBindings.findChildViewById(rootView, id);
            if (freeAccessTextBox == null) {
                break missingId;
            }

            id = R.id.free_button_line;
            View freeButtonLine = ViewBindings.findChildViewById(rootView, id);
            if (freeButtonLine == null) {
                break missingId;
            }

            id = R.id.free_count_icon;
            AutoLinearLayout freeCountIcon = ViewBindings.findChildViewById(rootView, id);
            if (freeCountIcon == null) {
                break missingId;
            }

            id = R.id.iv_ad_tip;
            ImageView ivAdTip = ViewBindings.findChildViewById(rootView, id);
            if (ivAdTip == null) {
                break missingId;
            }

            id = R.id.iv_btn_close;
            ImageView ivBtnClose = ViewBindings.findChildViewById(rootView, id);
            if (ivBtnClose == null) {
                break missingId;
            }

            // Every lookup from here to tvFreeBtn is just as mandatory. A layout variant that
            // leaves out any of these views cannot be bound through this class.
            id = R.id.ivFreeBtnStatus;
            ImageView ivFreeBtnStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivFreeBtnStatus == null) {
                break missingId;
            }

            id = R.id.ivPurchaseBtnIcon;
            ImageView ivPurchaseBtnIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivPurchaseBtnIcon == null) {
                break missingId;
            }

            id = R.id.layoutImages;
            AutoRelativeLayout layoutImages = ViewBindings.findChildViewById(rootView, id);
            if (layoutImages == null) {
                break missingId;
            }

            id = R.id.layout_try_content;
            AutoLinearLayout layoutTryContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutTryContent == null) {
                break missingId;
            }

            id = R.id.purchase_button;
            CityButtonRelativeLayout purchaseButton = ViewBindings.findChildViewById(rootView, id);
            if (purchaseButton == null) {
                break missingId;
            }

            id = R.id.purchase_text;
            AutoStrokeTextView purchaseText = ViewBindings.findChildViewById(rootView, id);
            if (purchaseText == null) {
                break missingId;
            }

            id = R.id.recommendAge;
            View recommendAge = ViewBindings.findChildViewById(rootView, id);
            if (recommendAge == null) {
                break missingId;
            }

            id = R.id.space_box;
            View spaceBox = ViewBindings.findChildViewById(rootView, id);
            if (spaceBox == null) {
                break missingId;
            }

            id = R.id.sv_images;
            HorizontalScrollView svImages = ViewBindings.findChildViewById(rootView, id);
            if (svImages == null) {
                break missingId;
            }

            id = R.id.svga_car;
            BBSVGAImageView svgaCar = ViewBindings.findChildViewById(rootView, id);
            if (svgaCar == null) {
                break missingId;
            }

            id = R.id.try_button;
            CityButtonRelativeLayout tryButton = ViewBindings.findChildViewById(rootView, id);
            if (tryButton == null) {
                break missingId;
            }

            id = R.id.try_play_count_code;
            ImageView tryPlayCountCode = ViewBindings.findChildViewById(rootView, id);
            if (tryPlayCountCode == null) {
                break missingId;
            }

            id = R.id.try_play_count_layout;
            AutoRelativeLayout tryPlayCountLayout = ViewBindings.findChildViewById(rootView, id);
            if (tryPlayCountLayout == null) {
                break missingId;
            }

            id = R.id.try_play_count_text;
            AutoTextView tryPlayCountText = ViewBindings.findChildViewById(rootView, id);
            if (tryPlayCountText == null) {
                break missingId;
            }

            id = R.id.tv_ad_timer;
            AutoTextView tvAdTimer = ViewBindings.findChildViewById(rootView, id);
            if (tvAdTimer == null) {
                break missingId;
            }

            id = R.id.tv_download_progress;
            AutoTextView tvDownloadProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvDownloadProgress == null) {
                break missingId;
            }

            id = R.id.tvFreeBtn;
            AutoTextView tvFreeBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvFreeBtn == null) {
                break missingId;
            }

            // The argument order mirrors the constructor's parameter list. rootView and rootLayout
            // are the same object, passed twice.
            return new FreeAccessDialogBinding((AutoRelativeLayout) rootView, allImageList,
                    arlFreeBtnIconBg, atvDescription, atvTitle, close, dialogContentLayout,
                    rootLayout, display1, display2, display3, display4, display5, display6,
                    display7, display8, display9, downloadProgressBox, freeAccessTextBox,
                    freeButtonLine, freeCountIcon, ivAdTip, ivBtnClose, ivFreeBtnStatus,
                    ivPurchaseBtnIcon, layoutImages, layoutTryContent, purchaseButton,
                    purchaseText, recommendAge, spaceBox, svImages, svgaCar, tryButton,
                    tryPlayCountCode, tryPlayCountLayout, tryPlayCountText, tvAdTimer,
                    tvDownloadProgress, tvFreeBtn);
        }
        // Reached only through a break, with id naming the first absent view. Example: if
        // try_play_count_text is absent but everything before it exists, getResourceName gives a
        // name of the form package:id/try_play_count_text, which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
