/*
 * Abstract fragment base exposing a public course-detail response field for callers and subclasses
 * to set and read.
 */
package com.evveno.coschoolmobile.newpackage.fragment;

import android.support.v4.app.Fragment;

import com.evveno.coschoolmobile.newpackage.bean.GetCourseDetailRes;

public abstract class BaseCourseDetailFragment extends Fragment{

  public GetCourseDetailRes getCourseDetailRes;

}
