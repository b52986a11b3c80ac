/*
 * Static helpers that show and dismiss modal popups inside the popup_container RelativeLayout of
 * Shared.activity. Each show method clears the container, then adds a dimmed full-screen backdrop
 * as child 0 and a centered popup view as child 1. It then grows the popup from zero scale while
 * the backdrop fades in. closePopup relies on that child order: it shrinks child 1, fades child 0,
 * and empties the container only when the animation ends. The show methods therefore never stack
 * popups, and isShown stays true until a close animation finishes.
 */
package com.lorvobex.tapdelivery.penoyhenyo.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvobex.tapdelivery.penoyhenyo.R;
import com.lorvobex.tapdelivery.penoyhenyo.engine.Shared;

public class PopupManager {

  /**
   * Holds no state. Every member is static and looks the container up again on each call.
   */
  public PopupManager() {

  }

  /**
   * Shows the settings popup at the settings size, with a 500 ms entrance.
   */
  public static void showSettings() {
    // The lookup uses the current Shared.activity, so the popup goes into whichever activity
    // Shared points to at the moment of the call.
    RelativeLayout popupContainer = Shared.activity.findViewById(
        R.id.popup_container);
    // Any popup already present is dropped at once, with no exit animation, so a show call
    // replaces the old popup instead of stacking on it.
    popupContainer.removeAllViews();

    ImageView imageView = new ImageView(Shared.context);
    // ARGB color: the alpha 0x88 is 136 of 255, about 53% opaque, over a dark gray.
    imageView.setBackgroundColor(Color.parseColor("#88555555"));
    imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.MATCH_PARENT));
    // Because the backdrop is clickable it takes every touch outside the popup, so the screen
    // underneath cannot be pressed while the popup is up.
    imageView.setClickable(true);
    // Added first so it sits at index 0 under the popup; closePopup depends on this order.
    popupContainer.addView(imageView);

    final PopupSettingsView popupSettingsView = new PopupSettingsView(Shared.context);

    // The pixel sizes come from dimension resources, so the popup has the fixed size set there
    // instead of wrapping its content.
    int width = Shared.context.getResources().getDimensionPixelSize(
        R.dimen.popup_settings_width);
    int height = Shared.context.getResources().getDimensionPixelSize(
        R.dimen.popup_settings_height);

    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    popupContainer.addView(popupSettingsView, layoutParams);

    // Scale runs from 0 to 1 around the view's pivot, which is the view's center by default, so
    // the popup grows outward from the middle.
    ObjectAnimator scaleX = ObjectAnimator.ofFloat(popupSettingsView, "scaleX", 0,
        1);
    ObjectAnimator scaleY = ObjectAnimator.ofFloat(popupSettingsView, "scaleY", 0,
        1);
    // Only the backdrop fades in. The popup itself stays fully opaque and appears through its
    // scale alone.
    ObjectAnimator alpha = ObjectAnimator.ofFloat(imageView, "alpha", 0, 1);

    AnimatorSet animSetXY = new AnimatorSet();
    // All three run together, so the backdrop reaches full dimness at the moment the popup reaches
    // full size.
    animSetXY.playTogether(scaleX, scaleY, alpha);

    // 500 ms, while the play-again, summary, quit and win popups use 300 ms.
    animSetXY.setDuration(500);
    // A factor of 2 makes the ease-out stronger than the default of 1: a fast start and a slow
    // finish.
    animSetXY.setInterpolator(new DecelerateInterpolator(2.0f));
    animSetXY.start();
  }

  /**
   * Same steps as showSettings, but with the play-again view, its own size resources and a 300 ms
   * entrance.
   */
  public static void showPlayAgain() {
    RelativeLayout popupContainer = Shared.activity.findViewById(
        R.id.popup_container);
    popupContainer.removeAllViews();

    ImageView imageView = new ImageView(Shared.context);
    imageView.setBackgroundColor(Color.parseColor("#88555555"));
    imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.MATCH_PARENT));
    imageView.setClickable(true);
    popupContainer.addView(imageView);

    final PopupPlayAgainView popupPlayAgainView = new PopupPlayAgainView(Shared.context);

    int width = Shared.context.getResources().getDimensionPixelSize(
        R.dimen.popup_playagain_width);
    int height = Shared.context.getResources().getDimensionPixelSize(
        R.dimen.popup_playagain_height);

    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    popupContainer.addView(popupPlayAgainView, layoutParams);

    ObjectAnimator scaleX = ObjectAnimator.ofFloat(popupPlayAgainView, "scaleX", 0,
        1);
    ObjectAnimator scaleY = ObjectAnimator.ofFloat(popupPlayAgainView, "scaleY", 0,
        1);
    ObjectAnimator alpha = ObjectAnimator.ofFloat(imageView, "alpha", 0, 1);

    AnimatorSet animSetXY = new AnimatorSet();
    animSetXY.playTogether(scaleX, scaleY, alpha);

    animSetXY.setDuration(300);
    animSetXY.setInterpolator(new DecelerateInterpolator(2.0f));
    animSetXY.start();
  }

  /**
   * Same steps with the summary view and its own size resources, over 300 ms.
   */
  public static void showPlayAgainwithSummary() {
    RelativeLayout popupContainer = Shared.activity.findViewById(
        R.id.popup_container);
    popupContainer.removeAllViews();

    ImageView imageView = new ImageView(Shared.context);
    imageView.setBackgroundColor(Color.parseColor("#88555555"));
    imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.MATCH_PARENT));
    imageView.setClickable(true);
    popupContainer.addView(imageView);

    final PopupPlayAgainWithSummaryView popupPlayAgainWithSummaryView = new PopupPlayAgainWithSummaryView(Shared.context);

    int width = Shared.context.getResources().getDimensionPixelSize(
        R.dimen.popup_playagainsumary_width);
    int height = Shared.context.getResources().getDimensionPixelSize(
        R.dimen.popup_playagainsumary_height);

    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    popupContainer.addView(popupPlayAgainWithSummaryView, layoutParams);

    ObjectAnimator scaleX = ObjectAnimator.ofFloat(popupPlayAgainWithSummaryView, "scaleX", 0,
        1);
    ObjectAnimator scaleY = ObjectAnimator.ofFloat(popupPlayAgainWithSummaryView, "scaleY", 0,
        1);
    ObjectAnimator alpha = ObjectAnimator.ofFloat(imageView, "alpha", 0, 1);

    AnimatorSet animSetXY = new AnimatorSet();
    animSetXY.playTogether(scaleX, scaleY, alpha);

    animSetXY.setDuration(300);
    animSetXY.setInterpolator(new DecelerateInterpolator(2.0f));
    animSetXY.start();
  }

  /**
   * Same steps with the quit-game view, over 300 ms.
   */
  public static void showExitTheGame() {
    RelativeLayout popupContainer = Shared.activity.findViewById(
        R.id.popup_container);
    popupContainer.removeAllViews();

    ImageView imageView = new ImageView(Shared.context);
    imageView.setBackgroundColor(Color.parseColor("#88555555"));
    imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.MATCH_PARENT));
    imageView.setClickable(true);
    popupContainer.addView(imageView);

    final PopupExitTheGameView popupExitTheGameView = new PopupExitTheGameView(Shared.context);

    int width = Shared.context.getResources().getDimensionPixelSize(
        R.dimen.popup_exitgame_width);
    int height = Shared.context.getResources().getDimensionPixelSize(
        R.dimen.popup_exitgame_height);

    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    popupContainer.addView(popupExitTheGameView, layoutParams);

    ObjectAnimator scaleX = ObjectAnimator.ofFloat(popupExitTheGameView, "scaleX", 0,
        1);
    ObjectAnimator scaleY = ObjectAnimator.ofFloat(popupExitTheGameView, "scaleY", 0,
        1);
    ObjectAnimator alpha = ObjectAnimator.ofFloat(imageView, "alpha", 0, 1);

    AnimatorSet animSetXY = new AnimatorSet();
    animSetXY.playTogether(scaleX, scaleY, alpha);

    animSetXY.setDuration(300);
    animSetXY.setInterpolator(new DecelerateInterpolator(2.0f));
    animSetXY.start();
  }

  /**
   * Shows the win popup. It uses the exit-game width and height, so the win and quit popups are
   * the same size.
   */
  public static void showDoneQuests() {
    RelativeLayout popupContainer = Shared.activity.findViewById(
        R.id.popup_container);
    popupContainer.removeAllViews();

    ImageView imageView = new ImageView(Shared.context);
    imageView.setBackgroundColor(Color.parseColor("#88555555"));
    imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.MATCH_PARENT));
    imageView.setClickable(true);
    popupContainer.addView(imageView);

    final PopupDoneTheGameView popupDoneTheGameView = new PopupDoneTheGameView(Shared.context);

    int width = Shared.context.getResources().getDimensionPixelSize(
        R.dimen.popup_exitgame_width);
    int height = Shared.context.getResources().getDimensionPixelSize(
        R.dimen.popup_exitgame_height);

    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    popupContainer.addView(popupDoneTheGameView, layoutParams);

    ObjectAnimator scaleX = ObjectAnimator.ofFloat(popupDoneTheGameView, "scaleX", 0,
        1);
    ObjectAnimator scaleY = ObjectAnimator.ofFloat(popupDoneTheGameView, "scaleY", 0,
        1);
    ObjectAnimator alpha = ObjectAnimator.ofFloat(imageView, "alpha", 0, 1);

    AnimatorSet animSetXY = new AnimatorSet();
    animSetXY.playTogether(scaleX, scaleY, alpha);

    animSetXY.setDuration(300);
    animSetXY.setInterpolator(new DecelerateInterpolator(2.0f));
    animSetXY.start();
  }

  /**
   * Shows the custom-play popup at the settings size, with the 500 ms entrance.
   */
  public static void showCustomGameMode() {
    RelativeLayout popupContainer = Shared.activity.findViewById(
        R.id.popup_container);
    popupContainer.removeAllViews();

    ImageView imageView = new ImageView(Shared.context);
    imageView.setBackgroundColor(Color.parseColor("#88555555"));
    imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.MATCH_PARENT));
    imageView.setClickable(true);
    popupContainer.addView(imageView);

    final PopupCustomPlayView popupCustomPlayView = new PopupCustomPlayView(Shared.context);

    int width = Shared.context.getResources().getDimensionPixelSize(
        R.dimen.popup_settings_width);
    int height = Shared.context.getResources().getDimensionPixelSize(
        R.dimen.popup_settings_height);

    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    popupContainer.addView(popupCustomPlayView, layoutParams);

    ObjectAnimator scaleX = ObjectAnimator.ofFloat(popupCustomPlayView, "scaleX", 0,
        1);
    ObjectAnimator scaleY = ObjectAnimator.ofFloat(popupCustomPlayView, "scaleY", 0,
        1);
    ObjectAnimator alpha = ObjectAnimator.ofFloat(imageView, "alpha", 0, 1);

    AnimatorSet animSetXY = new AnimatorSet();
    animSetXY.playTogether(scaleX, scaleY, alpha);

    animSetXY.setDuration(500);
    animSetXY.setInterpolator(new DecelerateInterpolator(2.0f));
    animSetXY.start();
  }

  /**
   * Shows the mechanics popup at the settings size, with the 500 ms entrance.
   */
  public static void showMechanis() {
    RelativeLayout popupContainer = Shared.activity.findViewById(
        R.id.popup_container);
    popupContainer.removeAllViews();

    ImageView imageView = new ImageView(Shared.context);
    imageView.setBackgroundColor(Color.parseColor("#88555555"));
    imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.MATCH_PARENT));
    imageView.setClickable(true);
    popupContainer.addView(imageView);

    final PopupMechanicsView popupMechanicsView = new PopupMechanicsView(Shared.context);

    int width = Shared.context.getResources().getDimensionPixelSize(
        R.dimen.popup_settings_width);
    int height = Shared.context.getResources().getDimensionPixelSize(
        R.dimen.popup_settings_height);

    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    popupContainer.addView(popupMechanicsView, layoutParams);

    ObjectAnimator scaleX = ObjectAnimator.ofFloat(popupMechanicsView, "scaleX", 0,
        1);
    ObjectAnimator scaleY = ObjectAnimator.ofFloat(popupMechanicsView, "scaleY", 0,
        1);
    ObjectAnimator alpha = ObjectAnimator.ofFloat(imageView, "alpha", 0, 1);

    AnimatorSet animSetXY = new AnimatorSet();
    animSetXY.playTogether(scaleX, scaleY, alpha);

    animSetXY.setDuration(500);
    animSetXY.setInterpolator(new DecelerateInterpolator(2.0f));
    animSetXY.start();
  }

  /**
   * Starts a 300 ms exit animation and leaves the views attached until it ends. With an empty
   * container it does nothing.
   */
  public static void closePopup() {
    final RelativeLayout popupContainer = Shared.activity.findViewById(
        R.id.popup_container);
    int childCount = popupContainer.getChildCount();

    if (childCount > 0) {
      View imageViewPopup = null;
      View viewPopup;

      // A lone child is treated as the popup itself and is only scaled, since there is no backdrop
      // to fade.
      if (childCount == 1) {
        viewPopup = popupContainer.getChildAt(0);
      } else {
        imageViewPopup = popupContainer.getChildAt(0);
        viewPopup = popupContainer.getChildAt(1);
      }
      AnimatorSet animatorSet = new AnimatorSet();

      // With a single value the animator starts from the view's current scale. Closing during an
      // entrance therefore shrinks from wherever the entrance had reached, for example straight
      // from 0.6 down to 0.
      ObjectAnimator scaleX = ObjectAnimator.ofFloat(viewPopup, "scaleX", 0);
      ObjectAnimator scaleY = ObjectAnimator.ofFloat(viewPopup, "scaleY", 0);

      if (childCount > 1) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(imageViewPopup, "alpha", 0);

        animatorSet.playTogether(scaleX, scaleY, alpha);
      } else {
        animatorSet.playTogether(scaleX, scaleY);
      }

      animatorSet.setDuration(300);
      // Accelerate with factor 2 reverses the show easing: a slow start, then a fast finish as the
      // popup vanishes.
      animatorSet.setInterpolator(new AccelerateInterpolator(2.0f));
      // Two quick closes each start an animation. The first to end empties the container, and the
      // second then finds its popup detached and does nothing.
      animatorSet.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          // Removal waits for the animation to end. A show call during the 300 ms has already
          // removed this popup, and the one it added stays.
          if (viewPopup.getParent() == popupContainer) {
            popupContainer.removeAllViews();
          }
        }
      });
      animatorSet.start();
    }
  }

  /**
   * True while any child is attached, including during the 300 ms close animation, since the views
   * are removed only when it ends.
   */
  public static boolean isShown() {
    RelativeLayout popupContainer = Shared.activity.findViewById(
        R.id.popup_container);
    return popupContainer.getChildCount() > 0;
  }
}
