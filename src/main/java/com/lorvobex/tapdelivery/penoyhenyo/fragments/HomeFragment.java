/*
 * Inflates fragment_home and wires its three buttons. Start pushes CATEGORY through
 * ScreenController, so the back history records the move and back returns here. Settings and
 * mechanics only show popups through PopupManager and leave the screen unchanged, so back from
 * them closes the popup instead of leaving home.
 */
package com.lorvobex.tapdelivery.penoyhenyo.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvobex.tapdelivery.penoyhenyo.R;
import com.lorvobex.tapdelivery.penoyhenyo.engine.ScreenController;
import com.lorvobex.tapdelivery.penoyhenyo.ui.PopupManager;

/**
 * Home screen: play opens the category screen, the other two open the settings and mechanics
 * popups.
 */
public class HomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        view.findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenController.getInstance().openScreen(ScreenController.Screen.CATEGORY);
            }
        });

        view.findViewById(R.id.settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupManager.showSettings();
            }
        });

        view.findViewById(R.id.mechanics).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupManager.showMechanis();
            }
        });

        return view;
    }
}
