/*
 * Builds a horizontal status strip with a logo or a hint on the left and a right-aligned group
 * holding a status label and icon-font views for signal, data, the two SIM slots and a trailing
 * icon, then repaints those views from string values passed to updateStatus. The constructor
 * scales the text sizes by the screen's height scale, creates every view once, and measures the
 * trailing icon so the hint text can be fitted into the width that is left. updateStatus keeps the
 * last value of each input in a string field and only touches a group of views when its input
 * differs, so repeating a call with the same values changes nothing. On one device model, the one
 * the constructor compares against, the logo and hint views are never created, so showHint and the
 * hint setup guard against that case.
 */
package zallaVel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.common.RowFactory;
import com.sydalia.ui.config.AppContext;
import com.sydalia.ui.config.DeviceModel;

public class StatusBarLayout extends LinearLayout {
	ImageView logoView;
	
	TextView hintView;
	TextView signalIconView;
	TextView signalDigitView;
	TextView percentView;
	TextView dataLeftView;
	TextView dataMidView;
	TextView dataRightView;
	TextView statusView;
	
	TextView simOneView;
	TextView simTwoView;
	TextView iconView;
	FrameLayout simLayout;
	
	String simOneGlyph;
	String simTwoGlyph;
	
	public StatusBarLayout( Context context ) {
		super( context );

		LinearLayout.LayoutParams params;
		// The margin is 3dp times the height scale, truncated to whole pixels; it pads both sides
		// of the signal group and is subtracted twice from the hint width below. Example: 3dp is 9
		// px at density 3, and a scale of 1.2 gives 10.
		int margin = (int)( AppUtils.dpToPx( getContext(), 3 ) * MetroMainAct.getHeightScale(getContext()) );

		int sideNavMargin = AppUtils.dpToPx( getContext(), 6 );
		params = AppUtils.setFullWidthWrap( this );
		params.setMargins( sideNavMargin, 0, sideNavMargin, 0 );

		float scale = MetroMainAct.getHeightScale(getContext());
		// These size fields are declared further down, but Java runs field initializers before the
		// constructor body, so the defaults (15, 15, 12, 30, 30) already hold when they are scaled
		// here. This happens before any view is created. Example: a scale of 1.5 turns
		// digitTextSize 30 into 45 and statusTextSize 15 into 22 after truncation.
		hintTextSize = (int) (hintTextSize * scale);
        statusTextSize = (int) (statusTextSize * scale);
        percentTextSize = (int) (percentTextSize * scale);
        digitTextSize = (int) (digitTextSize * scale);
        iconTextSize = (int) (iconTextSize * scale);

		try {
			// The two SIM glyph strings are decoded from fixed UTF-16 bytes; if decoding throws,
			// the trace is printed and the glyph fields stay null.
			simOneGlyph = new String( new byte[] { 1, 0x53 }, "UTF-16" );
			simTwoGlyph = new String( new byte[] { 1, 0x78 }, "UTF-16" );
		} catch (Exception e) {
			e.printStackTrace();
		}

		setGravity( Gravity.CENTER_VERTICAL );

		DisplayMetrics metrics = context.getResources().getDisplayMetrics();

		// Logo and hint are created only on device models other than the one tested here. On that
		// model both fields stay null, which is why showHint repeats this check and the hint setup
		// tests hintView for null.
		if(AppContext.deviceModel != DeviceModel.COMMON1_HAIER_SMART	)
		{
			logoView = new ImageView( context );
			// The logo is an asset bitmap scaled to a third of the screen width in pixels.
			BitmapDrawable backDraw = AppUtils.loadAssetDrawableWidth(getContext(), "res/smartfren_haier/smartfren4gLTE_1.png",metrics.widthPixels /3);
			AppUtils.setBackgroundCompat( logoView, backDraw );
			addView( logoView );
			

			hintView = new TextView( context );
			// The hint starts hidden; showHint swaps its visibility with the logo's.
			hintView.setVisibility( View.GONE );
			addView( hintView );

		}
		
		LinearLayout rightLayout = new LinearLayout( getContext() );
		rightLayout.setOrientation( LinearLayout.HORIZONTAL );
		AppUtils.setFullWidthWrap( rightLayout );
		rightLayout.setGravity( Gravity.RIGHT|Gravity.CENTER_VERTICAL );

		statusView = new TextView( context );
        statusView.setTextSize( statusTextSize );
		rightLayout.addView( statusView );
		// One asset font is shared by every icon-font view below; updateStatus later sets their
		// text to single characters in that font.
		Typeface font = Typeface.createFromAsset( context.getAssets(), "font/dinreg.ttf" );

		// The icon, digit and percent views share one FrameLayout, so they are drawn stacked on
		// top of each other rather than side by side.
		FrameLayout signalLayout = new FrameLayout( getContext() );
		
		signalIconView = new TextView( getContext() );
		signalLayout.setPadding(margin, 0, margin, 0);
		signalIconView.setTextColor( Color.WHITE );
		signalIconView.setTypeface( font );
		signalIconView.setTextSize( digitTextSize );
		signalLayout.addView( signalIconView );

		signalDigitView = new TextView( getContext() );
		signalDigitView.setTextColor( Color.WHITE );
		signalDigitView.setTypeface( font );
		signalDigitView.setTextSize( digitTextSize );
		signalLayout.addView( signalDigitView );
		
		percentView = new TextView(getContext());
		percentView.setTextColor(0xFF00BBFF);
		percentView.setTypeface( font );
		percentView.setTextSize( percentTextSize );
        percentView.setPadding( 0, AppUtils.spToPx(getContext(), 4), 0, 0 );
		percentView.setGravity(Gravity.CENTER);
		signalLayout.addView(percentView);
		rightLayout.addView( signalLayout );


		// The data group also stacks three views; updateStatus picks a character and a color for
		// each one by data level.
		FrameLayout dataLayout = new FrameLayout( getContext() );
		
		dataLeftView = new TextView( context );
		dataLeftView.setTypeface( font );
        dataLeftView.setTextSize( digitTextSize );
		dataLayout.addView( dataLeftView );

		
        dataMidView = new TextView( context );
        dataMidView.setTypeface( font );
        dataMidView.setTextSize( digitTextSize );
        dataLayout.addView( dataMidView );

        dataRightView = new TextView( context );
        dataRightView.setTypeface( font );
        dataRightView.setTextSize( digitTextSize );
        dataLayout.addView( dataRightView );

        rightLayout.addView( dataLayout );
		
		simLayout = new FrameLayout( getContext() );
		
		simOneView = new TextView( context );
		simOneView.setTypeface( font );
		simOneView.setTextSize( digitTextSize );
        
		simLayout.addView( simOneView );
		
        simTwoView = new TextView( context );
        simTwoView.setTypeface( font );
        simTwoView.setTextSize( digitTextSize );
        simLayout.addView( simTwoView );
        
        rightLayout.addView( simLayout );
        

        // The SIM group starts hidden; updateStatus shows it only when the network type switches
        // to "9".
        simLayout.setVisibility( View.GONE );
        
		iconView = new TextView( context );
		iconView.setTypeface( font );
		iconView.setTextSize( iconTextSize );
		rightLayout.addView( iconView );
		
		
		// The trailing icon starts in defaultColor. Its width, measured here at the icon text
		// size, is the unit subtracted four times from the screen width below.
		String sf = String.copyValueOf( new char[] { 0xd3 } );
		iconView.setTextColor(  defaultColor );
		iconView.setText( sf );
		float sfLen = iconView.getPaint().measureText( sf );

		// space left for the hint once the icons and margins are taken off
		float tmpWidth = metrics.widthPixels - sfLen * 4 - AppUtils.dpToPx( getContext(), 12 ) - margin * 2;
		// The scaled status size and the remaining width are passed to fitTextSize, and its result
		// replaces hintTextSize. Example: a 1080 px screen, a 40 px icon, 12dp = 36 px and a 9 px
		// margin leave 1080 − 160 − 36 − 18 = 866 px.
		hintTextSize = RowFactory.fitTextSize(getContext(), statusTextSize, (int) tmpWidth, "Please Insert Smartfren 4G Card");
		if(hintView != null)
		{
			hintView.setTextColor( 0xFFFF0000 );
			hintView.setTextSize( hintTextSize );
			hintView.setText( "Please Insert Smartfren 4G Card    " );
		}

		statusView.setTextSize( statusTextSize );		
		addView( rightLayout );

		setFocusableInTouchMode( true );
		// The whole strip is made focusable in touch mode and gets a click listener that is handed
		// this layout.
		setOnClickListener( new PinClickListener( this ) );


	}


