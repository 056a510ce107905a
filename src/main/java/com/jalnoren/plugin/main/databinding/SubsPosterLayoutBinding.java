/*
 * Wraps an inflated poster layout and exposes each of its required child views as a typed final
 * field, so callers reach them without their own lookups. The inflate methods create the layout's
 * view tree and then pass its root to bind. bind looks up every child by id in a fixed order and
 * builds the object through the private constructor only if all of them are found. Otherwise it
 * throws a NullPointerException naming the first id that was missing. The object only holds view
 * references and offers no way to reassign them.
 */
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
 * Every public field is non-null once construction succeeds, because bind reaches the constructor
 * only after every lookup has returned a view.
 */
public final class SubsPosterLayoutBinding implements ViewBinding {
  /**
   * The view given to bind, cast to AutoLinearLayout; getRoot returns it.
   */
  @NonNull
  private final AutoLinearLayout rootView;

  /**
   * Bound to R.id.layoutPage00 in bind. For this field and the ones below, the id used in bind,
   * not the field name, decides which view is held.
   */
  @NonNull
  public final AutoRelativeLayout poster0Background;

  @NonNull
  public final AutoRelativeLayout poster0BackCard;

  /**
   * Bound to R.id.layoutPage0Title.
   */
  @NonNull
  public final AutoLinearLayout poster0FrontCard;

  @NonNull
  public final AutoRelativeLayout poster1Background;

  /**
   * Bound to R.id.layoutPage1Title.
   */
  @NonNull
  public final AutoLinearLayout poster1TopCard;

  @NonNull
  public final AutoRelativeLayout poster2Background;

  /**
   * Bound to R.id.layoutPage2Title.
   */
  @NonNull
  public final AutoLinearLayout poster2TopCard;

  @NonNull
  public final AutoLinearLayout page3Title;

  /**
   * poster0Card1 through poster0Card10 are bound in order to vPage0Cloud0 to vPage0Cloud3,
   * vPage0Earth, vPage0Star0 to vPage0Star3 and vPage0Texture, so poster0Card5, for example, holds
   * vPage0Earth.
   */
  @NonNull
  public final View poster0Card1;

  @NonNull
  public final View poster0Card2;

  @NonNull
  public final View poster0Card3;

  @NonNull
  public final View poster0Card4;

  @NonNull
  public final View poster0Card5;

  @NonNull
  public final View poster0Card6;

  @NonNull
  public final View poster0Card7;

  @NonNull
  public final View poster0Card8;

  @NonNull
  public final View poster0Card9;

  @NonNull
  public final View poster0Card10;

  /**
   * poster1Card1 through poster1Card12 take vPage1Cloud0 to vPage1Cloud2, vPage1Column,
   * vPage1Grass0 to vPage1Grass3, vPage1Ground, vPage1Qiqi, vPage1Rainbow and vPage1Sun, in that
   * order; poster1Card13 holds vPage1Triangular.
   */
  @NonNull
  public final View poster1Card1;

  @NonNull
  public final View poster1Card2;

  @NonNull
  public final View poster1Card3;

  @NonNull
  public final View poster1Card4;

  @NonNull
  public final View poster1Card5;

  @NonNull
  public final View poster1Card6;

  @NonNull
  public final View poster1Card7;

  @NonNull
  public final View poster1Card8;

  @NonNull
  public final View poster1Card9;

  @NonNull
  public final View poster1Card10;

  @NonNull
  public final View poster1Card11;

  @NonNull
  public final View poster1Card12;

  /**
   * Bound to R.id.vPage1Texture, which bind looks up between vPage1Sun and vPage1Triangular.
   */
  @NonNull
  public final View poster1TopShadow;

  @NonNull
  public final View poster1Card13;

  /**
   * poster2Card1 through poster2Card4 hold vPage2CurtainsLeft, vPage2CurtainsRight, vPage2Light
   * and vPage2MM; poster2Card5 holds vPage2Window.
   */
  @NonNull
  public final View poster2Card1;

  @NonNull
  public final View poster2Card2;

  @NonNull
  public final View poster2Card3;

  @NonNull
  public final View poster2Card4;

  /**
   * Bound to R.id.vPage2Texture.
   */
  @NonNull
  public final View poster2TopShadow;

  @NonNull
  public final View poster2Card5;

  @NonNull
  public final View page3;

  /**
   * Bound to R.id.vPoster. If the view under that id is not a CitySubsPosterViewPager, the
   * assignment in bind throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final CitySubsPosterViewPager poster;

  /**
   * Bound to R.id.vProgress0. It is one of four AutoRoundImageView fields, along with vProgress1,
   * vProgress2 and progress3, which holds R.id.vProgress3.
   */
  @NonNull
  public final AutoRoundImageView poster0ShadowCard;

