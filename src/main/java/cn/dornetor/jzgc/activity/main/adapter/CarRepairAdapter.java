/*
 * Shows repair entries by title in a RecyclerView, with one footer row appended after the last
 * entry to display the paging state. Row count and view type reserve the final position for the
 * footer, onCreateViewHolder inflates either the repair row or the shared footer layout, and
 * onBindViewHolder fills each from the list or from the stored load status. The hosting screen
 * updates the footer through changeMoreStatus and receives taps through an optional
 * OnItemClickListener.
 */
package cn.dornetor.jzgc.activity.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.dornetor.jzgc.R;
import cn.dornetor.jzgc.entity.CarRepair;

import java.util.ArrayList;
import java.util.List;

public class CarRepairAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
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
     * Consulted only when the footer is bound; changeMoreStatus is the one place that updates it.
     */
    private int mLoadMoreStatus = PULLUP_LOAD_MORE;
    private Context context;
    /**
     * Overwritten in the constructor by the caller's list reference, so the caller's later
     * additions appear after a notify.
     */
    private List<CarRepair> carRepairs = new ArrayList<>();

    public CarRepairAdapter(Context context, List<CarRepair> carRepairs) {
        this.context = context;
        this.carRepairs = carRepairs;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // No entries means no rows and no footer; 3 entries give 4 rows, the last one being the
        // footer.
        return carRepairs.size() == 0 ? 0 : carRepairs.size() + 1;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,  int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.car_repair_adapter, parent, false);
            holder = new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_foot, parent, false);
            holder = new FootViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Entry rows use the position as a list index, safe because the footer alone sits at index
        // equal to the list size.
        if (holder instanceof ItemViewHolder) {

            // Handlers are only installed when a listener exists at bind time; setting one later
            // affects rows bound after that.
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taking the holder's current layout position at click time keeps the
                        // reported index correct even if the row has moved since binding.
                        int position = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, position);
                    }
                });

                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int position = holder.getLayoutPosition();
                        onItemClickListener.onItemLongClick(holder.itemView, position);
                        // False tells the view the long press was not consumed.
                        return false;
                    }
                });
            }

            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // Only the title is shown for each repair entry.
            itemViewHolder.tv_title.setText(carRepairs.get(position).getTitle());
        }

        if (holder instanceof FootViewHolder) {
            FootViewHolder footerViewHolder = (FootViewHolder) holder;
            // Values other than the four status constants fall through every case and leave the
            // footer unchanged.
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
                case LOAD_FINISHED:
                    footerViewHolder.tv_loading.setVisibility(View.VISIBLE);
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.tv_loading.setText("已经完全加载!");
                    break;
            }
        }

    }

    /**
     * Caches the title view lookup so rebinding a recycled row only sets text.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_title;
        public ItemViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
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
        // Example: with 3 entries the count is 4, so only position 3 satisfies 3 + 1 == 4 and is
        // the footer.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    public void changeMoreStatus(int status) {
        mLoadMoreStatus = status;
        // Rebinding the whole data set is what makes the footer pick up the new status.
        notifyDataSetChanged();
    }

    /**
     * Neither callback is fired for the footer row, since it never receives listeners.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }
}