	/**
	 * defaultColor has the same value that updateStatus assigns to the trailing icon for any icon
	 * flag other than "1".
	 */
	int defaultColor = 0xFF444444;
	int simOneOnColor = 0xFF22FF22;
	int simTwoOnColor = 0xFF22FF22;

	/**
	 * These fields hold the last value passed to updateStatus. Because they start as "", the first
	 * call with non-empty inputs repaints every group.
	 */
	String signalLevel = "";
	String iconState = "";
	String rawSignal = "";
	String percentValue = "";

	String simStatus = "";
	String statusMessage = "";

	String simOneState = "";
	String simTwoState = "";

	/**
	 * networkType keeps the last effective network value; an incoming "-1" never overwrites it.
	 */
	String networkType = "";
	
	int hintTextSize = 15;
    int statusTextSize = 15;
    int percentTextSize = 12;
    int digitTextSize = 30;
    int iconTextSize = 30;
	/**
	 * The signal block sets showPercent, but the percent block reads it earlier in the same call.
	 * A percent change is therefore shown or hidden according to the previous signal value.
	 */
	boolean showPercent = false;
	
	/**
	 * Passing true shows the hint and hides the logo; false does the reverse. On the device model
	 * without those views, nothing happens.
	 */
	private void showHint( boolean show ) {
		if(AppContext.deviceModel != DeviceModel.COMMON1_HAIER_SMART)	
		{
			if ( show ) {
				hintView.setVisibility( View.VISIBLE );
				logoView.setVisibility( View.GONE );
			} else {
				hintView.setVisibility( View.GONE );
				logoView.setVisibility( View.VISIBLE );
			}
		}
	}

