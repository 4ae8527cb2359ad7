/*
 * Bottom-sheet picker for a three-level area hierarchy shown on three wheels (yearWv, monthWv,
 * dayWv). On start it tries to read a cached root Area as JSON from the external cache, using the
 * province id that AreaInfoSaver restores, and fills yearWv from that root's children. Any level
 * not yet in memory is fetched with MyApi.districts, and the result is stored as that Area's
 * children so the same level is not fetched again. Picking an item on a wheel reloads the wheels
 * below it. Confirm hands the deepest selected Area to the listener.
 */
package com.evveno.coschoolmobile.ui.my.profile;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.util.Pair;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveno.coschoolbase.domain.core.RxAutoDisposer;
import com.evveno.coschoolbase.domain.core.SwitchTransformer;
import com.evveno.coschoolbase.domain.datasource.api.MyApi;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.util.AreaInfoSaver;
import com.evveno.coschoolbase.vo.Area;
import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolbase.widget.wheelview.ArrayWheelAdapter;
import com.evveno.coschoolbase.widget.wheelview.WheelAdapter;
import com.evveno.coschoolbase.widget.wheelview.WheelView;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.FragmentSelectAreaBinding;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class SelectAreaFragment extends BottomSheetDialogFragment{
    /**
     * Sent as parentId only when the top level is queried, that is, when loadDistricts gets a null
     * area.
     */
    private static final String DEF_COUNTRY = "1bd310655978440d953c74711adf207d";
    /**
     * Taken from the host context in onAttach, or set through setOnAreaConfirmListener. The
     * confirm click calls it whenever any wheel has an Area, so it must be set by then.
     */
    private OnAreaConfirmListener mOnAreaConfirmListener;
    private FragmentSelectAreaBinding mBinding;
    private MyApi mMyApi;
    /**
     * Holds district request subscriptions. It is created in onCreate, which runs before
     * onActivityCreated starts the first load.
     */
    private RxAutoDisposer mDisposer;
    /**
     * Top-level areas backing yearWv, so yearWv positions index straight into this list. It is
     * filled from the cache file or from the top-level response.
     */
    private List<Area> mAreaList;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnAreaConfirmListener) {
            mOnAreaConfirmListener = ((OnAreaConfirmListener) context);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDisposer = new RxAutoDisposer(this);
        mMyApi = RsGenerator.create(getContext(), MyApi.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_area,
                container, false);

        mBinding.yearWv.setLineSpacingMultiplier(2.7f);
        mBinding.yearWv.setCyclic(false);

        mBinding.monthWv.setLineSpacingMultiplier(2.7f);
        mBinding.monthWv.setCyclic(false);

        mBinding.dayWv.setLineSpacingMultiplier(2.7f);
        mBinding.dayWv.setCyclic(false);

        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mBinding.cancelTv.setOnClickListener(v -> dismiss());
        mBinding.confirmTv.setOnClickListener(v -> {
            // Checks the deepest wheel first. For example, if dayWv has no adapter, the monthWv
            // item is used, and yearWv is used only if both lower wheels are empty.
            Area area = getCurrentArea(mBinding.dayWv);
            if (area == null) {
                area = getCurrentArea(mBinding.monthWv);
            }

            if (area == null) {
                area = getCurrentArea(mBinding.yearWv);
            }

            // When no wheel holds an Area the sheet just closes and the listener is not called.
            if (area != null) {
                mOnAreaConfirmListener.onAreaConfirm(area);
            }

            dismiss();
        });

        mBinding.yearWv.setOnItemSelectedListener(index -> {
            // Safe to index mAreaList because yearWv's adapter is always built from that same
            // list.
            loadDistricts(mAreaList.get(index), mBinding.monthWv, mBinding.dayWv);
        });

        mBinding.monthWv.setOnItemSelectedListener(index -> {
            // Reads the item from monthWv's own adapter, because its list changes with each year
            // selection. Only dayWv is reloaded.
            WheelAdapter adapter = mBinding.monthWv.getAdapter();
            if (adapter != null) {
                Object item = adapter.getItem(index);
                if (item != null && item instanceof Area) {
                    loadDistricts((Area) item, mBinding.dayWv, null);
                }
            }
        });

        // Fills yearWv, which in turn cascades into monthWv and dayWv.
        loadDistricts();
    }

    private void loadDistricts() {
        Observable.fromCallable(() -> {
            // Runs on the io scheduler. It emits the parsed root Area, whose children become the
            // top level.
            Pair<String, String> locationIds = AreaInfoSaver.restore(getContext());
            if (locationIds != null) {
                String provinceId = locationIds.first;
                File file = new File(getContext().getExternalCacheDir(),
                        "/areas/area" + provinceId + ".area");
                Timber.d("Area file location:%s", file.getAbsolutePath());
                if (file.exists()) {
                    Gson gson = new Gson();
                    FileReader fileReader = null;
                    try {
                        fileReader = new FileReader(file);
                        return gson.fromJson(fileReader, Area.class);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (fileReader != null) {
                            try {
                                fileReader.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            return null;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(disposable -> mBinding.areasLoadingTv.setVisibility(View.VISIBLE))
        .subscribe(area -> {
            mBinding.areasLoadingTv.setVisibility(View.GONE);
            // mAreaList is set before the call below, so loadDistricts(null, ...) takes the
            // in-memory branch and sends no request.
            mAreaList = area.getChildren();
            loadDistricts(null, mBinding.yearWv, null);
        }, throwable -> {
            mBinding.areasLoadingTv.setVisibility(View.GONE);
            Timber.e(throwable);
            // mAreaList is left unchanged, so on a first load it is still null and the call falls
            // through to a network query with DEF_COUNTRY.
            loadDistricts(null, mBinding.yearWv, null);
        });
    }

    /**
     * Returns the Area at the wheel's current position, or null when there is no adapter or the
     * item is not an Area.
     */
    private Area getCurrentArea(WheelView wheelView) {
        WheelAdapter adapter = wheelView.getAdapter();
        if (adapter != null) {
            Object item = adapter.getItem(wheelView.getCurrentItem());
            if (item != null && item instanceof Area) {
                return (Area) item;
            }
        }
        return null;
    }

    private void disableWheels() {
        // Wheels are locked while a request is in flight, so a selection cannot start a second
        // cascade over wheels still loading.
        mBinding.yearWv.setTouchable(false);
        mBinding.monthWv.setTouchable(false);
        mBinding.dayWv.setTouchable(false);
    }

    private void enableWheels() {
        mBinding.yearWv.setTouchable(true);
        mBinding.monthWv.setTouchable(true);
        mBinding.dayWv.setTouchable(true);
    }

    /**
     * There are three paths. Children already held on area fill the wheel from memory. A null area
     * with mAreaList present refills yearWv from memory. Anything else queries the network, and
     * each path recurses into nextWheelView.
     */
    private void loadDistricts(final Area area, final WheelView wheelView, final WheelView nextWheelView) {
        final boolean queryTopDistricts = area == null;
        if (area != null && area.getChildren() != null) {
            List<Area> districts = area.getChildren();
            setWheelViewData(wheelView, districts);
            // Resets to the first item so the level below is loaded for index 0.
            wheelView.setCurrentItem(0);
            if (nextWheelView != null) {
                if (districts == null || districts.size() == 0) {
                    // An empty child list clears the next wheel instead of leaving stale entries
                    // in it.
                    nextWheelView.setAdapter(null);
                } else {
                    Object item = wheelView.getAdapter().getItem(wheelView.getCurrentItem());
                    if (item != null && item instanceof Area) {
                        loadDistricts((Area) item, nextWheelView, null);
                    }
                }
            }
        } else if (queryTopDistricts && mAreaList != null) {
            setWheelViewData(wheelView, mAreaList);
            // yearWv is filled from memory, so the cascade to monthWv and dayWv starts from its
            // current item.
            loadDistricts(mAreaList.get(wheelView.getCurrentItem()),
                    mBinding.monthWv, mBinding.dayWv);
        } else {
            Map<String, String> params = new ArrayMap<>();
            params.put("parentId", queryTopDistricts ? DEF_COUNTRY : area.getId());
            mMyApi.districts(params).compose(new SwitchTransformer<>())
            .doOnSubscribe(disposable -> {
                mDisposer.add(disposable);
                disableWheels();
                // The wheel is emptied while loading, so it shows nothing until the response
                // arrives.
                wheelView.setCurrentItem(0);
                wheelView.setAdapter(null);
            }).subscribe(resp -> {
                enableWheels();
                if (resp.okay()) {
                    List<Area> districts = resp.getResult();
                    if (queryTopDistricts) {
                        // Replaces the top list so later yearWv selections index the new data.
                        mAreaList = districts;
                    } else {
                        if (districts == null) {
                            // A null result is stored as an empty list, so this area counts as
                            // loaded and the next selection takes the in-memory branch.
                            area.setChildren(new ArrayList<>());
                        } else {
                            area.setChildren(districts);
                        }
                    }

                    setWheelViewData(wheelView, districts);
                    if (nextWheelView != null) {
                        if (districts == null || districts.size() == 0) {
                            nextWheelView.setAdapter(null);
                        } else {
                            loadDistricts(districts.get(wheelView.getCurrentItem()),
                                    nextWheelView, null);
                        }
                    }

                    // Top-level queries are made with a null nextWheelView, so the cascade into
                    // monthWv and dayWv happens here instead.
                    if (queryTopDistricts && districts != null && !districts.isEmpty()) {
                        loadDistricts(districts.get(wheelView.getCurrentItem()),
                                mBinding.monthWv, mBinding.dayWv);
                    }
                }
            }, throwable -> {
                // The wheels are unlocked, but the wheel being loaded stays empty because its
                // adapter was cleared on subscribe.
                enableWheels();
                DarkToast.showShort(getContext(), "获取地区失败");
                Timber.e(throwable);
            });
        }
    }

    private void setWheelViewData(WheelView wheelView, List<Area> districts) {
        // A null list clears the wheel rather than showing an empty adapter.
        if (districts == null) {
            wheelView.setAdapter(null);
        } else {
            wheelView.setAdapter(new ArrayWheelAdapter<>(districts));
        }
    }

    public void setOnAreaConfirmListener(OnAreaConfirmListener onAreaConfirmListener) {
        // Replaces any listener taken from the host context in onAttach.
        mOnAreaConfirmListener = onAreaConfirmListener;
    }

    public interface OnAreaConfirmListener {
        void onAreaConfirm(Area area);
    }
}
