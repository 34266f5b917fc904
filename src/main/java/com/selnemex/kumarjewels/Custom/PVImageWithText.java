/*
 * Downloads an image from a URL in the background and, back on the main thread, builds a new
 * bitmap with a caption block on top and the image below. It then saves the result to the shared
 * image collection and passes both the bitmap and its content URI to the caller's callback.
 * ProcessingBitmap starts Async_Bitmap with an anonymous Async_Bitmap_Response. The task shows a
 * progress dialog before fetching and decodes the stream in doInBackground. In onPostExecute it
 * either hands the bitmap to the response or shows a toast, and it dismisses the dialog in both
 * cases. getImageUri performs the MediaStore insert.
 */
package com.selnemex.kumarjewels.Custom;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.widget.Toast;

import com.selnemex.kumarjewels.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class PVImageWithText {

    OnSuccessInterface OnSuccessInterface;

    public interface OnSuccessInterface {
        /**
         * bmpUri comes from getImageUri and is null when the insert fails.
         */
        void OnBitmapConvert(Bitmap ShareBitmap, Uri bmpUri);
    }

    /**
     * Returns at once; the result arrives later on the main thread. No callback is made when Str
     * is null (a toast is shown instead) or when the download yields no bitmap. The try block only
     * covers creating and starting the task, not the drawing that runs afterwards.
     */
    public static void ProcessingBitmap(final Activity Activity, final String ProductImage, final String Str, final OnSuccessInterface OnSuccessInterface) {

        // One-element arrays let the anonymous callback assign these values, since captured locals
        // must be effectively final.
        final Bitmap[] bitmapHolder = {null};
        final Bitmap[] newBitmap = {null};
        try {
            Async_Bitmap Async_Bitmap = new Async_Bitmap(Activity, ProductImage, new Async_Bitmap_Response() {

                @Override
                public void onPostExecute(Bitmap bitmap) {

                    bitmapHolder[0] = bitmap;
                    android.graphics.Bitmap.Config bitmapConfig =
                            bitmapHolder[0].getConfig();
                    // set default bitmap config if none
                    if (bitmapConfig == null) {
                        bitmapConfig = android.graphics.Bitmap.Config.ARGB_8888;
                    }

                    if (Str != null) {
                        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
                        textPaint.setColor(Activity.getResources().getColor(R.color.colorPrimary));
                        textPaint.setTextSize(Activity.getResources().getDimensionPixelSize(R.dimen.DP_15dp));
                        textPaint.setStyle(Paint.Style.FILL);
                        Rect textRect = new Rect();
                        // textRect holds the bounds of the whole string laid out as one line,
                        // relative to the baseline, so its top is usually negative.
                        textPaint.getTextBounds(Str, 0, Str.length(), textRect);

                        TextPaint paint = new TextPaint();
                        paint.setAntiAlias(true);
                        paint.setColor(Activity.getResources().getColor(R.color.colorPrimary));
                        paint.setAntiAlias(true);
                        // The later setColor wins, so the caption is drawn black.
                        paint.setColor(Activity.getResources().getColor(R.color.Black));
                        // text size in pixels
                        paint.setTextSize((int) (15.0f * Resources.getSystem().getDisplayMetrics().density));
                        // Each line gets 23dp of height. For example, 2 lines at density 2.0 gives
                        // 46*2 = 92px. Lines are counted as the layout below wraps them at the
                        // bitmap width.
                        int lineCount = new StaticLayout(Str, paint, bitmapHolder[0].getWidth(), Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false).getLineCount();
                        int TextAreaHeight = (int) (23.0f * Resources.getSystem().getDisplayMetrics().density) * lineCount;
                        // top + height equals the bounds' bottom, the depth below the baseline.
                        // For example, top -30 and height 38 give 8, and for 2 lines this adds
                        // 16px.
                        int textrectTop = (textRect.top + textRect.height()) * lineCount;
                        // The width stays the source width, so the image is never scaled; only the
                        // height grows to make room for the caption.
                        int tHeight = TextAreaHeight + textrectTop + bitmapHolder[0].getHeight();
                        int tWidth = bitmapHolder[0].getWidth();
                        newBitmap[0] = Bitmap.createBitmap(tWidth, tHeight, bitmapConfig);
                        Canvas canvas = new Canvas(newBitmap[0]);
                        // A newly created bitmap is transparent, so it is filled white before the
                        // caption is drawn.
                        canvas.drawColor(Color.WHITE);
                        // The image starts at y = TextAreaHeight, just under the caption block,
                        // and the textrectTop extra rows remain white at the bottom.
                        canvas.drawBitmap(bitmapHolder[0], 0, TextAreaHeight, null);
                        int canvasWidth = canvas.getWidth();
                        //  calculate the scaled text size
                        float textFontPixelSize = (15) * Activity.getResources().getDisplayMetrics().density;
                        // The layout wraps the text to the full bitmap width and centres it, in
                        // the lines counted above.
                        StaticLayout textLayout = new StaticLayout(Str, paint, canvas.getWidth(), Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
                        canvas.save();
                        // The text is shifted right by textRect.left and 10px down from the top
                        // edge before the layout draws it.
                        canvas.translate(textRect.left, 10);
                        textLayout.draw(canvas);
                        canvas.restore();
                        // The JPEG compression and MediaStore insert inside getImageUri run here
                        // on the main thread.
                        OnSuccessInterface.OnBitmapConvert(newBitmap[0], getImageUri(Activity, newBitmap[0]));
                    } else {
                        Toast.makeText(Activity, "Image Not Available", Toast.LENGTH_SHORT).show();
                    }


                }
            });

            Async_Bitmap.execute();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public interface Async_Bitmap_Response {
        void onPostExecute(Bitmap bitmap);
    }

    /**
     * The String result is always null. The decoded bitmap travels from doInBackground to
     * onPostExecute through myBitmap instead.
     */
    static class Async_Bitmap extends AsyncTask<String, Void, String> {
        Bitmap myBitmap;
        String Url;
        Activity Activity;
        Async_Bitmap_Response Async_Bitmap_Response;
        private PVProgressDialog progressDialog;

        public Async_Bitmap(Activity m, String Url, Async_Bitmap_Response response) {
            this.Activity = m;
            this.Url = Url;
            this.Async_Bitmap_Response = response;
            // The dialog is created here and shown in onPreExecute, so the task must be
            // constructed and executed on the main thread.
            this.progressDialog = new PVProgressDialog(m);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            HttpURLConnection connection = null;
            try {
                java.net.URL url = new java.net.URL(Url);
                connection = (HttpURLConnection) url
                        .openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                // decodeStream gives null for data it cannot decode, and onPostExecute treats that
                // the same as a failed download.
                myBitmap = BitmapFactory.decodeStream(input);
                input.close();
            } catch (Exception e) {
                // Any exception leaves myBitmap null; the connection is still closed in finally.
                myBitmap = null;
            } finally {
                if (connection != null)
                    connection.disconnect();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The response is called only with a non-null bitmap. The progress dialog is dismissed
            // after either branch.
            if (myBitmap != null)
                Async_Bitmap_Response.onPostExecute(myBitmap);
            else
                Toast.makeText(Activity, "Image not sharing please try again", Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        }
    }

    /**
     * Splits on CRLF, CR or LF. For example, "a\nb\r\nc" gives 3. String.split drops trailing
     * empty parts, so "a\n" gives 1.
     */
    private static int getCountLines(String str) {
        String[] lines = str.split("\r\n|\r|\n");
        return lines.length;
    }


    /**
     * Downloads and decodes synchronously on the calling thread, which Android does not allow on
     * the main thread. Returns null on an IOException or on undecodable data.
     */
    public static Bitmap getBitmapFromURL(String src) {
        HttpURLConnection connection = null;
        try {
            java.net.URL url = new java.net.URL(src);
            connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            return myBitmap;
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    public static Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // Writes the bitmap to the shared MediaStore image collection with the title "Title".
        // insertImage returns null when the insert fails, and so does this method.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return path != null ? Uri.parse(path) : null;
    }
}
