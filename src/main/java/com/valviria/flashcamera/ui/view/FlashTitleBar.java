/*
 * Title bar view that inflates its own layout into itself and sizes a status-bar spacer to the
 * system status bar height cached in ScreenUtil. Back-icon clicks go to an optional
 * OnBackListener. Setters change the title text and background, and two methods hide either the
 * back icon or its whole container.
 */
package com.valviria.flashcamera.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valviria.flashcamera.R;

import app.util2.ScreenUtil;

public class FlashTitleBar
    extends LinearLayout
    implements View.OnClickListener
{
    public View                  statusBar;
    public TextView              titleText;
    public RelativeLayout        backContainer;
    public ImageView             backButton;
    public LinearLayout          bgLayout;
    public OnBackListener listener;

    public FlashTitleBar(Context context)
    {
        this(context, null);
    }

    public FlashTitleBar(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public FlashTitleBar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.flash_titlebar, this);
        statusBar = view.findViewById(R.id.view_status_bar);
        titleText = view.findViewById(R.id.tv_title);
        backContainer = view.findViewById(R.id.rl_back);
        backButton = view.findViewById(R.id.iv_back);
        bgLayout = view.findViewById(R.id.ll_bannerroot);
        view.findViewById(R.id.iv_back).setOnClickListener(this);

        // The cast assumes the spacer's parent in the inflated layout is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
        // Status bar height is read once via reflection on the internal dimen resource and cached
        if (ScreenUtil.statusBarHeight == 0)
        {
            try
            {
                // Reads the status_bar_height resource id from the platform's internal R$dimen
                // class and converts it to pixels. On any failure the trace is printed and the
                // cached height stays 0, so the spacer collapses and the next title bar built
                // tries again.
                Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
                Object dimenInstance = dimenClass.newInstance();
                int resId = Integer.parseInt(dimenClass.getField("status_bar_height").get(dimenInstance).toString());
                ScreenUtil.statusBarHeight = ScreenUtil.context.getResources().getDimensionPixelSize(resId);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        layoutParams.height = ScreenUtil.statusBarHeight;
        statusBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v)
    {
        // Only the back icon has this listener registered; clicks are dropped when no
        // OnBackListener is set.
        switch (v.getId())
        {
            case R.id.iv_back:
                if (listener != null)
                {
                    listener.onBack();
                }
                break;
            default:
        }
    }

    /**
     * Colours the layout found by ll_bannerroot, not the whole title bar.
     */
    public void setBg(int color)
    {
        bgLayout.setBackgroundColor(color);
    }

    public void setOnBackListener(OnBackListener listener)
    {
        this.listener = listener;
    }

    public void setTitle(String title)
    {
        titleText.setText(title);
    }

    public interface OnBackListener
    {
        void onBack();
    }

    public void hideBackButton()
    {
        backButton.setVisibility(GONE);
    }

    /**
     * Unlike hideBackButton, removes the whole back container, icon included, from the layout.
     */
    public void hideBackContainer()
    {
        backContainer.setVisibility(GONE);
    }
}
