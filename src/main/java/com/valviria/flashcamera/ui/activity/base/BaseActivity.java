/*
 * Base screen for the app's activities. onCreate forces portrait and a translucent status bar,
 * registers the activity in ActivityStack, inflates the subclass layout into a shared container,
 * and can add a banner. It then binds ButterKnife views and wires the title bar's back arrow to
 * closeActivity before calling initData, and onDestroy unregisters and unbinds. A main-looper
 * Handler lets the loading dialog be shown or dismissed from any thread, and onResume/onPause
 * report to the Umeng analytics agent.
 */
package com.valviria.flashcamera.ui.activity.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valviria.flashcamera.FlashBannerView;
import com.valviria.flashcamera.R;
import com.valviria.flashcamera.ui.view.FlashTitleBar;
import com.umeng.analytics.MobclickAgent;

import app.ui.dialog.LoadingDialog;
import app.util2.ActivityStack;
import app.util2.ToastUtil;

public abstract class BaseActivity

        extends AppCompatActivity
{
    /**
     * Time in milliseconds of the last back press that showed the exit hint; starting at 0 makes
     * the first press always show the hint.
     */
    public long lastBackPressedTime;
    public int    createCount;

    public Unbinder                 unbinder;
    public FrameLayout            contentContainer;
    public LoadingDialog          loadingDialog;
    public FlashTitleBar          titleBar;
    /**
     * Read only in onCreate, so a subclass must change it before onCreate runs, for example in its
     * constructor.
     */
    public boolean                showBanner = true;

    public Handler handler;

    /**
     * Double-press exit: a press more than 2000 ms after the recorded one shows the hint and
     * records the time, while a press within 2000 ms finishes every stacked activity. For example,
     * presses at 10000 and 11500 are 1500 apart, so the second one exits; a gap of exactly 2000
     * also exits because the test is strictly greater.
     */
    public void handleBackPress()
    {
        if (System.currentTimeMillis() - this.lastBackPressedTime > 2000)
        {
            this.lastBackPressedTime = System.currentTimeMillis();
            ToastUtil.show(ToastUtil.context.getResources().getString(R.string.exit_hint));
        }
        else
        {
            super.onBackPressed();

            ActivityStack.getInstance().finishAll();
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // 透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ActivityStack.getInstance().stack.add(this);
        setContentView(R.layout.activity_all);
        contentContainer = findViewById(R.id.fl_main_container);

        // Zero means no subclass layout, so nothing is inflated or bound and unbinder stays null,
        // which onDestroy checks.
        if (getLayoutId() != 0)
        {
            final LayoutInflater layoutInflater = LayoutInflater.from(this);
            final View temp = layoutInflater.inflate(getLayoutId(), contentContainer, false);
            contentContainer.addView(temp);

            if (showBanner)
            {
                final LinearLayout llBannerroot = this.findViewById(R.id.ll_bannerroot);
                llBannerroot.addView(new FlashBannerView(this, null));
            }

            unbinder = ButterKnife.bind(this, temp);
        }
        // Each created activity replaces the shared static dialog instance and keeps its own
        // reference in loadingDialog.
        LoadingDialog.instance = new LoadingDialog(this, R.style.DialogLoading);
        LoadingDialog.instance.setCancelable(false);
        LoadingDialog.instance.setCanceledOnTouchOutside(false);
        loadingDialog = LoadingDialog.instance;

        // Looked up after the subclass layout is added, so a title bar inside that layout is
        // found; when none exists the back hook is skipped.
        titleBar = findViewById(R.id.sctb_title_bar);

        if (titleBar != null)
        {
            titleBar.setOnBackListener(new FlashTitleBar.OnBackListener()
            {
                @Override
                public void onBack()
                {
                    closeActivity();
                }
            });
        }

        // Runs last so subclasses see bound views, the dialog and the title bar already set up.
        initData(savedInstanceState);
        createCount++;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        ActivityStack.getInstance().stack.remove(this);

        if (unbinder != null)
            unbinder.unbind();
    }

    /**
     * 进行UI相关的数据初始化。
     *
     * @param savedInstanceState
     *         同{@link #onCreate(Bundle)}
     */
    public abstract void initData(@Nullable Bundle savedInstanceState);

    public void setViewSize(final View view, final float width, final float height)
    {
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        // Zero leaves that dimension unchanged; fractional pixel values are truncated by the int
        // cast.
        if (width != 0.0F)
            layoutParams.width = (int) width;
        if (height != 0.0F)
            layoutParams.height = (int) height;
    }

    /**
     * activity的上下文。
     *
     * @return context
     */
    public Context getActivityContext()
    {
        return this;
    }

    public Handler getHandler()
    {
        // Created lazily on the main looper, so runnables posted through it run on the UI thread
        // whatever thread posts them.
        if (handler == null)
            handler = new Handler(Looper.getMainLooper());
        return handler;
    }

    /**
     * @return 这里可以返回界面主要部件的布局，0 表示不加载。
     */
    public abstract int getLayoutId();

    public void dismissLoading()
    {
        getHandler().post(new Runnable()
        {
            @Override
            public void run()
            {
                loadingDialog.dismiss();

            }
        });
    }

    public void showLoading()
    {
        getHandler().post(new Runnable()
        {
            @Override
            public void run()
            {
                // The isShowing check keeps repeated calls from showing the dialog twice.
                if (!loadingDialog.isShowing())
                {
                    loadingDialog.show();
                }
            }
        });
    }

    public void closeActivity()
    {
        finish();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
