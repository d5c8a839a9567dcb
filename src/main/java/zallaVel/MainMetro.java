/*
 * Builds a home dashboard as two equal-weight columns of colored tiles: the login card, STATUS and
 * CONNECTION on the left, and WIFI DISK and SETTING on the right. Everything is created in the
 * constructor from the display width, so tile and icon sizes are fixed at construction time. Every
 * tile reports to onClick, which casts the view's context to MetroMainAct and calls the matching
 * screen method, so this view must be created with that activity as its context.
 */
package zallaVel;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.OccupyView;

/**
 * Keeps references to each card so onClick can match the clicked view by identity, and to the
 * labels so their text can change after construction.
 */
public class MainMetro extends LinearLayout implements View.OnClickListener {
    public static final String[] connectionTypeNames={"Static IP","DHCP Client","PPPoE","Mobile Network"};
    public static final String[] switchStateNames={"Off","On","Not exist"};
    /**
     * Indexes 0 to 5 come in disconnected/connected pairs in the same order as the first three
     * connectionTypeNames, and indexes 6 to 9 are four modem states. For example, DHCP (type 1)
     * connected is index 2*1+1 = 3.
     */
    public static final String[] stateDescriptions={
            "static ip disconnected",
            "static ip connected",
            "dhcp client disconnected",
            "dhcp client connected",
            "pppoe disconnected",
            "pppoe connected",
            "modem initializing",
            "modem dialing",
            "modem disconnected",
            "modem connected"
    };

    /**
     * Public, static and mutable: every MainMetro shares these colors and reads them only in its
     * constructor, so a change shows only on dashboards built afterwards. Each tile takes a base
     * color and an accent.
     */
    public static int wifiDiskColor=0xfff58b3d;
    public static int wifiDiskColorAccent=0xff9b5623;
    public static int connectionColor=0xff2c3d4d;
    public static int connectionColorAccent=0xff1c2732;
    public static int statusColor=0xff807f84;
    public static int statusColorAccent=0xff5d5d5f;
    public static int settingColor=0xffc3232f;
    public static int settingColorAccent=0xffa3242e;
    int alpha=255;
    LinearLayout leftColumn;

    MetroCard ipCard;
    /**
     * Styled but given no text here, unlike the STATUS and CONNECTION captions, so the login card
     * shows only its icon until text is set.
     */
    TextView ipLabel;
    LinearLayout rightColumn;
    MetroCard wifiDiskCard;
    TextView wifiDiskLabel;
    MetroCard connectionCard;
    TextView connectionLabel;
    TextView connectionLabelExtra;
    MetroCard statusCard;
    TextView statusLabel;
    MetroCard settingCard;
    TextView settingLabel;

