/*
 * Shows a live class's text discussion as a RecyclerView list and sends the user's own chat lines.
 * Chat messages, deletions, connection changes and speaking permissions arrive as EventBus events
 * on the main thread, while older history is pulled page by page through the presenter when the
 * user swipes down. Two lists hold the same cell objects: allCellList has every cell and
 * teacherCellList only status cells and staff messages, and the adapter shows whichever one
 * onlyShowTeacher selects. Both lists start with up to three status cells (connecting, connected,
 * refresh), and history pages are inserted right after them. The bottom input bar, emoji panel and
 * soft keyboard are toggled together through isShowEmojiView and isShowKeyBoard.
 */
package com.evveno.coschoolmobile.newpackage.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.evveno.cms.CmsManager;
import com.evveno.cms.events.ConnectionStateChangedEvent;
import com.evveno.cms.events.cls.HideDicussEvent;
import com.evveno.cms.events.textchat.IsSpeakGrantedEvent;
import com.evveno.cms.events.textchat.TextChatDelMsgEvent;
import com.evveno.cms.events.textchat.TextChatEnabledEvent;
import com.evveno.cms.events.textchat.TextChatMsgEvent;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.bean.GetNextDiscussReq;
import com.evveno.coschoolmobile.newpackage.bean.GetNextDiscussRes;
import com.evveno.coschoolmobile.newpackage.event.HideInputEvent;
import com.evveno.coschoolmobile.newpackage.presenter.DiscussPresenter;
import com.evveno.coschoolmobile.newpackage.presenter.IDiscussPresenter;
import com.evveno.coschoolmobile.newpackage.rcvbase.Cell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseAdapter;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseCell;
import com.evveno.coschoolmobile.newpackage.rvcell.ItemMsgConnectedCell;
import com.evveno.coschoolmobile.newpackage.rvcell.ItemMsgConnectingCell;
import com.evveno.coschoolmobile.newpackage.rvcell.ItemMsgRefreshCell;
import com.evveno.coschoolmobile.newpackage.rvcell.ItemMsgTimeCell;
import com.evveno.coschoolmobile.newpackage.rvcell.OtherListenerMsgCell;
import com.evveno.coschoolmobile.newpackage.rvcell.SelfMsgCell;
import com.evveno.coschoolmobile.newpackage.ui.DiscussBottomView;
import com.evveno.coschoolmobile.newpackage.ui.EmojiView;
import com.evveno.coschoolmobile.newpackage.utils.DpUtils;
import com.evveno.coschoolmobile.newpackage.utils.KeywordSpUtils;
import com.evveno.coschoolmobile.newpackage.utils.ThreeMinutesUtils;
import com.evveno.coschoolmobile.newpackage.utils.TopLayoutManager;
import com.evveno.coschoolmobile.newpackage.view.IDiscussView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 讨论界面
 */

public class NewDiscussFragment extends Fragment implements IDiscussView {
    public static final String EXTRA_LIVE_CLASS_ID = "EXTRA_LIVE_CLASS_ID";
    public static final String EXTRA_USER_ID = "EXTRA_USER_ID";
    public static final String EXTRA_WANG = "EXTRA_WANG";
    public static final String EXTRA_LAND = "EXTRA_LAND";
    public static final String EXTRA_ISJOINCHANEL = "EXTRA_ISJOINCHANEL";

    /**
     * Set from getActivity() in onActivityCreated and passed to every message cell built here.
     */
    Context context;

    /**
     * 得到全部讨论消息列表
     */
    List<Cell> allCellList = new ArrayList<>();

    /**
     * Holds the most recent history page returned by the presenter.
     */
    GetNextDiscussRes getNextDiscussResFirst;
    IDiscussPresenter iDiscussPresenter;

    /**
     * 是否横屏
     */
    boolean isLandScape;

    /**
     * 是否是首次进入讨论列表
     */
    boolean isFirstLoadHistroy = false;

    /**
     * Per-user permission to speak, set by IsSpeakGrantedEvent, single-scope TextChatEnabledEvent
     * and the setters below; sendMsg checks only this flag.
     */
    boolean isSpeakGranted;
    /**
     * Class-wide permission to speak, changed by all-scope TextChatEnabledEvent and the setters
     * below; passed with isSpeakGranted to the bottom bar.
     */
    boolean isSpeakAllGanted;
    /**
     * Read from EXTRA_WANG; decides whether the title bar shows in landscape and whether
     * IsSpeakGrantedEvent refreshes the bottom bar.
     */
    boolean isAlberio;
    boolean isJoinChannelSuccess;

    /**
     * 是否是第一次进入
     */
    boolean isFirstIn;

    View view;
    RecyclerView rcv;

    TextView tvHistoryMsgTitle;
    SwipeRefreshLayout swipeRefreshLayout;
    RelativeLayout rlDiscussTitle;
    ImageView ivBack;
    LinearLayout llRight;
    EmojiView emojiView;

