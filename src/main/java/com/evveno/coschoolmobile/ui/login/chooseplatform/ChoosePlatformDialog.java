/*
 * Shows platforms in a list and lets the user switch to one, keeping the list and the switch
 * request in a fragment-scoped ChoosePlatformViewModel. The list either comes from the arguments,
 * seeded in onCreate, or, when none were passed, is fetched in onActivityCreated, after
 * onViewCreated has attached the observers. Tapping a platform that is already selected, or
 * tapping when no list is loaded, just dismisses. Otherwise the dialog waits for the switch
 * result. On success it saves the spId, shows a toast, dismisses, and then calls the host activity
 * if that activity implements OnPlatformSelectedListener.
 */
package com.evveno.coschoolmobile.ui.login.chooseplatform;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.blankj.utilcode.util.SPUtils;
import com.evveno.coschoolbase.domain.core.rvskeleton.OrdinaryVhrFactory;
import com.evveno.coschoolbase.domain.core.rvskeleton.SkeletonAdapter;
import com.evveno.coschoolbase.domain.core.rvskeleton.VhrFactory;
import com.evveno.coschoolbase.domain.datasource.api.core.pail.Pail;
import com.evveno.coschoolbase.vo.PlatformVo;
import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.FragmentChoosePlatformDialogBinding;

import java.util.ArrayList;
import java.util.List;

public class ChoosePlatformDialog extends DialogFragment {

    private static final String ARG_CANCELABLE = "cancelable";
    public static final String ARG_PLATFORMS = "platforms";

    private FragmentChoosePlatformDialogBinding mBinding;
    private ChoosePlatformViewModel mViewModel;
    private SkeletonAdapter mAdapter;
    /**
     * Defaults to false, so a dialog made by the no-argument newInstance cannot be cancelled; the
     * value is applied to the dialog in onResume.
     */
    private boolean mCancelable;
    /**
     * Cleared only when the arguments carry a platform list; onActivityCreated reads it to decide
     * whether to fetch.
     */
    private boolean mNeedLoad = true;
    private OnPlatformSelectedListener mOnPlatformSelectedListener;

    public interface OnPlatformSelectedListener {
        void onPlatformSelected(PlatformVo platform);
    }

    public static ChoosePlatformDialog newInstance(List<PlatformVo> platforms, boolean cancelable) {
        ChoosePlatformDialog dialog = new ChoosePlatformDialog();
        Bundle bundle = new Bundle();
        // Copied because Bundle.putParcelableArrayList takes an ArrayList; platforms must not be
        // null.
        ArrayList<PlatformVo> arrayList = new ArrayList<>(platforms);
        bundle.putParcelableArrayList(ARG_PLATFORMS, arrayList);
        bundle.putBoolean(ARG_CANCELABLE, cancelable);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * With no arguments the list is fetched from the server and the dialog is not cancelable.
     */
    public static ChoosePlatformDialog newInstance() {
        return new ChoosePlatformDialog();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host activity that does not implement the interface gets no callback, but a selection
        // still saves the id and dismisses.
        if (context instanceof OnPlatformSelectedListener) {
            mOnPlatformSelectedListener = (OnPlatformSelectedListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here because a DialogFragment's style must be in place before its dialog is created.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_AppCompat_Dialog);
        // Scoped to this fragment, so the list and a running switch request survive configuration
        // changes.
        mViewModel = ViewModelProviders.of(this).get(ChoosePlatformViewModel.class);
        if (getArguments() != null) {
            mCancelable = getArguments().getBoolean(ARG_CANCELABLE);
            ArrayList<PlatformVo> platforms = getArguments().getParcelableArrayList(ARG_PLATFORMS);
            if (platforms != null) {
                mViewModel.setPlatforms(platforms);
                mNeedLoad = false;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_choose_platform_dialog,
                container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        VhrFactory factory = new OrdinaryVhrFactory();
        factory.addViewHolder(PlatformVhr.class);
        mAdapter = new SkeletonAdapter(factory);

        mBinding.listRv.setHasFixedSize(true);
        mBinding.listRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.listRv.setAdapter(mAdapter);
        // selectPlatform returns false for an already selected platform or when no list is loaded,
        // and the dialog then just closes. True means a switch request is under way, and the
        // getChooseOkay observer closes the dialog on success.
        mAdapter.setOnStabListener((stab) -> {
            PlatformVo platform = (PlatformVo) stab;
            if (!mViewModel.selectPlatform(platform)) {
                dismiss();
            }
        });

        // Observers follow this fragment's lifecycle. ERROR only clears the loading flag, keeps
        // the current items and shows no message.
        mViewModel.getPlatforms().observe(this, (pail) -> {
            if (pail == null) {
                return;
            }
            switch (pail.status) {
                case LOADING:
                    mBinding.setIsLoading(true);
                    break;
                case SUCCESS:
                    mBinding.setIsLoading(false);
                    mAdapter.setItems(pail.data);
                    break;
                case ERROR:
                    mBinding.setIsLoading(false);
                    break;
            }
        });

        mViewModel.getChooseOkay().observe(this, (pail) -> {
            if (pail == null) {
                return;
            }
            switch (pail.status) {
                case SUCCESS:
                    if (pail.data != null) {
                        // The chosen spId goes into the default preferences under "sp_id" before
                        // the dialog closes and the listener runs.
                        SPUtils.getInstance().put("sp_id", pail.data.getSpId());
                        DarkToast.showShort(getContext(), "选择平台成功");
                        dismiss();
                        if (mOnPlatformSelectedListener != null) {
                            mOnPlatformSelectedListener.onPlatformSelected(pail.data);
                        }
                    } else {
                        DarkToast.showShort(getContext(), "选择平台出错");
                    }
                    break;
                case ERROR:
                    DarkToast.showShort(getContext(), "选择平台出错");
                    break;
                // LOADING, posted when the switch request subscribes, needs no UI change here.
                default:
                    break;
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so the observers are already attached when the fetch reports
        // its states.
        if (mNeedLoad) {
            mViewModel.fetchPlatforms();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        final Window window = getDialog().getWindow();
        // Cancelability is set on the Dialog itself each time the fragment resumes; the size comes
        // from the dg_width and dg_height dimensions.
        getDialog().setCancelable(mCancelable);
        if (window != null) {
            window.setLayout(getResources().getDimensionPixelSize(R.dimen.dg_width),
                    getResources().getDimensionPixelSize(R.dimen.dg_height));
        }
    }
}
