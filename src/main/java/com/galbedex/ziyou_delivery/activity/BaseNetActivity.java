/*
 * Base for the app's network screens. It collects a screen's request Disposables in one
 * CompositeDisposable and disposes them in onDestroy. It keeps a static list of live instances so
 * killOther can finish them all, and it wraps a MascotLoadingView for the loading helpers.
 */
package com.galbedex.ziyou_delivery.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galbedex.ziyou_delivery.common.MascotLoadingView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaseNetActivity extends AppCompatActivity {
    private CompositeDisposable composite;
    private MascotLoadingView progressDialog;
    //管理activity的集合，该集合的使用贯穿生命周期
    public static List<BaseNetActivity> activities = new CopyOnWriteArrayList<>();

    /**
     * The composite is created on first use, and again after clearDisposable, so adding works at
     * any point in the screen's life.
     */
    public void addDisposable(Disposable d) {
        if (composite == null) {
            composite = new CompositeDisposable();
        }
        composite.add(d);
    }

    public void clearDisposable() {
        if (composite != null) {
            // A disposed CompositeDisposable disposes anything later added to it at once; setting
            // it to null lets the next addDisposable start a fresh one.
            composite.dispose();
            composite = null;
        }
    }

    /**
     * 全结束活动
     */
    public static void killOther() {
        List<BaseNetActivity> baseNetActivities;
        synchronized (activities) {
            // A snapshot is taken under the lock and finish runs outside it; each finished
            // activity removes itself later in onDestroy, which takes the same lock.
            baseNetActivities = new ArrayList<>(activities);
        }
        for (BaseNetActivity activity : baseNetActivities) {
            activity.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new MascotLoadingView(this);
        // Every subclass registers itself here in onCreate, which is what lets killOther reach all
        // of them, and leaves in onDestroy.
        synchronized (activities) {
            activities.add(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        synchronized (activities) {
            activities.remove(this);
        }
        clearDisposable();
    }


    public void showLoading() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }


    public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.hide();
        }
    }


    public boolean isShowingLoading() {
        return progressDialog.isShowing();
    }


    public void dismissLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    protected void startActivity(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(BaseNetActivity.this, cls);
        this.startActivity(intent);
    }

    /**
     * Inner class so subclasses can write new MyItemDecoration(); every offset is set to zero,
     * leaving no gap between rows.
     */
    class MyItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0, 0, 0, 0);
        }
    }
}
