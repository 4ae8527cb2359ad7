/*
 * Shows the user's favourited courses in two tabs over one ViewPager, each tab a
 * CourseListFragment told by its arguments that it lists favourites and whether it shows live or
 * on-demand courses.
 */
package com.evveno.coschoolmobile.ui.my.collection;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.evveno.coschoolbase.domain.core.TabsAdapter;
import com.evveno.coschoolbase.util.WindowUtils;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.ActivityMyCollectionBinding;
import com.evveno.coschoolmobile.ui.common.AncestorActivity;
import com.evveno.coschoolmobile.ui.mycouses.CourseListFragment;

public class MyCollectionActivity extends AncestorActivity {

    private ActivityMyCollectionBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtils.setStatusBarNoColor(this);
        WindowUtils.statusBarLightMode(this);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_collection);

        // The tab strip is bound to the pager first, so the tabs TabsAdapter adds show up as its
        // titles.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);
        TabsAdapter adapter = new TabsAdapter(this, getSupportFragmentManager(), mBinding.viewPager);
        // Both tabs use the same fragment class and differ only in the IS_LIVE flag from
        // createArgs: true for the first tab, false for the second.
        adapter.addTab("直播课堂", CourseListFragment.class, createArgs(true));
        adapter.addTab("点播课程", CourseListFragment.class, createArgs(false));
    }

    @NonNull
    private Bundle createArgs(boolean isLive) {
        // A new Bundle is built per tab, so the two fragments never share one arguments object.
        Bundle args = new Bundle();
        args.putBoolean("IS_FAV", true);
        args.putBoolean("IS_LIVE", isLive);
        return args;
    }
}
