/*
 * Runs the discussion chat of a live class: a RecyclerView of messages, an input bar with soft
 * keyboard and emoji panel, and mute handling. Chat events arrive through CmsManager, which is
 * registered in onCreate and unregistered in onDestroy; they append or delete messages, insert
 * connection-status lines, and set isSpeakGranted and isAllSpeakGranted, which setEnableTalk and
 * setDisableTalk apply to the input views. onViewLoadComplete must run before the handlers that
 * touch mAdapter. It wires every listener, builds ChatAdapter over mDiscussContentVos, and loads
 * history from CourseSelectApi. ChatAdapter keeps the full list plus a teacher-only subset, and
 * the "only teacher" checkbox switches between them.
 */
package com.evveno.coschoolmobile.ui.course.live.viewmodel;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.evveno.cms.CmsManager;
import com.evveno.cms.events.ConnectionStateChangedEvent;
import com.evveno.cms.events.textchat.IsAllSpeakGrantedEvent;
import com.evveno.cms.events.textchat.IsSpeakGrantedEvent;
import com.evveno.cms.events.textchat.TextChatDelMsgEvent;
import com.evveno.cms.events.textchat.TextChatEnabledEvent;
import com.evveno.cms.events.textchat.TextChatMsgEvent;
import com.evveno.coschoolbase.domain.core.SwitchTransformer;
import com.evveno.coschoolbase.domain.datasource.api.CourseSelectApi;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.LiveclassSceneRequest;
import com.evveno.coschoolbase.util.DimenUtils;
import com.evveno.coschoolbase.util.SpUtils;
import com.evveno.coschoolbase.vo.DiscussContentVo;
import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolmobile.MobileApplication;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.FramentDiscussBinding;
import com.evveno.coschoolmobile.newpackage.event.HideInputEvent;
import com.evveno.coschoolmobile.newpackage.ui.DiscussLayout;
import com.evveno.coschoolmobile.ui.common.BaseFragment;
import com.evveno.coschoolmobile.util.InputUtils;
import com.evveno.coschoolmobile.widget.NotifyMessageManager;
import com.orhanobut.logger.Logger;

import io.reactivex.internal.disposables.ListCompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 课堂讨论
 */
public class DiscussFragment1 extends BaseFragment {

    /**
     * 评论最大长度
     */
    private static final int COMMENT_MAX_LENGTH = 200;

    /**
     * Assigned from mBaseBinding in onViewLoadComplete and null before then, which is why the
     * sticky mute handlers check it before touching views.
     */
    public FramentDiscussBinding mBinding;

    /**
     * Called by the back button when isAgora is true, so setBackListener must have supplied it
     * before the user can press back in that mode.
     */
    DiscussLayout.BackListener backListener;

