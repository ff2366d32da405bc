package com.galbedex.ziyou_delivery.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galbedex.ziyou_delivery.common.MascotLoadingView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base for lazily loaded pages: data loads only once the view exists and the page is visible. It
 * also owns a loading dialog and the RxJava subscriptions, which are dismissed and disposed in
 * onDestroy.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * 页面布局
     */
    public View rootView;
    private MascotLoadingView progressDialog;
    /**
     * 数据是否加载过
     */
    private boolean isInitData = false;

    /**
     * Set true to make the next visible load call refreshData again even though data was already
     * loaded. It is reset after that load.
     */
    public boolean forceRefresh = false;
    /**
     * 布局是否创建成功
     */
    private boolean isInitView = false;

    /**
     * 是否对用户可见
     */
    private boolean isUserVisible = false;
    private CompositeDisposable composite;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isInitView = true;
        // Runs the load check here as well, because visibility may arrive before the view is
        // created.
        isrefreshData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.progressDialog = new MascotLoadingView(getContext());
        setRetainInstance(false);
    }

    /**
     * 显示ProgressDialog,加载框,防止出现异常空指针
     */
    public void showLoading() {
        if (null != progressDialog) {
            progressDialog.show();
        }
    }

    public void hideLoading() {
        if (null != progressDialog) {
            progressDialog.hide();
        }
    }

    public boolean isShowingLoading() {
        return progressDialog.isShowing();
    }


    /**
     * 隐藏ProgressDialog,加载框,防止出现异常空指针
     */
    public void dismissLoading() {
        if (null != progressDialog) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * 弹出吐司
     *
     * @param msg 内容字符串
     */
    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * 设置当前界面可见与不可见
     *
     * @param isVisibleToUser true代表可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 当前页面可见
        if (isVisibleToUser) {
            isUserVisible = true;
            isrefreshData();
        } else {
            isUserVisible = false;
        }
    }

    /**
     * 判断数据是否需要加载,需要时就开始加载数据
     *
     * @return 是否执行了加载
     */
    public boolean isrefreshData() {
        // Both parts need the view and visibility. The first runs only once; the second repeats
        // whenever forceRefresh was set. Example: visible and created but loaded with forceRefresh
        // false gives no load.
        if ((isInitView && isUserVisible && !isInitData) || (isInitView && isUserVisible && forceRefresh)) {
            refreshData();
            isInitData = true;
            forceRefresh = false;
            return true;
        }
        return false;
    }

    /**
     * 加载数据
     */
    public abstract void refreshData();


    /**
     * The container is created on demand. After clearDisposable it is rebuilt, since RxJava
     * disposes anything added to an already disposed CompositeDisposable.
     */
    public void addDisposable(Disposable disposable) {
        if (composite == null)
            composite = new CompositeDisposable();
        composite.add(disposable);

    }

    /**
     * 销毁RXJAVA订阅操作
     */
    public void clearDisposable() {
        if (composite != null) {
            composite.dispose();
            // Nulled so a later addDisposable builds a fresh container.
            composite = null;
        }
    }

    /**
     * 销毁RXJAVA订阅
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoading();
        clearDisposable();
    }
}
