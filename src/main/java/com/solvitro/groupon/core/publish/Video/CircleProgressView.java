/*
 * Draws a filled circle with centered text and a ring arc whose sweep follows progress out of
 * maxProgress. Touch input drives the ring. A press starts a ValueAnimator from 0 to maxProgress.
 * Dragging more than CANCEL_THRESHOLD pixels above the view's top edge turns the fill red and arms
 * a cancel. Releasing stops the animator and, if a cancel is armed and the ring is only partly
 * filled, animates progress back to 0. The touch handler, animators and onDraw share progress,
 * maxProgress, pressed and cancelArmed, and each setProgress call schedules a redraw.
 */
package com.solvitro.groupon.core.publish.Video;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.solvitro.customer.R;

public class CircleProgressView extends View{
    /**
     * Recomputed from the current width and height on every onDraw, so they always match the
     * latest layout size.
     */
    private int centerX, centerY;
    int progress;
    private float radius;
    /**
     * Radius of the progress ring, which sits outside the filled circle; derived in
     * readAttributes.
     */
    private float outerRadius;
    private int fillColor;
    private int ringColor;
    private float strokeWidth;
    private float textHeight;
    private String text;
    private float textWidth;
    
    public static final int MIDDLE_VALUE = 50;
    /**
     * Pixels the finger must travel above the view's top edge before a release counts as a cancel.
     */
    public static final int CANCEL_THRESHOLD = 100;
    
    private ValueAnimator progressAnimator = null ;
    private ValueAnimator resetAnimator = null;
    ProgressListener listener ;
    /**
     * Stays true from ACTION_DOWN until ACTION_UP or ACTION_CANCEL, so a repeated down event
     * cannot restart the animator mid-press.
     */
    boolean pressed = false;

    
    private Paint fillPaint;
    private Paint ringPaint;
    private Paint textPaint;
    
	private Context context;
    
    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(context, attrs);
        initPaints();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        final TypedArray a = context.getTheme().obtainStyledAttributes(
            attrs, R.styleable.CircleProgressView, 0, 0
        );
      
        // Attributes are read by position within the styleable: radius, stroke width, fill color,
        // ring color, then text. Radius defaults to 80px and stroke width to 10px.
        radius = a.getDimension(0, 80f);
        strokeWidth = a.getDimension(1, 10f);
        fillColor = a.getColor(2, Color.WHITE);
        ringColor = a.getColor(3, Color.WHITE);
        text = a.getString(4);
        a.recycle();
       