	/**
	 * Every argument must be non-null because string methods are called on each one. Since the
	 * method changes views, it must run on the UI thread. The groups are handled in this order:
	 * SIM and network, percent, raw signal, status and message, icon flag, data level.
	 */
	public final void updateStatus( 
			final String signal, 
			final String iconFlag, 
			final String sip,
			final String percent,
			final String message, 
			final String status, 
			final String sim,
			final String network ) {
		
        String simOne = "0";
        String simTwo = "0";
        
        // "sim" is either "<sim1>" or "<sim1>,<sim2>"
        int index = sim.indexOf( "," );
        if ( index != -1 ) {
            simOne = sim.substring( 0, index );
            simTwo = sim.substring( index + 1, sim.length() );
        } else {
            simOne = sim;
        }
        
        // Any SIM value other than "0" counts as present. Example: "1,0" gives "1" and "0"; "2"
        // gives "1" and leaves slot two at "0".
        if ( !simOne.equals( "0" ) ) {
            simOne = "1";
        }
        
        if ( !simTwo.equals( "0" ) ) {
            simTwo = "1";
        }
		
		boolean oldIsNoService = false;
		boolean newIsNoService = false;
		
		// The old state is read from networkType before that field is replaced after both SIM
		// blocks.
		oldIsNoService = networkType.equals("9");

		// "-1" keeps the previous network type
		String newNetwork = network;
		if ( newNetwork.equals("-1") )
		    newNetwork = networkType;
		
		// Example: with "9" stored and "-1" passed in, newNetwork stays "9". Both flags are then
		// true, so no transition into or out of "9" happens.
		newIsNoService = newNetwork.equals("9");
		

		// Both SIM blocks compare against the stored networkType, which is assigned only after
		// both have run. Assigning it earlier would hide a network change from the second block.
		if ( !simOneState.equals( simOne ) || !networkType.equals(newNetwork)) {

            boolean oldOnline = simOneState.equals( "1" );
            boolean newOnline = simOne.equals( "1" );

            // A switch into or out of network type "9" takes priority over a plain online change.
            // Switching in shows the SIM group and paints the glyph white when offline or
            // simOneOnColor when online. Switching out hides the group and clears the text.
            if(newIsNoService != oldIsNoService)
			{
            	if(newIsNoService)
            	{
            		simLayout.setVisibility( View.VISIBLE );
            		
            		if ( !newOnline ) {
	        	        simOneView.setTextColor( Color.WHITE );
	        	        simOneView.setText( simOneGlyph );
	                } else {
	        	        simOneView.setTextColor( simOneOnColor );
	        	        simOneView.setText( simOneGlyph );
	                }
            		
            		
            	}
            	else
            	{
            		simLayout.setVisibility( View.GONE );
            		simOneView.setText("");
            	}
        		
			}
			else if(newOnline != oldOnline)
			{
		        if ( !newOnline ) {
		            simOneView.setTextColor( Color.WHITE );
		            simOneView.setText( simOneGlyph );
		        } else {
		            simOneView.setTextColor( simOneOnColor );
		            simOneView.setText( simOneGlyph );
		        }
			}

			simOneState = simOne;
		    
		}
		

		// Slot two follows the same rules, but this block never changes simLayout's visibility;
		// slot one's block alone does that.
		if ( !simTwoState.equals( simTwo ) || !networkType.equals(newNetwork) ) {
		    boolean oldOnline = simTwoState.equals( "1" );
            boolean newOnline = simTwo.equals( "1" );
            
            if(newIsNoService != oldIsNoService)
			{
            	if(newIsNoService)
            	{
            		if ( !newOnline ) {
	        	        simTwoView.setTextColor( Color.WHITE );
	        	        simTwoView.setText( simTwoGlyph );
	                } else {
	        	        simTwoView.setTextColor( simTwoOnColor );
	        	        simTwoView.setText( simTwoGlyph );
	                }
            		
            		
            	}
            	else
            	{
            		simTwoView.setText("");
            	}
        		
			}
			else if(newOnline != oldOnline)
			{
		        if ( !newOnline ) {
		            simTwoView.setTextColor( Color.WHITE );
		            simTwoView.setText( simTwoGlyph );
		        } else {
		            simTwoView.setTextColor( simTwoOnColor );
		            simTwoView.setText( simTwoGlyph );
		        }
			}
			
			simTwoState = simTwo;
		}
		
		networkType = newNetwork;

		
		
		// The percent text becomes "<percent>%" only when percent is not "0" and the last signal
		// update left showPercent true; otherwise it is cleared.
		if ( !percentValue.equals( percent ) ) {
		    percentValue = percent;
			
		    if ( !percent.equals("0") && showPercent ) {
		        percentView.setText( percentValue + "%" );
            } else
            	percentView.setText( "" );
		}
		

		if ( !rawSignal.equals( sip ) ) {
			// rawSignal is stored before parsing. A non-numeric value therefore throws inside the
			// try, is printed, and is skipped on later calls rather than failing again.
			rawSignal = sip;
			try {
			    Integer signalValue = Integer.valueOf( rawSignal );
			    // Example: "1028" gives band 4, 1028 & 12 = 4, 4 / 4 = 1, so level 2. "1036" gives
			    // 12 / 4 = 3, so level 0. "512" gives band 2, which stays noSignal with level 2.
			    int signalBand = signalValue.intValue() / 256;
			    
			    boolean noSignal = true;
			    int level = signalBand;
			    
			    // from band 4 on, the level is taken from bits 2 and 3
                if ( signalBand >= 4 ) { 
				    noSignal = false;
    				int signalTmp = ( signalValue.intValue() & 12 ) / 4;
    		    	if ( signalTmp == 3 )
    		    		level = 0;
    		    	else
    		    		level = signalTmp + 1;
                }

			    
			    // Below band 4 the percent is cleared; otherwise it is shown unless percent is
			    // "0". This overrides whatever the percent block wrote earlier in the same call.
			    if ( noSignal ) {
			    	percentView.setText( "" );
			    } else {
			    	if(percent.equals("0"))
			    	{
			    		percentView.setText( "" );
			    	}
			    	else
				    	percentView.setText( percentValue + "%" );
			    }

			    showPercent = !noSignal;
			    String signalGlyph = String.copyValueOf(new char[]{'\u00f8'});
			    // Level 3 shows a white icon with no digit. Every other level shows a gray icon;
			    // level 0 clears the digit. Example: level 2 sets the digit to character 247 in
			    // white.
			    if ( level == 3 ) {
			    	signalIconView.setTextColor(Color.WHITE);
			    	signalIconView.setText(signalGlyph);
			    	signalDigitView.setText("");
			    } else {
			    	signalIconView.setTextColor(Color.GRAY);
			    	signalIconView.setText(signalGlyph);
			    	if ( level == 0 ) {
			    		signalDigitView.setText("");
			    	} else {
			    		// bar glyphs are at 245 + level in the icon font
			    		String barsGlyph = String.copyValueOf(new char[]{ (char) (level + 245) });
			    		signalDigitView.setTextColor(Color.WHITE);
			    		signalDigitView.setText(barsGlyph);
			    	}
			    }

			} catch ( Exception e ) {
				e.printStackTrace();
			}
		}
		

		
		
		
		// A change to either status or message reparses status. Inside the try, the local Integer
		// simStatus shadows the field, so only the condition and the two assignments above refer
		// to the field.
		if ( !this.simStatus.equals( status ) || !this.statusMessage.equals( message ) ) {
			simStatus = status;
			statusMessage = message;

				try {

					String simHint = "";
					Integer simStatus = Integer.valueOf( status );
					// Status 2, 3 and 4 write their texts in red and hide the hint; any value
					// above 4 writes an empty red text. For values of 1 or less, a message equal
					// to the hint text shows the hint and clears the label. Otherwise 0 or 1 gives
					// a white label: a fixed label on most models, empty on the tested one. A
					// negative status with any other message changes nothing. A non-numeric status
					// throws and is printed.
					if ( simStatus > 1 ) {
						if ( simStatus == 2 )
							simHint = "PIN Locked";
						else if ( simStatus == 3 )
							simHint = "PUK Locked";
						else if ( simStatus == 4 )
							simHint = "No UIM";

						statusView.setTextColor(0xFFFF0000);
                        statusView.setTextSize( statusTextSize );
						statusView.setText( simHint );
						showHint( false );
					} else if(statusMessage.equals("Please Insert Smartfren 4G Card"))
					{
						showHint( true );
						statusView.setText( "" );
					}
					else if(simStatus == 0 || simStatus == 1)
					{
						statusView.setTextColor(0xFFFFFFFF);
						showHint( false );
						if(AppContext.deviceModel != DeviceModel.COMMON1_HAIER_SMART)	
							statusView.setText( "Smartfren" );
						else
							statusView.setText( "" );
					}

				} catch ( Exception e ) {
					e.printStackTrace();
				}
		}
		
		
		if ( !iconState.equals( iconFlag ) ) {
			iconState = iconFlag;

			// A flag of "1" turns the icon white; any other value, including "", returns it to the
			// dark gray.
			if ( iconState.equals( "1" ) ) {
				iconView.setTextColor( 0xFFFFFFFF );
			} else {
				iconView.setTextColor( 0xFF444444 );
			}

		}
		
		
		
				
		if ( !signalLevel.equals( signal ) ) {
			signalLevel = signal;

				try {
				Integer dataLevel = Integer.valueOf( signalLevel );

				// Negative levels are clamped to 0. A non-numeric level throws inside the try and
				// is printed, and because signalLevel is already stored, it is not retried.
				if(dataLevel < 0)
				    dataLevel = 0;

				// Levels 0 to 4 share a gray left character and a white right character (level 0
				// clears the right one), while the middle character steps from 0xfe through 0xf9
				// to 0xfc. Levels 5 to 7 clear the left view; 6 and 7 turn the middle red, and 7
				// uses its own right character. Levels above 7 match no branch and leave the views
				// unchanged.
				if ( dataLevel == 0 ) {
					String dl = String.copyValueOf( new char[] { 0xfd } );
					dataLeftView.setTextColor( Color.GRAY );
					dataLeftView.setText( dl );

					String dm = String.copyValueOf( new char[] { 0xfe } );
		            dataMidView.setTextColor( Color.WHITE );
					dataMidView.setText( dm );
					
					dataRightView.setText("");
				} else if ( dataLevel == 1 ) {
					String dl = String.copyValueOf( new char[] { 0xfd } );
					dataLeftView.setTextColor( Color.GRAY );
					dataLeftView.setText( dl );

					String dm = String.copyValueOf( new char[] { 0xf9 } );
		            dataMidView.setTextColor( Color.WHITE );
					dataMidView.setText( dm );

					String dr = String.copyValueOf( new char[] { 0xfe } );
					dataRightView.setTextColor( Color.WHITE );
					dataRightView.setText( dr );
				} else if ( dataLevel == 2 ) {
					String dl = String.copyValueOf( new char[] { 0xfd } );
					dataLeftView.setTextColor( Color.GRAY );
					dataLeftView.setText( dl );

                    String dm = String.copyValueOf( new char[] { 0xfa } );
                    dataMidView.setTextColor( Color.WHITE );
                    dataMidView.setText( dm );

					String dr = String.copyValueOf( new char[] { 0xfe } );
					dataRightView.setTextColor( Color.WHITE );
					dataRightView.setText( dr );
				} else if ( dataLevel == 3 ) {
					String dl = String.copyValueOf( new char[] { 0xfd } );
					dataLeftView.setTextColor( Color.GRAY );
					dataLeftView.setText( dl );

                    String dm = String.copyValueOf( new char[] { 0xfb } );
                    dataMidView.setTextColor( Color.WHITE );
                    dataMidView.setText( dm );

					String dr = String.copyValueOf( new char[] { 0xfe } );
					dataRightView.setTextColor( Color.WHITE );
					dataRightView.setText( dr );
				} else if ( dataLevel == 4 ) {
					String dl = String.copyValueOf( new char[] { 0xfd } );
					dataLeftView.setTextColor( Color.GRAY );
					dataLeftView.setText( dl );

                    String dm = String.copyValueOf( new char[] { 0xfc } );
                    dataMidView.setTextColor( Color.WHITE );
                    dataMidView.setText( dm );

					String dr = String.copyValueOf( new char[] { 0xfe } );
					dataRightView.setTextColor( Color.WHITE );
					dataRightView.setText( dr );
				} else if ( dataLevel == 5 ) {
				    dataLeftView.setText("");

                    String dm = String.copyValueOf( new char[] { 0xfd } );
                    dataMidView.setTextColor( Color.WHITE );
                    dataMidView.setText( dm );

					String dr = String.copyValueOf( new char[] { 0xfe } );
					dataRightView.setTextColor( Color.WHITE );
					dataRightView.setText( dr );
				} else if ( dataLevel == 6 ) {
				    dataLeftView.setText("");

                    String dm = String.copyValueOf( new char[] { 0xff } );
                    dataMidView.setTextColor( Color.RED );
                    dataMidView.setText( dm );

					String dr = String.copyValueOf( new char[] { 0xfe } );
					dataRightView.setTextColor( Color.WHITE );
					dataRightView.setText( dr );
				} else if ( dataLevel == 7 ) {
				    dataLeftView.setText("");

                    String dm = String.copyValueOf( new char[] { 0xd7 } );
                    dataMidView.setTextColor( Color.RED );
                    dataMidView.setText( dm );

					String dr = String.copyValueOf( new char[] { 0x152 } );
					dataRightView.setTextColor( Color.WHITE );
					dataRightView.setText( dr );
				}

				} catch ( Exception e ) {
					e.printStackTrace();
				}

		}

	}
	
	
}