  @NonNull
  public final AutoRoundImageView vProgress1;

  @NonNull
  public final AutoRoundImageView vProgress2;

  @NonNull
  public final AutoRoundImageView progress3;

  /**
   * Called only from bind, after every lookup has succeeded. Most parameters share the type View,
   * so swapping two of them in bind's call would still compile but would put the wrong view in a
   * field; the argument order must match this signature.
   */
  private SubsPosterLayoutBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoRelativeLayout poster0Background, @NonNull AutoRelativeLayout poster0BackCard,
      @NonNull AutoLinearLayout poster0FrontCard, @NonNull AutoRelativeLayout poster1Background,
      @NonNull AutoLinearLayout poster1TopCard, @NonNull AutoRelativeLayout poster2Background,
      @NonNull AutoLinearLayout poster2TopCard, @NonNull AutoLinearLayout page3Title,
      @NonNull View poster0Card1, @NonNull View poster0Card2, @NonNull View poster0Card3,
      @NonNull View poster0Card4, @NonNull View poster0Card5, @NonNull View poster0Card6,
      @NonNull View poster0Card7, @NonNull View poster0Card8, @NonNull View poster0Card9,
      @NonNull View poster0Card10, @NonNull View poster1Card1, @NonNull View poster1Card2,
      @NonNull View poster1Card3, @NonNull View poster1Card4, @NonNull View poster1Card5,
      @NonNull View poster1Card6, @NonNull View poster1Card7, @NonNull View poster1Card8,
      @NonNull View poster1Card9, @NonNull View poster1Card10, @NonNull View poster1Card11,
      @NonNull View poster1Card12, @NonNull View poster1TopShadow, @NonNull View poster1Card13,
      @NonNull View poster2Card1, @NonNull View poster2Card2, @NonNull View poster2Card3,
      @NonNull View poster2Card4, @NonNull View poster2TopShadow, @NonNull View poster2Card5,
      @NonNull View page3, @NonNull CitySubsPosterViewPager poster,
      @NonNull AutoRoundImageView poster0ShadowCard, @NonNull AutoRoundImageView vProgress1,
      @NonNull AutoRoundImageView vProgress2, @NonNull AutoRoundImageView progress3) {
    this.rootView = rootView;
    this.poster0Background = poster0Background;
    this.poster0BackCard = poster0BackCard;
    this.poster0FrontCard = poster0FrontCard;
    this.poster1Background = poster1Background;
    this.poster1TopCard = poster1TopCard;
    this.poster2Background = poster2Background;
    this.poster2TopCard = poster2TopCard;
    this.page3Title = page3Title;
    this.poster0Card1 = poster0Card1;
    this.poster0Card2 = poster0Card2;
    this.poster0Card3 = poster0Card3;
    this.poster0Card4 = poster0Card4;
    this.poster0Card5 = poster0Card5;
    this.poster0Card6 = poster0Card6;
    this.poster0Card7 = poster0Card7;
    this.poster0Card8 = poster0Card8;
    this.poster0Card9 = poster0Card9;
    this.poster0Card10 = poster0Card10;
    this.poster1Card1 = poster1Card1;
    this.poster1Card2 = poster1Card2;
    this.poster1Card3 = poster1Card3;
    this.poster1Card4 = poster1Card4;
    this.poster1Card5 = poster1Card5;
    this.poster1Card6 = poster1Card6;
    this.poster1Card7 = poster1Card7;
    this.poster1Card8 = poster1Card8;
    this.poster1Card9 = poster1Card9;
    this.poster1Card10 = poster1Card10;
    this.poster1Card11 = poster1Card11;
    this.poster1Card12 = poster1Card12;
    this.poster1TopShadow = poster1TopShadow;
    this.poster1Card13 = poster1Card13;
    this.poster2Card1 = poster2Card1;
    this.poster2Card2 = poster2Card2;
    this.poster2Card3 = poster2Card3;
    this.poster2Card4 = poster2Card4;
    this.poster2TopShadow = poster2TopShadow;
    this.poster2Card5 = poster2Card5;
    this.page3 = page3;
    this.poster = poster;
    this.poster0ShadowCard = poster0ShadowCard;
    this.vProgress1 = vProgress1;
    this.vProgress2 = vProgress2;
    this.progress3 = progress3;
  }

  /**
   * Returns the same root each call; it is the top of the layout, not a copy.
   */
  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static SubsPosterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, is used by the inflater to build the root's layout parameters even though
   * attachment happens separately below.
   */
  @NonNull
  public static SubsPosterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the root by hand keeps root as the inflated layout itself;
    // with true the inflater would return parent instead, and bind would then look for the
    // children under the wrong view.
    View root = inflater.inflate(R.layout.subs_poster_layout, parent, false);
    // parent must be non-null when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that holds every required id under rootView, whether it came from
   * inflate or was inflated elsewhere. rootView itself must be an AutoLinearLayout for the final
   * cast to succeed.
   */
  @NonNull
  public static SubsPosterLayoutBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so on a break it still holds the id that failed, and the code
    // after the block can name it.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the construction. Lookups run
    // in field order, so only the first missing id is reported even if several are absent.
    missingId: {
      id = R.id.layoutPage00;
      // The generic result is cast to the declared type when assigned, so a view of another class
      // under this id raises ClassCastException here.
      AutoRelativeLayout poster0Background = ViewBindings.findChildViewById(rootView, id);
      if (poster0Background == null) {
        break missingId;
      }

      id = R.id.layoutPage01;
      AutoRelativeLayout poster0BackCard = ViewBindings.findChildViewById(rootView, id);
      if (poster0BackCard == null) {
        break missingId;
      }

      id = R.id.layoutPage0Title;
      AutoLinearLayout poster0FrontCard = ViewBindings.findChildViewById(rootView, id);
      if (poster0FrontCard == null) {
        break missingId;
      }

      id = R.id.layoutPage10;
      AutoRelativeLayout poster1Background = ViewBindings.findChildViewById(rootView, id);
      if (poster1Background == null) {
        break missingId;
      }

      id = R.id.layoutPage1Title;
      AutoLinearLayout poster1TopCard = ViewBindings.findChildViewById(rootView, id);
      if (poster1TopCard == null) {
        break missingId;
      }

      id = R.id.layoutPage2;
      AutoRelativeLayout poster2Background = ViewBindings.findChildViewById(rootView, id);
      if (poster2Background == null) {
        break missingId;
      }

      id = R.id.layoutPage2Title;
      AutoLinearLayout poster2TopCard = ViewBindings.findChildViewById(rootView, id);
      if (poster2TopCard == null) {
        break missingId;
      }

      id = R.id.layoutPage3Title;
      AutoLinearLayout page3Title = ViewBindings.findChildViewById(rootView, id);
      if (page3Title == null) {
        break missingId;
      }

      id = R.id.vPage0Cloud0;
      View poster0Card1 = ViewBindings.findChildViewById(rootView, id);
      if (poster0Card1 == null) {
        break missingId;
      }

      id = R.id.vPage0Cloud1;
      View poster0Card2 = ViewBindings.findChildViewById(rootView, id);
      if (poster0Card2 == null) {
        break missingId;
      }

      id = R.id.vPage0Cloud2;
      View poster0Card3 = ViewBindings.findChildViewById(rootView, id);
      if (poster0Card3 == null) {
        break missingId;
      }

      id = R.id.vPage0Cloud3;
      View poster0Card4 = ViewBindings.findChildViewById(rootView, id);
      if (poster0Card4 == null) {
        break missingId;
      }

      id = R.id.vPage0Earth;
      View poster0Card5 = ViewBindings.findChildViewById(rootView, id);
      if (poster0Card5 == null) {
        break missingId;
      }

      id = R.id.vPage0Star0;
      View poster0Card6 = ViewBindings.findChildViewById(rootView, id);
      if (poster0Card6 == null) {
        break missingId;
      }

      id = R.id.vPage0Star1;
      View poster0Card7 = ViewBindings.findChildViewById(rootView, id);
      if (poster0Card7 == null) {
        break missingId;
      }

      id = R.id.vPage0Star2;
      View poster0Card8 = ViewBindings.findChildViewById(rootView, id);
      if (poster0Card8 == null) {
        break missingId;
      }

      id = R.id.vPage0Star3;
      View poster0Card9 = ViewBindings.findChildViewById(rootView, id);
      if (poster0Card9 == null) {
        break missingId;
      }

      id = R.id.vPage0Texture;
      View poster0Card10 = ViewBindings.findChildViewById(rootView, id);
      if (poster0Card10 == null) {
        break missingId;
      }

      id = R.id.vPage1Cloud0;
      View poster1Card1 = ViewBindings.findChildViewById(rootView, id);
      if (poster1Card1 == null) {
        break missingId;
      }

      id = R.id.vPage1Cloud1;
      View poster1Card2 = ViewBindings.findChildViewById(rootView, id);
      if (poster1Card2 == null) {
        break missingId;
      }

      id = R.id.vPage1Cloud2;
      View poster1Card3 = ViewBindings.findChildViewById(rootView, id);
      if (poster1Card3 == null) {
        break missingId;
      }

      id = R.id.vPage1Column;
      View poster1Card4 = ViewBindings.findChildViewById(rootView, id);
      if (poster1Card4 == null) {
        break missingId;
      }

      id = R.id.vPage1Grass0;
      View poster1Card5 = ViewBindings.findChildViewById(rootView, id);
      if (poster1Card5 == null) {
        break missingId;
      }

      id = R.id.vPage1Grass1;
      View poster1Card6 = ViewBindings.findChildViewById(rootView, id);
      if (poster1Card6 == null) {
        break missingId;
      }

      id = R.id.vPage1Grass2;
      View poster1Card7 = ViewBindings.findChildViewById(rootView, id);
      if (poster1Card7 == null) {
        break missingId;
      }

      id = R.id.vPage1Grass3;
      View poster1Card8 = ViewBindings.findChildViewById(rootView, id);
      if (poster1Card8 == null) {
        break missingId;
      }

      id = R.id.vPage1Ground;
      View poster1Card9 = ViewBindings.findChildViewById(rootView, id);
      if (poster1Card9 == null) {
        break missingId;
      }

      id = R.id.vPage1Qiqi;
      View poster1Card10 = ViewBindings.findChildViewById(rootView, id);
      if (poster1Card10 == null) {
        break missingId;
      }

      id = R.id.vPage1Rainbow;
      View poster1Card11 = ViewBindings.findChildViewById(rootView, id);
      if (poster1Card11 == null) {
        break missingId;
      }

      id = R.id.vPage1Sun;
      View poster1Card12 = ViewBindings.findChildViewById(rootView, id);
      if (poster1Card12 == null) {
        break missingId;
      }

      id = R.id.vPage1Texture;
      View poster1TopShadow = ViewBindings.findChildViewById(rootView, id);
      if (poster1TopShadow == null) {
        break missingId;
      }

      id = R.id.vPage1Triangular;
      View poster1Card13 = ViewBindings.findChildViewById(rootView, id);
      if (poster1Card13 == null) {
        break missingId;
      }

      id = R.id.vPage2CurtainsLeft;
      View poster2Card1 = ViewBindings.findChildViewById(rootView, id);
      if (poster2Card1 == null) {
        break missingId;
      }

      id = R.id.vPage2CurtainsRight;
      View poster2Card2 = ViewBindings.findChildViewById(rootView, id);
      if (poster2Card2 == null) {
        break missingId;
      }

      id = R.id.vPage2Light;
      View poster2Card3 = ViewBindings.findChildViewById(rootView, id);
      if (poster2Card3 == null) {
        break missingId;
      }

      id = R.id.vPage2MM;
      View poster2Card4 = ViewBindings.findChildViewById(rootView, id);
      if (poster2Card4 == null) {
        break missingId;
      }

      id = R.id.vPage2Texture;
      View poster2TopShadow = ViewBindings.findChildViewById(rootView, id);
      if (poster2TopShadow == null) {
        break missingId;
      }

      id = R.id.vPage2Window;
      View poster2Card5 = ViewBindings.findChildViewById(rootView, id);
      if (poster2Card5 == null) {
        break missingId;
      }

      id = R.id.vPage3;
      View page3 = ViewBindings.findChildViewById(rootView, id);
      if (page3 == null) {
        break missingId;
      }

      id = R.id.vPoster;
      CitySubsPosterViewPager poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.vProgress0;
      AutoRoundImageView poster0ShadowCard = ViewBindings.findChildViewById(rootView, id);
      if (poster0ShadowCard == null) {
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
      AutoRoundImageView progress3 = ViewBindings.findChildViewById(rootView, id);
      if (progress3 == null) {
        break missingId;
      }

      // Reached only when all 44 lookups returned non-null. The cast fails with ClassCastException
      // if rootView is not an AutoLinearLayout.
      return new SubsPosterLayoutBinding((AutoLinearLayout) rootView, poster0Background, poster0BackCard,
          poster0FrontCard, poster1Background, poster1TopCard, poster2Background, poster2TopCard,
          page3Title, poster0Card1, poster0Card2, poster0Card3, poster0Card4, poster0Card5,
          poster0Card6, poster0Card7, poster0Card8, poster0Card9, poster0Card10, poster1Card1,
          poster1Card2, poster1Card3, poster1Card4, poster1Card5, poster1Card6, poster1Card7,
          poster1Card8, poster1Card9, poster1Card10, poster1Card11, poster1Card12, poster1TopShadow,
          poster1Card13, poster2Card1, poster2Card2, poster2Card3, poster2Card4,
          poster2TopShadow, poster2Card5, page3, poster, poster0ShadowCard, vProgress1, vProgress2,
          progress3);
    }
    // Turns the failed numeric id into its full resource name in the "package:id/entry" form; for
    // example, a missing vPoster gives a name ending in ":id/vPoster".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so that a layout lacking a required view fails at bind time
    // rather than when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
