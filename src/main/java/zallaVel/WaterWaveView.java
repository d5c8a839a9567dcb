/*
 * Draws a square view holding a circle: a translucent ring, an outline, three centered text lines
 * and a filled segment at the bottom. While running, a sine wave made of vertical lines sits on
 * that segment and shifts on every frame. startWaves starts a Handler loop that invalidates the
 * view and reposts itself every 40 ms; each onDraw advances phase by one, while stopWaves and
 * detaching remove the pending message. onSizeChanged derives the radius, angles and text offset
 * that onDraw reads. A press inside the circle fills the ring, and releasing it calls
 * openMobileSettings on the hosting activity, while phase survives instance-state save and restore
 * through SavedState.
 */
package zallaVel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sydalia.ui.AppUtils;

import net.miStudy.fexplorer.ltegsmartfren.R;

public class WaterWaveView extends View {
	private Paint ringPaint;
	private Paint borderPaint;
	private int ringWidth = 15;
	private int borderWidth = 2;
	private boolean pressed = false;
	private Paint fillPaint;
	private int strokeWidth = 1;
	private Paint arcPaint;
	private Path wavePath;
	/**
	 * All three colors start at -1, which as an ARGB int is opaque white; initPaints copies them
	 * into the paints once.
	 */
	private int waveColor = -1;
	private int foregroundColor = -1;
	private int tipColor = -1;
	private long phase = 0;
	/**
	 * The wavelength equals the view width, and each frame shifts the wave by 0.033 of that width.
	 */
	private final float waveFrequency = 0.033f;
	
	private int baseLevel = 50;
	private float waveAmplitude = 10f;
	/**
	 * A ratio of 0.5 puts the wave line at half the view height.
	 */
	private float waveLevelRatio = 0.5f;
	
	private String mainText = "";
	private String subText = "";
	private float arcAngle = 0.0f;
	private int textOffset = 0;
	private final float edgeFactor = 0.07f;
	private int radius;
	private Context ctx;
	
	private Paint mainTextPaint;
	private Paint subTextPaint;
	private Paint tipTextPaint;
	private float startAngle = 0;
	private int viewWidth;
	private int viewHeight;
	private int innerOffset = 0;
	/**
	 * EXACTLY returns the given size. Otherwise the result is the suggested minimum plus padding,
	 * and under AT_MOST a width takes the larger of that and the spec size while a height takes
	 * the smaller.
	 */
	private int measureDimension(int measureSpec, boolean widthSpec) { 
		int result = 0; 
		int specMode = MeasureSpec.getMode(measureSpec); 
        int specSize = MeasureSpec.getSize(measureSpec); 
        int padding = 0; 
        if(widthSpec ) 
        { 
                 padding = getPaddingLeft() + getPaddingRight(); 
        } 
         else 
         { 
                 padding = getPaddingTop() + getPaddingBottom(); 
         } 
         if (specMode == MeasureSpec.EXACTLY) { 
        	 result = specSize; 
         } else { 
                 if (widthSpec) { 
                	 result = getSuggestedMinimumWidth() + padding; 
                 } else { 
                	 result = getSuggestedMinimumHeight() + padding; 
                 } 
                 if (specMode == MeasureSpec.AT_MOST) { 
                         if(widthSpec ) 
                         { 
                                 result = Math.max(result, specSize); 
                         } else { 
                                 result = Math.min(result, specSize); 
                         } 
                 } 
         } 
         return result; 
	}
	
