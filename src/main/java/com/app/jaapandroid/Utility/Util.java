/*
 * Gathers small UI and validation helpers that callers invoke directly; they share no state. Most
 * are static, but the role lookup is an instance method and needs a Util object.
 */
package com.app.jaapandroid.Utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.app.jaapandroid.R;

public class Util {

    public static void showValidation(Context mContext, String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
    }

    /**
     * The dialog cannot be dismissed by the back button or an outside touch, so the user must pick
     * one of the two buttons.
     */
    public static void showAlertDialogWithTwoClickListener(final Context mContext, String alertMsg, String positAlert, String negAlert, DialogInterface.OnClickListener onPositiveClickListener, DialogInterface.OnClickListener onNegativeClickListener) {
        new AlertDialog.Builder(mContext).setIcon(ContextCompat.getDrawable(mContext, R.mipmap.ic_launcher)).setMessage(alertMsg)
                .setPositiveButton(positAlert, onPositiveClickListener)
                .setNegativeButton(negAlert, onNegativeClickListener)
                .setCancelable(false).create().show();



    }

    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Maps role codes 1 through 6 to fixed labels, so 3 gives "REGIONAL MANAGER". Zero, negatives
     * and anything above 6 get the default label.
     */
    public String getRoleName(int role) {
        String roleName;
        switch (role) {
            case 1:
                roleName = "ADMIN";
                break;
            case 2:
                roleName = "OWNER";
                break;
            case 3:
                roleName = "REGIONAL MANAGER";
                break;
            case 4:
                roleName = "AREA MANAGER";
                break;
            case 5:
                roleName = "DRIVER";
                break;
            case 6:
                roleName = "COMPANY";
                break;
            default:
                roleName = "NO ROLE ASSIGN";
                break;
        }
        return roleName;
    }
}
