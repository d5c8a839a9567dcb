/*
 * Builds nested lists of add-a-shortcut choices and acts on a tap in them. onCreate reads the
 * CONTENT extra, matches it against ShortcutKind ordinals and fills one PreferenceScreen through
 * createCategory, which routes every tap to onPreferenceClick. That method branches on the same
 * contentType and then on the tapped title. It either opens a sub-list of this same activity for a
 * result, starts another activity, or shows a confirm or run dialog with a listener built for the
 * item. Sub-list results pass up through onActivityResult with this list's position attached, and
 * each instance is registered with AppContext in onCreate and removed in finish.
 */
package zallaVel;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.Main.App;
import com.sydalia.ui.Main.MetroButton;
import com.sydalia.ui.app.AppContext;
import com.sydalia.ui.app.DeviceModel;
import com.sydalia.ui.file.HTTPShare.HttpShareLoginAct;

import net.miStudy.fexplorer.ltegsmartfren.R;

/**
 * Each instance shows exactly one list, chosen by contentType. It depends on the titles set in
 * onCreate matching the strings compared in onPreferenceClick character for character, so a title
 * renamed in one place and not the other silently stops responding.
 */
public class CommonPrefrence extends PreferenceActivity implements Preference.OnPreferenceClickListener {
    /**
     * onDestroy unregisters it only when it is non-null.
     */
    BroadcastReceiver receiver;
    /**
     * Ordinal of a ShortcutKind taken from the CONTENT extra, or -1 when the extra is absent; both
     * onCreate and onPreferenceClick branch on it.
     */
    int contentType;
    /**
     * Read from the Position extra, defaulting to -1. onActivityResult writes this value into the
     * forwarded result, so the caller gets back the position it sent to the list it launched, not
     * one from a sub-list.
     */
    int position;//随结果一起返回的位置

    /**
     * 根据title创建出一个PreferenceScreen作为一个item
     */
    @SuppressWarnings("deprecation")
    private PreferenceScreen createCategory(PreferenceManager preferenceManager,PreferenceScreen root,String title){
        // The entry is itself a PreferenceScreen with no children of its own; it serves as a
        // tappable row with a title and an optional summary.
        PreferenceScreen android=preferenceManager.createPreferenceScreen(this);
        android.setTitle(title);
        // Every entry shares this one listener, so onPreferenceClick can only tell entries apart
        // by their title text.
        android.setOnPreferenceClickListener(this);
        root.addPreference(android);
        return android;
    }

    /**
     * 弹出选择位置的对话框
     */
    @SuppressWarnings("deprecation")
    static void showPositionDialog(CommonPrefrence prefrence,int itemType){
        // Static and given the activity explicitly; the callback, the dialog, the grid and the
        // cancel button are all built on that same activity. The dialog is created first because
        // both the grid's click handler and the cancel listener need the same instance, and it is
        // only shown once the whole layout is attached.
        PositionSelectedCallback callback=new PositionSelectedCallback(prefrence);
        AlertDialog dialog=new AlertDialog.Builder(prefrence).create();
        // The same padding value is reused for the title padding and for the cancel button's side
        // and bottom margins.
        int padding=AppUtils.dpToPx(prefrence, 10f);
        LinearLayout layout=new LinearLayout(prefrence);
        layout.setBackgroundColor(prefrence.getResources().getColor(R.color.smart_light_red));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView titleView=new TextView(prefrence);
        AppUtils.setFullWidthWrap(titleView);
        titleView.setGravity(Gravity.LEFT);
        titleView.getPaint().setFakeBoldText(true);
        titleView.setTextSize(17f);
        titleView.setTextColor(0xff000000);
        titleView.setPadding(padding, padding, padding, padding);
        titleView.setText("Click to choose position");
        int gridPadding=AppUtils.dpToPx(prefrence, 4f);
        PositionClickHandler clickHandler=new PositionClickHandler(dialog, callback, prefrence);
        // The grid is built for the given itemType, and its taps go to clickHandler, which holds
        // the dialog and the callback.
        PositionGridView gridView=new PositionGridView(prefrence, itemType, clickHandler);
        gridView.setPadding(gridPadding, 0, gridPadding, gridPadding);
        MetroButton cancelButton=AppContext.createButton(prefrence);
        AppUtils.setFullWidthWrap(cancelButton).setMargins(padding, 0, padding, padding);
        cancelButton.setText("Cancel");
        cancelButton.setTextSize(13f);
        cancelButton.setOnClickListener(new DismissListener(dialog));
        layout.addView(titleView);
        layout.addView(gridView);
        layout.addView(cancelButton);
        // With cancelable off, back presses and outside touches leave the dialog up, so the Cancel
        // button is the exit this method itself provides.
        dialog.setCancelable(false);
        dialog.setView(layout);
        dialog.show();
    }