	// the view is always square, using the smaller of the two sides
	@Override
	protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec ) { 
         int measuredWidth = measureDimension(widthMeasureSpec, true); 
         int measuredHeight = measureDimension(heightMeasureSpec, false); 
			// Example: EXACTLY 600 wide and EXACTLY 400 high measures as 400 by 400.
			if(measuredWidth < measuredHeight)
          {
         	 setMeasuredDimension(measuredWidth, measuredWidth); 
          }
         else
         {
        	 setMeasuredDimension(measuredHeight, measuredHeight);    
         }
	}

	private void initPaints() {
		// Example: with 10dp = 30 px, a display scale of 1 and scale 1, ringWidth is 30,
		// borderWidth is 30 × 2 / 15 = 4 and waveAmplitude is 24.
		int ringWidthPx = (int) (AppUtils.dpToPx(getContext(), 10) * MetroMainAct.getDisplayScale(getContext()) * this.scale);
		this.ringWidth = (int)(ringWidthPx);
		this.borderWidth = (int)(AppUtils.dpToPx(getContext(), 10) * MetroMainAct.getDisplayScale(getContext()) * 2.0f / 15.0f * this.scale);

		this.waveAmplitude = this.scale * AppUtils.dpToPx(getContext(), 8) * MetroMainAct.getDisplayScale(getContext());
		this.ringPaint = new Paint();
		this.ringPaint.setColor(this.waveColor);
		// Calling setAlpha after setColor replaces the color's alpha, giving the ring 100 of 255
		// and the fill 50.
		this.ringPaint.setAlpha(100);
		this.ringPaint.setStyle(Paint.Style.STROKE);
		this.ringPaint.setAntiAlias(true);
		this.ringPaint.setStrokeWidth(ringWidth);
		
		fillPaint = new Paint();
		fillPaint.setColor(this.waveColor);
		fillPaint.setAlpha(50);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setAntiAlias(true);
		fillPaint.setStrokeWidth(ringWidth);
		
		this.borderPaint = new Paint();
		this.borderPaint.setColor(this.foregroundColor);
		this.borderPaint.setStyle(Paint.Style.STROKE);
		this.borderPaint.setAntiAlias(true);
		this.borderPaint.setStrokeWidth(borderWidth);
		
		this.strokePaint = new Paint();
		this.strokePaint.setColor(this.foregroundColor);
		this.strokePaint.setStyle(Paint.Style.STROKE);
		this.strokePaint.setAntiAlias(true);
		this.strokePaint.setStrokeWidth(strokeWidth);
		
		this.mainTextPaint = new Paint();
		this.mainTextPaint.setColor(this.foregroundColor);
		this.mainTextPaint.setStyle(Paint.Style.FILL);
		this.mainTextPaint.setAntiAlias(true);
		this.mainTextPaint.setTextSize( this.scale * AppUtils.dpToPx( getContext(), 24 ) * MetroMainAct.getDisplayScale(getContext()) );

		this.subTextPaint = new Paint();
		this.subTextPaint.setColor(this.foregroundColor);
		this.subTextPaint.setStyle(Paint.Style.FILL);
		this.subTextPaint.setAntiAlias(true);
		this.subTextPaint.setTextSize( this.scale * AppUtils.dpToPx( getContext(), 21 ) * MetroMainAct.getDisplayScale(getContext()) );

		this.tipTextPaint = new Paint();
		this.tipTextPaint.setColor(this.foregroundColor);
		this.tipTextPaint.setStyle(Paint.Style.FILL);
		this.tipTextPaint.setAntiAlias(true);
		this.tipTextPaint.setTextSize( this.scale * AppUtils.dpToPx( getContext(), 13 ) * MetroMainAct.getDisplayScale(getContext()) );

		// arcPaint keeps the default FILL style, so drawArc with useCenter false fills the segment
		// between the arc and its chord; drawLine draws with its 1 px stroke.
		this.arcPaint = new Paint();
		this.arcPaint.setStrokeWidth(1.0f);
		this.arcPaint.setColor(this.tipColor);
		this.arcPaint.setAlpha(100);

		this.wavePath = new Path();

		// A Handler built without a Looper binds to the thread that constructs the view. Each
		// message redraws and reposts itself, about 25 frames a second, so the loop only ends
		// through removeMessages(0).
		this.animHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				invalidate();
				animHandler.sendEmptyMessageDelayed(0, 40L);
				
			}
		};
	}

	Handler animHandler;

	private Paint strokePaint;
	
	/**
	 * scale multiplies every size set in initPaints. Only the two-argument constructor sets it,
	 * and it does so before initPaints; the XML constructors keep 1.0.
	 */
	public float scale = 1.0f;
	
	boolean running = false;
	
	public WaterWaveView(Context context, float scale) {
		super(context);
		this.scale = scale;
		this.ctx = context;
		initPaints();
	}

	public WaterWaveView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.ctx = context;
		initPaints();
	}

	public WaterWaveView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.ctx = context;
		initPaints();
	}


	public final String getMainText() {
		return this.mainText;
	}

	public final void setTexts( final String mainText, final String subText) {
		// A repaint is requested only when a text changes and the loop is idle; while running, the
		// next frame redraws within 40 ms anyway.
		if ( !this.mainText.equals(mainText) || !this.subText.equals( subText ) ) {
			this.mainText = mainText;
			this.subText = subText;
			if(!running)
				invalidate();
		}
	}

	public final void startWaves() {
		// The guard keeps a second message loop from starting, and the phase reset restarts the
		// wave from its first position.
		if(!this.running)
		{
			this.phase = 0;
			this.running = true;
			this.animHandler.sendEmptyMessage(0);
		}
	}

	public final void stopWaves() {
		if(this.running)
		{
			this.phase = 0;
			this.running = false;
			this.animHandler.removeMessages(0);
		}
	}
	
	public final boolean isRunning() {
		return this.running;
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// If the view is reattached while still running, the loop restarts. Removing first leaves
		// at most one pending message.
		if (this.running) {
			this.animHandler.removeMessages(0);
			this.animHandler.sendEmptyMessage(0);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Detaching drops the pending frame but keeps running set, so the loop resumes on
		// reattach.
		this.animHandler.removeMessages(0);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		int w = getWidth();
		int h = getHeight();
		int r = this.radius;
		
		// A pressed state adds a translucent fill inside the ring; the outline is drawn in both
		// states.
		if(pressed)
		{
			canvas.drawCircle(this.viewWidth / 2, this.viewHeight / 2, r, ringPaint);
			canvas.drawCircle(this.viewWidth / 2, this.viewHeight / 2, r - ringWidth / 2, fillPaint);
		}
		else
		{
			canvas.drawCircle(this.viewWidth / 2, this.viewHeight / 2, r, ringPaint);
		}
		canvas.drawCircle(this.viewWidth / 2, this.viewHeight / 2, r - ringWidth / 2, borderPaint);
		
		float mmStrLen = this.mainTextPaint.measureText(this.mainText);
		// Each line is centered horizontally by its measured width and shifted down by textOffset.
		// Example: height 600 and offset 19 put the main baseline at 319, the sub text at 244 and
		// the tip at 469.
		canvas.drawText(this.mainText, this.viewWidth * 4 / 8 - mmStrLen / 2.0f, this.viewHeight * 4 / 8 + textOffset, this.mainTextPaint);

		float smStrLen = this.subTextPaint.measureText(this.subText);
		canvas.drawText(this.subText, this.viewWidth * 4 / 8 - smStrLen / 2.0f, this.viewHeight * 3 / 8 + textOffset, this.subTextPaint);

		// The tip text is read from resources on every frame.
		String tipString = getContext().getResources().getString(R.string.flowball_tip_str);
		float tmStrLen = this.tipTextPaint.measureText(tipString);
		canvas.drawText(tipString, this.viewWidth * 4 / 8 - tmStrLen / 2.0f, this.viewHeight * 6 / 8 + textOffset, this.tipTextPaint);

		// When idle, the segment runs from startAngle to 180 − startAngle. Android measures
		// degrees clockwise from three o'clock, so that range is symmetric about the bottom of the
		// circle.
		if ( !this.running || this.viewWidth == 0 || this.viewHeight == 0) {
			canvas.drawArc(new RectF((float) (this.viewWidth / 2 - r) + ringWidth / 2, (float) (this.viewHeight / 2 - r) + ringWidth / 2, (float) (this.viewWidth / 2 + r) - ringWidth / 2, (float) (this.viewHeight / 2 + r) - ringWidth / 2), startAngle, 180 - 2.0f * startAngle, false, this.arcPaint);
		} else {
			canvas.save();
			
			// While running, the chord at arcAngle lies waveAmplitude below the center, because
			// sin(arcAngle) equals the amplitude divided by the inner radius. The wave lines end
			// at that same height.
			canvas.drawArc(new RectF((float) (this.viewWidth / 2 - r) + ringWidth / 2, (float) (this.viewHeight / 2 - r) + ringWidth / 2, (float) (this.viewWidth / 2 + r) - ringWidth / 2, (float) (
					this.viewHeight / 2 + r) - ringWidth / 2), arcAngle, 180 - 2.0f * arcAngle, false, this.arcPaint);
			
			// phase wraps to 0 at 8388607, which keeps it bounded and also keeps the int cast in
			// onSaveInstanceState exact.
			if (this.phase >= 8388607L) {
				this.phase = 0L;
			}
			this.phase += 1L;
	
			float waveLevel = this.viewHeight * (1.0f - this.waveLevelRatio);
			// In a square view with a ratio of 0.5, waveLevel is the center y, so yOffsetPx is the
			// chord height the segment starts from.
			int yOffsetPx = (int) (waveLevel + this.waveAmplitude);
	
			this.wavePath.reset();
	
			// one vertical line per pixel column, from the sine crest down to the wave bottom
			for (int i = (int) (viewWidth / 2 - (r) + ringWidth / 2); i < viewWidth / 2 + r - ringWidth / 2; i++) {
				// Example: w = 600 shifts the sine by 600 × 0.033 = 19.8 px per frame, and one
				// full period spans 600 columns.
				int newY = (int) ( waveLevel - this.waveAmplitude * Math.sin(  Math.PI *(2 * (i + this.phase * w * waveFrequency)) / w));
				canvas.drawLine(i, newY, i, yOffsetPx, this.arcPaint);
			}
	
			canvas.restore();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		this.viewWidth = w;
		this.viewHeight = h;
		
		// Example: w = 600 and ringWidth 30 give radius 285. An amplitude of 24 gives asin(24 /
		// 270) ≈ 5.1° for arcAngle, and textOffset becomes 19.
		this.radius = this.viewWidth / 2 - ringWidth / 2;
		this.arcAngle = (float) (Math.asin(waveAmplitude / (this.radius - ringWidth / 2)) * 180 / Math.PI);
		this.textOffset = (int)( this.radius * 0.07f );
		this.startAngle = (float) 4.0107045f;
		this.innerOffset = (int)(this.radius * (1 - Math.sqrt( 0.99510002f )));
	}
    
	@Override
    public boolean onTouchEvent(MotionEvent event) {
    	final int action = event.getAction();
    	if (action == MotionEvent.ACTION_DOWN) {
    		int x = (int) event.getX();
    		int y = (int) event.getY();
    		
    		int widthPX = getWidth();
    		int heightPX = getHeight();
    		// The hit test uses the circle's bounding square, so its corners also count. Returning
    		// true claims the gesture, so the UP or CANCEL event comes back here.
    		if (x >= widthPX / 2 - this.radius && x <= widthPX / 2 + this.radius && y >=  heightPX / 2 - this.radius && y <= heightPX / 2 + this.radius) {
		    	pressed = true;
		    	invalidate();
		    	return true;
        	}
        }
        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
        {
        	// Only UP opens the settings; CANCEL just clears the pressed state. The context must
        	// be a MetroMainAct, or the cast throws ClassCastException.
        	if (pressed)
        	{
        		if (action == MotionEvent.ACTION_UP)
        			((MetroMainAct)getContext()).openMobileSettings();
        		pressed = false;
        		invalidate();
        	}
        }
        return super.onTouchEvent(event);
    }
    
    @Override
    public Parcelable onSaveInstanceState()
    {
        Parcelable parentState = super.onSaveInstanceState();
        WaterWaveView.SavedState ss = new WaterWaveView.SavedState(parentState);
        ss.phase = (int)this.phase;
        return ss;
    }
    
    @Override
    public void onRestoreInstanceState(Parcelable state)
    {
        // The cast expects state produced by onSaveInstanceState in this class.
        WaterWaveView.SavedState ss = (WaterWaveView.SavedState)state;
        super.onRestoreInstanceState(ss.getSuperState());
        this.phase = ss.phase;
    }
    
    /**
     * SavedState writes phase after the parent's fields and reads it back in the same order.
     * CREATOR is what lets a Parcel rebuild this class.
     */
    static class SavedState extends View.BaseSavedState
    {
        int phase;
        
        SavedState(Parcelable superState)
        {
            super(superState);
        }

        private SavedState(Parcel in)
        {
            super(in);
            this.phase = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags)
        {
            super.writeToParcel(out, flags);
            out.writeInt(this.phase);
        }

        public static final Parcelable.Creator<WaterWaveView.SavedState> CREATOR = new Parcelable.Creator<WaterWaveView.SavedState>()
        {
            public WaterWaveView.SavedState createFromParcel(Parcel in)
            {
                return new WaterWaveView.SavedState(in);
            }
            public WaterWaveView.SavedState[] newArray(int size)
            {
                return new WaterWaveView.SavedState[size];
            }
        };
    }

}
