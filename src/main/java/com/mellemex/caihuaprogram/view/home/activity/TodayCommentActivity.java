/*
 * Shows the day's dish comments in a list, lets the user switch between default and time sort,
 * reply to a comment from a bottom input, and open a separate compose screen. initData wires the
 * title bar, the input box, the adapter, the keyboard observer and pull-to-refresh, then asks the
 * presenter for the first list. Results come back through onListSuccess and onCommentSuccess. Two
 * fields are shared across callbacks: type, the sort key reused by every reload, and commentId,
 * the comment being replied to, which is cleared after a successful post.
 */
package com.mellemex.caihuaprogram.view.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.base.activity.BaseMvpActivity;
import com.mellemex.caihuaprogram.entiy.home.CommentData;
import com.mellemex.caihuaprogram.presenter.home.TodayCommentContract;
import com.mellemex.caihuaprogram.presenter.home.TodayCommentPresenter;
import com.mellemex.caihuaprogram.utils.CommonUtil;
import com.mellemex.caihuaprogram.utils.KeyboardStateObserver;
import com.mellemex.caihuaprogram.utils.TitleBar;
import com.mellemex.caihuaprogram.view.home.adapter.CommentAdapter;
import com.mellemex.caihuaprogram.view.shop.activity.GoodsListActivity;

import java.util.List;

/**
 * 今日菜评
 */
public class TodayCommentActivity extends BaseMvpActivity<TodayCommentPresenter> implements TodayCommentContract.View {

    /**
     * TodayCommentActivity_ViewBinding assigns these fields directly, so they must stay
     * non-private.
     */
    @BindView(R.id.tv_default_sort)
    TextView tvDefaultSort;
    @BindView(R.id.tv_time_sort)
    TextView tvTimeSort;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    /**
     * Created in initData; onListSuccess replaces its whole data set on every reload.
     */
    CommentAdapter commentAdapter;

    /**
     * Refresh, posting and returning from the compose screen all reload with this value, so the
     * last chosen sort is kept.
     */
    private String type="0";//0默认排序 1 时间排序
    /**
     * Written only by the key listener below and read only by the editor action listener.
     */
    private boolean ctrlPress = false;
    /**
     * Passed as the third argument of comment(); null means the post has no parent comment. Reply
     * taps set it and onCommentSuccess resets it.
     */
    private String commentId=null;
    @Override
    protected TodayCommentPresenter getPresenter() {
        return new TodayCommentPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_today_comment;
    }