    /**
     * Reads both extras once. A missing or unmatched CONTENT falls through every branch, so no
     * preference screen is set and the list stays empty, though the activity is still registered
     * with AppContext at the end.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);		
        AppUtils.setupActionBar(getActionBar());		
        Intent intent=getIntent();
        contentType=intent.getIntExtra("CONTENT", -1);
        position=getIntent().getIntExtra("Position", -1);

        // Top-level menu, and the only list with summaries: each of its three entries opens
        // another instance of this activity for one of the other kinds, as handled in
        // onPreferenceClick.
        if(contentType==ShortcutKind.Add_shortcut.ordinal()){
            setTitle("Add components");
            PreferenceManager preferenceManager=getPreferenceManager();    	
            PreferenceScreen root=preferenceManager.createPreferenceScreen(this);
            PreferenceScreen android=createCategory(preferenceManager,root,"Add Extended functions");
            android.setSummary("MY SMARTFREN, HTTP Share, LAN Camera and so on");

            PreferenceScreen TCP=createCategory(preferenceManager,root,"Add shortcuts for some settings");
            TCP.setSummary("Shortcuts would make it convenient to use some classic functions");

            PreferenceScreen HTC=createCategory(preferenceManager,root,"Add shortcut for common function");
            HTC.setSummary("Functions you can find in main page");

            setPreferenceScreen(root);
        }else if(contentType==ShortcutKind.sub_function.ordinal()){
            // Extended-function list; its titles must match the sub_function branch of
            // onPreferenceClick, where each one opens a confirm dialog for its own item type.
            setTitle("Add Extended functions");
            PreferenceManager preferenceManager=getPreferenceManager();  
            PreferenceScreen root=preferenceManager.createPreferenceScreen(this); 
            PreferenceScreen android=createCategory(preferenceManager,root,"MY SMARTFREN");
            PreferenceScreen TCP=createCategory(preferenceManager,root,"HTTP Share");
            PreferenceScreen HTC=createCategory(preferenceManager,root,"LAN Camera");
            PreferenceScreen WAN=createCategory(preferenceManager,root,"WAN Camera");
            PreferenceScreen WPS=createCategory(preferenceManager,root,"WPS PBC Button");
            PreferenceScreen web=createCategory(preferenceManager,root,"WEB");
            setPreferenceScreen(root);
        }else if(contentType==ShortcutKind.common_function.ordinal()){
            // Common-function list; its seven titles map one to one onto the common_function
            // branch of onPreferenceClick.
            setTitle("Add shortcut for common function");
            PreferenceManager preferenceManager=getPreferenceManager();  
            PreferenceScreen root=preferenceManager.createPreferenceScreen(this); 
            PreferenceScreen android=createCategory(preferenceManager,root,"LOGIN AND LOGOUT");
            PreferenceScreen TCP=createCategory(preferenceManager,root,"STATUS");
            PreferenceScreen HTC=createCategory(preferenceManager,root,"CONNECTION");
            PreferenceScreen WAN=createCategory(preferenceManager,root,"WIFI DISK");
            PreferenceScreen setting=createCategory(preferenceManager,root,"SETTING");
            PreferenceScreen fota=createCategory(preferenceManager,root,"ONLINE UPDATE");
            PreferenceScreen about=createCategory(preferenceManager,root,"ABOUT");
            setPreferenceScreen(root);
        }else if(contentType==ShortcutKind.More_fuction.ordinal()){
            // This class never launches the MORE list itself. In onPreferenceClick its HTTP Share
            // entry starts the login screen directly, and its two camera entries show run dialogs
            // instead of confirm dialogs.
            setTitle("MORE");
            PreferenceManager preferenceManager=getPreferenceManager();  
            PreferenceScreen root=preferenceManager.createPreferenceScreen(this); 
            PreferenceScreen android=createCategory(preferenceManager,root,"MY SMARTFREN");
            PreferenceScreen TCP=createCategory(preferenceManager,root,"HTTP Share");
            PreferenceScreen HTC=createCategory(preferenceManager,root,"LAN Camera");
            PreferenceScreen WAN=createCategory(preferenceManager,root,"WAN Camera");
            setPreferenceScreen(root);
        }else if(contentType==ShortcutKind.settings_shortcuts.ordinal()){
            // Settings-shortcut list, opened from the top-level menu; each of its five titles has
            // its own branch in onPreferenceClick.
            setTitle("Add shortcuts for some settings");
            PreferenceManager preferenceManager=getPreferenceManager();  
            PreferenceScreen root=preferenceManager.createPreferenceScreen(this); 
            PreferenceScreen quick_settings=createCategory(preferenceManager,root,"Quick Setting");

            PreferenceScreen advance_settings=createCategory(preferenceManager,root,"Advanced Setting");

            PreferenceScreen mac_filter_settings=createCategory(preferenceManager,root,"MAC Filter");

            PreferenceScreen pin_page=createCategory(preferenceManager,root,"PIN Setting");

            PreferenceScreen WPS=createCategory(preferenceManager,root,"WPS");
            setPreferenceScreen(root);
        }
        // Only one device model gets the background alpha of the content view adjusted, and this
        // happens after the preference screen has been set.
        if(AppContext.deviceModel==DeviceModel.HAIER_SMARTFREN_METRO){
            MetroMainAct.gloSetSmartBgAlpha(AppUtils.getContentView(this));
        }
        // This registration pairs with removeActivity in finish, so every path that closes the
        // list through finish also takes it out of the registry.
        AppContext.getInstance().addActivity(this);
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
     * The null check keeps a list that never set one from failing on destroy.
     */
    @Override
    protected void onDestroy() {
        if(receiver!=null){
            unregisterReceiver(receiver);
        }			
        super.onDestroy();
    }

