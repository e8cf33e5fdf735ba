/*
 * Feeds a RecyclerView with one row per service site plus a single footer row that shows the
 * load-more state. getItemCount reserves the footer slot only when the list has sites, and
 * getItemViewType marks the last position as the footer. onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills either the site fields or the footer according to
 * mLoadMoreStatus. The adapter reads the caller's list object directly, so whoever changes that
 * list must call a notify method afterwards; changeMoreStatus does this for footer changes.
 */
package cn.dornetor.jzgc.activity.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.dornetor.jzgc.R;
import cn.dornetor.jzgc.entity.ServiceSite;

import java.util.ArrayList;
import java.util.List;

public class ServiceSiteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 上拉加载更多
     */
    public static final int PULLUP_LOAD_MORE = 0;
    /**
     * 正在加载中
     */
    public static final int LOADING_MORE = 1;
    /**
     * 没有加载更多 隐藏
     */
    public static final int NO_LOAD_MORE = 2;

    /**
     * 加载完成
     */
    public static final int LOAD_FINISHED = 3;

    /**
     * item类型*
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    /**
     * Footer state, one of the four constants above; it is read only when the footer row is bound,
     * so a change needs a rebind to show.
     */
    private int mLoadMoreStatus = PULLUP_LOAD_MORE;
    private Context context;

    /***
     * 点击事件的监听接口
     */
    private OnItemClickListener onItemClickListener;

    private List<ServiceSite> serviceSites = new ArrayList<>();

    public ServiceSiteAdapter(Context context, List<ServiceSite> serviceSites) {
        this.context = context;
        // Keeps the caller's list reference rather than a copy, so the initial empty list above is
        // discarded and rows reflect the caller's current contents.
        this.serviceSites = serviceSites;
    }

    /**
     * 设置点击事件的监听
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Listeners are attached during binding only when this is non-null, so rows bound before
        // this call get no click handling until they are bound again.
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 点击事件的接口
     */
    public interface OnItemClickListener {
        //click
        void onItemClick(View view, int position);

        //longClick
        void onItemLongClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, but none at all when empty: with 3 sites this returns 4
        // (items at 0 to 2, footer at 3); with 0 sites it returns 0 and no footer is shown.
        return serviceSites.size() == 0 ? 0 : serviceSites.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last slot is always the footer: with 3 sites, position 3 gives 3 + 1 == 4.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than the two below, which getItemViewType never
        // returns.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.services_site_adapter, parent, false);
            viewHolder = new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_foot, parent, false);
            viewHolder = new FootViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemViewHolder) {
            if (onItemClickListener != null) {
                //触发点击事件
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the position at click time instead of using the bound position,
                        // since the row may have moved since it was bound.
                        int position = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, position);
                    }
                });
                //触发长按事件
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int position = holder.getLayoutPosition();
                        onItemClickListener.onItemLongClick(holder.itemView, position);
                        // Returns false, so the long press is reported as not consumed.
                        return false;
                    }
                });
            }
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // Position equals the list index here because the footer always sits after the last
            // site; distance and star must be non-null for toString and floatValue.
            itemViewHolder.tv_service_net_site.setText(serviceSites.get(position).getName());
            itemViewHolder.site_collect_scale.setText(serviceSites.get(position).getDistance().toString());
            itemViewHolder.tv_site_position.setText(serviceSites.get(position).getAddress());
            itemViewHolder.ratingbar.setRating(serviceSites.get(position).getStar().floatValue());
            itemViewHolder.ratingbar_score.setText(serviceSites.get(position).getStar().toString());
            itemViewHolder.tv_site_phone_num.setText(serviceSites.get(position).getPhone());
        }
        if (holder instanceof FootViewHolder) {
            final FootViewHolder footerViewHolder = (FootViewHolder) holder;
            // PULLUP_LOAD_MORE and LOADING_MORE differ only in their text, NO_LOAD_MORE hides both
            // footer views, and LOAD_FINISHED keeps the text but hides the spinner. Any other
            // value leaves the views as they were last bound.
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
     * 改变加载更多状态的方法
     *
     * @param status:上拉，加载更多，没有更多
     */
    public void changeMoreStatus(int status) {
        mLoadMoreStatus = status;
        // Rebinds every row, not just the footer, because the footer only reads the new status
        // when it is bound.
        notifyDataSetChanged();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_service_net_site;
        public TextView site_collect_scale;
        public TextView tv_site_position;
        public RatingBar ratingbar;
        public TextView ratingbar_score;
        public TextView tv_site_phone_num;
        public LinearLayout rl_site_phone;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_service_net_site = itemView.findViewById(R.id.tv_service_net_site);
            site_collect_scale = itemView.findViewById(R.id.site_collect_scale);
            tv_site_position = itemView.findViewById(R.id.tv_site_position);
            ratingbar = itemView.findViewById(R.id.ratingbar);
            ratingbar_score = itemView.findViewById(R.id.ratingbar_score);
            tv_site_phone_num = itemView.findViewById(R.id.tv_site_phone_num);
            rl_site_phone = itemView.findViewById(R.id.rl_site_phone);
            // Reads the number from the text view at click time, so after recycling it dials
            // whatever row this holder currently shows; ACTION_DIAL opens the dialer with the
            // number filled in rather than placing the call.
            rl_site_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + tv_site_phone_num.getText().toString());
                    intent.setData(data);
                    view.getContext().startActivity(intent);
                }
            });
        }
    }

    static class FootViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_loading;
        public ProgressBar progressBar;

        public FootViewHolder(View itemView) {
            super(itemView);
            tv_loading = itemView.findViewById(R.id.tv_loading);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }
}