        // Puts the ring 20px clear of the circle plus half the stroke; with the defaults, 80 +
        // 10/2 + 20 = 105.
        outerRadius = radius + strokeWidth / 2 + 20;
    }

    private void initPaints() {
    	fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        // The fill starts out white and only takes fillColor while pressed; the text is drawn in
        // fillColor until then.
        fillPaint.setColor(Color.parseColor("#ffffff"));
        fillPaint.setStyle(Paint.Style.FILL);

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(ringColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(fillColor);
        // Text size is a third of the radius. textHeight is the rounded-up ascent-to-descent span
        // and is later used to center the baseline vertically.
        textPaint.setTextSize(radius / 3);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        textHeight = (int) Math.ceil(fm.descent - fm.ascent);

    }

    @Override
    protected void onDraw(Canvas canvas) {
    	// Get the center x, y position
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        canvas.drawCircle(centerX, centerY, radius, fillPaint);
        RectF rect = new RectF();
        rect.left = centerX - outerRadius;
        rect.top = centerY - outerRadius;
        // Builds the square that bounds the ring, 2 * outerRadius on each side and centered on the
        // view.
        rect.right = centerX - outerRadius + 2 * outerRadius;
        rect.bottom= centerY - outerRadius + 2 * outerRadius;
        // The sweep starts at -90 degrees (12 o'clock) and runs clockwise in proportion to
        // progress; for example, progress 250 of 1000 sweeps 90 degrees.
        canvas.drawArc(rect, -90, 360*((float)progress/maxProgress), false, ringPaint);
        textWidth = textPaint.measureText(text, 0, text.length());
        // drawText places text by its baseline, so x is shifted back by half the measured width
        // and y is moved down by a quarter of the text height.
        canvas.drawText(text, centerX - textWidth / 2, centerY + textHeight/4, textPaint);
    }

    private void setProgress(int progress) {
    	this.progress=progress;
        // postInvalidate only schedules a redraw, so this can be called from a thread other than
        // the UI thread.
        postInvalidate();
    }

    /**
     * While this is 0, a press starts no progress animation.
     */
    int maxProgress = 0;

	boolean cancelArmed = false;

	boolean finished = false;
    private void setMaxProgress(int progress) {
        this.maxProgress = progress;
    }

    @Override
    @SuppressLint("NewApi")
	public boolean onTouchEvent(MotionEvent event) {
       
        int action= event.getAction();
        switch ( action )
        {
           
            case MotionEvent.ACTION_DOWN:
            	if(pressed == true)
            	{
            		
            	}
            	else
            	{
                    pressed = true;
	                if ( maxProgress!= 0 ) 
	                {
	                	// The duration equals maxProgress in milliseconds, so progress advances
	                	// about one unit per millisecond; for example, 15000 fills the ring in 15
	                	// seconds.
	                	progressAnimator = ValueAnimator.ofInt(0, maxProgress);
	                    progressAnimator.setDuration(maxProgress) ;
	                    progressAnimator.addUpdateListener(new ProgressUpdateListener(this)) ;
	                    progressAnimator.start() ;
	                }
	                
                	
	                // While the finger is down, the circle takes fillColor and the text turns
	                // opaque white.
	                fillPaint.setColor(fillColor);
			    	textPaint.setARGB(255, 255, 255, 255);
                	//手指y坐标
                    float y = event.getY() ;
                    if(listener != null)
                    {
                   
                    }
                   
            	}
                
                break ;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                pressed = false;
                // Restores the idle colors that initPaints set up.
                fillPaint.setColor(Color.parseColor("#ffffff"));
				textPaint.setColor(fillColor);

                //如果在松开之前一直进行中, 就重置回0进度
                if ( progressAnimator !=null )
                	progressAnimator.cancel() ;
                // Resets only for an armed cancel that stopped partway. A ring that reached
                // maxProgress, or never moved, is left as it is.
                if(cancelArmed == true && progress > 0 && progress !=maxProgress && progress != 0)
                {
                	resetAnimator = ValueAnimator.ofInt(progress, 0);
                    resetAnimator.setDuration(300) ;
                    resetAnimator.addUpdateListener(new ProgressResetListener(this)) ;
                    resetAnimator.start() ;
                }
                
                
                break ;

            case MotionEvent.ACTION_MOVE :
				// 如果滑出, 就取消.
				int y11 = (int) event.getY();
				// getY is relative to this view, so dist is positive only when the finger is above
				// the top edge; for example, y = -150 gives dist 150, which exceeds 100, so the
				// cancel is armed and the fill turns red.
				int dist=0 - y11;
				if(dist > 0)
				{
					if(dist > CANCEL_THRESHOLD)
					{
    					fillPaint.setColor(Color.parseColor("#ff0000"));
						cancelArmed = true;
						
					}
					else
					{
						fillPaint.setColor(fillColor);
						cancelArmed = false;
					}
				}	
				else
				{
					// A finger inside or below the top edge disarms the cancel but leaves the fill
					// color unchanged.
					cancelArmed = false;
				}
				
				break;
        }
        //事件已经处理
        return true ;
    }


    /**
     * Same start logic as the ACTION_DOWN branch: animates from 0 to maxProgress over maxProgress
     * milliseconds.
     */
    @SuppressLint("NewApi")
	private void startProgressAnimation()
    {
        if ( maxProgress!= 0 ) 
        {
        	progressAnimator = ValueAnimator.ofInt(0, maxProgress);
            progressAnimator.setDuration(maxProgress) ;
            progressAnimator.addUpdateListener(new ProgressUpdateListener(this)) ;
            progressAnimator.start() ;
        }
    	
    }
    
    @SuppressLint("NewApi")
	private void startResetAnimation()
    {
		// Skips the animation when progress is already 0, since there is nothing to rewind.
		if(progress != 0)
		{
        	resetAnimator = ValueAnimator.ofInt(progress, 0);
            resetAnimator.setDuration(300) ;
            resetAnimator.addUpdateListener(new ProgressResetListener(this)) ;
            resetAnimator.start() ;
		}
    	
    }
    
    /**
     * Callbacks for the start, finish, cancel and reset stages of a press.
     */
    public interface ProgressListener {
        public void onStart();
        public void onFinish();
        public void onCancel();
        public void onReset();
    }

    private void setListener(ProgressListener listener)
    {
    	this.listener = listener;
    	
    }
}
