package com.app.jaapandroid.Helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.ScaleGestureDetector;
import android.widget.Toast;

import com.app.jaapandroid.Utility.MovableFloatingActionButton;

public class OnPinchListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
{
    // Constant or final variable.
    private static final String TAG_PINCH_LISTENER = "PINCH_LISTENER";

    // Class object variable.
    // Place the original src image which will use resize multi times.
    private MovableFloatingActionButton srcImageView = null;

    // The original bitmap and the product of all scale factors so far.
    private Bitmap srcBitmap = null;
    private float scaleX = 1f, scaleY = 1f;

    // Current Activity can show toast.
    private Context context = null;

    public OnPinchListener(Context context, MovableFloatingActionButton srcImageView)
    {
        this.context = context;
        this.srcImageView = srcImageView;
    }


    @Override
    public boolean onScale(ScaleGestureDetector detector) {

        if (detector != null) {
            // Calculate the current multi scale factor.
            float scaleFactor = detector.getScaleFactor();

            if (srcImageView != null) {
                // Resize the image with current scale factor.
                scaleImage(scaleFactor, scaleFactor);
            } else {
                if (context != null) {
                    Toast.makeText(context,"" , Toast.LENGTH_SHORT).show();
                } else {
                    Log.e(TAG_PINCH_LISTENER, "Both context and srcImageView is null.");
                }
            }
        } else {
            Log.e(TAG_PINCH_LISTENER, "Pinch listener onScale detector parameter is null.");
        }

        return true;
    }

    private void scaleImage(float fx, float fy)
    {
        // Each pinch resizes the original by the total scale, at least one pixel each way, so
        // repeated pinches neither add up truncation nor reach a size of zero.
        if (srcBitmap == null) {
            BitmapDrawable bd = (BitmapDrawable)srcImageView.getDrawable();
            srcBitmap = bd.getBitmap();
        }
        scaleX *= fx;
        scaleY *= fy;
        Bitmap resized = Bitmap.createBitmap(Math.max(1, (int)(srcBitmap.getWidth()*scaleX)), Math.max(1, (int)(srcBitmap.getHeight()*scaleY)), srcBitmap.getConfig());
        Canvas canvas = new Canvas(resized);
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY);
        canvas.drawBitmap(srcBitmap, matrix, new Paint());
        srcImageView.setImageBitmap(resized);
    }
}
