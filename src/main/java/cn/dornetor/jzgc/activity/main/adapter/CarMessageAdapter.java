/*
 * Feeds a RecyclerView with car message rows followed by one trailing footer row that shows paging
 * progress. getItemCount and getItemViewType together reserve the last position for the footer,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills either a message row
 * from the list or the footer from the current load status. The owning screen drives the footer by
 * calling changeMoreStatus with one of the four public status constants, and learns of taps
 * through an optional OnItemClickListener.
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
import cn.dornetor.jzgc.entity.CarMessage;

import java.util.ArrayList;
import java.util.List;

public class CarMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    // 上拉加载更多
    public final static int PULLUP_LOAD_MORE = 0;
    // 正在加载中
    public final static int LOADING_MORE = 1;
    // 没有加载更多 隐藏
    public final static int NO_LOAD_MORE = 2;
    // 加载完成
    public final static int LOAD_FINISHED = 3;

    private OnItemClickListener onItemClickListener;
    private static final int TYPE_ITEM = 0;  //普通Item View
    private static final int TYPE_FOOTER = 1;  //底部FootView
    /**
     * Read only when the footer is bound and changed only through changeMoreStatus, so a new value
     * shows after the rebind that method triggers.
     */
    private int mLoadMoreStatus = PULLUP_LOAD_MORE;
    private Context context;
    /**
     * Fixed at construction; 1 and 2 pick the row icon in onBindViewHolder, and any other value
     * leaves the icon the inflated layout declares.
     */
    private int mType = 0;

    /**
     * The constructor replaces this empty list with the caller's own list reference, so later
     * edits by the caller show up here once the adapter is notified.
     */
    private List<CarMessage> mCarMessages = new ArrayList<>();

    public CarMessageAdapter(Context context, List<CarMessage> carMessages,int type) {
        this.context = context;
        this.mCarMessages = carMessages;
        mType = type;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // An empty list yields no rows at all, not even a footer; otherwise one extra row is
        // added, so 4 messages give 5 rows with the footer at position 4.
        return mCarMessages.size() == 0 ? 0 : mCarMessages.size() + 1;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,  int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.car_message_adapter, parent, false);
            holder = new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_foot, parent, false);
            holder = new FootViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Message rows index the list directly by position, which stays in range because
        // getItemViewType gives the footer the only position equal to the list size.
        if (holder instanceof ItemViewHolder) {

            // Listeners are attached only if one was set before this row was bound, so rows bound
            // earlier keep whatever they had.
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time from the holder rather than from the
                        // bind-time argument, so it matches the row's current place in the layout.
                        int position = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, position);
                    }
                });

                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int position = holder.getLayoutPosition();
                        onItemClickListener.onItemLongClick(holder.itemView, position);
                        // Returning false reports the long press as not consumed.
                        return false;
                    }
                });
            }

            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.tv_message_time.setText(mCarMessages.get(position).getCreateOn());
            itemViewHolder.tv_message_state.setText(mCarMessages.get(position).getAlarmType());
            itemViewHolder.tv_car_type.setText(mCarMessages.get(position).getPlateNumber());
            itemViewHolder.tv_car_sn.setText(mCarMessages.get(position).getImei());
            // Example: an adapter built with type 2 shows the activities icon on every message
            // row.
            if(mType==1){
                itemViewHolder.iv_icon.setImageResource(R.mipmap.pic_noticenter_service);
            }else if(mType==2){
                itemViewHolder.iv_icon.setImageResource(R.mipmap.pic_noticenter_activities);
            }
        }

        if (holder instanceof FootViewHolder) {
            FootViewHolder footerViewHolder = (FootViewHolder) holder;
            // A status outside the four constants matches no case and leaves the footer views as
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
                // Unlike the pull-up and loading states, the finished state keeps the text visible
                // but hides the spinner.
                case LOAD_FINISHED:
                    footerViewHolder.tv_loading.setVisibility(View.VISIBLE);
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.tv_loading.setText("已经完全加载!");
                    break;
            }
        }

    }

    /**
     * Looks up the row's views once per inflated view, so each rebind only sets their contents.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_message_time;
        public TextView tv_message_state;
        public TextView tv_car_type;
        public TextView tv_car_sn;
        public ImageView iv_icon;
        public ItemViewHolder(View view) {
            super(view);
            tv_message_time = view.findViewById(R.id.tv_message_time);
            tv_message_state = view.findViewById(R.id.tv_message_state);
            tv_car_type = view.findViewById(R.id.tv_car_type);
            tv_car_sn = view.findViewById(R.id.tv_car_sn);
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
        // With 4 messages the count is 5, so position 4 gives 4 + 1 == 5 and becomes the footer
        // while positions 0 to 3 are messages.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    public void changeMoreStatus(int status) {
        mLoadMoreStatus = status;
        // A full data-set change rebinds every visible row, the footer included, so its new status
        // appears.
        notifyDataSetChanged();
    }

    /**
     * The position passed is the row's layout position; the footer never calls these because it is
     * given no listeners.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }
}