    /**
     * Each tile section reads the display metrics and the 6 dp margin again. These match the first
     * read, so the computed sizes agree across both columns.
     */
    @SuppressWarnings("deprecation")
    public MainMetro(Context context) {
        super(context);
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.setOrientation(LinearLayout.HORIZONTAL);
        DisplayMetrics metrics=this.getContext().getResources().getDisplayMetrics();
        int winWidth = metrics.widthPixels;
        int winHeight = metrics.heightPixels;

        int margin=AppUtils.dpToPx(this.getContext(), 6);
		/*
		 * left column
		 */
        leftColumn=new LinearLayout(this.getContext());
        leftColumn.setOrientation(LinearLayout.VERTICAL);
        // Zero width with weight 0.5 splits the row's width evenly between the two columns. The
        // left column's inner margin is a third of its outer margin.
        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(0,LayoutParams.MATCH_PARENT,0.5f);
        lp.setMargins(margin, margin, margin/3, margin);
        leftColumn.setLayoutParams(lp);
        //ip
        DisplayMetrics metricsIp=this.getContext().getResources().getDisplayMetrics();
        int winWidthIp = metricsIp.widthPixels;
        int winHeightIp = metricsIp.heightPixels;

        int marginIp=AppUtils.dpToPx(this.getContext(), 6);

        ipCard=new MetroCard(this.getContext(),settingColor,settingColorAccent);
        ipCard.setGravity(Gravity.CENTER);
        ipCard.setOrientation(LinearLayout.VERTICAL);
        ipCard.setOnClickListener(this);

        //图标边长取屏幕宽度的326/2048
        int wifiIconSize=winWidthIp*326/2048;
        ImageView ipIcon=new ImageView(this.getContext());
        AppUtils.setBackgroundCompat(ipIcon,AppUtils.loadScaledAssetDrawable(this.getContext(), "res/smartfren_haier/Personal change small.png",
                wifiIconSize, wifiIconSize));
        LinearLayout.LayoutParams lpIp=new LinearLayout.LayoutParams(wifiIconSize,wifiIconSize);
        ipIcon.setLayoutParams(lpIp);
        ipCard.addView(ipIcon);

        ipLabel=new TextView(this.getContext());
        styleLabel(ipLabel);
        ipCard.addView(ipLabel);
        //end ip
        leftColumn.addView(ipCard);

        // Example at a width of 1080 px with an 18 px margin: (1080-54)/2 = 513 px wide and
        // 513*2/3 = 342 px tall. Only the login card gets this fixed height.
        int leftItemWidth=(winWidth-margin*3)/2;
        int leftItemHeight=leftItemWidth*2/3;
        ipCard.setLayoutParams(new LinearLayout.LayoutParams(leftItemWidth, leftItemHeight));

        // A margin-tall spacer between cards keeps the gap at a fixed pixel height rather than
        // relying on layout margins.
        OccupyView v=new OccupyView(this.getContext());
        LinearLayout.LayoutParams lp2=new LinearLayout.LayoutParams(leftItemWidth,margin);
        v.setLayoutParams(lp2);
        leftColumn.addView(v);

        //status
        DisplayMetrics metricsStatus=this.getContext().getResources().getDisplayMetrics();
        int winWidthStatus = metricsStatus.widthPixels;
        int winHeightStatus = metricsStatus.heightPixels;

        int marginStatus=AppUtils.dpToPx(this.getContext(), 6);

        int statusIconSize=winWidthStatus*326/2048;

        statusCard=new MetroCard(this.getContext(),statusColor,statusColorAccent);
        statusCard.setGravity(Gravity.CENTER);
        statusCard.setOrientation(LinearLayout.VERTICAL);
        statusCard.setOnClickListener(this);

        ImageView statusIcon=new ImageView(this.getContext());
        AppUtils.setBackgroundCompat(statusIcon,AppUtils.loadScaledAssetDrawable(this.getContext(), "res/smartfren_haier/status.png",
                statusIconSize, statusIconSize));
        LinearLayout.LayoutParams lpStatus=new LinearLayout.LayoutParams(statusIconSize,statusIconSize);
        statusIcon.setLayoutParams(lpStatus);
        statusCard.addView(statusIcon);

        TextView statusTextView=new TextView(this.getContext());
        statusTextView.setText("STATUS");
        styleLabel(statusTextView);
        statusCard.addView(statusTextView);

        statusLabel=new TextView(this.getContext());
        statusLabel.setText("");
        styleLabel(statusLabel);
        statusCard.addView(statusLabel);
        // GONE takes up no space, so the icon and caption stay centered until this label is filled
        // and shown.
        statusLabel.setVisibility(View.GONE);
        //end status
        leftColumn.addView(statusCard);
        // Zero height with weight 0.5: STATUS and CONNECTION split equally whatever height is left
        // after the login card and the two spacers.
        statusCard.setLayoutParams(new LinearLayout.LayoutParams(leftItemWidth, 0,0.5f));

        OccupyView v2=new OccupyView(this.getContext());
        LinearLayout.LayoutParams lp3=new LinearLayout.LayoutParams(leftItemWidth,margin);
        v2.setLayoutParams(lp3);
        leftColumn.addView(v2);

        //connection
        DisplayMetrics metricsConnection=this.getContext().getResources().getDisplayMetrics();
        int winWidthConnection = metricsConnection.widthPixels;
        int winHeightConnection = metricsConnection.heightPixels;

        int marginConnection=AppUtils.dpToPx(this.getContext(), 6);

        int gsmIconSize=winWidthConnection*326/2048;
        connectionCard=new MetroCard(this.getContext(),connectionColor,connectionColorAccent);
        connectionCard.setGravity(Gravity.CENTER);
        connectionCard.setOrientation(LinearLayout.VERTICAL);
        connectionCard.setOnClickListener(this);

        ImageView connectionIcon=new ImageView(this.getContext());
        AppUtils.setBackgroundCompat(connectionIcon,AppUtils.loadScaledAssetDrawable(this.getContext(), "res/smartfren_haier/connection.png",
                gsmIconSize, gsmIconSize));
        LinearLayout.LayoutParams lpConnection=new LinearLayout.LayoutParams(gsmIconSize,gsmIconSize);
        connectionIcon.setLayoutParams(lpConnection);
        connectionCard.addView(connectionIcon);

        TextView connectionTextView=new TextView(this.getContext());
        connectionTextView.setText("CONNECTION");
        styleLabel(connectionTextView);
        connectionCard.addView(connectionTextView);

        connectionLabel=new TextView(this.getContext());
        connectionLabel.setText("");
        styleLabel(connectionLabel);
        connectionCard.addView(connectionLabel);

        connectionLabelExtra=new TextView(this.getContext());
        connectionLabelExtra.setText("");
        styleLabel(connectionLabelExtra);
        connectionCard.addView(connectionLabelExtra);
        // Both connection detail labels start GONE for the same reason as the status label.
        connectionLabel.setVisibility(View.GONE);
        connectionLabelExtra.setVisibility(View.GONE);
        //end connection
        leftColumn.addView(connectionCard);
        connectionCard.setLayoutParams(new LinearLayout.LayoutParams(leftItemWidth, 0,0.5f));
        this.addView(leftColumn);

		/*
		 * right column
		 */

        //metro
        DisplayMetrics metricsMetro=this.getContext().getResources().getDisplayMetrics();
        int winWidthMetro = metricsMetro.widthPixels;
        int winHeightMetro = metricsMetro.heightPixels;

        int marginMetro=AppUtils.dpToPx(this.getContext(), 6);

        rightColumn=new LinearLayout(this.getContext());
        rightColumn.setOrientation(LinearLayout.VERTICAL);
        // Mirror of the left column at weight 0.5, but with half the margin on its inner side
        // instead of a third.
        LinearLayout.LayoutParams lpMetro=new LinearLayout.LayoutParams(0,LayoutParams.MATCH_PARENT,0.5f);
        lpMetro.setMargins(marginMetro/2, marginMetro, marginMetro, marginMetro);
        rightColumn.setLayoutParams(lpMetro);

        DisplayMetrics metricsWifiDisk=this.getContext().getResources().getDisplayMetrics();
        int winWidthWifiDisk = metricsWifiDisk.widthPixels;
        int winHeightWifiDisk = metricsWifiDisk.heightPixels;

        int marginWifiDisk=AppUtils.dpToPx(this.getContext(), 6);

        int simIconSize=winWidthWifiDisk*326/2048;
        wifiDiskCard=new MetroCard(this.getContext(),wifiDiskColor,wifiDiskColorAccent);
        wifiDiskCard.setGravity(Gravity.CENTER);
        wifiDiskCard.setOrientation(LinearLayout.VERTICAL);
        wifiDiskCard.setOnClickListener(this);

        ImageView wifiDiskIcon=new ImageView(this.getContext());
        AppUtils.setBackgroundCompat(wifiDiskIcon,AppUtils.loadScaledAssetDrawable(this.getContext(), "res/smartfren_haier/wifi_disk chang.png",
                simIconSize, simIconSize));
        LinearLayout.LayoutParams lpWifiDisk=new LinearLayout.LayoutParams(simIconSize,simIconSize);
        wifiDiskIcon.setLayoutParams(lpWifiDisk);
        wifiDiskCard.addView(wifiDiskIcon);

        wifiDiskLabel=new TextView(this.getContext());
        wifiDiskLabel.setText("WIFI DISK");
        styleLabel(wifiDiskLabel);
        wifiDiskCard.addView(wifiDiskLabel);
        //end metro

        int rightItemWidth=(winWidthMetro-marginMetro*3)/2;
        rightColumn.addView(wifiDiskCard);
        // Square tile: with a 1080 px screen and an 18 px margin, rightItemWidth is (1080-54)/2 =
        // 513, so WIFI DISK is 513 by 513 px.
        wifiDiskCard.setLayoutParams(new LinearLayout.LayoutParams(rightItemWidth,rightItemWidth));

        OccupyView v3=new OccupyView(this.getContext());
        LinearLayout.LayoutParams lp4=new LinearLayout.LayoutParams(rightItemWidth,marginMetro);
        v3.setLayoutParams(lp4);
        rightColumn.addView(v3);

        //setting
        DisplayMetrics metricsSetting=this.getContext().getResources().getDisplayMetrics();
        int winWidthSetting = metricsSetting.widthPixels;
        int winHeightSetting = metricsSetting.heightPixels;

        int marginSetting=AppUtils.dpToPx(this.getContext(), 6);

        int otherIconSize=winWidthSetting*326/2048;
        settingCard=new MetroCard(this.getContext(),settingColor,settingColorAccent);
        settingCard.setGravity(Gravity.CENTER);
        settingCard.setOrientation(LinearLayout.VERTICAL);
        settingCard.setOnClickListener(this);

        ImageView settingIcon=new ImageView(this.getContext());
        AppUtils.setBackgroundCompat(settingIcon,AppUtils.loadScaledAssetDrawable(this.getContext(), "res/smartfren_haier/setting.png",
                otherIconSize, otherIconSize));
        LinearLayout.LayoutParams lpSetting=new LinearLayout.LayoutParams(otherIconSize,otherIconSize);
        settingIcon.setLayoutParams(lpSetting);
        settingCard.addView(settingIcon);

        settingLabel=new TextView(this.getContext());
        settingLabel.setText("SETTING");
        styleLabel(settingLabel);
        settingCard.addView(settingLabel);
        //end setting
        rightColumn.addView(settingCard);
        // Zero height with weight 1 makes SETTING fill all of the right column's height left below
        // WIFI DISK and its spacer.
        settingCard.setLayoutParams(new LinearLayout.LayoutParams(rightItemWidth,0,1));
        this.addView(rightColumn);
    }

    /**
     * One style for every caption and detail line: white, 12 sp, centered. Changing it here
     * restyles all tiles at once.
     */
    private static void styleLabel(TextView label)
    {
        label.setTextColor(0xffffffff);
        label.setTextSize(12);
        label.setGravity(Gravity.CENTER);
        return;
    }

    /**
     * Compares the clicked view by identity with the stored cards, and a view that is none of the
     * five does nothing. Each cast assumes the context is a MetroMainAct and throws
     * ClassCastException otherwise.
     */
    @Override
    public void onClick(View v) {
        if(v==ipCard){
            ((MetroMainAct)this.getContext()).startLogin();
        }else if(v==statusCard){
            ((MetroMainAct) getContext()).openStatus();
        }else if(v==connectionCard){
            ((MetroMainAct) getContext()).openMobileSettings();
        }else if(v==wifiDiskCard){
            ((MetroMainAct) getContext()).openFileManager();
        }else if(v==settingCard){
            ((MetroMainAct) getContext()).openQuickSetup();
        }
    }

}
