/*
 * Keeps a sign-up form's widgets in step with a SignUpViewModel, an SmsSender and a loginVisible
 * flag, using the Android data binding library. Setters and observable-field callbacks only set
 * bits in one shared dirty mask and ask for a rebind. executeBindings later snapshots and clears
 * that mask, reads just the values whose bits are set, re-subscribes to their observable fields,
 * and pushes the values into the views. Text typed into the edit fields, and taps on the agree
 * checkbox, travel back through inverse listeners into the same observable fields. Clicks on the
 * send-code text and the sign-in button arrive in _internalCallbackOnClick, which calls the sender
 * or the view model.
 */
package com.evveno.coschoolmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.generated.callback.OnClickListener;
import com.evveno.coschoolmobile.ui.signup.SignUpViewModel;
import com.evveno.coschoolmobile.ui.signup.SmsSender;

/**
 * Implements OnClickListener.Listener so that both click callbacks built in the constructor funnel
 * into one _internalCallbackOnClick, where the integer id each was built with tells them apart.
 */
public class ActivitySignInBindingImpl extends ActivitySignInBinding  implements OnClickListener.Listener {

    /**
     * Stays null because this layout includes no other layouts, so mapBindings has none to
     * resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that carry no binding expression to fixed slots 16 to 24 of the
     * bindings array, after slots 0 to 15 used by bound views; it is filled once in the static
     * block and shared by every instance.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.name_underline, 16);
        sViewsWithIds.put(R.id.phone_underline, 17);
        sViewsWithIds.put(R.id.sms_code_underline, 18);
        sViewsWithIds.put(R.id.dv2, 19);
        sViewsWithIds.put(R.id.password_underline, 20);
        sViewsWithIds.put(R.id.iv_password_et, 21);
        sViewsWithIds.put(R.id.password_repeat_underline, 22);
        sViewsWithIds.put(R.id.iv_password_repeat_et, 23);
        sViewsWithIds.put(R.id.user_roles_tv, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback11;
    /**
     * Both click listeners are created once per binding and reused, so each full rebind sets the
     * same listener objects on the views again rather than new ones.
     */
    @Nullable
    private final View.OnClickListener mCallback10;

