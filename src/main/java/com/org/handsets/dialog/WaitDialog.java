/*
 * Shows a loading dialog whose tip label displays the given text, or is hidden when that text is
 * empty.
 */
package com.org.handsets.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import com.org.handsets.R;

public class WaitDialog extends android.app.ProgressDialog {

    public WaitDialog(Context context) {
        super(context, R.style.loadingDialogStyle);
    }

    public TextView getTipTextView() {
        return tipTextView;
    }

    TextView tipTextView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        tipTextView = (TextView) findViewById(R.id.dialog_loading_tv);
    }

    /**
     * tipTextView is assigned in onCreate, so call this after the dialog is shown; a null tip
     * throws on equals.
     */
    public android.app.ProgressDialog setTipText(String tip) {
        if (!tip.equals("")){
            tipTextView.setVisibility(View.VISIBLE);
            tipTextView.setText(tip);
        }else{
            tipTextView.setVisibility(View.GONE);
        }

        return null;
    }
}
