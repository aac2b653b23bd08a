/*
 * Shows a paged list of the user's notices, loaded by the base list fragment from
 * "queryUserNoticeByPage" with the stored user code and mapped to MessageBean. Each row shows a
 * red dot when isRead is 0, plus the title, the content and the formatted creation time. After
 * each load and after each tap, it posts a RequestMessageCompleteEvent on the default EventBus:
 * true if any unread message is present, false otherwise. Tapping an unread item marks it read
 * locally, then opens the detail screen with its id so that screen updates the server.
 */
package cn.lorrilia.anyuan.ui.message;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.event.RequestMessageCompleteEvent;
import cn.lorrilia.anyuan.model.MessageBean;
import cn.lorrilia.anyuan.model.ResponsePageBean;
import cn.lorrilia.anyuan.utils.CommonUtils;
import cn.lorrilia.baselibrary.base.BaseRecyclerListFragment;
import cn.lorrilia.baselibrary.widget.LayoutManagerItemDecoration;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageListFragment extends BaseRecyclerListFragment<MessageBean, ResponsePageBean<MessageBean>> {

    public static MessageListFragment newInstance() {
        return new MessageListFragment();
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(new LayoutManagerItemDecoration(10));
    }

    @Override
    protected List<MessageBean> getData(ResponsePageBean<MessageBean> bean) {
        return bean.getData();
    }

    @Override
    protected int getPage(ResponsePageBean<MessageBean> bean) {
        // Returns the response's total page count, not the current page number.
        return bean.getTotalPage();
    }

    @Override
    protected void getBundle(Bundle bundle) {

    }

    @Override
    protected void initParams() {
        mInterfaceName = "queryUserNoticeByPage";
        mParams.put("userCode", SPUtils.getInstance().getString("user_code"));
        mClass = MessageBean.class;
    }

    @Override
    protected int initItemLayout() {
        return R.layout.adapter_message_item;
    }

    @Override
    protected BaseQuickAdapter.OnItemClickListener onItemClick() {
        return (adapter, view, position) -> {
            MessageBean bean = mAdapter.getItem(position);
            if (null != bean) {
                // Only unread items pass their real id. Read items pass -1, so the detail screen
                // sends no request. The local mark and notifyItemChanged remove the dot right
                // away.
                if (0 == bean.getIsRead()) {
                    bean.setIsRead(1);
                    mAdapter.notifyItemChanged(position);
                    MessageDetailActivity.start(getContext(),bean.getTitle(),bean.getContent(),bean.getId());
                }else{
                    MessageDetailActivity.start(getContext(),
                            bean.getTitle(),bean.getContent(),-1);
                }
            }
            // The scan runs after the local mark. Example: with two unread items, tapping one
            // leaves one and posts true; tapping the other then posts false.
            boolean unreadFound = false;
            for (MessageBean message : mAdapter.getData()) {
                if (0 == message.getIsRead()) {
                    EventBus.getDefault().post(new RequestMessageCompleteEvent(true));
                    unreadFound = true;
                    break;
                }
            }
            if (!unreadFound) {
                EventBus.getDefault().post(new RequestMessageCompleteEvent(false));
            }
        };
    }

    @Override
    protected void doSomethingWithData(List<MessageBean> list) {
        // Returns at the first unread message after posting true. An empty list, or one where all
        // messages are read, reaches the false post.
        for (MessageBean message : list) {
            if (0 == message.getIsRead()) {
                EventBus.getDefault().post(new RequestMessageCompleteEvent(true));
                return;
            }
        }
        EventBus.getDefault().post(new RequestMessageCompleteEvent(false));
    }

    @Override
    protected void initEmptyView(TextView textView, ImageView imageView) {
        textView.setText("暂无通知");
        imageView.setImageResource(R.mipmap.ic_msg_empty);
    }

    @Override
    protected void initHolder(BaseViewHolder viewHolder, MessageBean bean) {
        TextView tvCircle = viewHolder.getView(R.id.tv_red_circle);
        // Any isRead value other than 0 or 1 leaves the dot's visibility as the recycled view last
        // had it.
        switch (bean.getIsRead()) {
            case 0:
                tvCircle.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvCircle.setVisibility(View.GONE);
                break;
        }
        viewHolder.setText(R.id.tv_content, bean.getContent());
        viewHolder.setText(R.id.tv_title, bean.getTitle());
        // The creation date is treated as epoch milliseconds and formatted with the shared
        // no-milliseconds pattern.
        viewHolder.setText(R.id.tv_time, TimeUtils.millis2String(bean.getCreateDt(),
                CommonUtils.getSimpleDateFormatNoMill()));
    }
}
