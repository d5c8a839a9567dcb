package com.zennora.set;

import android.app.Activity;
import android.widget.Toast;

import net.miStudy.fexplorer.ltegsmartfren.R;

/**
 * Notify the user about the result of the quick settings submission
 */
final class QuickSettingResultNotifier implements Runnable{

    
    /**
     * Reference to the submit task
     * @type QuickSettingSubmitTask
     */
    final QuickSettingSubmitTask owner;
    
    /**
     * Holds the result
     * @type boolean
     */
    private final boolean succeed;
    
    /**
     * Constructor
     * @param task the reference to the submit task
     * @param isSucceed whether the submission succeeded
     */
    QuickSettingResultNotifier(QuickSettingSubmitTask task, boolean isSucceed){
        
        // owner.owner.settings reaches the form's views. This runnable must run on the UI thread
        // because it shows toasts and touches those views.
        this.owner = task;
        this.succeed = isSucceed;
        
    }
    
    /**
     * Execution method
     */
    @Override
    public void run() {
        
        // On success the hosting activity is closed. On failure it stays open so the user can
        // correct the fields and resubmit.
        if(succeed){
            
            Toast.makeText(owner.owner.settings.getContext(), R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
            ((Activity) owner.owner.settings.getContext()).finish();
            
        }else{
            
            Toast.makeText(owner.owner.settings.getContext(), R.string.operation_failed, Toast.LENGTH_SHORT).show();
            
        }
        
        //Enable the submit button
        owner.owner.settings.submitButton.setEnabled( true );
        
    }
    
}
