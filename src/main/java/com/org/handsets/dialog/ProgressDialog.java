/*
 * Shows a confirm-then-progress dialog: pressing the confirm button calls Update on the
 * OnClickEvent set through setDJ, then a Handler-posted Runnable advances the bar ten points per
 * second until it reaches 100 and shows the status text. Cancel stops that loop, zeroes the bar,
 * calls SignOut and dismisses. The views and handler are only assigned in onCreate, so setProgress
 * and the buttons work only after the dialog has been shown, and setDJ must be called before
 * either button is pressed.
 */
package com.org.handsets.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.org.handsets.R;

public class ProgressDialog extends android.app.ProgressDialog {

    ProgressBar mProgressBar;
    TextView mValue;
    TextView mTotal;
    Button mCancelBtn;
    Button mSureBtn;


    Handler handler;
    /**
     * Reposts itself each second while prolength is below 100; the check runs before the
     * increment, so from 90 the bar goes to 100 and one more run is needed to reach the else
     * branch.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (prolength < 100){
                // Worked example: bar at 30 gives 40, shown as "40%"; starting from 0 it takes ten
                // ticks to reach 100.
                prolength = 10+mProgressBar.getProgress();
                mProgressBar.setProgress(prolength);
                mValue.setText(String.valueOf(prolength)+"%");
                handler.postDelayed(runnable, 1000);
            }else{
                mTotal.setText("解压中...");
                handler.removeCallbacks(runnable);
            }
        }
    };
    int prolength=0;
    /**
     * Guards the confirm button so Update is called and the loop is posted only once per dialog
     * instance.
     */
    public boolean isSure=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);

        handler = new Handler();
        mProgressBar = (ProgressBar)findViewById(R.id.progressBar);
        mValue=(TextView)findViewById(R.id.progress_value);
        mTotal =(TextView)findViewById(R.id.total_value);
        mCancelBtn=(Button)findViewById(R.id.btn_cancel);
        mSureBtn=(Button)findViewById(R.id.btn_sure);

        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(runnable);
                mProgressBar.setProgress(0);
                mValue.setText(String.valueOf(0)+"%");
                DJ.SignOut();
                dismiss();


            }
        });
        mSureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isSure) {
                    DJ.Update();
                    mValue.setVisibility(View.VISIBLE);
                    handler.post(runnable);
                    isSure = false;
                }
            }
        });

    }


    @Override
    public void show() {
        super.show();
    }

    public OnClickEvent DJ;

    public void setDJ(OnClickEvent clickEvent) {
        this.DJ = clickEvent;
    }

    public interface OnClickEvent {
        public void SignOut();
        public void Update();
    }

    @Override
    public void setProgress(int progress) {

        // Only 0 forces the bar to 100 with the status text; any other value just stops the loop
        // and leaves the bar where it is.
        if (progress == 0){
            mProgressBar.setProgress(100);
            mValue.setText(String.valueOf(100) + "%");
            mTotal.setText("解压中...");
        }
        handler.removeCallbacks(runnable);
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
    }

    public ProgressDialog(Context context) {
        super(context, R.style.loadingDialogStyle);
    }

}
