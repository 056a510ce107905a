package com.jalnoren.plugin.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.main.R;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.ralbetec.jalnoren.main.home.view.CitySubsPosterViewPager;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/**
 * Holds typed references to the views of R.layout.subs_poster_layout. An instance exists only once
 * bind has found every one of them, so every field is non-null and fixed for the life of the
 * binding. The root is always an AutoLinearLayout.
 */
public final class SubsPosterLayoutBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final AutoRelativeLayout layoutPage00;

  @NonNull
  public final AutoRelativeLayout layoutPage01;

  @NonNull
  public final AutoLinearLayout layoutPage0Title;

  @NonNull
  public final AutoRelativeLayout layoutPage10;

  @NonNull
  public final AutoLinearLayout layoutPage1Title;

  @NonNull
  public final AutoRelativeLayout layoutPage2;

  @NonNull
  public final AutoLinearLayout layoutPage2Title;

  @NonNull
  public final AutoLinearLayout layoutPage3Title;

  @NonNull
  public final View vPage0Cloud0;

  @NonNull
  public final View vPage0Cloud1;

  @NonNull
  public final View vPage0Cloud2;

  @NonNull
  public final View vPage0Cloud3;

  @NonNull
  public final View vPage0Earth;

  @NonNull
  public final View vPage0Star0;

  @NonNull
  public final View vPage0Star1;

  @NonNull
  public final View vPage0Star2;

  @NonNull
  public final View vPage0Star3;

  @NonNull
  public final View vPage0Texture;

  @NonNull
  public final View vPage1Cloud0;

  @NonNull
  public final View vPage1Cloud1;

  @NonNull
  public final View vPage1Cloud2;

  @NonNull
  public final View vPage1Column;

  @NonNull
  public final View vPage1Grass0;

  @NonNull
  public final View vPage1Grass1;

  @NonNull
  public final View vPage1Grass2;

  @NonNull
  public final View vPage1Grass3;

  @NonNull
  public final View vPage1Ground;

  @NonNull
  public final View vPage1Qiqi;

  @NonNull
  public final View vPage1Rainbow;

  @NonNull
  public final View vPage1Sun;

  @NonNull
  public final View vPage1Texture;

  @NonNull
  public final View vPage1Triangular;

  @NonNull
  public final View vPage2CurtainsLeft;

  @NonNull
  public final View vPage2CurtainsRight;

  @NonNull
  public final View vPage2Light;

  @NonNull
  public final View vPage2MM;

  @NonNull
  public final View vPage2Texture;

  @NonNull
  public final View vPage2Window;

  @NonNull
  public final View vPage3;

  @NonNull
  public final CitySubsPosterViewPager vPoster;

  @NonNull
  public final AutoRoundImageView vProgress0;

  @NonNull
  public final AutoRoundImageView vProgress1;

  @NonNull
  public final AutoRoundImageView vProgress2;

  @NonNull
  public final AutoRoundImageView vProgress3;

  /**
   * Private, so bind is the only way in. Arguments must stay in parameter order: most are plain
   * View, so swapping two of them still compiles but binds the wrong views.
   */
  private SubsPosterLayoutBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoRelativeLayout layoutPage00, @NonNull AutoRelativeLayout layoutPage01,
      @NonNull AutoLinearLayout layoutPage0Title, @NonNull AutoRelativeLayout layoutPage10,
      @NonNull AutoLinearLayout layoutPage1Title, @NonNull AutoRelativeLayout layoutPage2,
      @NonNull AutoLinearLayout layoutPage2Title, @NonNull AutoLinearLayout layoutPage3Title,
      @NonNull View vPage0Cloud0, @NonNull View vPage0Cloud1, @NonNull View vPage0Cloud2,
      @NonNull View vPage0Cloud3, @NonNull View vPage0Earth, @NonNull View vPage0Star0,
      @NonNull View vPage0Star1, @NonNull View vPage0Star2, @NonNull View vPage0Star3,
      @NonNull View vPage0Texture, @NonNull View vPage1Cloud0, @NonNull View vPage1Cloud1,
      @NonNull View vPage1Cloud2, @NonNull View vPage1Column, @NonNull View vPage1Grass0,
      @NonNull View vPage1Grass1, @NonNull View vPage1Grass2, @NonNull View vPage1Grass3,
      @NonNull View vPage1Ground, @NonNull View vPage1Qiqi, @NonNull View vPage1Rainbow,
      @NonNull View vPage1Sun, @NonNull View vPage1Texture, @NonNull View vPage1Triangular,
      @NonNull View vPage2CurtainsLeft, @NonNull View vPage2CurtainsRight, @NonNull View vPage2Light,
      @NonNull View vPage2MM, @NonNull View vPage2Texture, @NonNull View vPage2Window,
      @NonNull View vPage3, @NonNull CitySubsPosterViewPager vPoster,
      @NonNull AutoRoundImageView vProgress0, @NonNull AutoRoundImageView vProgress1,
      @NonNull AutoRoundImageView vProgress2, @NonNull AutoRoundImageView vProgress3) {
    this.rootView = rootView;
    this.layoutPage00 = layoutPage00;
    this.layoutPage01 = layoutPage01;
    this.layoutPage0Title = layoutPage0Title;
    this.layoutPage10 = layoutPage10;
    this.layoutPage1Title = layoutPage1Title;
    this.layoutPage2 = layoutPage2;
    this.layoutPage2Title = layoutPage2Title;
    this.layoutPage3Title = layoutPage3Title;
    this.vPage0Cloud0 = vPage0Cloud0;
    this.vPage0Cloud1 = vPage0Cloud1;
    this.vPage0Cloud2 = vPage0Cloud2;
    this.vPage0Cloud3 = vPage0Cloud3;
    this.vPage0Earth = vPage0Earth;
    this.vPage0Star0 = vPage0Star0;
    this.vPage0Star1 = vPage0Star1;
    this.vPage0Star2 = vPage0Star2;
    this.vPage0Star3 = vPage0Star3;
    this.vPage0Texture = vPage0Texture;
    this.vPage1Cloud0 = vPage1Cloud0;
    this.vPage1Cloud1 = vPage1Cloud1;
    this.vPage1Cloud2 = vPage1Cloud2;
    this.vPage1Column = vPage1Column;
    this.vPage1Grass0 = vPage1Grass0;
    this.vPage1Grass1 = vPage1Grass1;
    this.vPage1Grass2 = vPage1Grass2;
    this.vPage1Grass3 = vPage1Grass3;
    this.vPage1Ground = vPage1Ground;
    this.vPage1Qiqi = vPage1Qiqi;
    this.vPage1Rainbow = vPage1Rainbow;
    this.vPage1Sun = vPage1Sun;
    this.vPage1Texture = vPage1Texture;
    this.vPage1Triangular = vPage1Triangular;
    this.vPage2CurtainsLeft = vPage2CurtainsLeft;
    this.vPage2CurtainsRight = vPage2CurtainsRight;
    this.vPage2Light = vPage2Light;
    this.vPage2MM = vPage2MM;
    this.vPage2Texture = vPage2Texture;
    this.vPage2Window = vPage2Window;
    this.vPage3 = vPage3;
    this.vPoster = vPoster;
    this.vProgress0 = vProgress0;
    this.vProgress1 = vProgress1;
    this.vProgress2 = vProgress2;
    this.vProgress3 = vProgress3;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    // Returns the exact view bind received, so after inflate with attachToParent true this is the
    // child just added to parent.
    return rootView;
  }

  @NonNull
  public static SubsPosterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached. The
    // caller must add it to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubsPosterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the parent supply layout params for
    // the root. Attaching is left to the next step.
    View root = inflater.inflate(R.layout.subs_poster_layout, parent, false);
    // parent may be null only when attachToParent is false. If attachToParent is true and parent
    // is null, the call below throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so a layout lacking any required id fails at inflation with
    // the message built in bind.
    return bind(root);
  }

  @NonNull
  public static SubsPosterLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup straight to the error path below. id is set
    // before each lookup, so on an early exit it still holds the id of the first view that could
    // not be found, in this order. Views after that one are not checked.
    missingId: {
      id = R.id.layoutPage00;
      // findChildViewById searches only the views under rootView, not rootView itself. The
      // declared type on the left must match the view class in the layout, or this assignment
      // throws ClassCastException.
      AutoRelativeLayout layoutPage00 = ViewBindings.findChildViewById(rootView, id);
      if (layoutPage00 == null) {
        break missingId;
      }

      id = R.id.layoutPage01;
      AutoRelativeLayout layoutPage01 = ViewBindings.findChildViewById(rootView, id);
      if (layoutPage01 == null) {
        break missingId;
      }

      id = R.id.layoutPage0Title;
      AutoLinearLayout layoutPage0Title = ViewBindings.findChildViewById(rootView, id);
      if (layoutPage0Title == null) {
        break missingId;
      }

      id = R.id.layoutPage10;
      AutoRelativeLayout layoutPage10 = ViewBindings.findChildViewById(rootView, id);
      if (layoutPage10 == null) {
        break missingId;
      }

      id = R.id.layoutPage1Title;
      AutoLinearLayout layoutPage1Title = ViewBindings.findChildViewById(rootView, id);
      if (layoutPage1Title == null) {
        break missingId;
      }

      id = R.id.layoutPage2;
      AutoRelativeLayout layoutPage2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutPage2 == null) {
        break missingId;
      }

      id = R.id.layoutPage2Title;
      AutoLinearLayout layoutPage2Title = ViewBindings.findChildViewById(rootView, id);
      if (layoutPage2Title == null) {
        break missingId;
      }

      id = R.id.layoutPage3Title;
      AutoLinearLayout layoutPage3Title = ViewBindings.findChildViewById(rootView, id);
      if (layoutPage3Title == null) {
        break missingId;
      }

      id = R.id.vPage0Cloud0;
      View vPage0Cloud0 = ViewBindings.findChildViewById(rootView, id);
      if (vPage0Cloud0 == null) {
        break missingId;
      }

      id = R.id.vPage0Cloud1;
      View vPage0Cloud1 = ViewBindings.findChildViewById(rootView, id);
      if (vPage0Cloud1 == null) {
        break missingId;
      }

      id = R.id.vPage0Cloud2;
      View vPage0Cloud2 = ViewBindings.findChildViewById(rootView, id);
      if (vPage0Cloud2 == null) {
        break missingId;
      }

      id = R.id.vPage0Cloud3;
      View vPage0Cloud3 = ViewBindings.findChildViewById(rootView, id);
      if (vPage0Cloud3 == null) {
        break missingId;
      }

      id = R.id.vPage0Earth;
      View vPage0Earth = ViewBindings.findChildViewById(rootView, id);
      if (vPage0Earth == null) {
        break missingId;
      }

      id = R.id.vPage0Star0;
      View vPage0Star0 = ViewBindings.findChildViewById(rootView, id);
      if (vPage0Star0 == null) {
        break missingId;
      }

      id = R.id.vPage0Star1;
      View vPage0Star1 = ViewBindings.findChildViewById(rootView, id);
      if (vPage0Star1 == null) {
        break missingId;
      }

      id = R.id.vPage0Star2;
      View vPage0Star2 = ViewBindings.findChildViewById(rootView, id);
      if (vPage0Star2 == null) {
        break missingId;
      }

      id = R.id.vPage0Star3;
      View vPage0Star3 = ViewBindings.findChildViewById(rootView, id);
      if (vPage0Star3 == null) {
        break missingId;
      }

      id = R.id.vPage0Texture;
      View vPage0Texture = ViewBindings.findChildViewById(rootView, id);
      if (vPage0Texture == null) {
        break missingId;
      }

      id = R.id.vPage1Cloud0;
      View vPage1Cloud0 = ViewBindings.findChildViewById(rootView, id);
      if (vPage1Cloud0 == null) {
        break missingId;
      }

      id = R.id.vPage1Cloud1;
      View vPage1Cloud1 = ViewBindings.findChildViewById(rootView, id);
      if (vPage1Cloud1 == null) {
        break missingId;
      }

      id = R.id.vPage1Cloud2;
      View vPage1Cloud2 = ViewBindings.findChildViewById(rootView, id);
      if (vPage1Cloud2 == null) {
        break missingId;
      }

      id = R.id.vPage1Column;
      View vPage1Column = ViewBindings.findChildViewById(rootView, id);
      if (vPage1Column == null) {
        break missingId;
      }

      id = R.id.vPage1Grass0;
      View vPage1Grass0 = ViewBindings.findChildViewById(rootView, id);
      if (vPage1Grass0 == null) {
        break missingId;
      }

      id = R.id.vPage1Grass1;
      View vPage1Grass1 = ViewBindings.findChildViewById(rootView, id);
      if (vPage1Grass1 == null) {
        break missingId;
      }

      id = R.id.vPage1Grass2;
      View vPage1Grass2 = ViewBindings.findChildViewById(rootView, id);
      if (vPage1Grass2 == null) {
        break missingId;
      }

      id = R.id.vPage1Grass3;
      View vPage1Grass3 = ViewBindings.findChildViewById(rootView, id);
      if (vPage1Grass3 == null) {
        break missingId;
      }

      id = R.id.vPage1Ground;
      View vPage1Ground = ViewBindings.findChildViewById(rootView, id);
      if (vPage1Ground == null) {
        break missingId;
      }

      id = R.id.vPage1Qiqi;
      View vPage1Qiqi = ViewBindings.findChildViewById(rootView, id);
      if (vPage1Qiqi == null) {
        break missingId;
      }

      id = R.id.vPage1Rainbow;
      View vPage1Rainbow = ViewBindings.findChildViewById(rootView, id);
      if (vPage1Rainbow == null) {
        break missingId;
      }

      id = R.id.vPage1Sun;
      View vPage1Sun = ViewBindings.findChildViewById(rootView, id);
      if (vPage1Sun == null) {
        break missingId;
      }

      id = R.id.vPage1Texture;
      View vPage1Texture = ViewBindings.findChildViewById(rootView, id);
      if (vPage1Texture == null) {
        break missingId;
      }

      id = R.id.vPage1Triangular;
      View vPage1Triangular = ViewBindings.findChildViewById(rootView, id);
      if (vPage1Triangular == null) {
        break missingId;
      }

      id = R.id.vPage2CurtainsLeft;
      View vPage2CurtainsLeft = ViewBindings.findChildViewById(rootView, id);
      if (vPage2CurtainsLeft == null) {
        break missingId;
      }

      id = R.id.vPage2CurtainsRight;
      View vPage2CurtainsRight = ViewBindings.findChildViewById(rootView, id);
      if (vPage2CurtainsRight == null) {
        break missingId;
      }

      id = R.id.vPage2Light;
      View vPage2Light = ViewBindings.findChildViewById(rootView, id);
      if (vPage2Light == null) {
        break missingId;
      }

      id = R.id.vPage2MM;
      View vPage2MM = ViewBindings.findChildViewById(rootView, id);
      if (vPage2MM == null) {
        break missingId;
      }

      id = R.id.vPage2Texture;
      View vPage2Texture = ViewBindings.findChildViewById(rootView, id);
      if (vPage2Texture == null) {
        break missingId;
      }

      id = R.id.vPage2Window;
      View vPage2Window = ViewBindings.findChildViewById(rootView, id);
      if (vPage2Window == null) {
        break missingId;
      }

      id = R.id.vPage3;
      View vPage3 = ViewBindings.findChildViewById(rootView, id);
      if (vPage3 == null) {
        break missingId;
      }

      id = R.id.vPoster;
      CitySubsPosterViewPager vPoster = ViewBindings.findChildViewById(rootView, id);
      if (vPoster == null) {
        break missingId;
      }

      id = R.id.vProgress0;
      AutoRoundImageView vProgress0 = ViewBindings.findChildViewById(rootView, id);
      if (vProgress0 == null) {
        break missingId;
      }

      id = R.id.vProgress1;
      AutoRoundImageView vProgress1 = ViewBindings.findChildViewById(rootView, id);
      if (vProgress1 == null) {
        break missingId;
      }

      id = R.id.vProgress2;
      AutoRoundImageView vProgress2 = ViewBindings.findChildViewById(rootView, id);
      if (vProgress2 == null) {
        break missingId;
      }

      id = R.id.vProgress3;
      AutoRoundImageView vProgress3 = ViewBindings.findChildViewById(rootView, id);
      if (vProgress3 == null) {
        break missingId;
      }

      // Reached only when all 44 lookups succeed. The cast throws ClassCastException if the view
      // given to bind is not an AutoLinearLayout, for example when a child view is passed instead
      // of the layout root.
      return new SubsPosterLayoutBinding((AutoLinearLayout) rootView, layoutPage00, layoutPage01,
          layoutPage0Title, layoutPage10, layoutPage1Title, layoutPage2, layoutPage2Title,
          layoutPage3Title, vPage0Cloud0, vPage0Cloud1, vPage0Cloud2, vPage0Cloud3, vPage0Earth,
          vPage0Star0, vPage0Star1, vPage0Star2, vPage0Star3, vPage0Texture, vPage1Cloud0,
          vPage1Cloud1, vPage1Cloud2, vPage1Column, vPage1Grass0, vPage1Grass1, vPage1Grass2,
          vPage1Grass3, vPage1Ground, vPage1Qiqi, vPage1Rainbow, vPage1Sun, vPage1Texture,
          vPage1Triangular, vPage2CurtainsLeft, vPage2CurtainsRight, vPage2Light, vPage2MM,
          vPage2Texture, vPage2Window, vPage3, vPoster, vProgress0, vProgress1, vProgress2,
          vProgress3);
    }
    // Turns the numeric id into its full resource name so the message names the absent view. id
    // always comes from R here, so a name exists for it.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing, never by returning null, so callers never get a
    // binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
