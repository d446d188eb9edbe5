/*
 * Builds a two-button alert from string resource ids and reports the pressed button back through a
 * caller-supplied Message, then closes itself.
 */
package com.fenmeno.corephoto.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;

public class AppAlertDialog extends AlertDialog implements android.content.DialogInterface.OnClickListener {
    private Message mResponse;
    public AppAlertDialog (Context aContext,int titleIdRes, int messageIdRes, int negButtonTextIdRes, int posButtonTextIdRes, Message aResponse) {
        super(aContext);
        setTitle(titleIdRes);
        setMessage(aContext.getString(messageIdRes));
        setButton (AlertDialog.BUTTON_NEGATIVE,aContext.getString(negButtonTextIdRes), this);
        setButton (AlertDialog.BUTTON_POSITIVE, aContext.getString(posButtonTextIdRes), this);
        mResponse= aResponse;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
	// which holds AlertDialog.BUTTON_POSITIVE or BUTTON_NEGATIVE, so the receiving Handler can
	// tell the buttons apart by arg1.
	mResponse.arg1= which;
	mResponse.sendToTarget();
	dismiss();
    }
    
}
