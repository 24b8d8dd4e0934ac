/*
 * Button that shows one of six download-style states, each with its own text, colour, clickability
 * and custom drawable state. Each setState* method sets the progress flag and the current state.
 * It then calls refreshDrawableState, which makes onCreateDrawableState merge the matching attr
 * into the drawable state used by the background selector. onDraw paints a bar in the border
 * colour before the text; during a download its width follows the clamped progress value.
 */
package com.quaravel.emotion.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.Button;

import com.quaravel.emotion.R;

import java.util.logging.Logger;

public class WeChatActionButton extends Button {

    public WeChatActionButton(Context context) {
        super(context);
    }

    public WeChatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    Logger logger = Logger.getLogger("WeChatActionButton");

    /**
     * Single-attr arrays used both as drawable states and as identity tokens: currentState is
     * compared with == against these exact arrays.
     */
    public static final int[] STATE_WAITING = {R.attr.state_waiting};
    public static final int[] STATE_DISABLED = {R.attr.state_disabled};
    public static final int[] STATE_ENABLED = {R.attr.state_enabled};
    public static final int[] STATE_DOWNLOADING = {R.attr.state_downloading};
    public static final int[] STATE_OPEN = {R.attr.state_open};
    public static final int[] STATE_FINISHED = {R.attr.state_finished};

    /**
     * A new button is in the enabled state until a setter changes it.
     */
    private int currentState[] = STATE_ENABLED;

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Three extra slots are reserved though only one custom state is merged, because the
        // else-if chain stops at the first match.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 3);
        if (isStateWaiting()){
            mergeDrawableStates(drawableState, STATE_WAITING);
        }else if (isStateDisabled()){
            mergeDrawableStates(drawableState, STATE_DISABLED);
        }else if (isStateEnabled()){
            mergeDrawableStates(drawableState, STATE_ENABLED);
        }else if (isStateDownloading()){
            mergeDrawableStates(drawableState, STATE_DOWNLOADING);
        }else if (isStateOpen()){
            mergeDrawableStates(drawableState, STATE_OPEN);
        }else if (isStateFinished()){
            mergeDrawableStates(drawableState, STATE_FINISHED);
        }
        return drawableState;
    }


    /**
     * refreshDrawableState must follow the assignment to currentState so onCreateDrawableState
     * sees the new state.
     */
    public void setStateWaiting(){
        isDownloading = false;
        currentState = STATE_WAITING;
        refreshDrawableState();
        setText(getResources().getString(R.string.weChat_action_waiting));
        setTextColor(getResources().getColor(R.color.weChat_action_color_disabled));
        setClickable(false);
    }

    public void setStateDisabled(){
        isDownloading = false;
        currentState = STATE_DISABLED;
        refreshDrawableState();
        setText(getResources().getString(R.string.weChat_action_disabled));
        setTextColor(getResources().getColor(R.color.weChat_action_color_disabled));
        setClickable(false);
    }

    public void setStateEnabled(){
        isDownloading = false;
        currentState = STATE_ENABLED;
        refreshDrawableState();
        setText(getResources().getString(R.string.weChat_action_enabled));
        setTextColor(getResources().getColor(R.color.weChat_action_color_enabled));
        setClickable(true);
    }

    /**
     * Resets progress to 0 so the bar starts empty; the label carries no percentage yet.
     */
    public void setStateStartDownload(){
        isDownloading = true;
        progress = 0;
        currentState = STATE_DOWNLOADING;
        refreshDrawableState();
        setText(getResources().getString(R.string.weChat_action_downloading));
        setTextColor(getResources().getColor(R.color.weChat_action_color_enabled));
        setClickable(false);
    }

    /**
     * The label shows the raw argument while setProgress clamps the bar: 150 reads as
     * downloading150% but draws a full bar.
     */
    public void setStateDownloading(int progress){
        isDownloading = true;
        currentState = STATE_DOWNLOADING;
        refreshDrawableState();
        setText(getResources().getString(R.string.weChat_action_downloading) + progress + "%");
        setTextColor(getResources().getColor(R.color.weChat_action_color_enabled));
        setClickable(false);
        setProgress(progress);
    }

    public void setStateOpen(){
        isDownloading = false;
        currentState = STATE_OPEN;
        refreshDrawableState();
        setText(getResources().getString(R.string.weChat_action_open));
        setTextColor(getResources().getColor(R.color.weChat_action_color_enabled));
        setClickable(true);
    }

    /**
     * Leaves clickability as the previous state set it.
     */
    public void setStateFinished(){
        isDownloading = false;
        currentState = STATE_FINISHED;
        refreshDrawableState();
        setText(getResources().getString(R.string.weChat_action_finished));
        setTextColor(getResources().getColor(R.color.weChat_action_color_enabled));
    }

    public boolean isStateWaiting(){
        return currentState == STATE_WAITING;
    }

    public boolean isStateDisabled(){
        return currentState == STATE_DISABLED;
    }

    public boolean isStateEnabled(){
        return currentState == STATE_ENABLED;
    }

    public boolean isStateDownloading(){
        return currentState == STATE_DOWNLOADING;
    }

    public boolean isStateOpen(){
        return currentState == STATE_OPEN;
    }

    public boolean isStateFinished(){
        return currentState == STATE_FINISHED;
    }

    private int progress;
    private boolean isDownloading;

    private Paint paint = new Paint();

    @Override
    protected void onDraw(Canvas canvas) {
        // Paint settings are reapplied on every draw; the rectangle is drawn before super so the
        // text sits on top.
        paint.setColor(getResources().getColor(R.color.weChat_action_border));//轮廓色
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1);
        Rect rect = new Rect();
        canvas.getClipBounds(rect);
        if (!isDownloading) {
            rect = new Rect(rect.left + 1, rect.top - 1, 1, rect.bottom - 1);
        }else {
            // The bar width scales the clip's right edge: progress 40 with right 200 gives a right
            // edge of 80.
            rect.right = (int) ((progress / 100f) * rect.right);
        }
        canvas.drawRect(rect, paint);
        super.onDraw(canvas);
    }

    /**
     * Values are clamped to 0..100 before storing, so -5 stores 0 and 130 stores 100; every branch
     * invalidates to redraw the bar.
     */
    public void setProgress(int progress) {
        if (progress >= 0 && progress <= 100){
            this.progress = progress;
            invalidate();
        }else if (progress < 0){
            this.progress = 0;
            invalidate();
        }else if (progress > 100){
            this.progress = 100;
            invalidate();
        }
    }
}
