/*
 * Maps layout resource ids and view tags to binding objects for one layout,
 * fragment_prompt_dialog, and turns BR ids back into property names. getDataBinder translates the
 * layout id through INTERNAL_LAYOUT_ID_LOOKUP, and a positive result means the layout is known. It
 * then checks the root view's tag before it builds FragmentPromptDialogBindingImpl. getLayoutId
 * goes the other way, from a tag to the layout resource.
 */
package com.evveno.coschoolbase;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.evveno.coschoolbase.databinding.FragmentPromptDialogBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTPROMPTDIALOG = 1;

  /**
   * SparseIntArray.get returns 0 for a missing key, so local ids start at 1 and 0 means the layout
   * is not handled here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_prompt_dialog, LAYOUT_FRAGMENTPROMPTDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTPROMPTDIALOG: {
          // The tag must match exactly. Any other non-null tag on a known layout throws instead of
          // returning null.
          if("layout/fragment_prompt_dialog_0".equals(tag)) {
            return new FragmentPromptDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_prompt_dialog is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty or null array returns null. For a known layout, a null tag on the first view
    // throws, and every other path returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unrecognised tag.
    if (tag == null) {
      return 0;
    }
    if ("layout/fragment_prompt_dialog_0".equals(tag)) {
      return R.layout.fragment_prompt_dialog;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids without an entry. For example, BR.act (1) yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * The initial capacity of 17 equals the number of put calls below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(17);

    static {
      sKeys.put(0, "_all");
      sKeys.put(BR.pausedOrFailed, "pausedOrFailed");
      sKeys.put(BR.birthday, "birthday");
      sKeys.put(BR.percentPos, "percentPos");
      sKeys.put(BR.paused, "paused");
      sKeys.put(BR.gender, "gender");
      sKeys.put(BR.profile, "profile");
      sKeys.put(BR.userName, "userName");
      sKeys.put(BR.userId, "userId");
      sKeys.put(BR.feMale, "feMale");
      sKeys.put(BR.courseName, "courseName");
      sKeys.put(BR.mugshot, "mugshot");
      sKeys.put(BR.courseAlbum, "courseAlbum");
      sKeys.put(BR.downloadAll, "downloadAll");
      sKeys.put(BR.state, "state");
      sKeys.put(BR.selected, "selected");
      sKeys.put(BR.male, "male");
    }
  }
}
