/*
 * Base fragment for order lists that stores a state string and a wrap-content ViewPager, both
 * given through setters, for subclasses. onCreateView defers to the Fragment default, which
 * returns no view.
 */
package com.evveno.coschoolmobile.newpackage.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveno.coschoolmobile.newpackage.ui.WrapContentHeightViewPager;

public class BaseOrdersFragment extends Fragment {

  protected WrapContentHeightViewPager wrapContentHeightViewPager;
  /**
   * Order state filter, set through setStates.
   */
  protected String states;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {

    return super.onCreateView(inflater, container, savedInstanceState);

  }

  public void setStates(String states) {
    this.states = states;
  }

  public void setWrapContentHeightViewPager(WrapContentHeightViewPager wrapContentHeightViewPager) {
    this.wrapContentHeightViewPager = wrapContentHeightViewPager;
  }
}
