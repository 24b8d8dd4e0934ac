/*
 * Bottom-anchored share dialog whose buttons report a numeric share target to an OnShareListener
 * and then close the dialog. The constructor inflates R.layout.dialog_share. It sizes the window
 * to the full display width and a fixed height, then wires every share button to this dialog as
 * its click listener. Outside-touch cancelling is turned off, and dispatchTouchEvent dismisses the
 * dialog instead when a finger lifts outside the decor view.
 */
package com.quaravel.emotion.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.quaravel.emotion.R;

public class ShareDialog extends Dialog implements View.OnClickListener{

    private Activity activity;
    private LayoutInflater inflater;
    private WindowManager.LayoutParams layoutParams;

    private OnShareListener listener;

    public ShareDialog(Context context) {
        super(context, R.style.DialogTheme);
        // The context must be an Activity, or this cast throws.
        activity = (Activity) context;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_share , null);
        this.setContentView(dialogView);

        Display display = activity.getWindowManager().getDefaultDisplay();
        layoutParams = this.getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        // Full display width; the height is a fixed 400 pixels whatever the screen density.
        layoutParams.width = display.getWidth();
        layoutParams.height = 400;
        layoutParams.alpha = 1.0f;
        // Built-in outside cancelling is disabled; dispatchTouchEvent performs the equivalent
        // check on ACTION_UP.
        this.setCanceledOnTouchOutside(false);
        this.getWindow().setAttributes(layoutParams);

        bindClickListeners(dialogView);
    }


    public void bindClickListeners(View dialogView) {
        dialogView.findViewById(R.id.share_wechat_friend).setOnClickListener(this);
        dialogView.findViewById(R.id.share_wechat_circle).setOnClickListener(this);
        dialogView.findViewById(R.id.share_weibo).setOnClickListener(this);
        dialogView.findViewById(R.id.share_qq).setOnClickListener(this);
        dialogView.findViewById(R.id.share_qq_zone).setOnClickListener(this);
        dialogView.findViewById(R.id.share_copy_link).setOnClickListener(this);
    }

    /**
     * 用于Dialog以外的区域的触摸事件，即Touch状态不在Dialog范围内
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the finger lifting is checked, so a drag that ends inside the window never
        // dismisses it.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
            // Bounds come from the decor view's position in its parent, and the comparison uses
            // strict inequalities, so a touch exactly on an edge counts as outside.
            int left = this.getWindow().getDecorView().getLeft();
            int right = this.getWindow().getDecorView().getRight();
            int top = this.getWindow().getDecorView().getTop();
            int bottom = this.getWindow().getDecorView().getBottom();
            // 根据x、y 坐标是否在窗口内容范围内来判断是否dismiss()
            if (!(x < right && x > left && y > top && y < bottom)) {
                this.dismiss();
            }
        }
        // The event is still passed on after a dismiss, so normal dispatch continues.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        // Codes are 1 wechat friend, 2 wechat circle, 3 weibo, 4 qq and 5 qq zone. The copy-link
        // button has no case and only closes the dialog. listener is used unchecked, so
        // setOnShareListener must run before any share button is clicked.
        switch (v.getId()) {
            case R.id.share_wechat_friend:
                listener.onShare(1);
                break;
            case R.id.share_wechat_circle:
                listener.onShare(2);
                break;
            case R.id.share_weibo:
                listener.onShare(3);
                break;
            case R.id.share_qq:
                listener.onShare(4);
                break;
            case R.id.share_qq_zone:
                listener.onShare(5);
                break;
        }
        // Every click, including copy-link, closes a dialog that is still showing.
        if (isShowing()) {
            dismiss();
        }
    }

    public interface OnShareListener{
        void onShare(int type);
    }

    public void setOnShareListener(OnShareListener listener){
        this.listener = listener;
    }
}