    /**
     * Created in onActivityCreated, so any call that touches the list must come after that
     * callback.
     */
    public RVBaseAdapter rvBaseAdapter;
    /**
     * When true the adapter is bound to teacherCellList; new cells still go into allCellList so
     * switching back loses nothing.
     */
    boolean onlyShowTeacher;

    LinearLayout.LayoutParams layoutParamsEmojiView;
    DiscussBottomView discussBottomView;
    /**
     * Desired state of the emoji panel and keyboard; they take effect only when
     * showOrHideEmojiView and showOrHideKeyBoard are called.
     */
    public boolean isShowEmojiView;
    public boolean isShowKeyBoard;


    /**
     * 是否没有更多讨论了
     */
    boolean noMoreMsg;
    /**
     * 直播课堂Id
     */
    int mLiveClassId;

    Integer msgIndex;
    /**
     * Together with isConnected, makes each status cell be added at most once; nothing shown here
     * resets them.
     */
    boolean isConnecting;
    boolean isConnected;
    boolean isRefreshing;
    /**
     * 我的用户id
     */
    long myUserId;


    /**
     * Reused for every history request; its index starts null for the first page and is later set
     * from each response in convertData.
     */
    GetNextDiscussReq getNextDiscussReq = new GetNextDiscussReq();

