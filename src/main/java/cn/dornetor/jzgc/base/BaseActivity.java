package cn.dornetor.jzgc.base;

import android.os.Bundle;

import butterknife.ButterKnife;

/**
 * 页面基类：设置布局，绑定控件，再初始化控件和数据
 */
public abstract class BaseActivity extends BaseNewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        ButterKnife.bind(this);
        initWidget();
        initData();
    }

    protected abstract int getContentView();

    protected void initWidget() {
    }

    public void initData() {
    }

    /**
     * No screen shows a wait dialog yet, so there is none to hide.
     */
    public void hideWaitDialog() {
    }
}
