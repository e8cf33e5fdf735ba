/*
 * Base for fragments: onCreateView inflates the subclass's layout, binds ButterKnife fields to it,
 * then calls initWidget and initData in that order. mContext is set in onAttach, which Android
 * calls before onCreateView, so both hooks can use it.
 */
package cn.dornetor.jzgc.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment 基类：加载布局，绑定控件，再初始化控件和数据
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initWidget(view);
        initData();
        return view;
    }

    protected abstract int getLayoutId();

    protected void initWidget(View view) {
    }

    public void initData() {
    }
}
