/*
 * Lists car tips with a thumbnail, title and description, plus a trailing footer row that reflects
 * the paging state. getItemCount and getItemViewType place the footer at the last position,
 * onCreateViewHolder inflates the tip row or footer layout, and onBindViewHolder fills a tip from
 * the list, loading its image through Glide, or sets the footer from the stored status. The owning
 * screen switches the footer state with changeMoreStatus and gets tap callbacks via an optional
 * OnItemClickListener.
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
import cn.dornetor.jzgc.entity.CarTips;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class CarTipsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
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
     * Only the footer bind reads this; it changes solely through changeMoreStatus.
     */
    private int mLoadMoreStatus = PULLUP_LOAD_MORE;
    /**
     * Used both to inflate rows and as the Glide request context.
     */
    private Context context;
    /**
     * Replaced in the constructor by the caller's list reference, so the adapter reflects the
     * caller's later edits after a notify.
     */
    private List<CarTips> carTipses = new ArrayList<>();

    public CarTipsAdapter(Context context, List<CarTips> carTipses) {
        this.context = context;
        this.carTipses = carTipses;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Zero tips produce zero rows, so the footer is hidden too; 6 tips give 7 rows with the
        // footer at position 6.
        return carTipses.size() == 0 ? 0 : carTipses.size() + 1;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,  int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.car_tips_adapter, parent, false);
            holder = new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_foot, parent, false);
            holder = new FootViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Tip rows read the list at the given position, which is always below the list size
        // because the footer takes that last index.
        if (holder instanceof ItemViewHolder) {

            // Listeners are set only if one was registered before this bind; later registration
            // reaches only rows bound afterwards.
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reading the layout position when tapped, rather than the bound position,
                        // reports where the row currently sits.
                        int position = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, position);
                    }
                });

                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int position = holder.getLayoutPosition();
                        onItemClickListener.onItemLongClick(holder.itemView, position);
                        // Returning false leaves the long press unconsumed.
                        return false;
                    }
                });
            }

            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.tips_adapter_title.setText(carTipses.get(position).getTitle());
            itemViewHolder.tips_adapter_contant.setText(carTipses.get(position).getDesc());
            // Glide loads the tip's title image into the recycled ImageView, and a new load into
            // the same view replaces the previous request for it.
            Glide.with(context).load(carTipses.get(position).getTitleImage()).into(itemViewHolder.tips_adapter_im);
        }

        if (holder instanceof FootViewHolder) {
            FootViewHolder footerViewHolder = (FootViewHolder) holder;
            // A status value outside the four constants matches no case and leaves the footer
            // views untouched.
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
                // The finished state keeps the text but hides the progress spinner, unlike the two
                // loading states.
                case LOAD_FINISHED:
                    footerViewHolder.tv_loading.setVisibility(View.VISIBLE);
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.tv_loading.setText("已经完全加载!");
                    break;
            }
        }

    }

    /**
     * Holds the three row views found once per inflation, so rebinding only updates their
     * contents.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView tips_adapter_im;
        public TextView tips_adapter_title;
        public TextView tips_adapter_contant;
        public ItemViewHolder(View view) {
            super(view);
            tips_adapter_im = view.findViewById(R.id.tips_adapter_im);
            tips_adapter_title = view.findViewById(R.id.tips_adapter_title);
            tips_adapter_contant = view.findViewById(R.id.tips_adapter_contant);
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
        // Example: 6 tips make the count 7, so position 6 (6 + 1 == 7) is the footer and 0 to 5
        // are tips.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    public void changeMoreStatus(int status) {
        mLoadMoreStatus = status;
        // Notifying a full data-set change rebinds every visible row, which redraws the footer
        // with its new state.
        notifyDataSetChanged();
    }

    /**
     * The footer never triggers these callbacks because it is never given listeners.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }
}
