/*
 * Shows the signed-in user's messages as a paged list that can be refreshed, loads further pages
 * on scroll, and acts on each message's action type when it is tapped or when the screen is opened
 * from a push payload. initParams builds the shared page request and handles any push payload
 * first. onCreate then wires the refresh layout and adapter and calls loadData, which every later
 * reload also goes through. The inner adapter renders each item by parsing its JSON content into a
 * template string. It calls back into the activity to load more, mark messages read, delete them
 * or join an organisation. Page number, fetching flag and unread count are shared between the
 * activity and the adapter.
 */
package com.evveno.coschoolmobile.ui.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evveno.coschoolbase.domain.core.SwitchTransformer;
import com.evveno.coschoolbase.domain.core.rvskeleton.LoadMoreFlesh;
import com.evveno.coschoolbase.domain.datasource.api.MessageApi;
import com.evveno.coschoolbase.domain.datasource.api.core.ApiResp;
import com.evveno.coschoolbase.domain.datasource.api.core.ListDataInfo;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.core.pail.Wu;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.AddUserOrgRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.MessageItemsRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.MessageRequest;
import com.evveno.coschoolbase.util.WindowUtils;
import com.evveno.coschoolbase.vo.MessageVo;
import com.evveno.coschoolbase.vo.MsgContentVo;
import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.ActivityMessageBinding;
import com.evveno.coschoolmobile.newpackage.activity.MyHomeWorkActivity;
import com.evveno.coschoolmobile.newpackage.ui.ConfirmDeleteMessageDialog;
import com.evveno.coschoolmobile.newpackage.ui.NewMessageDialog;
import com.evveno.coschoolmobile.ui.common.BaseActivity;
import com.evveno.coschoolmobile.ui.course.activity.CourseDetailActivity;
import com.evveno.coschoolmobile.widget.ForceConfirmDialog;
import com.evveno.coschoolmobile.widget.NumberInputDialog;
import com.google.gson.Gson;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageActivity extends BaseActivity{

    /**
     * Tag passed to the logger by the delete-message callbacks only.
     */
    private static final String TAG = "MessageActivity";
    //打开全部未完成作业
    public static final String OPEN_UNCOMPLETED_HOMEWORK_MANAGEMENT = "OPEN_UNCOMPLETED_HOMEWORK_MANAGEMENT";
    //暂不处理
    public static final String MESSAGE_TYPE_NO_ACTION = "NO_ACTION";
    //打开课程详情
    public static final String MESSAGE_TYPE_OPEN_COURSE = "OPEN_COURSE";
    //关闭课程原因
    public static final String MESSAGE_TYPE_CLOSE_COURSE_REASON = "CLOSE_COURSE_REASON";
    /**
     * Handled like the close-course, warned-course and complaint-result types: both initParams and
     * handle show the action value in a dialog.
     */
    public static final String MESSAGE_TYPE_COURSE_NO_PENDING_REASON = "COURSE_NO_PENDING_REASON";
    //已警告课程
    public static final String MESSAGE_TYPE_WARNED_COURSE = "WARNED_COURSE";
    //投诉处理结果
    public static final String MESSAGE_TYPE_COMPLAINT_HARLDING_RESULT = "COMPLAINT_HARLDING_RESULT";
    //同意加入机构
    public static final String MESSAGE_TYPE_JOININ_ORG = "JOININ_ORG";
    //解除机构关联
    public static final String MESSAGE_TYPE_KICKED = "KICKED";


    /**
     * Cast from the base class binding in onCreate; later code assumes it is set.
     */
    private ActivityMessageBinding mBinding;
    private MessageAdapter mAdapter;
    /**
     * Single request object reused for every page; only its page number changes per call. It is
     * built in initParams, so loadData must not run before that.
     */
    private MessageRequest mRequest;
    private MessageApi mApi;
    /**
     * Page last loaded. A load-more raises it before the request, success overwrites it with the
     * server's page number, and failure lowers it again so the next scroll retries the same page.
     * Example: page 3 shown, scroll requests 4, error returns it to 3.
     */
    private int mCurrentPageNo = 1;
    /**
     * Filled by the adapter constructor and called by the adapter's scroll listener to fetch the
     * next page.
     */
    private FetchMoreListener mOnFetchMoreListener;
    /**
     * Unread count from the latest reply; setMsgRead subtracts one from it for the result returned
     * after a single message is read.
     */
    private int mUnReadMsgCount;
    private boolean hasUnRead;


    /**
     * Item states checked by isRead and handle: CREATED renders as unread, READ as read, and any
     * other or null state also renders as unread.
     */
    private static final String LIST_CREATED = "CREATED";
    private static final String LIST_READ = "READ";
    private static final String LIST_DELETED = "DELETED";
    /**
     * Toggled by showAllOrUnRead; true means the list is currently unfiltered.
     */
    private boolean mShowAll = true;
    private SwipeMenuLayout swipeMenuLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is made uncoloured with dark icons before the content is shown.
        WindowUtils.setStatusBarNoColor(this);
        WindowUtils.statusBarLightMode(this);
        // Built from the application context so the API client does not hold this activity.
        mApi = RsGenerator.create(getApplicationContext(), MessageApi.class);
        mBinding = (ActivityMessageBinding) mBaseBinding;
        mBinding.sflRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Pull-to-refresh always reloads from page 1 and replaces the list.
        mBinding.sflRefresh.setOnRefreshListener(() -> loadData(true));
        mBinding.rcvMessage.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rcvMessage.setHasFixedSize(true);
        mBinding.rcvMessage.setAdapter(mAdapter);
        // Passing a load-more callback switches on the adapter's scroll-triggered paging, which
        // calls loadData(false).
        mAdapter = new MessageAdapter(this, () -> loadData(false));
        mBinding.rcvMessage.setAdapter(mAdapter);
        // The empty view is shown until the first reply says otherwise.
        mBinding.setNoData(true);
        loadData(true);
    }

    /**
     * Fetches one page and merges it into the adapter. A refresh asks for page 1 and replaces all
     * items; a load-more asks for mCurrentPageNo + 1 and appends. Both outcomes update the loading
     * flags, empty view, all-read button and paging state.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            mRequest.setPageNo(1);
        } else {
            mCurrentPageNo ++;
            mRequest.setPageNo(mCurrentPageNo);
        }
        mApi.getMessage(mRequest)
                .compose(SwitchTransformer.found())
                .doOnSubscribe(disposable -> {
                    if (isRefresh) {
                        mBinding.setLoading(true);
                    } else {
                        mAdapter.setFetchingMore(true);
                    }
                }).subscribe(resp -> {
                    // Only a "success" message counts as a good reply. Any other message shows the
                    // failure toast, and on a refresh the empty view.
                    if (resp.getMessage().equals("success")) {
                        ListDataInfo info = resp.getResult();
                        // Also stores the unread count as a side effect, used later when building
                        // the result extra.
                        hasUnRead = hasUnReadMsg(info);
                        if (hasUnRead) {
                            // -1 makes setMsgRead mark every message read rather than one item.
                            mBinding.tvAllRead.setOnClickListener(v -> setMsgRead(-1, mBinding.tvAllRead));
                        } else {
                            mBinding.tvAllRead.setEnabled(false);
                            mBinding.tvAllRead.setTextColor(getResources().getColor(R.color.text_color_10));
                        }
                        if (isRefresh) {
                            mBinding.setLoading(false);
                            // The message list sits inside the first element of the reply's data,
                            // so the reply is expected to carry at least one element.
                            mAdapter.setData(((MessageVo)info.getData().get(0)).getMmsMessageVOList());
                        } else {
                            mAdapter.setFetchingMore(false);
                            // addItems does not notify, so the full notify below is what redraws
                            // the appended rows.
                            mAdapter.addItems(((MessageVo)info.getData().get(0)).getMmsMessageVOList());
                            mAdapter.notifyDataSetChanged();
                        }
                        // Decided on the merged adapter count, so a load-more that adds nothing
                        // keeps the existing rows visible.
                        if (mAdapter.getItemCount() == 0) {
                            mBinding.setNoData(true);
                        } else {
                            mBinding.setNoData(false);
                        }
                        // Synced to the page the server reports so the next load-more continues
                        // from it.
                        mCurrentPageNo = info.getPageNo();
                        // When the server says there are no more pages, the scroll listener stops
                        // triggering loads until a later reply re-enables it.
                        if (info.hasMore()) {
                            mAdapter.enableFetchMore();
                        } else {
                            mAdapter.disableFetchMore();
                        }
                    } else {
                        DarkToast.showLong(this, "获取消息列表失败");
                        if (isRefresh) {
                            mBinding.setNoData(true);
                            mBinding.setLoading(false);
                        } else {
                            mAdapter.setFetchingMore(false);
                            // Undoes the increment made before the request.
                            mCurrentPageNo--;
                        }
                    }
                }, e -> {
                    // On a failed refresh only the spinner is cleared; the empty view keeps its
                    // previous state.
                    if (isRefresh) {
                        DarkToast.showLong(this, "获取消息列表失败");
                        mBinding.setLoading(false);
                    } else {
                        DarkToast.showLong(this, "获取消息列表失败");
                        mAdapter.setFetchingMore(false);
                        mCurrentPageNo--;
                    }
                });
    }

    /**
     * 判断未读消息
     */
    private boolean hasUnReadMsg(ListDataInfo<MessageVo> info) {
        // True only when the first data element reports an unread count above zero. Null or empty
        // data returns false and leaves mUnReadMsgCount unchanged.
        if (info.getData() != null && info.getData().size() > 0) {
            mUnReadMsgCount = info.getData().get(0).getUnreadMessages();
            if (mUnReadMsgCount > 0) {
                return true;
            }
        } else {
            return false;
        }
        return false;
    }

    @Override
    protected void initParams(Bundle bundle) {
        // First page with 20 items per page; loadData and showAllOrUnRead work from this request.
        mRequest = new MessageRequest();
        mRequest.setPageNo(1);
        mRequest.setPageSize(20);
        if (bundle != null) {
            // The push payload is a JSON string whose actionType picks what to open as soon as the
            // screen starts.
            String jpush = bundle.getString("cn.jpush.android.EXTRA");
            try {
                JSONObject jsonObject = new JSONObject(jpush);
                String jsonAction = jsonObject.optString("actionType");
                int action;
                // Maps the action type string to a small code. OPEN_COURSE, KICKED and unknown
                // types get -1 and nothing is opened.
                switch (jsonAction) {
                    case OPEN_UNCOMPLETED_HOMEWORK_MANAGEMENT:
                        action = 0;
                        break;
                    case MESSAGE_TYPE_NO_ACTION:
                        action = 1;
                        break;
                    case MESSAGE_TYPE_CLOSE_COURSE_REASON:
                        action = 2;
                        break;
                    case MESSAGE_TYPE_COURSE_NO_PENDING_REASON:
                        action = 3;
                        break;
                    case MESSAGE_TYPE_WARNED_COURSE:
                        action = 4;
                        break;
                    case MESSAGE_TYPE_COMPLAINT_HARLDING_RESULT:
                        action = 5;
                        break;
                    case MESSAGE_TYPE_JOININ_ORG:
                        action = 6;
                        break;
                    default:
                        action = -1;
                }
                // NO_ACTION (1) and -1 fall to the default case and open nothing.
                switch (action) {
                    case 0:
                        Intent intent = new Intent(this, MyHomeWorkActivity.class);
                        startActivity(intent);
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        // Reason-type pushes show the payload's value text in a dialog whose
                        // confirm callback does nothing further.
                        ForceConfirmDialog.newInstance(jsonObject.optString("value"), () -> { })
                                .show(getSupportFragmentManager(), "show");
                        break;
                    case 6:
                        // The payload carries the message id as a string, so it is parsed to int
                        // here before being passed to the join dialog.
                        int messageId = Integer.valueOf(jsonObject.optString("messageId"));
                        showAddInsDialog(messageId);
                        break;
                    default:break;
                }
            } catch (JSONException e) {
                // A malformed payload is only printed; the request is already built, so the list
                // still loads.
                e.printStackTrace();
            }
        }

    }

    /**
     * 设置消息已读，msgId小于0时全部已读
     */
    private void setMsgRead(int msgId, TextView tv) {
        // A negative id sends an item request with no ids, which marks all messages read;
        // otherwise a single-id list is sent. On success the caller gets the new unread count as a
        // result extra and the list reloads from page 1. Example: 5 unread, one tapped, so the
        // extra is 4.
        Observable<ApiResp<Wu>> observable;
        if (msgId < 0) {
            //全部已读
            observable = mApi.setMsgRead(new MessageItemsRequest());
        } else {
            //已读
            List<Integer> list = new ArrayList<>();
            list.add(msgId);
            observable = mApi.setMsgRead(new MessageItemsRequest(list));
        }
        observable.compose(SwitchTransformer.found())
                .subscribe(resp -> {
                    Intent intent = new Intent();
                    if (resp.getMessage().equals("success")) {
                        // Only ids above zero take the single-message branch; an id of 0 goes to
                        // the all-read branch and uses tv.
                        if (msgId > 0) {
                            intent.putExtra("com.evveno.tinycoschool.MSG_UN_READ_COUNT", mUnReadMsgCount - 1);
                        } else {
                            // Greys out and unbolds the all-read button, as loadData does when
                            // nothing is unread.
                            tv.setEnabled(false);
                            tv.setTextColor(getResources().getColor(R.color.text_color_10));
                            tv.getPaint().setFakeBoldText(false);
                            intent.putExtra("com.evveno.tinycoschool.MSG_UN_READ_COUNT", 0);
                        }
                        // Lets the activity that opened this screen read the updated unread count.
                        setResult(Activity.RESULT_OK, intent);
                        // Reloaded so the read state and the all-read button reflect the server.
                        loadData(true);
                    } else {
                        Logger.d("set msg read fail");
                    }
                }, e -> Logger.d("set msg read fail"));
    }

    @Deprecated
    private void showAllOrUnRead(TextView tv) {
        // From showing all, it filters to CREATED (unread) items and the label offers "view all".
        // Otherwise it swaps in a fresh unfiltered 20-per-page request and the label offers
        // "unread only". Either way it reloads from page 1.
        if (mShowAll) {
            mRequest.setMsgItemState(LIST_CREATED);
            tv.setText("查看全部");
        } else {
            mRequest = new MessageRequest(1, 20);
            tv.setText("只看未读");
        }
        mShowAll = !mShowAll;
        loadData(true);
    }

    /**
     * 删除消息
     */
    private void deleteMsg(int msgId, int pos, SwipeMenuLayout menuLayout) {
        // The delete endpoint takes a list, so the single id is wrapped.
        List<Integer> ids = new ArrayList<>();
        ids.add(msgId);
        ConfirmDeleteMessageDialog confirmDeleteMessageDialog = new ConfirmDeleteMessageDialog();
        confirmDeleteMessageDialog.setTitle("确定要删除当前消息吗？");
        confirmDeleteMessageDialog.setButton("确认","取消");
        confirmDeleteMessageDialog.setConfirmDialogListener(new ConfirmDeleteMessageDialog.ConfirmDialogListener() {
            @Override
            public void confirm() {
                // The swipe menu is closed as soon as the user confirms, before the server
                // answers.
                menuLayout.quickClose();
                mApi.deleteMsg(new MessageItemsRequest(ids)).compose(SwitchTransformer.found())
                        .subscribe(resp -> {
                            if (resp.getMessage().equals("success")) {
                                // Only success dismisses the dialog and removes the row; a failed
                                // or erroring delete just logs and leaves the dialog open.
                                confirmDeleteMessageDialog.dismissAllowingStateLoss();
                                Logger.d(TAG, "delete msg success");
                                // Removes by the position captured when the row was bound.
                                mAdapter.removeItem(pos);
                            } else {
                                Logger.d(TAG, "delete msg fail,reason:" + resp.getMessage());
                            }
                        }, e -> Logger.d(TAG, "delete msg fail"));
            }

            @Override
            public void cancel() {
                confirmDeleteMessageDialog.dismissAllowingStateLoss();
            }
        });
        // State-loss variant so the dialog can be shown even after the activity's state has been
        // saved.
        confirmDeleteMessageDialog.showAllowingStateLoss(getSupportFragmentManager(), "confirmExitDialog");
    }

    /**
     * 显示添加组织对话框
     */
    private void showAddInsDialog(int messageId) {
        // The OK listener is attached after show; the entered text is passed as the organisation
        // id together with the message id.
        NumberInputDialog numberInputDialog = NumberInputDialog.newInstance();
        numberInputDialog.showAllowingStateLoss(getSupportFragmentManager(), "show");
        numberInputDialog.setOkBtnClickListener(id -> addUserOrg(id, messageId, numberInputDialog));
    }

    /**
     *  确认加入机构
     */
    private void addUserOrg(String orgId, int messageId, NumberInputDialog dialog) {
        // Every outcome dismisses the input dialog. A non-success reply shows the server's message
        // as the toast, and a network error shows a fixed failure text.
        mApi.addUserOrg(new AddUserOrgRequest(orgId, messageId))
                .compose(SwitchTransformer.found())
                .subscribe(resp -> {
                    if (resp.getMessage().equals("success")) {
                        Logger.d("add user org success");
                        DarkToast.showLong(this, "加入机构成功");
                        dialog.dismiss();
                    } else {
                        Logger.d("add user org fail,reason:" + resp.getMessage());
                        DarkToast.showLong(this, resp.getMessage());
                        dialog.dismiss();
                    }
                }, e -> {
                    DarkToast.showLong(this, "加入机构失败");
                    dialog.dismiss();
                });
    }

    /**
     * Callback the adapter uses to ask the activity for the next page.
     */
    public interface FetchMoreListener {
        void onLoadMore();
    }

    /**
     * Keeps the loaded items and the paging flags for the list. Rows are styled by read state, and
     * taps are routed to handle or deleteMsg. A scroll listener asks for more items when the end
     * is near.
     */
    class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<MessageVo.MmsMessageVOListEntity> mList = new ArrayList<>();
        private boolean mFetchMoreEnabled = false;
        private LoadMoreFlesh mLoadMoreItem;
        private boolean mFetchingMore;
        private Context mContext;
        /**
         * Rows left before the end at which more is requested. Example: 20 items, last visible
         * position 18, and 20 <= 18 + 2 triggers a load.
         */
        private int mVisibleThreshold = 2;
        private int mLastVisibleItem, mTotalItemCount;

        /**
         * Scratch fields overwritten by every obtainContentTypeAndValue call and read right after
         * it by canClick or handle.
         */
        String actionType;
        String actionValue;

        /**
         * @param loadMoreListener 不传入此接口则disable fetch more feature
         */
        public MessageAdapter(Context context, FetchMoreListener loadMoreListener) {
            mContext = context;
            // With no listener, paging stays off and the scroll listener is never attached.
            if (loadMoreListener != null) {
                mFetchMoreEnabled = true;
                mOnFetchMoreListener = loadMoreListener;
                mLoadMoreItem = new LoadMoreFlesh();
            }
        }


        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // Only checked at attach time; after that, enableFetchMore and disableFetchMore toggle
            // paging through the flag read in onScrolled.
            if (mFetchMoreEnabled) {
                addOnScrollListenerToRecyclerView(recyclerView);
            }
        }

        /**
         * 上拉加载数据
         */
        private void addOnScrollListenerToRecyclerView(RecyclerView recyclerView) {
            // Relies on onCreate having set a LinearLayoutManager before the adapter is attached.
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (!mFetchMoreEnabled) {
                        return;
                    }
                    mTotalItemCount = linearLayoutManager.getItemCount();
                    mLastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // The fetching flag blocks repeat triggers while scrolling until loadData
                    // clears it with setFetchingMore(false).
                    if (!mFetchingMore && mTotalItemCount <= (mLastVisibleItem + mVisibleThreshold)) {
                        if (mOnFetchMoreListener != null) {
                            mFetchingMore = true;
                            mOnFetchMoreListener.onLoadMore();
                        }
                        mFetchingMore = true;
                    }
                }
            });
        }

        public void setData(List<MessageVo.MmsMessageVOListEntity> data) {
            // Replaces all items; null data leaves the list empty.
            mList.clear();
            if (data != null) {
                mList.addAll(data);
            }
            notifyDataSetChanged();
        }

        /**
         * Appends without notifying; the caller must call a notify method afterwards.
         */
        public void addItems(List data) {
            if (null == data) {
                return;
            }
            mList.addAll(data);
        }

        public void removeItem(int position) {
            Log.e("removeItema", position + "removeItem");
            mList.remove(position);
            // A full redraw rebinds every row, so the positions captured in the click listeners
            // move to the shifted items.
            notifyDataSetChanged();
        }

        public void disableFetchMore() {
            if (mFetchMoreEnabled) {
                mFetchMoreEnabled = false;
            }
        }

        public void enableFetchMore() {
            if (!mFetchMoreEnabled) {
                mFetchMoreEnabled = true;
            }
        }

        public boolean isEmpty() {
            return getItemCount() == 0;
        }

        public void setFetchingMore(boolean fetchingMore) {
            mFetchingMore = fetchingMore;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the root layout params from the item layout are not
            // applied.
            return new MessageViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_message, null, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (mList.size() == 0) {
                return;
            }
            // The content is JSON parsed again on every bind; a null result yields empty text and
            // no arrow.
            MsgContentVo contentVo = obtainContent(mList.get(position).getMsgContent());
            ((MessageViewHolder)holder).mContentTv.setText(generateContent(contentVo));
            ((MessageViewHolder)holder).mTimeTv.setText(mList.get(position).getCreateTime());
            // Read rows are plain with the regular colour. Unread rows are bold, use the stronger
            // colour and get a dot drawable on the left.
            if (isRead(position)) {
                ((MessageViewHolder)holder).mContentTv.setTextColor(mContext.getResources().getColor(R.color.text_color_2));
                ((MessageViewHolder)holder).mContentTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                //去粗体
                ((MessageViewHolder)holder).mContentTv.getPaint().setFakeBoldText(false);
            } else {
                //加粗体
                ((MessageViewHolder)holder).mContentTv.setTextColor(mContext.getResources().getColor(R.color.text_color_1));
                ((MessageViewHolder)holder).mContentTv.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources()
                        .getDrawable(R.drawable.circle_msg_un_read), null, null, null);
                ((MessageViewHolder)holder).mContentTv.getPaint().setFakeBoldText(true);
            }
            ((MessageViewHolder)holder).mArrowIv.setVisibility(canClick(contentVo) ? View.VISIBLE : View.GONE);
            ((MessageViewHolder)holder).mLayout.setOnClickListener(v -> {
                // Uses the position captured at bind time to look up the item when tapped.
                handle(mList.get(position), contentVo);
            });
            ((MessageViewHolder)holder).deleteBtn.setOnClickListener(v -> {
                deleteMsg(mList.get(position).getItemId(), position, ((MessageViewHolder)holder).swipeMenuLayout);
            });
        }

        private boolean isRead(int position) {
            if (mList.get(position).getMsgState() != null) {
                if (LIST_CREATED.equals(mList.get(position).getMsgState())) {
                    //未读
                    return false;
                } else if (LIST_READ.equals(mList.get(position).getMsgState())) {
                    //已读
                    return true;
                }
            }
            return false;
        }

        /**
         * Fills the content's template with display labels from the mobile parameter map, using
         * empty strings for missing values. Example: template "{{{course_name}}}
         * closed，{{{action}}}" with course label "Math" becomes "Math closed".
         */
        private String generateContent(MsgContentVo msgContentVo) {
            if (msgContentVo == null) {
                return "";
            }
            String time = "";
            String endTime = "";
            String periodName = "";
            String courseName = "";
            String orgName = "";
            String teacherName = "";
            String userName = "";
            String orderNumber = "";
            // Each level may be absent; if any is, every placeholder is replaced with an empty
            // string.
            if (msgContentVo.getPlatform() != null
                    && msgContentVo.getPlatform().getMOBILE() != null
                    && msgContentVo.getPlatform().getMOBILE().getParameterMap() != null) {
                if (msgContentVo.getPlatform().getMOBILE().getParameterMap().getCourse_name() != null) {
                    courseName = msgContentVo.getPlatform().getMOBILE().getParameterMap().getCourse_name().getDisplayLabel();
                }
                if (msgContentVo.getPlatform().getMOBILE().getParameterMap().getPeriod_name() != null) {
                    periodName = msgContentVo.getPlatform().getMOBILE().getParameterMap().getPeriod_name().getDisplayLabel();
                }
                if (msgContentVo.getPlatform().getMOBILE().getParameterMap().getEnd_time() != null) {
                    endTime = msgContentVo.getPlatform().getMOBILE().getParameterMap().getEnd_time().getDisplayLabel();
                }
                if (msgContentVo.getPlatform().getMOBILE().getParameterMap().getTime() != null) {
                    time = msgContentVo.getPlatform().getMOBILE().getParameterMap().getTime().getDisplayLabel();
                }
                if (msgContentVo.getPlatform().getMOBILE().getParameterMap().getORG_NAME() != null) {
                    orgName = msgContentVo.getPlatform().getMOBILE().getParameterMap().getORG_NAME().getDisplayLabel();
                }
                if (msgContentVo.getPlatform().getMOBILE().getParameterMap().getOrder_number() != null) {
                    orderNumber = msgContentVo.getPlatform().getMOBILE().getParameterMap().getOrder_number().getDisplayLabel();
                }
                if (msgContentVo.getPlatform().getMOBILE().getParameterMap().getTeacher_name() != null) {
                    teacherName = msgContentVo.getPlatform().getMOBILE().getParameterMap().getTeacher_name().getDisplayLabel();
                }
                if (msgContentVo.getPlatform().getMOBILE().getParameterMap().getUser_name() != null) {
                    userName = msgContentVo.getPlatform().getMOBILE().getParameterMap().getUser_name().getDisplayLabel();
                }
                if (msgContentVo.getPlatform().getMOBILE().getParameterMap().getUser_name() != null) {
                    userName = msgContentVo.getPlatform().getMOBILE().getParameterMap().getUser_name().getDisplayLabel();
                }
                if (msgContentVo.getPlatform().getMOBILE().getParameterMap().getUser_name() != null) {
                    userName = msgContentVo.getPlatform().getMOBILE().getParameterMap().getUser_name().getDisplayLabel();
                }
            }

            if (msgContentVo.getTemplate() != null) {
                // The action placeholder with a leading comma or "!" is replaced before the bare
                // one, so the punctuation goes with it while "!" is kept.
                return msgContentVo.getTemplate()
                        .replace("{{{time}}}", time)
                        .replace("{{{end_time}}}", endTime)
                        .replace("{{{period_name}}}", periodName)
                        .replace("{{{course_name}}}", courseName)
                        .replace("{{{org_name}}}", orgName)
                        .replace("{{{teacher_name}}}", teacherName)
                        .replace("{{{user_name}}}", userName)
                        .replace("{{{order_number}}}", orderNumber)
                        .replace("{{{agree_join}}}", "")
                        .replace("，{{{action}}}", "")
                        .replace(",{{{action}}}", "")
                        .replace("!{{{action}}}", "!")
                        .replace("{{{action}}}", "");
            } else {
                return "";
            }
        }

        private void obtainContentTypeAndValue(MsgContentVo msgContentVo) {
            // Reset first so a message without an action does not inherit the previous row's
            // values.
            actionType = "";
            actionValue = "";
            if (msgContentVo == null) {
                return;
            }
            if (msgContentVo.getPlatform() != null
                    && msgContentVo.getPlatform().getMOBILE() != null
                    && msgContentVo.getPlatform().getMOBILE().getParameterMap() != null) {
                // A generic action entry takes priority; the AGREE_JOIN entry is only read when
                // there is no action entry.
                if (msgContentVo.getPlatform().getMOBILE().getParameterMap().getAction() != null) {
                    actionType = msgContentVo.getPlatform().getMOBILE().getParameterMap().getAction().getActionType();
                    if (msgContentVo.getPlatform().getMOBILE().getParameterMap().getAction().getValue() != null) {
                        actionValue = msgContentVo.getPlatform().getMOBILE().getParameterMap().getAction().getValue().toString();
                    }
                } else if (msgContentVo.getPlatform().getMOBILE().getParameterMap().getAGREE_JOIN() != null) {
                    actionType = msgContentVo.getPlatform().getMOBILE().getParameterMap().getAGREE_JOIN().getActionType();
                    actionValue = msgContentVo.getPlatform().getMOBILE().getParameterMap().getAGREE_JOIN().getValue();
                }
            }
        }

        private void handle(MessageVo.MmsMessageVOListEntity entity, MsgContentVo msgContentVo) {
            // handle sets no state of its own; dialogs and navigation run on the activity, and the
            // read call afterwards reloads the list.
            int messageId = entity.getItemId();
            obtainContentTypeAndValue(msgContentVo);
            switch (actionType) {
                case OPEN_UNCOMPLETED_HOMEWORK_MANAGEMENT:
                    //打开未完成的作业列表
                    Intent intent = new Intent(MessageActivity.this, MyHomeWorkActivity.class);
                    startActivity(intent);
                    break;
                case MESSAGE_TYPE_NO_ACTION:
                    //暂不处理
                    break;
                case MESSAGE_TYPE_OPEN_COURSE:
                    //打开课程详情
                    startCourseActivity((Activity) mContext, Integer.valueOf(actionValue));
                    break;
                case MESSAGE_TYPE_JOININ_ORG:
                    //同意加入机构
                    showAddInsDialog(messageId);
                    break;
                case MESSAGE_TYPE_CLOSE_COURSE_REASON:
                case MESSAGE_TYPE_COURSE_NO_PENDING_REASON:
                case MESSAGE_TYPE_WARNED_COURSE:
                case MESSAGE_TYPE_COMPLAINT_HARLDING_RESULT:
                    //提示框
                    NewMessageDialog messageDialog = new NewMessageDialog();
                    // Non-cancelable, so the user must use the dialog's own button to leave; the
                    // title is fixed regardless of which reason type it is.
                    messageDialog.setContent(actionValue.toString());
                    messageDialog.setCancelable(false);
                    messageDialog.setTitle("关闭原因");
                    messageDialog.showAllowingStateLoss(getSupportFragmentManager(), "show");
                    break;
            }

            // Every tap on an unread message marks it read, including NO_ACTION ones. A null tv is
            // passed, so this relies on the item id being positive.
            if (!LIST_READ.equals(entity.getMsgState())) {
                setMsgRead(messageId, null);
            }
        }

        private void startCourseActivity(Activity activity, int id) {
            CourseDetailActivity.startCourseDetailActivity(activity, id);
        }

        private MsgContentVo obtainContent(String jsonMsgContent) {
            // Gson returns null for null input, and generateContent and canClick both treat null
            // as an item with no content.
            Gson gson = new Gson();
            return gson.fromJson(jsonMsgContent, MsgContentVo.class);
        }

        private boolean canClick(MsgContentVo msgContentVo) {
            obtainContentTypeAndValue(msgContentVo);
            // No action type, or NO_ACTION, means tapping the row only marks it read.
            if ("".equals(actionType)) {
                return false;
            }
            if (MESSAGE_TYPE_NO_ACTION.equals(actionType)) {
                return false;
            }
            return true;
        }

        @Override
        public int getItemCount() {
            // Drives both the empty-view check in loadData and the scroll listener's total count.
            return mList == null ? 0 : mList.size();
        }
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once per holder from the message item layout and reused on each
         * bind.
         */
        private SwipeMenuLayout swipeMenuLayout;
        private TextView mContentTv;
        private TextView mTimeTv;
        private ImageView mArrowIv;
        private RelativeLayout mLayout;
        private Button deleteBtn;

        public MessageViewHolder(View itemView) {
            super(itemView);
            swipeMenuLayout = (SwipeMenuLayout) itemView.findViewById(R.id.swipe_layout);
            mLayout = (RelativeLayout) itemView.findViewById(R.id.rl_content);
            deleteBtn = (Button) itemView.findViewById(R.id.btn_delete);
            mContentTv = (TextView) itemView.findViewById(R.id.tv_content);
            mTimeTv = (TextView) itemView.findViewById(R.id.tv_time);
            mArrowIv = (ImageView) itemView.findViewById(R.id.iv_arrow_right);
        }
    }
}
