/*
 * A full-screen red waiting screen showing a centered background image, sized by screen
 * orientation, with a message below it whose trailing dots cycle each time tick is called.
 */
package zallaVel;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.Main.Tickable;

public class SimpleLoginView extends LinearLayout implements Tickable{

	
	String[] loadingMessages = new String[] {"Connecting Device", "Connecting Device.", "Connecting Device..", "Connecting Device..." };
	int messageIndex = 0;
	
	TextView messageView;
	ImageView iconView = null; 
	
	
	
	public SimpleLoginView(Context context) {
		super(context);
		this.setOrientation(VERTICAL);
		this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		
		this.setGravity(Gravity.CENTER);
		
		{
			LinearLayout bg = new LinearLayout(context); 
			
			bg.setOrientation(VERTICAL);
			bg.setGravity(Gravity.CENTER);
			DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
			
			int widthPixel = displayMetrics.widthPixels;
			int heightPixel = displayMetrics.heightPixels;
			int iWidth = 0;
			int iHeight = 0;
			int iPadding = 0;
			
			// keep the background at a 48:80 aspect ratio
			if(widthPixel < heightPixel){
				// Portrait uses three quarters of the height: 1080x1920 gives an image 1440 high
				// and 864 wide, with 180 px of bottom padding. Landscape uses a third of the
				// width: 1920 wide gives 640 by 1066, with no padding.
				iHeight = heightPixel * 3/4;
				iWidth = iHeight * 48/80;
				
				iPadding = iHeight/8;
			}
			else{
				iWidth = widthPixel / 3;
				iHeight = iWidth * 80/48;
			}
			
			bg.setLayoutParams(new LayoutParams(iWidth, iHeight)); 
			{
				AppUtils.setBackgroundCompat(bg, AppUtils.loadAssetDrawable(context, "res/smartfren_haier/smartfren_bk2.png"));
			}
			
			// The padding applies to this whole layout, which lifts the image and the message
			// together in portrait.
			this.setPadding(0, 0, 0, iPadding);
			
			this.setBackgroundColor(0xffc3232f);
			this.addView(bg);
			
		}
		
		{
			this.messageView = new TextView(context);
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.CENTER | Gravity.BOTTOM;
			this.messageView.setText(this.loadingMessages[0]);
			this.messageView.setLayoutParams(lp);
			this.messageView.setTextSize(15.0f);
			this.messageView.getPaint().setFakeBoldText(true);
			this.messageView.setTextColor(0xffffffff);
			this.addView(this.messageView);
		}
	}

	@Override
	public final void tick() {
		// Shows the current message before advancing and wraps after index 3, so successive ticks
		// show 0, 1, 2, 3, 0, and the first tick repeats the initial text.
		this.messageView.setText(this.loadingMessages[this.messageIndex]);
		this.messageIndex++;
		if(this.messageIndex > 3){this.messageIndex = 0;}
	}
}
