/*
 * Shows a rating prompt unless preferences already record the app as rated, plus a variant that
 * shows it only some of the time. Tapping rate tries to open the store page for this package name
 * and then marks the app as rated, so later calls skip the prompt. showRateDialogRandomly draws a
 * number below count and chooses between the prompt and a different call.
 */
package com.mivetec.android.gallery.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mivetec.android.gallery.App;
import com.mivetec.android.gallery.R;
import com.simplemobiletools.commons.c.m;

import java.util.Random;

public class RateAppDialog {

    Context context;

    public RateAppDialog(Context context) {
        this.context = context;
    }

    public void showRateDialog(){

        // Cancel and the back key close the prompt without setting the rated flag, so it can
        // appear again on a later call.
        if(!App.Companion.getPrefs().isAppRated()){
            final Dialog dialog = new Dialog(context);
            dialog.setCancelable(true);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.rateapp_layout);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.show();

            AppCompatImageView logo = dialog.findViewById(R.id.material_design_icon);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                logo.setImageResource(R.drawable.rateus_icons);
            } else {
                logo.setImageResource(R.drawable.rateus_icons_not_vector);
            }

            TextView rateApp = dialog.findViewById(R.id.rateApp);
            TextView cancel = dialog.findViewById(R.id.cancel);

            rateApp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        String url = "https://play.google.com/store/apps/details?id="
                                + context.getPackageName();
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        context.startActivity(i);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs even when starting the activity threw and the exception was only
                    // printed, so a failed launch still stops later prompts.
                    App.Companion.getPrefs().setAppRated(true);
                    dialog.dismiss();
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
    }
    public void showRateDialogRandomly(int count){

        Random rand = new Random();
        // nextInt throws for a count of zero or less. With count 4, n is one of 0 to 3 and the
        // prompt shows only when n is 1, about one call in four.
        int  n = rand.nextInt(count);

        // With count 1, n is always 0 and could never equal 1, so this case is needed for the
        // prompt to show at all.
        if(count == 1){

            showRateDialog();
        }else{

            if(n == 1){

                showRateDialog();
            }else{

                new m(context).a(3);
            }
        }
    }


}
