/*
 * Base fragment that adds no behavior of its own; onCreate only forwards the saved state to the
 * platform Fragment.
 */
package com.lorvobex.tapdelivery.penoyhenyo.root;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;

public class BaseFragment extends Fragment {

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
}
