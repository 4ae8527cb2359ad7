/*
 * Lists replay courses in a RecyclerView driven by SkeletonAdapter, whose only row type is
 * ReplayVhr. After the view exists it builds a list of course records inside an Rx callable and
 * pushes it into the adapter. The binding's loading and empty flags are switched around that call
 * so the layout can show a progress bar or an empty hint.
 */
package com.evveno.coschoolmobile.ui.my.collection;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveno.coschoolbase.domain.core.SwitchTransformer;
import com.evveno.coschoolbase.domain.core.rvskeleton.OrdinaryVhrFactory;
import com.evveno.coschoolbase.domain.core.rvskeleton.SkeletonAdapter;
import com.evveno.coschoolbase.domain.core.rvskeleton.VhrFactory;
import com.evveno.coschoolbase.vo.CourseVo;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.FragmentReplayBinding;
import com.evveno.coschoolmobile.ui.mycouses.ReplayVhr;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReplayFragment extends Fragment {

    private FragmentReplayBinding mBinding;

    private SkeletonAdapter mAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container, because the fragment
        // manager adds the returned root view itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_replay, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The factory must know ReplayVhr before the adapter is built, since the adapter creates
        // its rows through this factory.
        VhrFactory vhrFactory = new OrdinaryVhrFactory();
        vhrFactory.addViewHolder(ReplayVhr.class);

        mAdapter = new SkeletonAdapter(vhrFactory);

        mBinding.itemsRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.itemsRv.setHasFixedSize(true);
        mBinding.itemsRv.setAdapter(mAdapter);

        // The empty hint stays visible until the subscriber below receives a list.
        mBinding.setIsEmpty(true); // 初始显示空提示

        // The callable builds twenty CourseVo items, ids c0 to c19, each with the current time as
        // start and end and a price of 1000. SwitchTransformer.found() is applied before loading
        // is turned on at subscribe time.
        Observable.fromCallable(() -> {
            List<CourseVo> courseVoList = new ArrayList<>();

            for (int i = 0; i < 20; i++) {
                CourseVo vo = new CourseVo();
                vo.setCourseId("c" + i);
                vo.setCourseName("课程" + i);
                vo.setCategoryPathName("地球/火线/是啊是啊");
                vo.setStartTime(new Date());
                vo.setEndTime(new Date());
                vo.setPrice(1000f);
                courseVoList.add(vo);
            }
            return courseVoList;
        })
                .compose(SwitchTransformer.found())
                .doOnSubscribe(disposable -> mBinding.setLoading(true)) // 显示加载进度条
                .subscribe(list -> {
                    // On success the spinner and empty hint are cleared together before the list
                    // is handed over. No error consumer is given, so a failure leaves the loading
                    // flag set.
                    mBinding.setLoading(false); // 隐藏加载进度条
                    mBinding.setIsEmpty(false); // 隐藏空提示
                    mAdapter.setItems(list);
                });
    }
}