    /**
     * Two-level dispatch: first on the list kind, then on the exact title, and a title with no
     * matching branch does nothing. It always returns false, so the tap is not reported as
     * consumed and the framework's default preference handling still runs.
     */
    @SuppressWarnings("deprecation")
    @Override
    public boolean onPreferenceClick(Preference preference) {	
        // getTitle returns a CharSequence; converting it once lets every branch compare with
        // String.equals.
        String title=preference.getTitle().toString();
        if(contentType==ShortcutKind.More_fuction.ordinal()){
			/*更多功能*/
            if(title.equals("HTTP Share")){
                // In the MORE list, HTTP Share opens the login screen straight away, with no
                // confirm dialog and no result requested.
                Intent intent=new Intent(this,HttpShareLoginAct.class);
                startActivity(intent);
            }else if(title.equals("LAN Camera")){
                WifiCameraTask listener=new WifiCameraTask(this);
                // The message is built at tap time, so it shows whatever AppUtils.getPicDirectory
                // returns at that moment. The task object is handed to the dialog, which runs it.
                String msg="The function would make a photo and upload it to "
                        + "\"WIFI Photos\""+"automically."
                        + "If operation fails, the photo would be stored in your phone."
                        + "The path is " + "\"" + AppUtils.getPicDirectory() + "\"";
                DialogHelper.showRunnableDialog(this, msg, listener);

            }else if(title.equals("WAN Camera")){
                // Same as the LAN entry, but with InternetCameraTask and an extra sentence on the
                // conditions under which this camera works.
                InternetCameraTask listener=new InternetCameraTask(this);
                String msg="The function would make a photo and upload it to "
                        + "\"WIFI Photos\""+"automically."
                        + "If operation fails, the photo would be stored in your phone."
                        + "The path is " + "\"" + AppUtils.getPicDirectory() + "\"."
                        + "This function is only available when the sd mode is internet storage,and your device and cellphone is in the same network segment.";
                DialogHelper.showRunnableDialog(this, msg, listener);
            }
        }else if(contentType==ShortcutKind.Add_shortcut.ordinal()){
            if(title.equals("Add Extended functions")){
                // Opens another instance of this activity for the sub-list, using the sub-list's
                // own ordinal as the request code; its answer comes back in onActivityResult. No
                // Position extra is sent, so the child's position is -1.
                Intent intent=new Intent(this,CommonPrefrence.class);
                intent.putExtra("CONTENT", ShortcutKind.sub_function.ordinal());
                AppContext.getInstance().launchForResult(this, intent,   ShortcutKind.sub_function.ordinal());
            }else if(title.equals("Add shortcut for common function")){
                Intent intent=new Intent(this,CommonPrefrence.class);
                intent.putExtra("CONTENT", ShortcutKind.common_function.ordinal());
                AppContext.getInstance().launchForResult(this, intent, ShortcutKind.common_function.ordinal());
            }else if(title.equals("Add shortcuts for some settings")){
                Intent intent=new Intent(this,CommonPrefrence.class);
                intent.putExtra("CONTENT", ShortcutKind.settings_shortcuts.ordinal());
                AppContext.getInstance().launchForResult(this, intent, ShortcutKind.settings_shortcuts.ordinal());
            }
        }else if(contentType==ShortcutKind.settings_shortcuts.ordinal()){
            if(title.equals("Quick Setting")){
                // Each settings entry pairs a listener built on this activity with the description
                // of its MetroItemType, and the confirm dialog calls that listener. The title,
                // listener and item type in one branch must therefore describe the same item.
                QuickSettingListener listener=new QuickSettingListener(this);
                DialogHelper.showConfirmDialog(this, DialogHelper.getDescription(MetroItemType.quick_setting.ordinal()), listener);
            }else if(title.equals("Advanced Setting")){
                AdvanceSettingListener listener=new AdvanceSettingListener(this);
                DialogHelper.showConfirmDialog(this, DialogHelper.getDescription(MetroItemType.advance_setting.ordinal()), listener);
            }else if(title.equals("MAC Filter")){
                MacFilterListener listener=new MacFilterListener(this);
                DialogHelper.showConfirmDialog(this, DialogHelper.getDescription(MetroItemType.mac_filter_setting.ordinal()), listener);
            }else if(title.equals("PIN Setting")){
                PinPageListener listener=new PinPageListener(this);
                DialogHelper.showConfirmDialog(this, DialogHelper.getDescription(MetroItemType.pin_page.ordinal()), listener);
            }else if(title.equals("WPS")){
                WpsSettingListener listener=new WpsSettingListener(this);
                DialogHelper.showConfirmDialog(this, DialogHelper.getDescription(MetroItemType.wps_setting_page.ordinal()), listener);
            }
        }else if(contentType==ShortcutKind.sub_function.ordinal()){
            // Here LAN Camera asks for confirmation with WifiCameraListener and the wifi_camera
            // description, unlike the MORE list, which runs a task dialog.
            if(title.equals("LAN Camera")){//本地
                WifiCameraListener listener=new WifiCameraListener(this);
                DialogHelper.showConfirmDialog(this, DialogHelper.getDescription(MetroItemType.wifi_camera.ordinal()), listener);
            }
            else if(title.equals("WAN Camera")){
                // WAN Camera pairs the internet_camera description with
                // ReturnCameraResultListener.
                ReturnCameraResultListener listener=new ReturnCameraResultListener(this);
                DialogHelper.showConfirmDialog(this, DialogHelper.getDescription(MetroItemType.internet_camera.ordinal()), listener);
            }
            else if(title.equals("HTTP Share")){
                HttpShareListener listener=new HttpShareListener(this);
                DialogHelper.showConfirmDialog(this, DialogHelper.getDescription(MetroItemType.http_share.ordinal()), listener);
            }
            else if(title.equals("WPS PBC Button")){
                WpsPbcListener listener=new WpsPbcListener(this);
                DialogHelper.showConfirmDialog(this, DialogHelper.getDescription(MetroItemType.wps_pbc.ordinal()), listener);
            }
            else if(title.equals("MY SMARTFREN")){
                QuickSmartfrenListener listener=new QuickSmartfrenListener(this);
                DialogHelper.showConfirmDialog(this, DialogHelper.getDescription(MetroItemType.quick_my_smartfren.ordinal()), listener);
            }
            else if(title.equals("WPS PIN")){
            	//do nothing
            }
            else if(title.equals("WEB")){
                WebRtcListener listener=new WebRtcListener(this);
                DialogHelper.showConfirmDialog(this, DialogHelper.getDescription(MetroItemType.web_rtc.ordinal()), listener);
            }
        }else if(contentType==ShortcutKind.common_function.ordinal()){
            // Each common-function entry follows the same confirm pattern, with the listener class
            // and MetroItemType chosen by the title.
            if(title.equals("LOGIN AND LOGOUT")){
                LogoutListener listener=new LogoutListener(this);
                DialogHelper.showConfirmDialog(this, DialogHelper.getDescription(MetroItemType.Loginout.ordinal()), listener);
            }
            else if(title.equals("STATUS")){
                StatusListener listener=new StatusListener(this);
                DialogHelper.showConfirmDialog(this, DialogHelper.getDescription(MetroItemType.Status.ordinal()), listener);
            }
            else if(title.equals("CONNECTION")){
                ConnectionListener listener=new ConnectionListener(this);
                DialogHelper.showConfirmDialog(this, DialogHelper.getDescription(MetroItemType.Connection.ordinal()), listener);
            }
            else if(title.equals("WIFI DISK")){
                WifiDiskListener listener=new WifiDiskListener(this);
                DialogHelper.showConfirmDialog(this, DialogHelper.getDescription(MetroItemType.wifi_disk.ordinal()), listener);
            }
            else if(title.equals("SETTING")){
                SettingListener listener=new SettingListener(this);
                DialogHelper.showConfirmDialog(this, DialogHelper.getDescription(MetroItemType.setting.ordinal()), listener);
            }
            else if(title.equals("ONLINE UPDATE")){
                FotaListener listener=new FotaListener(this);
                DialogHelper.showConfirmDialog(this, DialogHelper.getDescription(MetroItemType.fota.ordinal()), listener);
            }
            else if(title.equals("ABOUT")){
                AboutListener listener=new AboutListener(this);
                DialogHelper.showConfirmDialog(this, DialogHelper.getDescription(MetroItemType.about.ordinal()), listener);
            }
        }
        return false;
    }
    /**
     * Passes a sub-list's choice up the chain. Only RESULT_OK (-1) with a CONTENT extra other than
     * -1 is forwarded; null data, a cancel or a missing CONTENT leave this list open. Example: the
     * top list is launched with Position 3 and opens the extended-function list without a Position
     * extra. When that list returns OK with CONTENT 5, this list sets OK with CONTENT 5 and
     * Position 3 and finishes.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode,Intent data) {
        // Null data stops here before any extra is read.
        if((data==null)){
        }else if(resultCode==-1){
            int CONTENT=data.getIntExtra("CONTENT", -1);
            if(CONTENT!=-1){
                Intent intent=new Intent();
                intent.putExtra("CONTENT", CONTENT);
                intent.putExtra("Position", position);
                setResult(-1, intent);
                finish();
            }
        }
    }
    /**
     * Runs the item on the home screen, which owns the camera upload queues, and closes this list.
     */
    void launchItem(int type) {
        // finish runs first, so this list is closed and unregistered even when no home activity is
        // found. The type is then passed to the home activity's onMenuItemSelected, with -1 as the
        // first argument.
        finish();
        MetroMainAct home = ((App) getApplicationContext()).getMetroActivity();
        // When the application object has no home activity, the item is dropped without any
        // message.
        if (home != null) home.onMenuItemSelected(-1, type);
    }

    /**
     * The up button, launchItem and forwarded results all close the list through this override, so
     * the AppContext entry added in onCreate is removed right after the framework's finish.
     */
    @Override
    public void finish() {
        super.finish();
        AppContext.getInstance().removeActivity(this);
    }
    /**
     * The action bar's up arrow closes the list through finish and is reported as handled; every
     * other item is left to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = true;
        int id = item.getItemId();
        if(id==android.R.id.home)
        {
            finish();
        }
        else
        {
            retVal = super.onOptionsItemSelected(item);
        }
        return retVal;
    }


}