    /**
     * 敏感词汇库
     */
    List<String> keywordsList = new ArrayList<>();
    /**
     * RecyclerView最后可见的条目pos
     */
    int lastItemPosition;
    /**
     * 是否是第一次加载消息
     */
    boolean isFirstLoadMsg = true;
    int index;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate to onDestroy, so the fragment keeps receiving events while its
        // view is gone.
        EventBus.getDefault().register(this);
        // Loaded once per fragment; sendMsg rejects any input containing one of these strings.
        keywordsList = KeywordSpUtils.getKeywords();
    }


    /**
     * 隐藏讨论区的标题栏和右侧区域
     */
    public void showPortraitDiscuss() {
        llRight.setVisibility(View.GONE);
        rlDiscussTitle.setVisibility(View.GONE);
    }

    /**
     * 显示讨论区的标题栏和右侧区域
     */
    public void showLandDiscuss() {
        llRight.setVisibility(View.VISIBLE);
        rlDiscussTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_new_discuss, container, false);
        isFirstIn = true;

        // initEmotion reads the emoji panel's layout params that initView stores, so the order of
        // these two calls matters.
        initView();
        initEmotion();

        return view;
    }

    private void initView() {
        rlDiscussTitle = (RelativeLayout) view.findViewById(R.id.rl_discuss_title);

        ivBack = (ImageView) view.findViewById(R.id.iv_back);
        // The back icon and the right area both collapse input locally first, then ask the host
        // via HideDicussEvent to hide the discussion.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMessageEvent(new HideInputEvent());
                EventBus.getDefault().post(new HideDicussEvent());
            }
        });
        llRight = (LinearLayout) view.findViewById(R.id.ll_right);
        llRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMessageEvent(new HideInputEvent());
                EventBus.getDefault().post(new HideDicussEvent());
            }
        });

        tvHistoryMsgTitle = (TextView) view.findViewById(R.id.tv_historymsg_title);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        // Each pull asks for one older page; loadHistoryMsg stops instead when the stored index is
        // 0.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //加载历史消息
                isRefreshing = true;
                loadHistoryMsg();
            }
        });

        rcv = (RecyclerView) view.findViewById(R.id.rcv);

        //让RCV滚动时收键盘
        rcv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so the touch still reaches the list and scrolling works while the
                // keyboard is dismissed.
                onMessageEvent(new HideInputEvent());
                return false;
            }
        });

        emojiView = (EmojiView) view.findViewById(R.id.emoji);
        emojiView.setEmojiClickListener(new EmojiView.EmojiClickListener() {
            @Override
            public void clickEmoji(String emojiString) {
                // Emoji taps are handed to the bottom bar's text box as strings.
                discussBottomView.setEtContentText(emojiString);
            }

        });
        discussBottomView = (DiscussBottomView) view.findViewById(R.id.bottom_view);
        // Kept so initEmotion can change the panel height in place before layout.
        layoutParamsEmojiView = (LinearLayout.LayoutParams) emojiView.getLayoutParams();
        discussBottomView.setDiscussBottomButtonClickListener(discussBottomButtonClickListener);
    }

    /**
     * 用来清除DiscussBottomView里的焦点
     */
    public void clearFocus() {
        discussBottomView.clearFocus();
    }


    //设置表情view的高度：每行6个表情宽度，共3行
    public void initEmotion() {
        int screenWidth = ScreenUtils.getScreenWidth();
        int dip2px = DpUtils.dip2px(12);
        // The row has six emoji and seven 12 dp gaps; with a 1080 px screen and dip2px(12) giving
        // 36 px, 1080 − 252 = 828, 828 / 6 = 138 per emoji, 138 × 3 = 414 px panel height.
        int contentWidth = screenWidth - 7 * dip2px;
        int appropriateWidht = contentWidth / 6;
        int appropriateHeight = appropriateWidht * 3;
        layoutParamsEmojiView.height = appropriateHeight;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        // The adapter must exist before initData, because initData may add status cells through
        // it.
        rvBaseAdapter = new RVBaseAdapter();
        rcv.setLayoutManager(new TopLayoutManager(getActivity()));
        // lastItemPosition is refreshed only when the scroll state changes, and only if the layout
        // manager is a LinearLayoutManager; the chat handler uses it to decide whether to follow
        // new messages.
        rcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    //获取最后一个可见view的位置
                    lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                }
            }
        });
        rcv.setAdapter(rvBaseAdapter);
        // Runs last, once the list, adapter and views are ready.
        initData();
    }


    private void initData() {
        // The presenter reports back through onSuccessGetNextDiscussList or onFail on this view.
        iDiscussPresenter = new DiscussPresenter();
        iDiscussPresenter.attachView(this);


        //获取通过Arguments传递过来的数据
        mLiveClassId = getArguments().getInt(EXTRA_LIVE_CLASS_ID, 0);
        // The class id goes into the shared request used by every history load.
        getNextDiscussReq.liveclassId = mLiveClassId;

        myUserId = getArguments().getLong(EXTRA_USER_ID, 0);

        isAlberio = getArguments().getBoolean(EXTRA_WANG, false);

        // Missing keys default to false, as in the newInstance overloads that do not put them.
        isLandScape = getArguments().getBoolean(EXTRA_LAND);

        isJoinChannelSuccess = getArguments().getBoolean(EXTRA_ISJOINCHANEL);

        // The title bar and right area show only in isAlberio mode with landscape. Every other
        // combination hides them.
        if (isAlberio) {
            if (isLandScape) {
                rlDiscussTitle.setVisibility(View.VISIBLE);
                llRight.setVisibility(View.VISIBLE);
            } else {
                rlDiscussTitle.setVisibility(View.GONE);
                llRight.setVisibility(View.GONE);
            }
        } else {
            rlDiscussTitle.setVisibility(View.GONE);
            llRight.setVisibility(View.GONE);
        }
        // These two synthesized events build the three status cells at once, as if the connection
        // had just happened. History is inserted right after whichever of them are present.
        if (isJoinChannelSuccess) {
            //已加入频道时直接添加连接中和连接成功的条目
            onMessageEvent(new ConnectionStateChangedEvent(ConnectionStateChangedEvent.STATE_CONNECTING, 2));
            onMessageEvent(new ConnectionStateChangedEvent(ConnectionStateChangedEvent.STATE_CONNECTED, 3));
            //设置底部输入栏的发言状态
            discussBottomView.setSpeakGranted(isSpeakGranted,isSpeakAllGanted);
        }

    }

    /**
     * 加载历史消息
     */
    public void loadHistoryMsg() {
        //如果刷新的时候index等于0，就说明没有更多消息了
        if (getNextDiscussReq.index != null && getNextDiscussReq.index == 0) {
            noMoreMsg = true;
            // Removes the first refresh cell from allCellList and the entry at that same index
            // from teacherCellList.
            for (int i = 0; i < allCellList.size(); i++) {
                if (allCellList.get(i) instanceof ItemMsgRefreshCell) {
                    allCellList.remove(i);
                    teacherCellList.remove(i);
                    break;
                }
            }
            // Rebinds the adapter to the list on screen so the removed refresh cell disappears.
            if (onlyShowTeacher) {
                rvBaseAdapter.replaceCellList(teacherCellList);
            } else {
                rvBaseAdapter.replaceCellList(allCellList);
            }
            ToastUtils.showShort("没有更多消息了");
            // Disabling the layout stops further pulls, and setRefreshing(false) ends the spinner
            // the pull started.
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        // A null index asks for the first page; the reply arrives asynchronously in
        // onSuccessGetNextDiscussList or onFail.
        iDiscussPresenter.getNextDiecussList(getNextDiscussReq);

    }

    /**
     * 内部控制表情显示或隐藏
     */
    public void showOrHideEmojiView() {
        emojiView.setVisibility(isShowEmojiView ? View.VISIBLE : View.GONE);
    }

    /**
     * 内部控制键盘弹出或隐藏
     */
    public void showOrHideKeyBoard() {
        if (isShowKeyBoard) {
            KeyboardUtils.showSoftInput(view);
        } else {
            KeyboardUtils.hideSoftInput(view);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConnectionStateChangedEvent stateChangedEvent) {
        // STATE_CONNECTING and state 4 share one branch, so either adds the connecting cell.
        switch (stateChangedEvent.state) {
            //连接中
            case ConnectionStateChangedEvent.STATE_CONNECTING:
            case 4:
                // Repeated connecting events add nothing after the first one.
                if (isConnecting) {
                    return;
                }
                isConnecting = true;
                ItemMsgConnectingCell itemMsgConnectingCell = new ItemMsgConnectingCell();
                allCellList.add(itemMsgConnectingCell);
                teacherCellList.add(itemMsgConnectingCell);
                rvBaseAdapter.add(itemMsgConnectingCell);
                break;
            //连接成功
            case ConnectionStateChangedEvent.STATE_CONNECTED:
                if(isConnected){
                    return;
                }
                isConnected =true;
                // The connected branch adds two cells, connected then refresh, so a normal
                // sequence leaves connecting, connected, refresh at positions 0, 1, 2 of both
                // lists.
                ItemMsgConnectedCell itemMsgConnectedCell = new ItemMsgConnectedCell();
                allCellList.add(itemMsgConnectedCell);
                teacherCellList.add(itemMsgConnectedCell);
                rvBaseAdapter.add(itemMsgConnectedCell);
                ItemMsgRefreshCell itemMsgRefreshCell =new ItemMsgRefreshCell();
                allCellList.add(itemMsgRefreshCell);
                teacherCellList.add(itemMsgRefreshCell);
                rvBaseAdapter.add(itemMsgRefreshCell);
                break;
        }
    }

    //静态创建NewDiscussFragment的方法
    public static NewDiscussFragment newInstance(int liveClassId, long userId, boolean isAlberio, boolean isLandScape) {
        NewDiscussFragment fragment = new NewDiscussFragment();

        // All four newInstance overloads put the class id, user id and EXTRA_WANG; EXTRA_LAND and
        // EXTRA_ISJOINCHANEL appear only in some, and initData reads any absent one as false.
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_LIVE_CLASS_ID, liveClassId);
        bundle.putLong(EXTRA_USER_ID, userId);
        bundle.putBoolean(EXTRA_WANG, isAlberio);
        bundle.putBoolean(EXTRA_LAND, isLandScape);
        fragment.setArguments(bundle);
        return fragment;
    }

    //静态创建NewDiscussFragment的方法
    public static NewDiscussFragment newInstance(int liveClassId, long userId, boolean isAlberio, boolean isLandScape, boolean isJoinChannelSuccess) {
        NewDiscussFragment fragment = new NewDiscussFragment();

        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_LIVE_CLASS_ID, liveClassId);
        bundle.putLong(EXTRA_USER_ID, userId);
        bundle.putBoolean(EXTRA_WANG, isAlberio);
        bundle.putBoolean(EXTRA_LAND, isLandScape);
        bundle.putBoolean(EXTRA_ISJOINCHANEL, isJoinChannelSuccess);
        fragment.setArguments(bundle);
        return fragment;
    }

    //静态创建NewDiscussFragment的方法
    public static NewDiscussFragment newInstance(int liveClassId, long userId, boolean isJoinChannelSuccess) {
        NewDiscussFragment fragment = new NewDiscussFragment();

        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_LIVE_CLASS_ID, liveClassId);
        bundle.putLong(EXTRA_USER_ID, userId);
        // This overload and the two-argument one always use the non-isAlberio layout.
        bundle.putBoolean(EXTRA_WANG, false);
        bundle.putBoolean(EXTRA_ISJOINCHANEL, isJoinChannelSuccess);
        fragment.setArguments(bundle);
        return fragment;
    }

    //静态创建NewDiscussFragment的方法
    public static NewDiscussFragment newInstance(int liveClassId, long userId) {
        NewDiscussFragment fragment = new NewDiscussFragment();

        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_LIVE_CLASS_ID, liveClassId);
        bundle.putLong(EXTRA_USER_ID, userId);
        bundle.putBoolean(EXTRA_WANG, false);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 所有列表
     */
    List<Cell> tempCellList = new ArrayList<>();

    /**
     * 老师列表
     */
    List<Cell> tempTeacherCellList = new ArrayList<>();

    /**
     * 保存只有老师的列表
     */
    List<Cell> teacherCellList = new ArrayList<>();

    RVBaseCell msgCell;
    public long nowTime;
    public long lastTime;
    ItemMsgTimeCell itemMsgTimeCell;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TextChatMsgEvent textChatMsgEvent) {

        //不显示的角色不能沿用上一条消息
        msgCell = null;
        // Each role gives a different cell: SELF builds a SelfMsgCell, the three staff roles and
        // STUDENT build an OtherListenerMsgCell with a role label, and VISITOR, SELF_RECEIVE or
        // any other role leave msgCell null, so the message is not shown.
        switch (textChatMsgEvent.getClassUserRole()) {
            case "SELF":
                msgCell = new SelfMsgCell(context, textChatMsgEvent.getMsg(), textChatMsgEvent.getMsgId());
                break;
            case "TEACHER":
                msgCell = new OtherListenerMsgCell(context, "主讲", textChatMsgEvent.getUserName(), textChatMsgEvent.getMsg(), textChatMsgEvent.getMsgId());
                // Staff messages go into teacherCellList right away, while time cells never do.
                teacherCellList.add(msgCell);
                break;
            case "ASSISTANT":
                msgCell = new OtherListenerMsgCell(context, "助教", textChatMsgEvent.getUserName(), textChatMsgEvent.getMsg(), textChatMsgEvent.getMsgId());
                teacherCellList.add(msgCell);
                break;
            case "CLASS_ADMIN":
                msgCell = new OtherListenerMsgCell(context, "管理员", textChatMsgEvent.getUserName(), textChatMsgEvent.getMsg(), textChatMsgEvent.getMsgId());
                teacherCellList.add(msgCell);
                break;
            case "STUDENT":
                msgCell = new OtherListenerMsgCell(context, "", textChatMsgEvent.getUserName(), textChatMsgEvent.getMsg(), textChatMsgEvent.getMsgId());
                break;
            case "VISITOR":
                break;
            case "SELF_RECEIVE":
                break;
        }

        // nowTime is taken for every event, including roles that end up not shown.
        nowTime = TimeUtils.getNowMills();

        // A time cell is added only when ThreeMinutesUtils.isPastThreeMinute reports the gap since
        // the previous event, lastTime is not 0 (so never before the first message) and the
        // message will be shown.
        if (ThreeMinutesUtils.isPastThreeMinute(nowTime, lastTime) && lastTime != 0 && msgCell != null) {
            //隔了3分钟,而且不是第一条数据的时候，显示当前时间是今天的时间
            itemMsgTimeCell = new ItemMsgTimeCell(nowTime);
            if (!onlyShowTeacher) {
                rvBaseAdapter.addOnlyCell(itemMsgTimeCell);
            }
            // The time cell always joins allCellList but reaches the adapter only when all
            // messages are on screen.
            allCellList.add(itemMsgTimeCell);
        }
        // Updated before the null check, so hidden roles also restart the gap used for the next
        // time cell.
        lastTime = nowTime;

        if (msgCell == null) {
            return;
        }
        // Every shown message goes into allCellList whatever the filter.
        allCellList.add(msgCell);

        //需要判断是自己发的消息，还是其他人
        if (msgCell instanceof SelfMsgCell) {
            // Own messages never appear in teacher-only mode.
            if (!onlyShowTeacher) {
                rvBaseAdapter.addCell(msgCell);
            }
        } else {
            // Any non-null cell that is not a SelfMsgCell was built as an OtherListenerMsgCell, so
            // this cast holds.
            OtherListenerMsgCell otherListenerMsgCell = (OtherListenerMsgCell) msgCell;
            //勾选了显示老师，但是发送人不是老师的时候不进行显示，因为都是老师信息
            if (onlyShowTeacher) {
                if (otherListenerMsgCell.isTeacher()) {
                    rvBaseAdapter.addCell(msgCell);
                }
            } else {
                rvBaseAdapter.addCell(msgCell);
            }
        }
        //最后可见条目是第一条或倒数第二条时滚动到底部
        if (lastItemPosition == 0 || lastItemPosition == rvBaseAdapter.getItemCount() - 2) {
            // The count is taken after the add, so count − 2 is the previous last item; for
            // example with 9 items and item 8 visible, the new count 10 gives 10 − 2 = 8 and the
            // list follows, while a reader scrolled higher stays in place.
            scorlToBottom();
        } else {
            //如果是自己发的消息，那么强制滚动到底部
            if (msgCell instanceof SelfMsgCell) {
                // The user's own message always brings the list to the bottom.
                scorlToBottom();
            }
        }


    }


    /**
     * 滚动到底部
     */
    public void scorlToBottom() {
        //滚动到底部
        lastItemPosition = rvBaseAdapter.getItemCount() - 1;
        // lastItemPosition is set at once so a message arriving within the delay still counts as
        // at the bottom; the delayed scroll reads the item count when it runs.
        rcv.postDelayed(new Runnable() {
            @Override
            public void run() {
                rcv.scrollToPosition(rvBaseAdapter.getItemCount() - 1);
            }
        }, 250L);
    }


    /**
     * 讨论区底部按钮点击监听器
     */
    public DiscussBottomView.DiscussBottomButtonClickListener discussBottomButtonClickListener = new DiscussBottomView.DiscussBottomButtonClickListener() {
        @Override
        public void EditClick() {
            // Does nothing if the keyboard is already up; otherwise hides the emoji panel, opens
            // the keyboard, focuses the text box and scrolls to the last item after 250 ms.
            if (KeyboardUtils.isSoftInputVisible(getActivity())) {
                return;
            }
            isShowEmojiView = false;
            isShowKeyBoard = true;
            showOrHideEmojiView();
            showOrHideKeyBoard();
            discussBottomView.requestEtCpntentFocus();
            rcv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rcv.scrollToPosition(rvBaseAdapter.getItemCount() - 1);
                }
            }, 250);
        }

        @Override
        public void EmojiClick() {

            // The panel toggles while the keyboard is always hidden, so the two never show
            // together from this button.
            isShowEmojiView = !isShowEmojiView;
            isShowKeyBoard = false;
            showOrHideEmojiView();
            showOrHideKeyBoard();
            discussBottomView.requestEtCpntentFocus();
            rcv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rcv.scrollToPosition(rvBaseAdapter.getItemCount() - 1);
                }
            }, 250);

        }

        @Override
        public void showTeaOnlyClick(boolean isChecked) {
            //显示老师列表
            onlyShowTeacher = isChecked;
            if (onlyShowTeacher) {
                rvBaseAdapter.replaceCellList(teacherCellList);
                // The teacher list holds up to three status cells before any message, so a size of
                // 3 or less means no staff message yet; once noMoreMsg has removed the refresh
                // cell the limit drops to 2, and a size of 3 then means one staff message.
                if (teacherCellList.size() <= 3) {
                    if (!noMoreMsg) {
                        ToastUtils.showShort("教师还没有发表讨论~");
                    } else if (teacherCellList.size() <= 2) {
                        ToastUtils.showShort("教师还没有发表讨论~");
                    }
                }
            } else {
                rvBaseAdapter.replaceCellList(allCellList);
            }
            scorlToBottom();
        }

        @Override
        public void sendMsg(String input) {
            // Checks run in this order and stop at the first failure: in the channel, allowed to
            // speak, input not empty, no blocked keyword.
            if (!isJoinChannelSuccess) {
                ToastUtils.showShort("您当前不在课堂中，请稍后再试!");
                return;
            }
            if (!isSpeakGranted) {
                ToastUtils.showShort("您已经被禁言了，请认真听讲！");
                return;
            }
            if (TextUtils.isEmpty(input)) {
                ToastUtils.showShort("内容不能为空");
                return;
            }
            //拿到数据过滤掉其中的敏感字段
            if (keywordsList != null) {
                // A blocked word found anywhere in the input, even inside a longer word, rejects
                // the whole message.
                for (int i = 0; i < keywordsList.size(); i++) {
                    if (input.contains(keywordsList.get(i))) {
                        ToastUtils.showShort("请不要发送不良言论");
                        return;
                    }
                }
            }
            // The text box is cleared only after the message has been handed to CmsManager.
            CmsManager.sendChatMsg(input);
            discussBottomView.clearText();
        }
    };

    public void setIsJoinChannelSuccess(boolean isJoinChannelSuccess) {
        // Only stores the flag; the status cells that initData adds for a joined channel are not
        // added here.
        this.isJoinChannelSuccess = isJoinChannelSuccess;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IsSpeakGrantedEvent speakGrantedEvent) {
        Log.e("IsSpeakGrantedEvent", "" + speakGrantedEvent.isGranted);
        // Only the per-user flag changes here; isSpeakAllGanted keeps its value.
        isSpeakGranted = speakGrantedEvent.isGranted;
        // The bottom bar is updated here only in the isAlberio mode. Otherwise only the field
        // changes and the bar shows it at its next update.
        if (isAlberio) {
            discussBottomView.setSpeakGranted(isSpeakGranted, isSpeakAllGanted);

        }
    }

    @Override
    public void showLoadingDialog(String message) {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void onSuccessGetNextDiscussList(GetNextDiscussRes getNextDiscussRes) {
        // Stored before any checks, including for an empty page.
        getNextDiscussResFirst = getNextDiscussRes;



        // An empty page disables the pull so no further request is made; a non-empty one
        // re-enables it.
        if (getNextDiscussRes.result.size() == 0) {
            //没有数据了就不允许往下拉了
            swipeRefreshLayout.setEnabled(false);
        }else{
            swipeRefreshLayout.setEnabled(true);

        }swipeRefreshLayout.setRefreshing(false);
        // Runs after the spinner has already been stopped, and convertData stops it again.
        convertData(getNextDiscussRes);

    }

    /**
     * 转换数据
     */
    private void convertData(GetNextDiscussRes getNextDiscussRes) {

        //临时存放所有消息
        tempCellList = new ArrayList<>();
        //临时存放老师
        tempTeacherCellList = new ArrayList<>();
        int size = getNextDiscussRes.result.size();



        //没有历史消息时移除刷新条目
        if(size == 0) {
            // An empty page means no history, so position 2 is removed from the adapter and both
            // lists; this is the refresh cell when the connecting, connected and refresh cells
            // lead the lists.
            rvBaseAdapter.removePos(2);

            allCellList.remove(2);
            teacherCellList.remove(2);

            return;
        }



        //存放最新的index
        getNextDiscussReq.index = getNextDiscussRes.result.get(0).index;
        // The next request's index has just been set from the first entry of this page, so a page
        // that starts at index 0 makes the next pull stop in loadHistoryMsg.
        for (int i = 0; i < size; i++) {

            //添加消息
            if (getNextDiscussRes.result.get(i).userId == myUserId) {
                // History is split by user id rather than role, so any of the user's own lines
                // shows as a SelfMsgCell.
                SelfMsgCell selfMsgCell = new SelfMsgCell(context, getNextDiscussRes.result.get(i).msg, getNextDiscussRes.result.get(i).msgId);
                tempCellList.add(selfMsgCell);

            } else {
                // Roles other than the four checked keep an empty label, the same as STUDENT.
                String otherListenerTitle = "";
                GetNextDiscussRes.ResultBean resultBean = getNextDiscussRes.result.get(i);
                if (resultBean.classUserRole.equals("TEACHER")) {
                    otherListenerTitle = "主讲";
                } else if (resultBean.classUserRole.equals("ASSISTANT")) {
                    otherListenerTitle = "助教";
                } else if (resultBean.classUserRole.equals("CLASS_ADMIN")) {
                    otherListenerTitle = "管理员";
                } else if (resultBean.classUserRole.equals("STUDENT")) {
                    otherListenerTitle = "";
                }
                // Each cell object goes into the all-messages page and, for the three staff roles,
                // also into the teacher page, so both lists share it.
                OtherListenerMsgCell otherListenerMsgCell = new OtherListenerMsgCell(context, otherListenerTitle, resultBean.userName, resultBean.msg, resultBean.msgId);
                tempCellList.add(otherListenerMsgCell);
                //顺路构建老师讨论列表
                if ("TEACHER".equals(resultBean.getClassUserRole())
                        || "ASSISTANT".equals(resultBean.getClassUserRole())
                        || "CLASS_ADMIN".equals(resultBean.getClassUserRole())) {
                    tempTeacherCellList.add(otherListenerMsgCell);
                }

            }

        }
        //需要先把消息加到集合中
        int allInsertPos = leadingStatusCellCount(allCellList);
        // Each page goes right after the status cells, above everything loaded before; for example
        // [connecting, connected, refresh, m1, m2] with page [h1, h2] becomes [connecting,
        // connected, refresh, h1, h2, m1, m2].
        int teacherInsertPos = leadingStatusCellCount(teacherCellList);
        allCellList.addAll(allInsertPos, tempCellList);
        teacherCellList.addAll(teacherInsertPos, tempTeacherCellList);

        if (onlyShowTeacher) {
            // Only the list on screen gets the new cells, at the same index they took in its
            // backing list.
            rvBaseAdapter.addMsgCellList(teacherInsertPos, tempTeacherCellList);
        } else {
            rvBaseAdapter.addMsgCellList(allInsertPos, tempCellList);
        }

        swipeRefreshLayout.setRefreshing(false);

    }


    /**
     * 统计列表开头的状态条目数量
     */
    private int leadingStatusCellCount(List<Cell> cellList) {
        // Counts status cells from the start and stops at the first other cell; an empty list
        // gives 0 and [connecting, connected, refresh, msg] gives 3.
        int count = 0;
        while (count < cellList.size()
                && (cellList.get(count) instanceof ItemMsgConnectingCell
                || cellList.get(count) instanceof ItemMsgConnectedCell
                || cellList.get(count) instanceof ItemMsgRefreshCell)) {
            count++;
        }
        return count;
    }

    @Override
    public void onFail(String string) {
        // The request index is left unchanged, so the next pull asks for the same page again.
        swipeRefreshLayout.setRefreshing(false);
        ToastUtils.showShort(string);
    }

    public void setSpeakGranted(boolean isSpeakAllGanted) {
        // Despite the name, this sets only the class-wide flag and then pushes both flags to the
        // bottom bar.
        this.isSpeakAllGanted = isSpeakAllGanted;
        discussBottomView.setSpeakGranted(isSpeakGranted, isSpeakAllGanted);
    }

    public void setSpeakGrantedAndAll(boolean isSpeakGranted, boolean isSpeakAllGanted) {
        // Stores both flags without touching the bottom bar; the bar shows them at its next
        // update.
        this.isSpeakGranted = isSpeakGranted;
        this.isSpeakAllGanted = isSpeakAllGanted;
    }

    /**
     * This also switches on isAlberio, so later IsSpeakGrantedEvent updates reach the bottom bar.
     */
    public void setLiveRefactoractivityisSpeakAllGanted(boolean isSpeakAllGanted) {
        this.isSpeakAllGanted = isSpeakAllGanted;
        this.isAlberio = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TextChatEnabledEvent textChatEnabledEvent) {
        // A single-scope event applies only when its user id is this user; an all-scope event
        // applies to everyone. The toast appears only when the other flag is true, so the
        // free-to-speak message shows only when both end up true, and the muted message only when
        // the other flag still allowed speaking.
        if (textChatEnabledEvent.isEnabled()) {
            if ("single".equals(textChatEnabledEvent.getScope())) {
                if (textChatEnabledEvent.getUserId() == myUserId) {
                    isSpeakGranted = true;
                    if (isSpeakAllGanted) {
                        ToastUtils.showShort("您现在可以自由讨论了，请继续认真听讲！");
                    }
                }
            } else if ("all".equals(textChatEnabledEvent.getScope())) {
                isSpeakAllGanted = true;
                if (isSpeakGranted) {
                    ToastUtils.showShort("您现在可以自由讨论了，请继续认真听讲！");
                }
            }
        } else {
            if ("single".equals(textChatEnabledEvent.getScope())) {
                if (textChatEnabledEvent.getUserId() == myUserId) {
                    isSpeakGranted = false;
                    if (isSpeakAllGanted) {
                        ToastUtils.showShort("您已经被禁言了，请认真听讲！");
                    }
                }
            } else if ("all".equals(textChatEnabledEvent.getScope())) {
                isSpeakAllGanted = false;
                if (isSpeakGranted) {
                    ToastUtils.showShort("您已经被禁言了，请认真听讲！");
                }
            }
        }
        Log.e("discussBottomViewa", "" + isSpeakGranted);
        Log.e("discussBottomViewb", "" + isSpeakAllGanted);
        // The bar is updated on every event here, even for scopes other than single and all, which
        // change no flag.
        discussBottomView.setSpeakGranted(isSpeakGranted, isSpeakAllGanted);
        //如果有一个不能发言，就收起键盘
        if (!isSpeakGranted || !isSpeakAllGanted) {
            onMessageEvent(new HideInputEvent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HideInputEvent hideInputEvent) {
        // Both flags are cleared and applied together, so any caller gets both panel and keyboard
        // closed.
        isShowKeyBoard = false;
        isShowEmojiView = false;
        showOrHideEmojiView();
        showOrHideKeyBoard();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TextChatDelMsgEvent textChatDelMsgEvent) {
        Logger.d("删除文字消息");
        // Deletion is matched by message id in deleteDiscussMsg.
        deleteDiscussMsg(textChatDelMsgEvent.getMsgId());
    }

    /**
     * 删除讨论消息
     *
     * @param msgId
     */
    private void deleteDiscussMsg(String msgId) {
        // Finds the message in allCellList by id and also drops the time cell just before it when
        // that time cell would stand alone, then removes the message from teacherCellList and from
        // the adapter.
        int allPos = -1;
        int teacherPos = -1;
        int timePos = -1;
        //先去遍历所有列表的pos
        for (int i = 0; i < allCellList.size(); i++) {

            if (allCellList.get(i) instanceof SelfMsgCell) {
                if (((SelfMsgCell) allCellList.get(i)).getMsgId().equals(msgId)) {
                    //拿到Pos，先移除所有列表
                    allPos = i;
                    //如果是最后一个元素。也需要移除前面的时间
                    if (allPos == allCellList.size() - 1) {
                        // When the message is last, the time cell before it would be left with
                        // nothing after it; allPos > 1 keeps the lookup clear of the first cells.
                        if (allPos > 1 && allCellList.get(allPos - 1) instanceof ItemMsgTimeCell) {
                            timePos = allPos - 1;
                        }
                    } else {
                        //判断前面是否还有ItemMsgTimeCell，有也需要移除
                        if (allPos > 1 && allCellList.get(allPos + 1) instanceof ItemMsgTimeCell && allCellList.get(allPos - 1) instanceof ItemMsgTimeCell) {
                            // In the middle, the earlier time cell is removed only if another time
                            // cell follows the message, since the earlier one would then have no
                            // message of its own.
                            timePos = allPos - 1;
                        }
                    }
                    break;
                }
            } else {
                if (allCellList.get(i) instanceof OtherListenerMsgCell) {
                    if (((OtherListenerMsgCell) allCellList.get(i)).getMsgId().equals(msgId)) {
                        //拿到Pos，先移除所有列表
                        allPos = i;
                        //如果是最后一个元素。也需要移除前面的时间
                        if (allPos == allCellList.size() - 1) {
                            if (allPos > 1 && allCellList.get(allPos - 1) instanceof ItemMsgTimeCell) {
                                timePos = allPos - 1;
                            }
                        } else {
                            //判断前面是否还有ItemMsgTimeCell，有也需要移除
                            if (allPos > 1 && allCellList.get(allPos + 1) instanceof ItemMsgTimeCell && allCellList.get(allPos - 1) instanceof ItemMsgTimeCell) {
                                timePos = allPos - 1;
                            }
                        }
                        break;
                    }
                }
            }

        }
        if (allPos != -1) {
            // The message is removed first; timePos is always allPos − 1, so it still points at
            // the time cell after this removal. For example, in [connecting, connected, refresh,
            // m1, time, m2], deleting m2 removes position 5, then position 4.
            allCellList.remove(allPos);
        }
        if (timePos != -1) {
            allCellList.remove(timePos);
        }
        //循环老师列表
        for (int i = 0; i < teacherCellList.size(); i++) {
            // Only OtherListenerMsgCell entries are checked, because own messages never enter the
            // teacher list.
            if (teacherCellList.get(i) instanceof OtherListenerMsgCell) {
                if (((OtherListenerMsgCell) teacherCellList.get(i)).getMsgId().equals(msgId)) {
                    //除掉老师列表
                    teacherCellList.remove(i);
                    teacherPos = i;
                    break;
                }
            }
        }
        //显示所有列表时使用所有列表中的位置
        if (!onlyShowTeacher) {
            // When all messages are shown the adapter mirrors allCellList, so the position to
            // remove is the one found there.
            teacherPos = allPos;
        }
        //刷新adapter
        if (teacherPos != -1 && timePos != -1 && !onlyShowTeacher) {
            // When a time cell was also found and all messages are shown, removePosFrom is called
            // with the time cell's position; otherwise removePos gets the single position, and if
            // the message was not found in the list on screen the adapter is left as it is.
            rvBaseAdapter.removePosFrom(timePos);
        } else if (teacherPos != -1) {
            rvBaseAdapter.removePos(teacherPos);
        }

    }

}