    /**
     * mapBindings walks the inflated tree once and returns a 25-slot array, indexed by layout tags
     * and by the id slots above, which the private constructor then casts into typed fields.
     */
    public ActivitySignInBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivitySignInBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 tells the base class how many observable slots updateRegistration may use,
        // matching local ids 0 to 9 in onFieldChange; the order of these casts must match the
        // parameter order of ActivitySignInBinding, and each index must match the slot mapBindings
        // used for that view.
        super(bindingComponent, root, 10
            , (android.widget.CheckBox) bindings[12]
            , (android.view.View) bindings[19]
            , (android.widget.EditText) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.EditText) bindings[4]
            , (android.view.View) bindings[16]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[20]
            , (android.widget.EditText) bindings[5]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.EditText) bindings[6]
            , (android.view.View) bindings[18]
            , (com.evveno.coschoolmobile.widget.TitleView) bindings[1]
            , (android.widget.TextView) bindings[24]
            );
        // Bound views were located through layout tags during mapBindings; each tag is reset to
        // null once the view sits in its typed field, leaving the tag free.
        this.agreeCb.setTag(null);
        this.invitationCodeEt.setTag(null);
        this.invitationCodeUnderline.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameEt.setTag(null);
        this.passwordEt.setTag(null);
        this.passwordRepeatEt.setTag(null);
        this.phoneEt.setTag(null);
        this.platformEt.setTag(null);
        this.platformUnderline.setTag(null);
        this.selfSignInTv.setTag(null);
        this.sendCodeTv.setTag(null);
        this.signInBtn.setTag(null);
        this.signInTv.setTag(null);
        this.smsCodeEt.setTag(null);
        this.titleView.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback11 = new OnClickListener(this, 2);
        // Ids 1 and 2 are the values _internalCallbackOnClick switches on: mCallback10 (id 1) is
        // later set on sendCodeTv and mCallback11 (id 2) on signInBtn.
        mCallback10 = new OnClickListener(this, 1);
        // Instance field initializers, including the dirty mask and every inverse listener, have
        // already run by this point, so the full rebind requested here finds those listeners
        // non-null when it installs them.
        invalidateAll();
    }

    /**
     * Replaces the mask with bit 13 alone instead of OR-ing; every test in executeBindings
     * includes 0x2000, so this single bit makes the next pass recompute and reapply every binding,
     * including the listener setup guarded by 0x2000 alone.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        // requestRebind only schedules the work; views change when executeBindings later runs, not
        // inside this call.
        requestRebind();
    }

    /**
     * Reports whether anything is queued for the next executeBindings: any nonzero bit counts,
     * whether it came from a setter, an observable field or invalidateAll, and it is read under
     * the same lock executeBindings uses to clear the mask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lets generic code set a variable by id; each id is the one the matching setter passes to
     * notifyPropertyChanged. Unknown ids change nothing and return false. Null for id 34 is
     * unboxed from Boolean into a boolean parameter and throws NullPointerException, while null
     * for the other two ids just clears that variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (60 == variableId) {
            setSmsSender((SmsSender) variable);
        }
        else if (34 == variableId) {
            setLoginVisible((Boolean) variable);
        }
        else if (67 == variableId) {
            setViewModel((SignUpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSmsSender(@Nullable SmsSender smsSender) {
        // Bit 0x400 appears only in the 0x2440 tests, so a new sender makes the next pass re-read
        // its seconds field and re-subscribe to it without touching any view-model value.
        this.mSmsSender = smsSender;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // Tells callbacks registered on this binding, which extends the library's observable base,
        // that the variable changed; the views themselves update only in the rebind requested
        // next.
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Override
    public void setLoginVisible(boolean loginVisible) {
        // Bit 0x800 feeds only the 0x2800 test, so a change here just updates signInTv's
        // visibility and reads nothing from the view model.
        this.mLoginVisible = loginVisible;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable SignUpViewModel viewModel) {
        // Registers the view model under local id 9 before storing it, which drops the listener on
        // any previous view model; from then on its own property changes arrive in
        // onChangeViewModel. Passing null just unregisters, and the next pass then writes
        // defaults: null texts, an unchecked box, a disabled button and the student_sign_in title.
        updateRegistration(9, viewModel);
        this.mViewModel = viewModel;
        // Bit 0x200 sits in every view-model mask, so a new view model refreshes all its fields,
        // the mode-dependent visibility and the platform name in one pass.
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    /**
     * The base class calls this when an observable registered under a local id fires; the local id
     * says which observable it was, and returning true makes the base class schedule a rebind.
     * These ids must match the first argument of each updateRegistration call in executeBindings
     * and setViewModel.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSmsCode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPhone((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSignInEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelInvitationCode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeSmsSenderSeconds((android.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeViewModelAgreed((android.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelRepeatPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                // Local id 9 is the view model object itself, registered in setViewModel rather
                // than in executeBindings.
                return onChangeViewModel((SignUpViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSmsCode(android.databinding.ObservableField<java.lang.String> ViewModelSmsCode, int fieldId) {
        // Field id 0 is the whole-object notice an ObservableField sends when set is called, so
        // every new sms code value lands here and marks bit 0x1; other ids are ignored and return
        // false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(android.databinding.ObservableField<java.lang.String> ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 only drives signInBtn's enabled state, so toggling signInEnabled redraws nothing
     * else.
     */
    private boolean onChangeViewModelSignInEnabled(android.databinding.ObservableBoolean ViewModelSignInEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInvitationCode(android.databinding.ObservableField<java.lang.String> ViewModelInvitationCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(android.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(android.databinding.ObservableField<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fires whenever the sender's seconds value is set; bit 0x40 reaches only the 0x2440 blocks,
     * so each new value re-reads seconds and redraws sendCodeTv alone.
     */
    private boolean onChangeSmsSenderSeconds(android.databinding.ObservableInt SmsSenderSeconds, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 drives agreeCb's checked state; a tap on the box comes back here too, because the
     * inverse listener sets agreed.
     */
    private boolean onChangeViewModelAgreed(android.databinding.ObservableBoolean ViewModelAgreed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRepeatPassword(android.databinding.ObservableField<java.lang.String> ViewModelRepeatPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles notices from the view model object itself. Id 0 means the whole object changed and
     * sets 0x200, which every view-model block tests. Id 47 sets only 0x1000, which pairs with
     * 0x200 in the 0x3200 tests around the platform-name read, so a notifyPropertyChanged(47)
     * refreshes platformEt alone.
     */
    private boolean onChangeViewModel(SignUpViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the shared mask under the lock means bits set by callbacks while
            // this pass runs are kept for the following pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at a default of null, false or 0; when its source is missing, that
        // default is what the view receives, for example an empty sms code box when the view model
        // or its field is null.
        android.databinding.ObservableField<java.lang.String> viewModelSmsCode = null;
        int smsSenderSeconds = 0;
        SmsSender smsSender = mSmsSender;
        android.databinding.ObservableField<java.lang.String> viewModelPhone = null;
        SignUpViewModel viewModel = mViewModel;
        android.databinding.ObservableBoolean viewModelSignInEnabled = null;
        android.databinding.ObservableField<java.lang.String> viewModelInvitationCode = null;
        android.databinding.ObservableField<java.lang.String> viewModelName = null;
        android.databinding.ObservableField<java.lang.String> viewModelPassword = null;
        boolean viewModelIsByInvitationCode = false;
        java.lang.String viewModelGetPlatformName = null;
        java.lang.String titleViewAndroidStringInvitationCodeActivationTitleViewAndroidStringStudentSignInViewModelInvitationCode = null;
        boolean viewModelSignInEnabledGet = false;
        android.databinding.ObservableInt smsSenderSeconds1 = null;
        java.lang.String viewModelRepeatPassword = null;
        android.databinding.ObservableBoolean viewModelAgreed = null;
        java.lang.String viewModelInvitationCodeGet = null;
        java.lang.String viewModelPasswordGet = null;
        java.lang.String viewModelPhoneGet = null;
        android.databinding.ObservableField<java.lang.String> repeatPassword = null;
        boolean viewModelAgreedGet = false;
        java.lang.String viewModelSmsCodeGet = null;
        java.lang.String viewModelNameGet = null;
        boolean viewModelIsByInvitationCode1 = false;
        boolean viewModelIsByInvitationCode2 = false;

        // 0x2440 combines a full rebind, a new sender and a new seconds value.
        if ((dirtyFlags & 0x2440L) != 0) {


            // A null sender leaves the field local null, which the registration below turns into
            // an unregister.
            if (smsSender != null) {
                // read smsSender.seconds
                smsSenderSeconds1 = smsSender.seconds;
            }
            // Re-subscribing on each run moves the listener from an old sender's seconds field to
            // the current one; with no sender the listener is dropped and the value passed on
            // stays 0.
            updateRegistration(6, smsSenderSeconds1);


            if (smsSenderSeconds1 != null) {
                // read smsSender.seconds.get()
                smsSenderSeconds = smsSenderSeconds1.get();
            }
        }
        // 0x33bf is the union of 0x2000 and every view-model bit (0x1 to 0x100 except 0x40, plus
        // 0x200 and 0x1000), so this outer test skips the whole read section only when just the
        // sender, its seconds or loginVisible changed.
        if ((dirtyFlags & 0x33bfL) != 0) {


            // The mode reads need only the view model itself, since isByInvitationCode is a plain
            // method with nothing registered for it; a change in what it returns reaches the
            // screen only after setViewModel, an id-0 notice from the view model, or
            // invalidateAll.
            if ((dirtyFlags & 0x2200L) != 0) {

                    // Both locals receive the same value; the second one feeds only selfSignInTv's
                    // visibility.
                    if (viewModel != null) {
                        // read viewModel.isByInvitationCode
                        viewModelIsByInvitationCode = viewModel.isByInvitationCode();
                        // read viewModel.isByInvitationCode
                        viewModelIsByInvitationCode1 = viewModel.isByInvitationCode();
                    }
                if((dirtyFlags & 0x2200L) != 0) {
                    if(viewModelIsByInvitationCode) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read !viewModel.isByInvitationCode
                    viewModelIsByInvitationCode2 = !viewModelIsByInvitationCode;
                // read viewModel.isByInvitationCode ? @string/invitation_code_activation : @string/student_sign_in
                titleViewAndroidStringInvitationCodeActivationTitleViewAndroidStringStudentSignInViewModelInvitationCode = this.titleView.getResources().getString(((viewModelIsByInvitationCode) ? (com.evveno.coschoolmobile.R.string.invitation_code_activation) : (com.evveno.coschoolmobile.R.string.student_sign_in)));
            }
            // Each field block below follows one pattern: take the field object from the current
            // view model, register it under its own local id so later sets reach onFieldChange,
            // then read its value. It runs on the field's own bit, on 0x200 because a new view
            // model may bring new field objects, or on a full rebind.
            if ((dirtyFlags & 0x2201L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.smsCode
                        viewModelSmsCode = viewModel.smsCode;
                    }
                // Registration happens even when the field is null, so a listener left on a
                // previous view model's smsCode is removed.
                updateRegistration(0, viewModelSmsCode);


                if (viewModelSmsCode != null) {
                    // read viewModel.smsCode.get()
                    viewModelSmsCodeGet = viewModelSmsCode.get();
                }
            }
            if ((dirtyFlags & 0x2202L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.phone;
                    }
                updateRegistration(1, viewModelPhone);


                if (viewModelPhone != null) {
                    // read viewModel.phone.get()
                    viewModelPhoneGet = viewModelPhone.get();
                }
            }
            if ((dirtyFlags & 0x2204L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.signInEnabled
                        viewModelSignInEnabled = viewModel.signInEnabled;
                    }
                updateRegistration(2, viewModelSignInEnabled);


                if (viewModelSignInEnabled != null) {
                    // read viewModel.signInEnabled.get()
                    viewModelSignInEnabledGet = viewModelSignInEnabled.get();
                }
            }
            if ((dirtyFlags & 0x2208L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.invitationCode
                        viewModelInvitationCode = viewModel.invitationCode;
                    }
                updateRegistration(3, viewModelInvitationCode);


                if (viewModelInvitationCode != null) {
                    // read viewModel.invitationCode.get()
                    viewModelInvitationCodeGet = viewModelInvitationCode.get();
                }
            }
            if ((dirtyFlags & 0x2210L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.name;
                    }
                updateRegistration(4, viewModelName);


                if (viewModelName != null) {
                    // read viewModel.name.get()
                    viewModelNameGet = viewModelName.get();
                }
            }
            if ((dirtyFlags & 0x2220L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.password;
                    }
                updateRegistration(5, viewModelPassword);


                if (viewModelPassword != null) {
                    // read viewModel.password.get()
                    viewModelPasswordGet = viewModelPassword.get();
                }
            }
            // platformName has no observable field of its own; it is re-read on a new view model,
            // on a full rebind, or on the property-47 notice mapped to 0x1000.
            if ((dirtyFlags & 0x3200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPlatformName()
                        viewModelGetPlatformName = viewModel.getPlatformName();
                    }
            }
            // With no view model viewModelAgreedGet stays false, so the apply step below unchecks
            // the box.
            if ((dirtyFlags & 0x2280L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.agreed
                        viewModelAgreed = viewModel.agreed;
                    }
                updateRegistration(7, viewModelAgreed);


                if (viewModelAgreed != null) {
                    // read viewModel.agreed.get()
                    viewModelAgreedGet = viewModelAgreed.get();
                }
            }
            // The local names are swapped here: repeatPassword holds the field object and
            // viewModelRepeatPassword holds its string value, the reverse of every other block.
            if ((dirtyFlags & 0x2300L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.repeatPassword
                        repeatPassword = viewModel.repeatPassword;
                    }
                updateRegistration(8, repeatPassword);


                if (repeatPassword != null) {
                    // read viewModel.repeatPassword.get()
                    viewModelRepeatPassword = repeatPassword.get();
                }
            }
        }
        // The apply section uses the same masks as the read blocks, so a view is written only when
        // a value it depends on was just recomputed.
        if ((dirtyFlags & 0x2280L) != 0) {

            // The adapter calls setChecked only when the state differs, so writing back a value
            // that came from a tap does not fire the checkbox's listener again.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.agreeCb, viewModelAgreedGet);
        }
        // Bit 0x2000 alone guards this block, so listeners and the fixed underline text are
        // installed only on a full rebind rather than on each value change.
        if ((dirtyFlags & 0x2000L) != 0) {

            // Passing the inverse listener as the attribute-changed hook makes the checkbox
            // two-way: a user toggle runs agreeCbandroidCheckedAttrChanged, which writes agreed.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.agreeCb, (CompoundButton.OnCheckedChangeListener)null, agreeCbandroidCheckedAttrChanged);
            // Each text watcher gets only the inverse listener, so every edit copies the field's
            // whole text into the matching view-model field.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.invitationCodeEt, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, invitationCodeEtandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEt, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameEtandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEt, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordEtandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordRepeatEt, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordRepeatEtandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneEt, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneEtandroidTextAttrChanged);
            // sendCodeTv fires source id 1 and signInBtn fires source id 2 in
            // _internalCallbackOnClick.
            this.sendCodeTv.setOnClickListener(mCallback10);
            this.signInBtn.setOnClickListener(mCallback11);
            // signInTv's label is a fixed string resource passed to the underline adapter, so it
            // depends on no variable.
            com.evveno.coschoolbase.domain.binding.BindingAdapters.underLineText(this.signInTv, this.signInTv.getResources().getString(R.string.have_account_login));
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.smsCodeEt, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, smsCodeEtandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x2200L) != 0) {

            // The mode flag splits the form: the invitation-code box, its underline and
            // selfSignInTv receive isByInvitationCode, while the platform box and its underline
            // receive its negation, so the two groups always get opposite values.
            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.invitationCodeEt, viewModelIsByInvitationCode);
            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.invitationCodeUnderline, viewModelIsByInvitationCode);
            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.platformEt, viewModelIsByInvitationCode2);
            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.platformUnderline, viewModelIsByInvitationCode2);
            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.selfSignInTv, viewModelIsByInvitationCode1);
            // With a view model whose isByInvitationCode returns true the title is the
            // invitation_code_activation string; with false, or with no view model, it is
            // student_sign_in.
            this.titleView.setText(titleViewAndroidStringInvitationCodeActivationTitleViewAndroidStringStudentSignInViewModelInvitationCode);
        }
        if ((dirtyFlags & 0x2208L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the new text matches the
            // current one, so the echo of a keystroke, coming back through the inverse listener
            // and the field change, does not reset the cursor or loop.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.invitationCodeEt, viewModelInvitationCodeGet);
        }
        if ((dirtyFlags & 0x2210L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameEt, viewModelNameGet);
        }
        if ((dirtyFlags & 0x2220L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEt, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x2300L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.passwordRepeatEt, viewModelRepeatPassword);
        }
        if ((dirtyFlags & 0x2202L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneEt, viewModelPhoneGet);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.platformEt, viewModelGetPlatformName);
        }
        if ((dirtyFlags & 0x2440L) != 0) {

            // With no sender, or a sender whose seconds field is null, the adapter receives 0.
            com.evveno.coschoolbase.domain.binding.BindingAdapters.second(this.sendCodeTv, smsSenderSeconds);
        }
        if ((dirtyFlags & 0x2204L) != 0) {

            // False whenever the view model or its signInEnabled field is missing, so the button
            // stays disabled until both exist.
            this.signInBtn.setEnabled(viewModelSignInEnabledGet);
        }
        if ((dirtyFlags & 0x2800L) != 0) {

            // Reads the field directly because loginVisible is a primitive with no observable to
            // register or copy in the read section.
            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.signInTv, mLoginVisible);
        }
        if ((dirtyFlags & 0x2201L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.smsCodeEt, viewModelSmsCodeGet);
        }
    }
    /**
     * Inverse listeners run on user edits. Each reads the widget, then walks from the view model
     * to its field and sets the value only when both are non-null; with no view model the edit
     * stays only in the view. Setting the field sends id 0, marks its dirty bit and triggers a
     * rebind that writes the same text back, which setText then ignores.
     */
    private android.databinding.InverseBindingListener passwordRepeatEtandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.repeatPassword.get()
            //         is viewModel.repeatPassword.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(passwordRepeatEt);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            SignUpViewModel viewModel = mViewModel;
            // viewModel.repeatPassword
            android.databinding.ObservableField<java.lang.String> viewModelRepeatPassword = null;
            // viewModel.repeatPassword != null
            boolean viewModelRepeatPasswordJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelRepeatPassword = viewModel.repeatPassword;

                viewModelRepeatPasswordJavaLangObjectNull = (viewModelRepeatPassword) != (null);
                if (viewModelRepeatPasswordJavaLangObjectNull) {


                    // Setting notifies the field's listeners, including this binding's
                    // registration under local id 8, which schedules the echo rebind for bit
                    // 0x100.
                    viewModelRepeatPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener nameEtandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.name.get()
            //         is viewModel.name.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(nameEt);
            // localize variables for thread safety
            // viewModel
            SignUpViewModel viewModel = mViewModel;
            // viewModel.name != null
            boolean viewModelNameJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.name
            android.databinding.ObservableField<java.lang.String> viewModelName = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelName = viewModel.name;

                viewModelNameJavaLangObjectNull = (viewModelName) != (null);
                if (viewModelNameJavaLangObjectNull) {


                    viewModelName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * The checkbox variant reads isChecked instead of text and writes the boolean into agreed,
     * which marks 0x80 and rebinds with an unchanged checked state.
     */
    private android.databinding.InverseBindingListener agreeCbandroidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.agreed.get()
            //         is viewModel.agreed.set((boolean) callbackArg_0)
            boolean callbackArg_0 = agreeCb.isChecked();
            // localize variables for thread safety
            // viewModel.agreed
            android.databinding.ObservableBoolean viewModelAgreed = null;
            // viewModel.agreed != null
            boolean viewModelAgreedJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            SignUpViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelAgreed = viewModel.agreed;

                viewModelAgreedJavaLangObjectNull = (viewModelAgreed) != (null);
                if (viewModelAgreedJavaLangObjectNull) {


                    viewModelAgreed.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener smsCodeEtandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.smsCode.get()
            //         is viewModel.smsCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(smsCodeEt);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            SignUpViewModel viewModel = mViewModel;
            // viewModel.smsCode
            android.databinding.ObservableField<java.lang.String> viewModelSmsCode = null;
            // viewModel.smsCode != null
            boolean viewModelSmsCodeJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSmsCode = viewModel.smsCode;

                viewModelSmsCodeJavaLangObjectNull = (viewModelSmsCode) != (null);
                if (viewModelSmsCodeJavaLangObjectNull) {


                    viewModelSmsCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Stores the password text as typed; the 0x2220 block later pushes the same string back into
     * passwordEt.
     */
    private android.databinding.InverseBindingListener passwordEtandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            //         is viewModel.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(passwordEt);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            // viewModel
            SignUpViewModel viewModel = mViewModel;
            // viewModel.password
            android.databinding.ObservableField<java.lang.String> viewModelPassword = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPassword = viewModel.password;

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {


                    viewModelPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * The phone number matters beyond the form: the send-code click reads the phone field at click
     * time, so the number sent is whatever this listener last stored.
     */
    private android.databinding.InverseBindingListener phoneEtandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phone.get()
            //         is viewModel.phone.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(phoneEt);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.phone != null
            boolean viewModelPhoneJavaLangObjectNull = false;
            // viewModel
            SignUpViewModel viewModel = mViewModel;
            // viewModel.phone
            android.databinding.ObservableField<java.lang.String> viewModelPhone = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhone = viewModel.phone;

                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelPhoneJavaLangObjectNull) {


                    viewModelPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * The watcher is attached whatever the mode flag says, so typing into this box updates
     * invitationCode in either mode.
     */
    private android.databinding.InverseBindingListener invitationCodeEtandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.invitationCode.get()
            //         is viewModel.invitationCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(invitationCodeEt);
            // localize variables for thread safety
            // viewModel.invitationCode
            android.databinding.ObservableField<java.lang.String> viewModelInvitationCode = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.invitationCode != null
            boolean viewModelInvitationCodeJavaLangObjectNull = false;
            // viewModel
            SignUpViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelInvitationCode = viewModel.invitationCode;

                viewModelInvitationCodeJavaLangObjectNull = (viewModelInvitationCode) != (null);
                if (viewModelInvitationCodeJavaLangObjectNull) {


                    viewModelInvitationCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Entry point for both click callbacks; sourceId is the id given to OnClickListener in the
     * constructor, and any other id matches no case and does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel == null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                SignUpViewModel viewModel = mViewModel;



                // A sign-in click before a view model is bound is dropped without any effect.
                viewModelJavaLangObjectNull = (viewModel) == (null);
                if (viewModelJavaLangObjectNull) {
                    return;
                }


                viewModel.onSignInClick();
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel.phone
                android.databinding.ObservableField<java.lang.String> viewModelPhone = null;
                // viewModel.phone != null
                boolean viewModelPhoneJavaLangObjectNull = false;
                // smsSender
                SmsSender smsSender = mSmsSender;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                SignUpViewModel viewModel = mViewModel;
                // smsSender != null
                boolean smsSenderJavaLangObjectNull = false;


                smsSenderJavaLangObjectNull = (smsSender) != (null);
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Sending needs both a sender and a view model; if either is missing, or the phone
                // field is null, the click does nothing.
                if (smsSenderJavaLangObjectNull && viewModelJavaLangObjectNull) {


                    viewModelPhone = viewModel.phone;

                    viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                    if (viewModelPhoneJavaLangObjectNull) {


                        // Passes the phone field's current value, which is null if nothing set it,
                        // together with the mode flag read now rather than the one cached at the
                        // last rebind.
                        smsSender.sendSms(viewModelPhone.get() , viewModel.isByInvitationCode());
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.smsCode
        flag 1 (0x2L): viewModel.phone
        flag 2 (0x4L): viewModel.signInEnabled
        flag 3 (0x8L): viewModel.invitationCode
        flag 4 (0x10L): viewModel.name
        flag 5 (0x20L): viewModel.password
        flag 6 (0x40L): smsSender.seconds
        flag 7 (0x80L): viewModel.agreed
        flag 8 (0x100L): viewModel.repeatPassword
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): smsSender
        flag 11 (0x800L): loginVisible
        flag 12 (0x1000L): viewModel.platformName
        flag 13 (0x2000L): null
        flag 14 (0x4000L): viewModel.isByInvitationCode is false
        flag 15 (0x8000L): viewModel.isByInvitationCode is true
    flag mapping end*/
}
