package com.zennora.set;

import android.widget.Toast;

import com.sydalia.ui.LoadingDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

/**
 * Notify the user about the authentication loss
 */
final class AuthLostNotifier3 implements Runnable{
    
    /**
     * Reference to the instance
     * @type ClearTimestampTask
     */
    final ClearTimestampTask owner;
    
    /**
     * Constructor
     * @param owner ClearTimestampTask
     */
    AuthLostNotifier3(ClearTimestampTask owner){
        // Posted only on the auth-lost path. It must dismiss the loading dialog itself, because
        // ClearResultNotifier is not posted in that case.
        this.owner = owner;
    }
    
    /**
     * Execution method
     */
    @Override
    public void run() {
        
        //Toast the auth lost message
        Toast.makeText(owner.layout.getContext(), R.string.auth_lost, Toast.LENGTH_SHORT).show();
        
        //Dismiss the loading dialog
        LoadingDialog.dismiss();
        
    }
    
}
