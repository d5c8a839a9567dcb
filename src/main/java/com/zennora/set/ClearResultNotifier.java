package com.zennora.set;

import android.widget.Toast;

import com.sydalia.ui.LoadingDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

/**
 * Notify the user about the result of the clear request
 * @param ClearTimestampTask the reference to the clear task
 */
final class ClearResultNotifier implements Runnable{
    
    /**
     * Reference to the clear task
     * @type ClearTimestampTask
     */
    final ClearTimestampTask owner;

    /**
     * Holds the result
     * @type int
     */
    private final int result;
    
    /**
     * Constructor
     * @param task the reference to the clear task
     */
    ClearResultNotifier(ClearTimestampTask task, int result){
        // The result uses the ClearTimestampTask codes: 1 success, 0 failure, -1 timeout.
        this.owner = task;
        this.result = result;
    }
    
    /**
     * Execution method
     */
    @Override
    public void run() {
        
        if(result == 1){
            
            Toast.makeText(owner.layout.getContext(), R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
            
        }else if(result == 0){
            
            // Code -1 shows the same message as 0. Any other value shows no toast.
            Toast.makeText(owner.layout.getContext(), R.string.operation_failed, Toast.LENGTH_SHORT).show();
            
        }else if(result == -1){
            
            //Alert the connection timeout
            Toast.makeText(owner.layout.getContext(), R.string.operation_failed, Toast.LENGTH_SHORT).show();
            
        }
        
        // The dialog is dismissed for every result code, including those that show no toast.
        LoadingDialog.dismiss();
        
    }
    
    
    
}
