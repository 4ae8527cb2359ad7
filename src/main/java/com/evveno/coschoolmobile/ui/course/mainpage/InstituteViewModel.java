/*
 * Loads the institute list into one lazily created LiveData of Pail-wrapped results. Each
 * getInstitute call starts a new request and returns the same instance. A successful list is
 * posted as Pail.success. The same LiveData is passed to AuthTransformer.autoSuccess and
 * ErrorConsumer.found.
 */
package com.evveno.coschoolmobile.ui.course.mainpage;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.evveno.coschoolbase.domain.core.AuthTransformer;
import com.evveno.coschoolbase.domain.core.ErrorConsumer;
import com.evveno.coschoolbase.domain.datasource.api.CourseSelectApi;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.core.pail.Pail;
import com.evveno.coschoolbase.vo.InstituteVo;

import java.util.List;

public class InstituteViewModel extends AndroidViewModel {

    /**
     * Null until the first getInstitute call, then kept for the life of the ViewModel so every
     * caller observes the same stream.
     */
    private MutableLiveData<Pail<List<InstituteVo>>> mInstituteLd;

    public InstituteViewModel(@NonNull Application application) {
        super(application);
    }

    private LiveData<Pail<List<InstituteVo>>> initInstitute() {
        if (mInstituteLd == null) {
            mInstituteLd = new MutableLiveData<>();
        }
        return mInstituteLd;
    }

    /**
     * The LiveData is created before the fetch is started, because fetchInstitute passes
     * mInstituteLd into the chain and must not pass null.
     */
    public LiveData<Pail<List<InstituteVo>>> getInstitute() {
        initInstitute();
        fetchInstitute();
        return mInstituteLd;
    }

    private void fetchInstitute() {
        // The request takes no parameters; results are posted with postValue, which accepts calls
        // from any thread.
        RsGenerator.create(getApplication(), CourseSelectApi.class).getInstitute()
                .compose(AuthTransformer.autoSuccess(mInstituteLd))
                .subscribe(list -> mInstituteLd.postValue(Pail.success(list)),
                        ErrorConsumer.found(mInstituteLd));
    }

}