    @Override
    protected void initData() {
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("今日菜评");
        titleBar.getRight().setText("发布菜评");
        titleBar.getRight().setTextColor(Color.parseColor("#F2771F"));
        // Request code 1 is the one onActivityResult checks before reloading.
        titleBar.getRight().setOnClickListener(v -> startActivityForResult(new Intent(TodayCommentActivity.this,CommentActivity.class),1));

        // The keyboard shows a send action, which reaches onEditorAction below, while the text may
        // wrap to at most five lines.
        etContent.setImeOptions(EditorInfo.IME_ACTION_SEND);
        etContent.setInputType(InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE);
        etContent.setSingleLine(false);
        etContent.setMaxLines(5);
        etContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Ctrl key events drive ctrlPress: key down sets it and key up clears it.
                // Enter pressed while it is set counts as send.
                if (keyCode == KeyEvent.KEYCODE_CTRL_LEFT || keyCode == KeyEvent.KEYCODE_CTRL_RIGHT) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        ctrlPress = true;
                    }
                    else if (event.getAction() == KeyEvent.ACTION_UP) {
                        ctrlPress = false;
                    }
                }
                // Returning false lets every key, Ctrl included, still reach the EditText.
                return false;
            }
        });
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the IME send action or a hardware Enter key-down while Ctrl is held
                // starts a post; event can be null for IME actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN && ctrlPress)) {
                    String content = etContent.getText().toString();
                    // Whitespace-only text counts as empty and nothing is posted; otherwise the
                    // untrimmed text is sent.
                    if (content.trim().length() == 0) {
                        showToast("请输入内容");
                        return false;
                    } else {
                        //发布评论
                        mPresenter.comment(content,null,commentId);
                    }
                    // The box is not cleared here; that happens only in onCommentSuccess.
                    return true;
                }
                return false;
            }
        });

        commentAdapter=new CommentAdapter(1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(commentAdapter);
        commentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // A null item for the tapped position makes the tap a no-op.
            CommentData commentData = (CommentData)adapter.getItem(position);
            if (commentData == null){
                return;
            }
            switch (view.getId()){
                //点击商店名字
                case R.id.tv_shop_name:
                    GoodsListActivity.enterGoodsListActivity(this,commentData.getStore().getStore_id());
                    break;
                //点击回复
                case R.id.tv_user_reply:
                    // The next send becomes a reply to this comment. The input is made visible
                    // only in onKeyboardShow, and a GONE view cannot take focus, so focus is
                    // requested after a 500 ms delay.
                    commentId = commentData.getComment_id();
                    CommonUtil.showKeyboard(etContent, TodayCommentActivity.this);
                    etContent.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            etContent.requestFocus();
                        }
                    }, 500);
                    break;
            }
        });
        //二级评论 回复点击
        commentAdapter.setSecondCommentItemClick(new CommentAdapter.SecondCommentItemClick() {
            @Override
            public void onSecondCommentItemClick(CommentData secondCommentData) {
                // Replies to nested comments take the same path, using the nested comment's own
                // id.
                commentId = secondCommentData.getComment_id();
                CommonUtil.showKeyboard(etContent, TodayCommentActivity.this);
                etContent.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        etContent.requestFocus();
                    }
                }, 500);
            }
        });
        //获取今日菜评
        mPresenter.getTodayComment(type);
        // The input exists on screen only while the keyboard is open, so a reply always shows the
        // keyboard first.
        KeyboardStateObserver.getKeyboardStateObserver(this).setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
            @Override
            public void onKeyboardShow() {
                etContent.setVisibility(View.VISIBLE);
            }

            @Override
            public void onKeyboardHide() {
                etContent.setVisibility(View.GONE);
            }
        });
        // Reloads with the current sort; onListSuccess stops the spinner.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getTodayComment(type);
            }
        });
    }

    @Override
    protected void onClick() {

    }

    @OnClick({R.id.tv_default_sort, R.id.tv_time_sort})
    public void onViewClicked(View view) {
        // Each tab sets type, reloads, darkens its own label and greys the other.
        switch (view.getId()) {
            case R.id.tv_default_sort:
                type="0";
                mPresenter.getTodayComment(type);
                tvDefaultSort.setTextColor(Color.parseColor("#282828"));
                tvTimeSort.setTextColor(Color.parseColor("#919191"));
                break;
            case R.id.tv_time_sort:
                type="1";
                mPresenter.getTodayComment(type);
                tvDefaultSort.setTextColor(Color.parseColor("#919191"));
                tvTimeSort.setTextColor(Color.parseColor("#282828"));
                break;
        }
    }

    @Override
    public void onUploadSuccess(String Url) {

    }

    @Override
    public void onListSuccess(List<CommentData> list) {
        // Sort changes and post reloads also land here, so the spinner is stopped only if a
        // pull-to-refresh started it.
        if (swipeLayout.isRefreshing()){
            swipeLayout.setRefreshing(false);
        }
        commentAdapter.setNewData(list);
    }

    @Override
    public void onCommentSuccess() {
        // Resetting the reply target makes the next send a top-level comment; closing the keyboard
        // also hides the input through the observer.
        commentId=null;
        etContent.setText("");
        CommonUtil.closeKeybord(etContent,TodayCommentActivity.this);
        mPresenter.getTodayComment(type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==1&&resultCode==RESULT_OK){
            mPresenter.getTodayComment(type);
        }
    }
}
