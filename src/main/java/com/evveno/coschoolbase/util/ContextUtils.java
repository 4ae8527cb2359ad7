package com.evveno.coschoolbase.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/**
 * Context 工具
 */
public class ContextUtils {

    /**
     * @return 控件所在的活动，不在活动中时返回 null
     */
    public static Activity getActivity(View view) {
        // A view's context may wrap the activity, e.g. a ContextThemeWrapper.
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
