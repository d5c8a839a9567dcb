/*
 * Builds a two-by-two grid of tappable cards: two half-width columns, each holding two half-height
 * cards split by a spacer. Each card's icon, title and subtitle are bound into a MetroItemStyler
 * and stored in items in slot order 0 to 3. Each slot's item type is read from the quick_access
 * preferences, applied and saved back. A tap hands the slot index and its type to the hosting
 * MetroMainAct. A long press opens a dialog chosen by the styler's applyType, whose buttons run
 * the remove, camera and login runnables. Those runnables change a slot through setItemType, which
 * applies and persists it.
 */
package zallaVel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.Main.StyledButton;
import com.sydalia.ui.OccupyView;
import com.sydalia.ui.app.AppContext;
import com.sydalia.ui.app.DeviceModel;
import com.sydalia.ui.common.RowFactory;

import java.util.ArrayList;

import net.miStudy.fexplorer.ltegsmartfren.R;

/**
 * Acts as the click and long-click listener for all four cards and tells them apart by reference
 * against the slotNItem fields.
 */
public final class QuickAccessBar extends LinearLayout
        implements View.OnClickListener, View.OnLongClickListener{

    /**
     * Last factor applied in updateTextSize; it stays 1 until the constructor assigns it, which
     * happens before updateTextSize is called.
     */
    private float density = 1f;
    /**
     * Inside this constructor, scale is the parameter and hides the static scale field, so icon
     * sizes and density both follow the caller's value.
     */
    public QuickAccessBar(Context context, float scale)
    {
        super(context);
        density = scale;
        // For one device model, the static card colours are overwritten before any card is built,
        // so the cards below use these values. Because the fields are static, later bars keep them
        // too.
        if(AppContext.currentModel == DeviceModel.COMMON1_HAIER_SMART)
        {
            slot3Background = -1437500022;
            slot3Foreground = -1438619014;
            slot2Background = -1436512901;
            slot4Background = -1437565846;
            slot1Background = -1439134150;
            slot1Foreground = -1440252886;

        }
        // Must run before the first styleTitle call, because styleTitle reads textSize.
        updateTextSize();
        this.setOrientation(HORIZONTAL);

        //layout: left
        DisplayMetrics dm = this.getContext().getResources().getDisplayMetrics();
        // Gap in pixels: 6 dp times the fit scale. The columns use 3 dp on their inner sides, so
        // the two together leave 6 dp in the middle, matching the outer edges.
        int slot3space = (int)(AppUtils.dpToPx(getContext(), 6) * MetroMainAct.getFitScale());
        leftColumn = new LinearLayout(getContext());
        leftColumn.setOrientation(VERTICAL);
        // Width 0 with weight 0.5 and height -1 (match parent), so each column takes half the
        // bar's width once margins are removed.
        LinearLayout.LayoutParams leftParam = new LayoutParams(0, -1, 0.5f);
        leftParam.setMargins(slot3space, slot3space,
                (int)(AppUtils.dpToPx(getContext(), 3) * MetroMainAct.getFitScale()), slot3space);
        leftColumn.setLayoutParams(leftParam);

        //slot1
        dm = this.getContext().getResources().getDisplayMetrics();
        AppUtils.dpToPx(this.getContext(), 6);
        MetroCard slot1Panel = new MetroCard(getContext(), slot1Background, slot1Foreground);
        slot1Panel.setOnLongClickListener(this);
        slot1Panel.setGravity(Gravity.CENTER);
        slot1Panel.setOrientation(LinearLayout.VERTICAL);
        slot1Panel.setOnClickListener(this);
        // Icon side in pixels. Integer math runs before the float scale: a 1080 px wide screen
        // gives 1080*326 = 352080, then /2048 = 171 (truncated), then 171*1.15 = 196.65, cast to
        // 196.
        int slot3size = (int)(dm.widthPixels * 326 / 2048 * scale);
        LinearLayout.LayoutParams params = null;
        
        // A TextView with no text, styled like the titles and added above the icon; it is kept in
        // no field or styler.
        TextView occupy1 = new TextView(getContext());
        styleTitle(occupy1);
        slot1Panel.addView(occupy1);
        
        icon1 = new ImageView(getContext());
        params = new LinearLayout.LayoutParams(slot3size, slot3size);
        icon1.setLayoutParams(params);
        
        slot1Panel.addView(icon1);
        
        
        title1 = new TextView(getContext());
        styleTitle(title1);
        slot1Panel.addView(title1);
        subtitle1 = new TextView(getContext());
        styleTitle(subtitle1);
        slot1Panel.addView(subtitle1);
        // Binds this card's title, subtitle and icon so applyState can fill them for an item type.
        // Index 0 of items is this slot, and onClick, onLongClick and setItemType all rely on that
        // position.
        MetroItemStyler styler = new MetroItemStyler();
        styler.title = title1;
        styler.hint = subtitle1;
        styler.icon = icon1;
        items.add(styler);
        slot1Item = slot1Panel;

        // Width match-parent and height 0 with weight 0.5, so the column's two cards split the
        // height left after the spacer.
        params = new LinearLayout.LayoutParams(-1, 0, 0.5f);
        slot1Panel.setLayoutParams(params);
        leftColumn.addView(slot1Panel);
        
        // Spacer of height slot3space placed between the column's two cards.
        OccupyView occupy2 = new OccupyView(this.getContext());
        LinearLayout.LayoutParams occupy2Lp = new LinearLayout.LayoutParams(-1, slot3space);
        occupy2.setLayoutParams(occupy2Lp);
        leftColumn.addView(occupy2);
        

        //slot2
        dm = this.getContext().getResources().getDisplayMetrics();
        AppUtils.dpToPx(this.getContext(), 6);
        MetroCard slot2Panel = new MetroCard(getContext(), slot2Background, slot2Foreground);
        slot2Panel.setGravity(Gravity.CENTER);
        slot2Panel.setOrientation(LinearLayout.VERTICAL);
        slot2Panel.setOnClickListener(this);
        slot2Panel.setOnLongClickListener(this);
        
        TextView occupy2b = new TextView(getContext());
        styleTitle(occupy2b);
        slot2Panel.addView(occupy2b);
        
        // Same formula as for slot 0, so every icon gets the same size.
        slot3size = (int)(dm.widthPixels * 326 / 2048 * scale);
        icon2 = new ImageView(getContext());
        params = new LinearLayout.LayoutParams(slot3size, slot3size);
        icon2.setLayoutParams(params);
        slot2Panel.addView(icon2);
        title2 = new TextView(getContext());
        styleTitle(title2);
        slot2Panel.addView(title2);
        subtitle2 = new TextView(getContext());
        styleTitle(subtitle2);
        slot2Panel.addView(subtitle2);
        MetroItemStyler slot2styler = new MetroItemStyler();
        slot2styler.title = title2;
        slot2styler.hint = subtitle2;
        slot2styler.icon = icon2;
        items.add(slot2styler);
        slot2Item = slot2Panel;

        params = new LinearLayout.LayoutParams(-1, 0, 0.5f);
        slot2Panel.setLayoutParams(params);
        leftColumn.addView(slot2Panel);
        // The left column is added first, which puts slot 0 at top left and slot 1 at bottom left;
        // slots 2 and 3 follow on the right.
        this.addView(leftColumn);

        //layout: right column
        dm = this.getContext().getResources().getDisplayMetrics();
        // Recomputed to the same value. The right column mirrors the left, with its 3 dp margin on
        // the inner side.
        slot3space = (int)(AppUtils.dpToPx(getContext(), 6) * MetroMainAct.getFitScale());
        rightColumn = new LinearLayout(this.getContext());
        rightColumn.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, -1, 0.5f);
        lp.setMargins((int)(AppUtils.dpToPx(getContext(), 3) * MetroMainAct.getFitScale()),
                slot3space, slot3space, slot3space);
        rightColumn.setLayoutParams(lp);

        //slot3
        dm = this.getContext().getResources().getDisplayMetrics();
        AppUtils.dpToPx(this.getContext(), 6);
        MetroCard slot3Panel = new MetroCard(getContext(), slot3Background, slot3Foreground);
        slot3Panel.setGravity(Gravity.CENTER);
        slot3Panel.setOrientation(LinearLayout.VERTICAL);
        slot3Panel.setOnClickListener(this);
        slot3Panel.setOnLongClickListener(this);
        
        TextView occupy3 = new TextView(getContext());
        styleTitle(occupy3);
        slot3Panel.addView(occupy3);
        
        slot3size = (int)(dm.widthPixels * 326 / 2048 * scale);
        icon3 = new ImageView(getContext());
        params = new LinearLayout.LayoutParams(slot3size, slot3size);
        icon3.setLayoutParams(params);
        slot3Panel.addView(icon3);
        title3 = new TextView(getContext());
        styleTitle(title3);
        slot3Panel.addView(title3);
        subtitle3 = new TextView(getContext());
        styleTitle(subtitle3);
        slot3Panel.addView(subtitle3);
        MetroItemStyler slot3styler = new MetroItemStyler();
        slot3styler.title = title3;
        slot3styler.hint = subtitle3;
        slot3styler.icon = icon3;
        items.add(slot3styler);
        slot3Item = slot3Panel;

        params = new LinearLayout.LayoutParams(-1, 0, 0.5f);
        slot3Item.setLayoutParams(params);
        rightColumn.addView(slot3Item);
        
        OccupyView occupy4 = new OccupyView(this.getContext());
        LinearLayout.LayoutParams occupy4Lp = new LinearLayout.LayoutParams(-1, slot3space);
        occupy4.setLayoutParams(occupy4Lp);
        rightColumn.addView(occupy4);
        

        //slot4
        dm = this.getContext().getResources().getDisplayMetrics();
        AppUtils.dpToPx(this.getContext(), 6);
        MetroCard slot4Panel = new MetroCard(getContext(), slot4Background, slot4Background);
        slot4Panel.setGravity(Gravity.CENTER);
        slot4Panel.setOrientation(LinearLayout.VERTICAL);
        slot4Panel.setOnClickListener(this);
        slot4Panel.setOnLongClickListener(this);
        
        TextView occupy4b = new TextView(getContext());
        styleTitle(occupy4b);
        slot4Panel.addView(occupy4b);
        
        slot3size = (int)(dm.widthPixels * 326 / 2048 * scale);
        icon4 = new ImageView(getContext());
        params = new LinearLayout.LayoutParams(slot3size, slot3size);
        icon4.setLayoutParams(params);
        slot4Panel.addView(icon4);
        title4 = new TextView(getContext());
        styleTitle(title4);
        slot4Panel.addView(title4);
        subtitle4 = new TextView(getContext());
        styleTitle(subtitle4);
        slot4Panel.addView(subtitle4);
        MetroItemStyler slot4styler = new MetroItemStyler();
        slot4styler.title = title4;
        slot4styler.hint = subtitle4;
        slot4styler.icon = icon4;
        items.add(slot4styler);
        slot4Item = slot4Panel;

        params = new LinearLayout.LayoutParams(-1, 0, 0.5f);
        slot4Panel.setLayoutParams(params);
        rightColumn.addView(slot4Panel);

        this.addView(rightColumn);

        //read settings
        SharedPreferences pref = getContext().getSharedPreferences("quick_access", Context.MODE_PRIVATE);
        // Keys quick_0_v1 to quick_3_v1 hold each slot's item type as an enum ordinal. With no
        // saved preferences, the four defaults shown are used.
        int t1 = pref.getInt("quick_0_v1", MetroItemType.quick_my_smartfren.ordinal());
        int t2 = pref.getInt("quick_1_v1", MetroItemType.quick_setting.ordinal());
        int t3 = pref.getInt("quick_2_v1", MetroItemType.wifi_camera.ordinal());
        int t4 = pref.getInt("quick_3_v1", MetroItemType.Default.ordinal());

        ((MetroItemStyler)items.get(0)).applyState(t1);
        ((MetroItemStyler)items.get(1)).applyState(t2);
        ((MetroItemStyler)items.get(2)).applyState(t3);
        ((MetroItemStyler)items.get(3)).applyState(t4);

        // Writes all four values back, so first-run defaults become stored values. commit writes
        // synchronously on the calling thread.
        SharedPreferences.Editor edit = pref.edit();
        edit.putInt("quick_0_v1", t1);
        edit.putInt("quick_1_v1", t2);
        edit.putInt("quick_2_v1", t3);
        edit.putInt("quick_3_v1", t4);
        edit.commit();
    }

    /**
     * Views of the top-left card, slot 0; slot1Item is the reference onClick and onLongClick
     * compare against.
     */
    ImageView icon1;
    TextView title1;
    TextView subtitle1;
    MetroCard slot1Item;

    /**
     * Views of the bottom-left card, slot 1.
     */
    ImageView icon2;
    TextView title2;
    TextView subtitle2;
    MetroCard slot2Item;

    /**
     * Views of the top-right card, slot 2.
     */
    ImageView icon3;
    TextView title3;
    TextView subtitle3;
    MetroCard slot3Item;

    /**
     * Views of the bottom-right card, slot 3.
     */
    ImageView icon4;
    TextView title4;
    TextView subtitle4;
    MetroCard slot4Item;

    LinearLayout leftColumn;
    LinearLayout rightColumn;
    /**
     * Starts at 12 and is replaced once by updateTextSize. styleTitle passes it to setTextSize,
     * which treats it as sp.
     */
    int textSize = 12;
    /**
     * Shared default size multiplier; useLargeScale raises it to 1.25. The constructor reads its
     * own parameter of the same name, not this field.
     */
    public static float scale = 1.15f;
    /**
     * Static values handed to each MetroCard as its colours. They are shared by all instances,
     * which is why the device-model override in the constructor carries over to later bars.
     */
    public static int slot3Background = -1426748611;
    public static int slot3Foreground = -1432660445;
    public static int spareColor = -1439941299;
    public static int slot1Foreground = -1432148946;
    public static int slot1Background = -1430052049;
    public static int slot2Background = -1434419324;
    public static int slot2Foreground = -1440995534;
    public static int slot4Background = -1436721825;
    /**
     * Changes only the static field; bars already built keep their sizes.
     */
    public static void useLargeScale()
    {
        scale = 1.25f;
    }
    
    /**
     * Gives a text view white, centred text at the current textSize.
     */
    private void styleTitle(TextView tv)
    {
    	tv.setTextColor(Color.WHITE);
    	tv.setTextSize(textSize);
    	tv.setGravity(Gravity.CENTER);
    }


    /**
     * Called once from the constructor; a second call would scale the already scaled value again.
     * Because textSize is an int, each compound assignment truncates. With height scale 1.5 and
     * density 1.15: 12*1.5 = 18; if fitTextSize then returns 18, 18*1.15 = 20.7 truncates to 20.
     */
    private void updateTextSize()
    {
        //scale text size
        textSize *= MetroMainAct.getHeightScale(this.getContext());
        DisplayMetrics dm = this.getContext().getResources().getDisplayMetrics();
        // Half the screen width after 18 dp is taken off, which covers the three 6 dp gaps across
        // the bar: both outer edges plus the middle.
        int slotWidth = (dm.widthPixels - AppUtils.dpToPx(this.getContext(), 18)) / 2;
        textSize = RowFactory.fitTextSize(this.getContext(), textSize, slotWidth, "Long click to view cache");
        textSize *= this.density;
    }
    
    /**
     * Starts at 0xff, which neither setLoggedIn value matches, so the first setLoggedIn call
     * always relabels.
     */
    int loginState = 0xff;
    /**
     * Raw list of the four stylers in slot order; every read casts back to MetroItemStyler and
     * indexes it by slot number 0 to 3.
     */
    ArrayList items = new ArrayList(4);
    /**
     * Returns early when the state is unchanged. Otherwise it relabels the title of each slot
     * whose state is the Loginout type; any nonzero state counts as logged in.
     */
    public final void setLoginState(int state){
    	if (loginState == state) 
    		return;
    	for (int i = 0; i < items.size(); i++)
    	{
    		MetroItemStyler item = (MetroItemStyler)items.get(i);
    		if (item.state == MetroItemType.Loginout.ordinal())
    		{
    			if (state != 0)
    			{
    				item.title.setText("Click to log out");
    			}else{
    				item.title.setText("Click to login");
    			}
    		}
    	}
    	loginState = state;
    }

    /**
     * Applies the type to the slot's styler, then saves it under that slot's key so the
     * constructor restores it next time. slot must be 0 to 3: items.get throws for any other index
     * before anything is saved.
     */
    public final void setItemType(int slot, int type)
    {
        MetroItemStyler styler = (MetroItemStyler)items.get(slot);
        styler.applyState(type);

        SharedPreferences pref = getContext().getSharedPreferences("quick_access", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        if (slot == 0)
        {
            edit.putInt("quick_0_v1", type);
        }else if (slot == 1)
        {
            edit.putInt("quick_1_v1", type);
        }else if (slot == 2)
        {
            edit.putInt("quick_2_v1", type);
        }else if (slot == 3)
        {
            edit.putInt("quick_3_v1", type);
        }
        edit.commit();
    }

    /**
     * Maps true to 1 and false to 0 for setLoginState.
     */
    public final void setLoggedIn(boolean logged)
    {
        setLoginState(logged? 1: 0);
    }

    /**
     * Compares the tag with each styler's state and shows a long toast on the first match before
     * returning true; with no match it returns false without a message.
     */
    public final boolean hasItem(int tag)
    {
        for (int i = 0; i < items.size(); ++i)
        {
            MetroItemStyler styler = (MetroItemStyler)items.get(i);
            if (tag == styler.state)
            {
                Toast.makeText(this.getContext(), "The item already exists!", Toast.LENGTH_LONG).show();
                return true;
            }
        }
        return false;
    }

    /**
     * Finds the tapped card by reference and passes its slot index and current type to the host
     * activity. The context must be a MetroMainAct, or the cast throws. Other views are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v == slot1Item)
        {
            ((MetroMainAct)getContext()).onMenuItemSelected(0, ((MetroItemStyler)items.get(0)).state);
        }else if (v == slot2Item)
        {
            ((MetroMainAct)getContext()).onMenuItemSelected(1, ((MetroItemStyler)items.get(1)).state);
        }else if (v == slot3Item)
        {
            ((MetroMainAct)getContext()).onMenuItemSelected(2, ((MetroItemStyler)items.get(2)).state);
        }else if (v == slot4Item)
        {
            ((MetroMainAct)getContext()).onMenuItemSelected(3, ((MetroItemStyler)items.get(3)).state);
        }
    }
    
    
	/**
	 * Maps the card to its slot index, then builds a dialog from the styler's applyType. none
	 * shows nothing, only_remove offers Remove and OK, and has_config offers camera-specific
	 * buttons. Each return gives true, so the long press is consumed and no click follows.
	 */
	@Override
	public boolean onLongClick(View v) {
		int idx = -1;
		if (v == slot1Item)
        {
			idx = 0;
        }else if (v == slot2Item)
        {
            idx = 1;
        }else if (v == slot3Item)
        {
            idx = 2;
        }else if (v == slot4Item)
        {
            idx = 3;
        }
		MetroItemStyler styler = (MetroItemStyler)items.get(idx);
		
		if (styler.applyType == MetroItemAction.none)
			return true;
		
		if (styler.applyType == MetroItemAction.only_remove)
		{
			// Captures idx so the Remove button resets this slot after this method has returned.
			RemoveItemRunnable r = new RemoveItemRunnable(this, idx);
			Context context = getContext();
			int state = styler.state;
			getContext();
			// The heading is the type's title, looked up by the state ordinal.
			String title = MetroItemTitles.titleOf(state);
			// The dialog has no title or buttons of its own; the custom layout built below
			// supplies all controls, and setCancelable(true) lets the back key close it.
			AlertDialog d = new AlertDialog.Builder(context).setCancelable(true).create();
			int pad = AppUtils.dpToPx(context, 10);
			LinearLayout layout = new LinearLayout(context);
			layout.setBackgroundColor(context.getResources().getColor(R.color.smart_light_red));
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setGravity(Gravity.CENTER);
			TextView titleView = new TextView(context);
			AppUtils.getLinearParams(titleView);
			titleView.setGravity(Gravity.CENTER);
			titleView.getPaint().setFakeBoldText(true);
			titleView.setTextSize(17);
			titleView.setTextColor(Color.BLACK);
			titleView.setPadding(pad, pad, pad, pad);
			titleView.setText(title);
			StyledButton removeButton = AppContext.createButton(context);
			LinearLayout.LayoutParams removeParams = AppUtils.getLinearParams(removeButton);
			removeParams.setMargins(pad, 0, pad, pad);
			removeButton.setLayoutParams(removeParams);
			removeButton.setText("Remove this component");
			removeButton.setTextSize(13);
			// Remove's listener holds both the runnable and this dialog, while OK's listener holds
			// only the dialog.
			removeButton.setOnClickListener(new RunThenDismissListener(r, d));
			StyledButton okButton = AppContext.createButton(context);
			AppUtils.getLinearParams(okButton).setMargins(pad, 0, pad, pad);
			okButton.setText("OK");
			okButton.setTextSize(13);
			okButton.setOnClickListener(new DismissListener(d));
			layout.addView(titleView);
			layout.addView(removeButton);
			layout.addView(okButton);
			d.setView(layout);
			d.show();
		}else if (styler.applyType == MetroItemAction.has_config)
		{
			// has_config is handled only for the internet and wifi camera types. Any other state
			// with this action shows nothing but still consumes the press.
			if (styler.state == MetroItemType.internet_camera.ordinal())
			{
				// Internet camera actions: open the login config, open the WAN photo cache, or
				// reset the slot to Default.
				LoginConfigRunnable login = new LoginConfigRunnable(this);
				WanCameraRunnable wan = new WanCameraRunnable(this);
				RemoveInternetCameraRunnable remove = new RemoveInternetCameraRunnable(this, idx);
				Context context = getContext();
				int state = styler.state;
				getContext();
				String title = MetroItemTitles.titleOf(state);
				AlertDialog d = new AlertDialog.Builder(context).setCancelable(true).create();
				int pad = AppUtils.dpToPx(context, 10);
				LinearLayout layout = new LinearLayout(context);
				layout.setBackgroundColor(context.getResources().getColor(R.color.smart_light_red));
				layout.setOrientation(LinearLayout.VERTICAL);
				layout.setGravity(Gravity.CENTER);
				TextView titleView = new TextView(context);
				AppUtils.getLinearParams(titleView);
				titleView.setGravity(Gravity.CENTER);
				titleView.getPaint().setFakeBoldText(true);
				titleView.setTextSize(17);
				titleView.setTextColor(Color.BLACK);
				titleView.setPadding(pad, pad, pad, pad);
				titleView.setText(title);
				StyledButton configButton = AppContext.createButton(context);
				LinearLayout.LayoutParams configParams = AppUtils.getLinearParams(configButton);
				configParams.setMargins(pad, 0, pad, pad);
				configButton.setLayoutParams(configParams);
				configButton.setText("Config this component");
				configButton.setTextSize(13);
				configButton.setOnClickListener(new RunThenDismissListener(login, d));
				StyledButton cacheButton = AppContext.createButton(context);
				AppUtils.getLinearParams(cacheButton).setMargins(pad, 0, pad, pad);
				cacheButton.setText("Manage photo caches");
				cacheButton.setTextSize(13);
				cacheButton.setOnClickListener(new RunThenDismissListener(wan, d));
				StyledButton removeButton = AppContext.createButton(context);
				LinearLayout.LayoutParams removeParams = AppUtils.getLinearParams(removeButton);
				removeParams.setMargins(pad, 0, pad, pad);
				removeButton.setLayoutParams(removeParams);
				removeButton.setText("Remove this component");
				removeButton.setTextSize(13);
				removeButton.setOnClickListener(new RunThenDismissListener(remove, d));
				StyledButton okButton = AppContext.createButton(context);
				AppUtils.getLinearParams(okButton).setMargins(pad, 0, pad, pad);
				okButton.setText("OK");
				okButton.setTextSize(13);
				okButton.setOnClickListener(new DismissListener(d));
				// Buttons stack top to bottom in the order added: config, caches, remove, OK.
				layout.addView(titleView);
				layout.addView(configButton);
				layout.addView(cacheButton);
				layout.addView(removeButton);
				layout.addView(okButton);
				d.setView(layout);
				d.show();
			}else if (styler.state == MetroItemType.wifi_camera.ordinal())
			{
				// The wifi camera gets cache and remove actions only, with no login config.
				LanCameraRunnable runnable = new LanCameraRunnable(this);
				RemoveWifiCameraRunnable remove = new RemoveWifiCameraRunnable(this, idx);
				Context context = getContext();
				int state = styler.state;
				getContext();
				String title = MetroItemTitles.titleOf(state);
				AlertDialog d = new AlertDialog.Builder(context).setCancelable(true).create();
				int pad = AppUtils.dpToPx(context, 10);
				LinearLayout layout = new LinearLayout(context);
				layout.setBackgroundColor(context.getResources().getColor(R.color.smart_light_red));
				layout.setOrientation(LinearLayout.VERTICAL);
				layout.setGravity(Gravity.CENTER);
				TextView titleView = new TextView(context);
				AppUtils.getLinearParams(titleView);
				titleView.setGravity(Gravity.CENTER);
				titleView.getPaint().setFakeBoldText(true);
				titleView.setTextSize(17);
				titleView.setTextColor(Color.BLACK);
				titleView.setPadding(pad, pad, pad, pad);
				titleView.setText(title);
				StyledButton cacheButton = AppContext.createButton(context);
				LinearLayout.LayoutParams cacheParams = AppUtils.getLinearParams(cacheButton);
				cacheParams.setMargins(pad, 0, pad, pad);
				cacheButton.setLayoutParams(cacheParams);
				cacheButton.setText("Manage photo caches");
				cacheButton.setTextSize(13);
				cacheButton.setOnClickListener(new RunThenDismissListener(runnable, d));
				StyledButton removeButton = AppContext.createButton(context);
				LinearLayout.LayoutParams removeParams = AppUtils.getLinearParams(removeButton);
				removeParams.setMargins(pad, 0, pad, pad);
				removeButton.setLayoutParams(removeParams);
				removeButton.setText("Remove this component");
				removeButton.setTextSize(13);
				removeButton.setOnClickListener(new RunThenDismissListener(remove, d));
				StyledButton okButton = AppContext.createButton(context);
				AppUtils.getLinearParams(okButton).setMargins(pad, 0, pad, pad);
				okButton.setText("OK");
				okButton.setTextSize(13);
				okButton.setOnClickListener(new DismissListener(d));
				layout.addView(titleView);
				layout.addView(cacheButton);
				layout.addView(removeButton);
				layout.addView(okButton);
				d.setView(layout);
				d.show();
			}
		}
		return true;
	}
}
