/*
 * Shows notices as rows with a time, content text and an icon chosen by a fixed type, followed by
 * one footer row that reports paging progress. getItemCount and getItemViewType reserve the last
 * position for the footer, onCreateViewHolder inflates the message-row layout or the footer
 * layout, and onBindViewHolder fills rows from the notice list or the footer from the stored
 * status. The owning screen changes the footer through changeMoreStatus and receives taps through
 * an optional OnItemClickListener.
 */
package cn.dornetor.jzgc.activity.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.dornetor.jzgc.R;
import cn.dornetor.jzgc.entity.Notice;

import java.util.ArrayList;
import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    // 上拉加载更多
    public final static int PULLUP_LOAD_MORE = 0;
    // 正在加载中
    public final static int LOADING_MORE = 1;
    // 没有加载更多 隐藏
    public final static int NO_LOAD_MORE = 2;
    // 加载完成
    public final static int LOAD_FINISHED = 3;

    private NoticeAdapter.OnItemClickListener onItemClickListener;
    private static final int TYPE_ITEM = 0;  //普通Item View
    private static final int TYPE_FOOTER = 1;  //底部FootView
    /**
     * Used only when binding the footer; changeMoreStatus is its only setter.
     */
    private int mLoadMoreStatus = PULLUP_LOAD_MORE;
    private Context context;
    /**
     * Set once in the constructor; 1 selects the service icon, 2 the activities icon, and other
     * values keep the layout's own image.
     */
    private int mType = 0;

    /**
     * The constructor swaps this empty list for the caller's reference, so notices the caller adds
     * later appear after a notify.
     */
    private List<Notice> mNotices = new ArrayList<>();

    public NoticeAdapter(Context context, List<Notice> notices,int type) {
        this.context = context;
        this.mNotices = notices;
        mType = type;
    }

    public void setOnItemClickListener(NoticeAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // An empty notice list shows nothing, footer included; 2 notices give 3 rows with the
        // footer at position 2.
        return mNotices.size() == 0 ? 0 : mNotices.size() + 1;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,  int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            // Notice rows reuse the car message row layout, and their holder looks up only the
            // time, text and icon views from it.
            View view = LayoutInflater.from(context).inflate(R.layout.car_message_adapter, parent, false);
            holder = new NoticeAdapter.ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_foot, parent, false);
            holder = new NoticeAdapter.FootViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Notice rows index the list by position, which stays valid because the footer alone
        // occupies the index equal to the list size.
        if (holder instanceof NoticeAdapter.ItemViewHolder) {

            // Handlers are attached only when a listener is already registered at bind time.
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The holder's layout position is taken when tapped, so the reported index
                        // follows the row if it has moved since binding.
                        int position = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, position);
                    }
                });

                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int position = holder.getLayoutPosition();
                        onItemClickListener.onItemLongClick(holder.itemView, position);
                        // False signals that the long press was not consumed.
                        return false;
                    }
                });
            }

            NoticeAdapter.ItemViewHolder itemViewHolder = (NoticeAdapter.ItemViewHolder) holder;

            itemViewHolder.tv_message_time.setText(mNotices.get(position).getCreateOn());
            // The notice content fills the view the message layout uses for its state text.
            itemViewHolder.tv_message_state.setText(mNotices.get(position).getContent());

            // Example: an adapter created with type 1 shows the service icon on every notice row.
            if(mType==1){
                itemViewHolder.iv_icon.setImageResource(R.mipmap.pic_noticenter_service);
            }else if(mType==2){
                itemViewHolder.iv_icon.setImageResource(R.mipmap.pic_noticenter_activities);
            }
        }

        if (holder instanceof NoticeAdapter.FootViewHolder) {
            NoticeAdapter.FootViewHolder footerViewHolder = (NoticeAdapter.FootViewHolder) holder;
            // A status other than the four constants hits no case and leaves the footer views as
            // they were.
            switch (mLoadMoreStatus) {
                case PULLUP_LOAD_MORE:
                    footerViewHolder.tv_loading.setVisibility(View.VISIBLE);
                    footerViewHolder.progressBar.setVisibility(View.VISIBLE);
                    footerViewHolder.tv_loading.setText("上拉加载更多...");
                    break;
                case LOADING_MORE:
                    footerViewHolder.tv_loading.setVisibility(View.VISIBLE);
                    footerViewHolder.progressBar.setVisibility(View.VISIBLE);
                    footerViewHolder.tv_loading.setText("正加载更多...");
                    break;
                case NO_LOAD_MORE:
                    //隐藏加载更多
                    footerViewHolder.tv_loading.setVisibility(View.GONE);
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    break;
                // In the finished state the text stays visible while the spinner is hidden.
                case LOAD_FINISHED:
                    footerViewHolder.tv_loading.setVisibility(View.VISIBLE);
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.tv_loading.setText("已经完全加载!");
                    break;
            }
        }

    }

    /**
     * Finds the three row views once per inflated view, so rebinding only sets their contents.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_message_time;
        public TextView tv_message_state;
        public ImageView iv_icon;
        public ItemViewHolder(View view) {
            super(view);
            tv_message_time = view.findViewById(R.id.tv_message_time);
            tv_message_state = view.findViewById(R.id.tv_message_state);
            iv_icon = view.findViewById(R.id.iv_icon);
        }
    }


    static class FootViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_loading;
        public ProgressBar progressBar;

        public FootViewHolder(View view) {
            super(view);
            tv_loading = view.findViewById(R.id.tv_loading);
            progressBar = view.findViewById(R.id.progressBar);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 notices the count is 3, so position 2 satisfies 2 + 1 == 3 and is the footer.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    public void changeMoreStatus(int status) {
        mLoadMoreStatus = status;
        // A full data-set change rebinds all visible rows, so the footer shows the new status.
        notifyDataSetChanged();
    }

    /**
     * Only notice rows call these; the footer row is never given listeners.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }
}
