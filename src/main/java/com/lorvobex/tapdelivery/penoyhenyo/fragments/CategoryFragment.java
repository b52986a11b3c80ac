/*
 * Builds the screen where the player picks a game mode from four tiles. The quick, extreme and
 * all-you-can tiles store category numbers 1, 3 and 4 in the ScreenController singleton, then open
 * the GAME screen. The custom tile only shows a popup. Each tap logs a "Category" analytics event
 * naming the mode, and the screen also starts the ads SDK and loads a banner.
 */
package com.lorvobex.tapdelivery.penoyhenyo.fragments;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorvobex.tapdelivery.penoyhenyo.R;
import com.lorvobex.tapdelivery.penoyhenyo.engine.ScreenController;
import com.lorvobex.tapdelivery.penoyhenyo.ui.PopupManager;
import com.lorvobex.tapdelivery.penoyhenyo.utils.Constants;

public class CategoryFragment extends Fragment {
    FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_category, container, false);
        // Set before any listener can fire, since Analytics reads this field on each tap.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        View quick = view.findViewById(R.id.theme_quick);
        View custom = view.findViewById(R.id.theme_custom);
        View extreme = view.findViewById(R.id.theme_extreme);
        View theme_allyoucan = view.findViewById(R.id.theme_allyoucan);

        quick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category is stored first, so the value is already in place when openScreen
                // runs.
                ScreenController.getInstance().setCategory(1);
                ScreenController.getInstance().openScreen(ScreenController.Screen.GAME);
                Analytics("Quick");
            }
        });

        custom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets no category number and opens no screen; it only shows the popup.
                PopupManager.showCustomGameMode();
                Analytics("Custom");
            }
        });

        extreme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenController.getInstance().setCategory(3);
                ScreenController.getInstance().openScreen(ScreenController.Screen.GAME);
                Analytics("Extreme");
            }
        });

        theme_allyoucan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenController.getInstance().setCategory(4);
                ScreenController.getInstance().openScreen(ScreenController.Screen.GAME);
                Analytics("Quest all you can");
            }
        });

        animateShow(quick);
        animateShow(custom);
        animateShow(extreme);

        // AD Mob
        MobileAds.initialize(getActivity(), Constants.AdsMainKey);
        AdView adView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);



        return view;
    }

    public void Analytics(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        // Each call logs one "Category" event whose "type" parameter is the label passed in, for
        // example "Extreme" from the extreme tile.
        mFirebaseAnalytics.logEvent("Category", bundle);
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        // Counts as connected whenever the system reports any active network, without testing that
        // it reaches the internet.
        return cm.getActiveNetworkInfo() != null;
    }

    private void animateShow(View view) {

        // Both axes grow together from half size to full size over the 300 ms set below, so each
        // tile scales up about its centre.
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.playTogether(animatorScaleX, animatorScaleY);
        // A factor of 2.0 makes the slowdown stronger than the default, so most of the growth
        // happens early in the 300 ms.
        animatorSet.setInterpolator(new DecelerateInterpolator(2.0f));

        //Please note use HARDWARE layer to make animation fast
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        animatorSet.start();
    }
}
