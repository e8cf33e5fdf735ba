/*
 * Shows a repair solution. show() packs a title and content into an Intent under the keys "title"
 * and "content". initData sets a fixed heading and reads both extras back into the title and
 * content views. The back button finishes the activity.
 */
package cn.dornetor.jzgc.activity.main.services;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dornetor.jzgc.R;
import cn.dornetor.jzgc.base.BaseActivity;

/**
 * 维修解决方案
 */
public class CarRepairDetailActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.ib_navigation_back)
    ImageButton mNavigation_back;

    @BindView(R.id.tv_navigation_label)
    TextView mNavigation_label;

    @BindView(R.id.tv_right_lable)
    TextView mRight_lable;

    @BindView(R.id.tv_title)
    TextView m_title;

    @BindView(R.id.tv_content)
    TextView tv_content;


    @Override
    public void initData() {
        mNavigation_label.setText("解决方案");

        // A missing extra yields null, which setText displays as empty text.
        Intent intent = this.getIntent();
        m_title.setText(intent.getStringExtra("title"));
        tv_content.setText(intent.getStringExtra("content"));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_car_repair_detail;
    }

    @Override
    @OnClick({
            R.id.ib_navigation_back
    })
    public void onClick(View v) {
        // The back button is the one id handled here; any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.ib_navigation_back:
                finish();
                break;
        }
    }

    /**
     * The extra keys must match the ones initData reads.
     */
    public static void show(Context context, String title,String content) {
        Intent intent = new Intent(context, CarRepairDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

}
