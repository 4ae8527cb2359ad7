/*
 * Checks under Robolectric that data-binding layouts from both the app module and the base module
 * inflate through the app's generated mapper. The first test shows one dialog from each module in
 * a bare FragmentActivity, reads each dialog's message and taps its confirm button. The second
 * reads each module mapper's private layout table by reflection and inflates every layout it
 * lists. For each layout it checks that the binding class is named after the layout and that every
 * instance View field is set. Problems are collected rather than thrown, so one run reports every
 * failing layout.
 */
package com.evveno.coschoolmobile;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.FragmentActivity;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.evveno.coschoolbase.ui.dialogs.PromptDialog;
import com.evveno.coschoolmobile.ui.common.dialogs.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app-level android.databinding.DataBinderMapperImpl reaches the layouts of both modules.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    /** A dialog of each module inflates through DataBindingUtil, shows its text and confirms. */
    @Test
    public void dialogsOfBothModulesBindTheirViews() {
        // setupActivity takes the activity through create, start and resume, so its fragment
        // manager can commit the dialogs.
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // Callbacks append here in the order the confirm buttons fire; the loop taps prompt before
        // confirm, so the final string is "[prompt, confirm]".
        List<String> ran = new ArrayList<>();
        PromptDialog.newInstance("账号在其它设备登录", () -> ran.add("prompt"))
                .show(activity.getSupportFragmentManager(), "prompt");
        ConfirmDialog.newInstance("确定退出吗？", () -> ran.add("confirm"))
                .show(activity.getSupportFragmentManager(), "confirm");
        // show() only schedules the commits; executing them now makes both fragments and their
        // views exist before they are looked up by tag.
        activity.getSupportFragmentManager().executePendingTransactions();
        for (String tag : new String[]{"prompt", "confirm"}) {
            View root = activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
            // Both dialogs' layouts use the same text_tv and confirm_btn ids, so one loop body
            // serves both tags.
            assertEquals(tag.equals("prompt") ? "账号在其它设备登录" : "确定退出吗？", Views.text(root, R.id.text_tv));
            // The click runs the callback given to newInstance, which appends the tag to ran.
            root.findViewById(R.id.confirm_btn).performClick();
        }
        assertEquals("[prompt, confirm]", ran.toString());
    }

    /**
     * Every layout either module's mapper lists inflates to its own BindingImpl with every view
     * field bound: the tags, mapBindings counts, ids and view types of the XML match the Impls.
     */
    @Test
    public void everyBindingLayoutInflatesWithItsViewsBound() throws Exception {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // The parent only supplies layout params: inflate is called with attachToRoot false, so
        // nothing is added to it.
        FrameLayout parent = new FrameLayout(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> faults = new ArrayList<>();
        int count = 0;
        for (Class<?> mapper : new Class<?>[]{com.evveno.coschoolmobile.DataBinderMapperImpl.class,
                com.evveno.coschoolbase.DataBinderMapperImpl.class}) {
            // The table is static, hence get(null); its keys are layout resource ids.
            Field lookup = mapper.getDeclaredField("INTERNAL_LAYOUT_ID_LOOKUP");
            lookup.setAccessible(true);
            SparseIntArray layouts = (SparseIntArray) lookup.get(null);
            // count grows once per key across both mappers, so an empty or much shorter table
            // fails the final check.
            for (int i = 0; i < layouts.size(); i++, count++) {
                String name = activity.getResources().getResourceEntryName(layouts.keyAt(i));
                try {
                    ViewDataBinding binding = DataBindingUtil.inflate(inflater, layouts.keyAt(i), parent, false);
                    // The name is derived from the layout name: for example, "item_order" becomes
                    // "ItemOrder", so the expected class is "ItemOrderBindingImpl".
                    String expected = camel(name) + "BindingImpl";
                    if (binding == null || !binding.getClass().getSimpleName().equals(expected)) {
                        faults.add(name + ": " + binding);
                        continue;
                    }
                    // The Impl extends the generated binding class, which declares the view
                    // fields, so the fields are read from the superclass; static fields are
                    // skipped because they hold no bound views.
                    for (Field f : binding.getClass().getSuperclass().getDeclaredFields()) {
                        if (View.class.isAssignableFrom(f.getType()) && !Modifier.isStatic(f.getModifiers())) {
                            f.setAccessible(true);
                            if (f.get(binding) == null) {
                                faults.add(name + "." + f.getName() + " unbound");
                            }
                        }
                    }
                } catch (RuntimeException | Error e) {
                    // Catching RuntimeException and Error lets one bad layout be recorded without
                    // stopping the rest; reflection's checked exceptions still propagate through
                    // the throws clause.
                    faults.add(name + ": " + e);
                }
            }
        }
        // The failure message is the whole fault list, one entry per layout or unbound field.
        assertTrue(faults.toString(), faults.isEmpty());
        assertTrue(count > 80);
    }

    /**
     * Splits on '_' and capitalises each part's first letter; each part must be non-empty, because
     * charAt(0) throws on an empty part.
     */
    private static String camel(String layoutName) {
        StringBuilder out = new StringBuilder();
        for (String part : layoutName.split("_")) {
            out.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return out.toString();
    }
}