    /**
     * Uses the adapter's current count, so in teacher-only mode it targets the last teacher
     * message rather than the last message overall.
     */
    public void scrolToBottom() {
        if (mBinding.rcvContent != null && mAdapter != null) {
            mBinding.rcvContent.scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    /**
     * Created in onViewLoadComplete; the event handlers that add, insert or delete messages go
     * through it.
     */
    private ChatAdapter mAdapter;
    /**
     * App是不是横屏状态
     */
    boolean isAppLandscape;

    /**
     * isVirtualKeyBoardOpen and isFaceKeyBoardOpen record which input panel is showing;
     * openVirtualKeyboard and openFaceKeyboard each set one flag and clear the other, and
     * closeVirtualKeyboard clears the keyboard flag.
     */
    private boolean isVirtualKeyBoardOpen;
    private boolean isFaceKeyBoardOpen;

    /**
     * 虚拟键盘高度
     */
    private int mVirtualKeyboardHeight;


    /**
     * 只看老师
     */
    private boolean isShowTeaMsg;

    /**
     * Read from the fragment arguments in onViewLoadComplete, defaulting to 0, and sent in the
     * history request built by loadMsg.
     */
    private int mLiveClassId;

    /**
     * mApi is built in onViewLoadComplete; the disposable list holds the history subscription so
     * onDestroy can clear it.
     */
    private CourseSelectApi mApi;
    private ListCompositeDisposable mCompositeDisposable;

    /**
     * Backing list handed to ChatAdapter, which keeps the reference and appends to it directly.
     */
    private List<DiscussContentVo> mDiscussContentVos = new ArrayList<>();

    /**
     * 是否被开启发言
     */
    private boolean isSpeakGranted = true;

    /**
     * 是否允许全体发言
     */
    private boolean isAllSpeakGranted = true;

    /**
     * Obtained only when an activity is attached in onCreate, so openVirtualKeyboard checks it for
     * null before showing the keyboard.
     */
    private InputMethodManager mInputManager;
    /**
     * 是否为声网，true是，false：教视云。
     */
    boolean isAgora;


    /**
     * Argument key written by newInstance and read by onViewLoadComplete.
     */
    public static final String EXTRA_LIVE_CLASS_ID = "EXTRA_LIVE_CLASS_ID";

    /**
     * Puts the live class id into the arguments Bundle, which Android restores when it recreates
     * the fragment, so the id is still present for loadMsg.
     */
    public static DiscussFragment1 newInstance(int liveClassId) {
        DiscussFragment1 discuss = new DiscussFragment1();

        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_LIVE_CLASS_ID, liveClassId);
        discuss.setArguments(bundle);
        return discuss;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCompositeDisposable = new ListCompositeDisposable();
        // Registering in onCreate means events can arrive before the view exists; the sticky mute
        // handlers only store their flag in that case.
        CmsManager.register(this);
        if (getActivity() != null) {
            mInputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConnectionStateChangedEvent event) {
        // STATE_CONNECTING and state 4 insert a "connecting" line at the top. STATE_CONNECTED
        // inserts "connected" at index min(1, size): right after the first entry, or at 0 when the
        // list is empty. With 5 messages it lands at index 1, just below a connecting line left at
        // index 0. Any other state is only logged. These lines have an empty role, so getViewType
        // draws them as system messages and deleteAllMsg keeps them.
        switch (event.state) {
            case ConnectionStateChangedEvent.STATE_CONNECTING:
            case 4:
                // 正在重连
                mAdapter.addData(0, new DiscussContentVo("", 0, "", "正在连接服务器...", ""));
                break;
            case ConnectionStateChangedEvent.STATE_CONNECTED:
                // 连接成功
                mAdapter.addData(Math.min(1, mAdapter.mList.size()), new DiscussContentVo("", 0, "", "连接成功！", ""));
                break;
        }
        Logger.d(event.getMsg());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DiscussListTeaOnlyEvent event) {
        // Clicking only when the two states differ means an event that already matches the
        // checkbox does nothing, so a tea-only event this fragment posted itself does not cause
        // another click and another post.
        if (event.isChecked() != mBinding.cbTeaOnly.isChecked()) {
            mBinding.cbTeaOnly.performClick();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TextChatMsgEvent event) {
        Logger.d("接收文字");
        // Incoming chat gets userId 0 and the sender's role string; the role string later chooses
        // the row layout in getViewType.
        mAdapter.addData(new DiscussContentVo(event.getUserName(), 0, event.getClassUserRole(), event.getMsg(), event.getMsgId()));
        // addData already scrolls unless the user is scrolling or touching; this repeats the same
        // test and scrolls using the adapter's count.
        if (!isRcvScrollOrTouched()) {
            mBinding.rcvContent.scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TextChatDelMsgEvent event) {
        Logger.d("删除文字消息");
        deleteDiscussMsg(event.getMsgId());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IsSpeakGrantedEvent event) {
        // The sticky event is removed so it is delivered only once. The flag is stored before the
        // binding check, so a grant that arrives before the view exists is still applied later by
        // the flag test in onViewLoadComplete.
        CmsManager.removeStickyEvent(event);
        isSpeakGranted = event.isGranted;
        if (mBinding == null) {
            return;
        }
        if (event.isGranted) {
            // setEnableTalk re-enables input only when both the personal and the class-wide flags
            // are true, so lifting one mute does not cancel the other.
            setEnableTalk();
        } else {
            setDisableTalk();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IsAllSpeakGrantedEvent event) {
        // Same pattern as the personal grant: consume the sticky event, store the class-wide flag,
        // then update the views only if they exist.
        CmsManager.removeStickyEvent(event);
        isAllSpeakGranted = event.isGranted;
        if (mBinding == null) {
            return;
        }
        if (event.isGranted) {
            setEnableTalk();
        } else {
            setDisableTalk();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCompositeDisposable != null) {
            // Clearing the history subscription stops its callback from reaching views after the
            // fragment is destroyed.
            mCompositeDisposable.clear();
        }
        CmsManager.unregister(this);
    }

    /**
     * Shows the top bar only in landscape. onViewLoadComplete calls it, so setIsAppLandscape has
     * to be called before the view loads for the first layout to be right.
     */
    public void setTitleBar() {
        if (isAppLandscape) {
            mBinding.groupTopBar.setVisibility(View.VISIBLE);
        } else {
            mBinding.groupTopBar.setVisibility(View.GONE);
        }
    }

    public void setIsAppLandscape(boolean isAppLandscape) {
        this.isAppLandscape = isAppLandscape;
    }

    /**
     * Updates the landscape flag and the bar together; mBinding must already exist.
     */
    public void setScreenOrientation(boolean appLandscape) {
        isAppLandscape = appLandscape;
        mBinding.groupTopBar.setVisibility(View.VISIBLE);
        if (!appLandscape) {
            mBinding.groupTopBar.setVisibility(View.GONE);
        }
    }

    /**
     * 横竖屏切换的处理
     *
     * @param orientation
     */
    public void setScreenOrientation(int orientation) {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            mBinding.groupTopBar.setVisibility(View.GONE);
        } else {
            mBinding.groupTopBar.setVisibility(View.VISIBLE);
        }
    }

    public void setOnDiscussBackListener(OnDiscussBackListener onDiscussBackListener) {
        mOnDiscussBackListener = onDiscussBackListener;
    }

    @Override
    protected int obtainLayoutId() {
        return R.layout.frament_discuss;
    }

    @Override
    protected void onViewLoadComplete() {
        mBinding = (FramentDiscussBinding) mBaseBinding;
        setTitleBar();
        // In Agora mode back goes straight to backListener. Otherwise it runs only if an
        // OnDiscussBackListener is set, and first posts HideInputEvent so the input is hidden
        // before the callback.
        mBinding.rlBack.setOnClickListener(view -> {
            if (isAgora) {
                backListener.back();
            } else {
                if (mOnDiscussBackListener != null) {
                    EventBus.getDefault().post(new HideInputEvent());// 隐藏输入框
                    mOnDiscussBackListener.onDiscussBack();
                }
            }
        });
        // Stored user id, 0 if missing; loadMsg compares history senders with it to mark the
        // user's own messages.
        userId = SpUtils.userInfo(MobileApplication.getInstance()).getInt("userId", 0);
        mBinding.cbTeaOnly.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // Only a check while not already filtering turns filtering on. Every other case,
            // including a check while filtering is already on, shows the whole list. The new state
            // is then posted so other listeners can mirror it.
            if (isChecked && !isShowTeaMsg) {
                mAdapter.showOnlyTeacher();
                isShowTeaMsg = true;
            } else {
                mAdapter.showAll();
                isShowTeaMsg = false;
            }
            CmsManager.post(new DiscussListTeaOnlyEvent(isChecked));
        });
        // The placeholder area to the right acts as a second back button by forwarding the click.
        mBinding.viewDiscussRightPlaceholder.setOnClickListener(v -> mBinding.rlBack.performClick());
        // The adapter shares mDiscussContentVos, so the messages live in that list until
        // deleteAllMsg replaces the adapter's reference.
        mAdapter = new ChatAdapter(getContext(), mDiscussContentVos);
        mBinding.rcvContent.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mBinding.rcvContent.setLayoutManager(manager);
        // Every row gets a 10 dp top offset from SpacesItemDecoration.
        int spacingInPixels = DimenUtils.dp2px(MobileApplication.getInstance(), 10);
        mBinding.rcvContent.addItemDecoration(new SpacesItemDecoration(spacingInPixels));

        mBinding.rcvContent.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                       int oldRight, int oldBottom) {
                // 列表高度变小（如软键盘弹起）时滚动到底部
                if (bottom < oldBottom) {
                    // The scroll is posted 100 ms later so it runs after the smaller layout has
                    // been applied.
                    mBinding.rcvContent.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mBinding.rcvContent.scrollToPosition(mAdapter.getItemCount() - 1);
                        }
                    }, 100);
                }
            }
        });

        mApi = RsGenerator.create(getContext(), CourseSelectApi.class);
        // Binds the emoji panel to the input and sets the 200-character limit; setEmojiEditText
        // with an empty string then clears the input.
        initCommentTextFilter();
        setEmojiEditText("", mBinding.etContent1);

        mBinding.etContent1.setOnClickListener(v -> {
            // Tapping the input closes the emoji panel and opens the soft keyboard if it is not
            // already marked open.
            if (isFaceKeyBoardOpen) {
                closeEmoji();
            }

            if (!isVirtualKeyBoardOpen) {
                openVirtualKeyboard();
            }
        });

        mBinding.rlEmoji.setOnClickListener(v -> {
            openFaceBoard();
        });

        mBinding.etContent1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A one-character insert keeps the 200 limit; a multi-character insert raises it
                // to 203 for that edit. Deletions, where count is 0, leave the current limit
                // unchanged.
                if (count == 1) {
                    // 单个字符输入
                    setEtMaxLength(false);
                } else if (count > 1) {
                    // 一次插入多个字符，放宽长度限制
                    setEtMaxLength(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change hands the whole current text to the unsent-message listener, if one
                // is registered.
                if (NotifyMessageManager.getInstance().getDiscussMsgUnPostListener() != null) {
                    NotifyMessageManager.getInstance().getDiscussMsgUnPostListener().storeMsg(s.toString());
                }
            }
        });

        mBinding.rlSend1.setOnClickListener(v -> {
            // A disabled input means the user is muted, so sending is refused with a toast.
            if (!mBinding.etContent1.isEnabled()) {
                ToastUtils.showShort("您已经被禁言了，请认真听讲！");
                return;
            }
            // Whitespace-only text is cleared and rejected. Otherwise the trimmed text goes to
            // CmsManager and the input is cleared; nothing is added to the list here.
            if (TextUtils.isEmpty(mBinding.etContent1.getText().toString().trim())) {
                mBinding.etContent1.setText("");
                DarkToast.showShort(getContext(), "内容不能为空");
            } else {
                CmsManager.sendChatMsg(mBinding.etContent1.getText().toString().trim());
                mBinding.etContent1.setText("");
            }
        });


        // Applies any mute state that sticky events set before the binding existed.
        if (!isSpeakGranted || !isAllSpeakGranted) {
            setDisableTalk();
        }
        // History loads only when arguments exist; newInstance always sets them.
        if (getArguments() != null) {
            mLiveClassId = getArguments().getInt(EXTRA_LIVE_CLASS_ID, 0);
            loadMsg();
        }
        // ACTION_UP on the list hides the input. Returning false leaves the event to the
        // RecyclerView, so scrolling still works.
        mBinding.rcvContent.setOnTouchListener((view, motionEvent) -> {
            Log.e("rcvContent", "" + motionEvent.getAction());
            if (motionEvent.getAction() == MotionEvent.ACTION_UP){
                EventBus.getDefault().post(new HideInputEvent());// 隐藏输入框
            }
            return false;
        });
    }

    private int userId;

    /**
     * Drops all non-system entries, then requests history. On a "success" message each element of
     * "result" is parsed from its string form. An entry whose userId equals the stored id becomes
     * name "我" with role SELF: with stored id 42, an entry with userId 42 is drawn with the self
     * layout. Every other entry keeps its own name and role. Errors are swallowed by the empty
     * handler.
     */
    private void loadMsg() {
        mAdapter.deleteAllMsg();
        mCompositeDisposable.add(mApi.getDiscussMsg(new LiveclassSceneRequest(mLiveClassId))
                .compose(SwitchTransformer.found())
                .subscribe(response -> {
                    if ("success".equals(response.optString("message"))) {
                        JSONArray array = response.optJSONArray("result");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject = new JSONObject(array.optString(i));
                            if (jsonObject.optInt("userId") == userId) {
                                DiscussContentVo discussContentVo = new DiscussContentVo("我", jsonObject.optInt("userId"), "SELF",
                                        jsonObject.optString("msg"), jsonObject.optString("msgId"), jsonObject.optLong("timestamp"));
                                mAdapter.addData(discussContentVo);
                            } else {
                                DiscussContentVo discussContentVo = new DiscussContentVo(jsonObject.optString("userName"),
                                        jsonObject.optInt("userId"), jsonObject.optString("classUserRole"), jsonObject.optString("msg"), jsonObject.optString("msgId"), jsonObject.optLong("timestamp"));
                                mAdapter.addData(discussContentVo);

                            }
                        }
                    }
                }, throwable -> {
                }));
    }

    /**
     * Only checked for being above 0 in openFaceKeyboard; the emoji panel is then given a fixed
     * 220 dp height, not this value.
     */
    public void setVirtualKeyboardHeight(int virtualKeyboardHeight) {
        mVirtualKeyboardHeight = virtualKeyboardHeight;
    }


    /**
     * 限制评论总长度
     */
    private void initCommentTextFilter() {
        mBinding.emojiView.setEditText(mBinding.etContent1);
        setEtMaxLength(false);
    }

    /**
     * Replaces every input filter with a single length filter of 200, or 203 when emojiInput is
     * true.
     */
    private void setEtMaxLength(boolean emojiInput) {
        int maxLength = COMMENT_MAX_LENGTH;
        if (emojiInput) {
            maxLength += 3;
        }
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(maxLength);
        InputFilter[] filters = new InputFilter[]{lengthFilter};
        mBinding.etContent1.setFilters(filters);
    }

    /**
     * Closes the emoji panel, then, if the keyboard is not marked open, focuses the input,
     * requests the soft keyboard, shows the publish bar, hides the emoji view and updates both
     * flags.
     */
    private void openVirtualKeyboard() {
        if (isFaceKeyBoardOpen) {
            closeEmoji();
        }

        if (!isVirtualKeyBoardOpen) {
            mBinding.etContent1.requestFocus();
            if (mInputManager != null) {
                mInputManager.showSoftInput(mBinding.etContent1, InputMethodManager.SHOW_IMPLICIT);

            }
            mBinding.llPublish.setVisibility(View.VISIBLE);
            mBinding.emojiView.setVisibility(View.GONE);
            isVirtualKeyBoardOpen = true;
            isFaceKeyBoardOpen = false;
        }
    }

    /**
     * Hides the soft keyboard through whichever view holds focus, then hides the publish bar.
     * isFaceKeyBoardOpen is left as it was.
     */
    private void closeVirtualKeyboard() {
        if (getActivity() == null) return;
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            mInputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        mBinding.llPublish.setVisibility(View.GONE);
        isVirtualKeyBoardOpen = false;
    }

    /**
     * Muted users get a toast. From the closed state the first tap opens the soft keyboard and
     * only a second tap, made while the keyboard is marked open, switches to the emoji panel.
     */
    private void openFaceBoard() {
        if (!mBinding.etContent1.isEnabled()) {
            ToastUtils.showShort("您已经被禁言了，请认真听讲！");
            return;
        }

        if (isVirtualKeyBoardOpen) {
            mBinding.emojiView.refresh(getActivity());
            openFaceKeyboard();
        } else {
            openVirtualKeyboard();
        }
    }

    /**
     * Only hides the emoji view; isFaceKeyBoardOpen stays set until openVirtualKeyboard resets it.
     */
    public void closeEmoji() {
        if (mBinding != null) {
            if (mBinding.emojiView != null) {
                if (mBinding.emojiView.getVisibility() == View.VISIBLE) {
                    mBinding.emojiView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * closeVirtualKeyboard hides the publish bar, so it is shown again below together with the
     * emoji panel. The fixed 220 dp height is applied only once a keyboard height above 0 has been
     * reported.
     */
    private void openFaceKeyboard() {
        closeVirtualKeyboard();
        if (mVirtualKeyboardHeight > 0) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.emojiView.getLayoutParams();
            layoutParams.height = DimenUtils.dp2px(MobileApplication.getInstance(), 220);
            mBinding.emojiView.setLayoutParams(layoutParams);
        }
        mBinding.emojiView.setVisibility(View.VISIBLE);
        mBinding.etContent1.requestFocus();
        isVirtualKeyBoardOpen = false;
        mBinding.llPublish.setVisibility(View.VISIBLE);
        isFaceKeyBoardOpen = true;
        isVirtualKeyBoardOpen = false;
    }

    /**
     * The toast is delayed 300 ms through the input view's handler.
     */
    public void setDisableTalkToast() {
        mBinding.etContent1.postDelayed(() -> {
            DarkToast.showShort(MobileApplication.getInstance(), "您已经被禁言了，请认真听讲！");
        }, 300);
    }

    /**
     * Both flags are checked when the delayed toast runs, not when it is posted, so a mute that
     * arrives within 300 ms stops it.
     */
    public void setEnableTalkToast() {
        mBinding.etContent1.postDelayed(() -> {
            if (isAllSpeakGranted && isSpeakGranted) {
                DarkToast.showShort(MobileApplication.getInstance(), "您现在可以自由讨论了，请继续认真听讲！");
            }
        }, 300);
    }

    /**
     * 设置禁言
     */
    private void setDisableTalk() {
        // The input's text is replaced by the "禁言中" placeholder and the input is disabled; the
        // send and emoji handlers test isEnabled, so both refuse while muted.
        mBinding.ivSend1.setImageResource(R.drawable.send_disabled);
        mBinding.ivSend1.setEnabled(false);
        mBinding.ivEmoji.setImageResource(R.drawable.emoji_disabled);
        mBinding.ivEmoji.setEnabled(false);
        mBinding.etContent1.setBackground(ContextCompat.getDrawable(MobileApplication.getInstance(), R.drawable.bg_border_edittext_disable));
        mBinding.etContent1.setTextColor(ContextCompat.getColor(MobileApplication.getInstance(), R.color.text_color_11));
        mBinding.etContent1.setText("禁言中");
        mBinding.etContent1.setEnabled(false);
    }

    /**
     * 取消禁言
     */
    private void setEnableTalk() {
        // Does nothing unless both grants are true; otherwise it clears the placeholder, and with
        // it any draft, and restores the normal images and colours.
        if (isSpeakGranted && isAllSpeakGranted) {
            mBinding.ivSend1.setImageResource(R.drawable.bg_send);
            mBinding.ivSend1.setEnabled(true);
            mBinding.ivEmoji.setImageResource(R.drawable.bg_emoji);
            mBinding.ivEmoji.setEnabled(true);
            mBinding.etContent1.setBackground(ContextCompat.getDrawable(MobileApplication.getInstance(), R.drawable.bg_border_edittext));
            mBinding.etContent1.setText("");
            mBinding.etContent1.setTextColor(ContextCompat.getColor(MobileApplication.getInstance(), R.color.text_color_6));
            mBinding.etContent1.setEnabled(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TextChatEnabledEvent event) {
        // A "single" scope counts only when the event's userId matches the stored id, while "all"
        // changes the class-wide flag. In the enabled branch both checks run independently; in the
        // muted branch they are exclusive. A "single" mute for another user changes nothing.
        int currentUserId = SpUtils.userInfo(MobileApplication.getInstance()).getInt("userId", 0);
        if (event.isEnabled()) {
            // 取消禁言
            if (event.getUserId() == currentUserId && "single".equals(event.getScope())) {
                isSpeakGranted = true;
                setEnableTalk();
                Logger.d("取消某人禁言");
            }
            if ("all".equals(event.getScope())) {
                isAllSpeakGranted = true;
                setEnableTalk();
                Logger.d("取消某人禁言");
            }
        } else {
            // 设置禁言
            if (event.getUserId() == currentUserId && "single".equals(event.getScope())) {
                isSpeakGranted = false;
                setDisableTalk();
                Logger.d("设置某人禁言");
            } else if ("all".equals(event.getScope())) {
                isAllSpeakGranted = false;
                setDisableTalk();
                Logger.d("设置某人禁言");
            }
        }
    }


    /**
     * 设置表情
     *
     * @param edittext edittext
     * @param content  表情包
     */
    private void setEmojiEditText(String content, EditText edittext) {
        // Emoji spans are sized at the view's text size plus 5 pixels.
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        InputUtils.setEmojiSpan(getActivity(), ssb, (int) edittext.getTextSize() + 5);
        edittext.setText(ssb);
    }

    private void setEmojiTextView(String content, TextView textview) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        InputUtils.setEmojiSpan(getActivity(), ssb, (int) textview.getTextSize() + 5);
        textview.setText(ssb);
    }

    private OnDiscussBackListener mOnDiscussBackListener;

    private void deleteDiscussMsg(String msgId) {
        // Deletion is skipped while the adapter is still null, before the view has loaded.
        if (mAdapter != null) {
            mAdapter.deleteMsg(msgId);
        }
    }


    /**
     * Carries the checkbox state; posted by the checkbox listener and handled by the matching
     * onMessageEvent.
     */
    class DiscussListTeaOnlyEvent {

        public boolean isChecked() {
            return isChecked;
        }

        private boolean isChecked;

        public DiscussListTeaOnlyEvent(boolean isChecked) {
            this.isChecked = isChecked;
        }
    }

    /**
     * mList holds every message and teaList the teacher, assistant and admin subset rebuilt by
     * filterTeaMsg. isOnlyShowTea decides which of the two lists positions refer to in
     * getItemCount, getViewType and onBindViewHolder, so the three must stay consistent.
     */
    class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context mContext;
        private List<DiscussContentVo> mList;
        private List<DiscussContentVo> teaList = new ArrayList<>();

        ChatAdapter(Context context, List<DiscussContentVo> jsonArray) {
            this.mContext = context;
            this.mList = jsonArray;
        }

        /**
         * Appends to the full list. In filter mode showOnlyTeacher rebuilds the subset and scrolls
         * unconditionally, and the method returns early.
         */
        void addData(DiscussContentVo data) {
            mList.add(data);
            if (isOnlyShowTea) {
                showOnlyTeacher();
                return;
            }
            notifyDataSetChanged();
            if (!isRcvScrollOrTouched()) {
                mBinding.rcvContent.scrollToPosition(mList.size() - 1);
            }
        }

        /**
         * Inserts into the full list only, without refiltering; the system lines inserted this way
         * have an empty role and would not pass filterTeaMsg anyway.
         */
        void addData(int position, DiscussContentVo data) {
            mList.add(position, data);
            notifyDataSetChanged();
            if (!isRcvScrollOrTouched()) {
                mBinding.rcvContent.scrollToPosition(mList.size() - 1);
            }
        }

        /**
         * Removes only the first entry with a matching id and does nothing if none matches; the
         * subset is rebuilt in filter mode so both lists agree.
         */
        void deleteMsg(String msgId) {
            int postion = -1;
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getMsgId().equals(msgId)) {
                    postion = i;
                    break;
                }
            }
            if (postion != -1) {
                mList.remove(postion);
                if (isOnlyShowTea) {
                    filterTeaMsg();
                }
                notifyDataSetChanged();
            }
        }

        /**
         * Keeps only entries with an empty role, which are the system lines, and points mList at
         * the new list. From then on mList is a separate list from mDiscussContentVos. No notify
         * is sent here; loadMsg's later addData calls refresh the view.
         */
        void deleteAllMsg() {
            List<DiscussContentVo> list = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getClassUserRole().equals("")) { //保留系统消息
                    list.add(mList.get(i));
                }
            }
            mList = list;
        }

        /**
         * Exact matches on TEACHER, ASSISTANT or CLASS_ADMIN; all other roles, SELF and system
         * lines included, are left out.
         */
        private void filterTeaMsg() {
            teaList.clear();
            for (int i = 0; i < mList.size(); i++) {
                if ("TEACHER".equals(mList.get(i).getClassUserRole())
                        || "ASSISTANT".equals(mList.get(i).getClassUserRole()) || "CLASS_ADMIN".equals(mList.get(i).getClassUserRole())) {
                    teaList.add(mList.get(i));
                }
            }
        }

        private boolean isOnlyShowTea;

        void showOnlyTeacher() {
            filterTeaMsg();
            // The "no teacher messages" toast appears only on the switch into filter mode, not
            // when addData refilters later.
            if (teaList.size() == 0) {
                if (!isOnlyShowTea) {
                    DarkToast.showShort(getContext(), "教师还没有发表讨论~");
                }
            }
            isOnlyShowTea = true;
            notifyDataSetChanged();
            mBinding.rcvContent.scrollToPosition(mList.size() - 1);
        }

        void showAll() {
            isOnlyShowTea = false;
            notifyDataSetChanged();
            mBinding.rcvContent.scrollToPosition(mList.size() - 1);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {

            // SELF uses the self layout, the four other user roles share one layout, and ROLE_MSG
            // plus anything else, including the -1 type for SELF_RECEIVE, gets the system layout.
            switch (type) {
                case DiscussContentVo.ROLE_SELF: // SELF
                    return new SelfViewHolder(LayoutInflater.from(mContext)
                            .inflate(R.layout.item_self_discuss, viewGroup, false));
                case DiscussContentVo.ROLE_MAIN_TEA: // TEACHER
                case DiscussContentVo.ROLE_ASSISS_TEA: // ASSISTANT
                case DiscussContentVo.ROLE_OTHER_LISTENER: // STUDENT AND VISITOR
                case DiscussContentVo.ROLE_ADMIN: // CLASS_ADMIN
                    return new TeaViewHolder(LayoutInflater.from(mContext)
                            .inflate(R.layout.item_other_discuss, viewGroup, false));
                case DiscussContentVo.ROLE_MSG: // SYSTEM
                default:
                    return new MsgViewHolder(LayoutInflater.from(mContext)
                            .inflate(R.layout.item_msg_discuss, viewGroup, false));
            }

        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            DiscussContentVo data;
            if (isOnlyShowTea) {
                // The same flag as getViewType chooses the list, so the position matches the view
                // type already chosen.
                data = teaList.get(i);
            } else {
                data = mList.get(i);
            }
            switch (viewHolder.getItemViewType()) {
                case DiscussContentVo.ROLE_SELF: // SELF
                    SelfViewHolder selfViewHolder = ((SelfViewHolder) viewHolder);
                    selfViewHolder.mNameTv.setText("我");
                    setEmojiTextView(data.getMsg(), selfViewHolder.mContentTv);
                    break;
                case DiscussContentVo.ROLE_MAIN_TEA: // TEACHER
                    TeaViewHolder teaViewHolder = ((TeaViewHolder) viewHolder);
                    teaViewHolder.mNameTv.setText(data.getUserName());
                    setEmojiTextView(data.getMsg(), teaViewHolder.mContentTv);
                    // Teacher, assistant and admin rows set a role label and colour; student and
                    // visitor rows set only the name and message.
                    teaViewHolder.mRoleTv.setText("[主讲]");
                    teaViewHolder.mRoleTv.setTextColor(mContext.getResources().getColor(R.color.text_color_3));
                    break;
                case DiscussContentVo.ROLE_ASSISS_TEA: // ASSISTANT
                    TeaViewHolder teaViewHolder2 = ((TeaViewHolder) viewHolder);
                    teaViewHolder2.mNameTv.setText(data.getUserName());
                    setEmojiTextView(data.getMsg(), teaViewHolder2.mContentTv);

                    teaViewHolder2.mRoleTv.setText("[助教]");
                    teaViewHolder2.mRoleTv.setTextColor(ColorUtils.getColor(R.color.color_zhujiao));
                    break;
                case DiscussContentVo.ROLE_MSG: // SYSTEM
                    MsgViewHolder msgViewHolder = ((MsgViewHolder) viewHolder);
                    msgViewHolder.mMsgTv.setText(data.getMsg());
                    break;
                case DiscussContentVo.ROLE_OTHER_LISTENER: // STUDENT AND VISITOR
                    TeaViewHolder teaViewHolder5 = ((TeaViewHolder) viewHolder);
                    teaViewHolder5.mNameTv.setText(data.getUserName());
                    setEmojiTextView(data.getMsg(), teaViewHolder5.mContentTv);
                    break;
                case DiscussContentVo.ROLE_ADMIN: // CLASS_ADMIN
                    TeaViewHolder teaViewHolder6 = ((TeaViewHolder) viewHolder);
                    teaViewHolder6.mNameTv.setText(data.getUserName());
                    setEmojiTextView(data.getMsg(), teaViewHolder6.mContentTv);

                    teaViewHolder6.mRoleTv.setText("[管理员]");
                    teaViewHolder6.mRoleTv.setTextColor(mContext.getResources().getColor(R.color.discuss_admin_color));
                    break;
                // SELF_RECEIVE rows are created with the system layout and left unbound.
                case -1: // SELF_RECEIVE
                    break;
            }
        }

        @Override
        public int getItemViewType(int position) {
            return getViewType(position);
        }

        /**
         * Maps the role string to a view type; an unknown or empty role gives ROLE_MSG. A switch
         * on a null String throws NullPointerException, which is caught and also yields ROLE_MSG.
         */
        private int getViewType(int i) {
            try {
                DiscussContentVo data;
                if (isOnlyShowTea) {
                    data = teaList.get(i);
                } else {
                    data = mList.get(i);
                }
                switch (data.getClassUserRole()) {

                    case "SELF":
                        return DiscussContentVo.ROLE_SELF;
                    case "TEACHER":
                        return DiscussContentVo.ROLE_MAIN_TEA;
                    case "ASSISTANT":
                        return DiscussContentVo.ROLE_ASSISS_TEA;
                    case "CLASS_ADMIN":
                        return DiscussContentVo.ROLE_ADMIN;
                    case "STUDENT":
                        return DiscussContentVo.ROLE_OTHER_LISTENER;
                    case "VISITOR":
                        return DiscussContentVo.ROLE_OTHER_LISTENER;
                    case "SELF_RECEIVE":
                        return -1;
                    default:
                        return DiscussContentVo.ROLE_MSG;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return DiscussContentVo.ROLE_MSG;
        }

        @Override
        public int getItemCount() {
            // Counts the list that matches the current mode.
            if (isOnlyShowTea) {
                return teaList != null ? teaList.size() : 0;
            }

            return mList != null ? mList.size() : 0;
        }

    }

    /**
     * Shared by teacher, assistant, admin, student and visitor rows.
     */
    class TeaViewHolder extends RecyclerView.ViewHolder {

        private TextView mNameTv, mRoleTv, mContentTv;

        TeaViewHolder(View itemView) {
            super(itemView);
            mRoleTv = itemView.findViewById(R.id.tv_role);
            mNameTv = itemView.findViewById(R.id.tv_name);
            mContentTv = itemView.findViewById(R.id.tv_msg_content);
        }
    }

    class SelfViewHolder extends RecyclerView.ViewHolder {
        private TextView mNameTv, mContentTv;

        SelfViewHolder(View itemView) {
            super(itemView);
            mNameTv = itemView.findViewById(R.id.tv_name);
            mContentTv = itemView.findViewById(R.id.tv_msg_content);
        }
    }

    class MsgViewHolder extends RecyclerView.ViewHolder {
        private TextView mMsgTv;

        MsgViewHolder(View itemView) {
            super(itemView);
            mMsgTv = itemView.findViewById(R.id.tv_msg);
        }
    }

    /**
     * Adds a fixed top offset to every row.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = space;
        }
    }


    /**
     * True while the list is moving or reports being touched, so automatic scroll-to-bottom does
     * not interrupt the user.
     */
    private boolean isRcvScrollOrTouched() {
        if (mBinding.rcvContent != null) {
            if (mBinding.rcvContent.getScrollState() != RecyclerView.SCROLL_STATE_IDLE
                    || mBinding.rcvContent.isTouching()) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Chooses which back path the back button uses.
     */
    public void setIsAgora(boolean isAgora) {
        this.isAgora = isAgora;
    }

    public void setBackListener(DiscussLayout.BackListener backListener) {
        this.backListener = backListener;
    }

    /**
     * Callback for back in the non-Agora mode, used after HideInputEvent has been posted.
     */
    public interface OnDiscussBackListener {
        /**
         * 讨论页返回
         */
        void onDiscussBack();
    }
}
