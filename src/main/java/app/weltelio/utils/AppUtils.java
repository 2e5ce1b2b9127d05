/*
 * Static helpers shared by screens: locale switching persisted in private preferences, status and
 * navigation bar tinting, a connectivity check, email and minimum-length validation, activity
 * launching, fragment transactions and saving a bitmap to MediaStore, plus shared image loader
 * options. The language stored by setLanguage is what getLanguage later returns, so screens call
 * getLanguage then setLanguage at startup to reapply it. The window and fragment helpers cast the
 * passed Context to Activity or FragmentActivity; the status bar helper swallows the exception a
 * wrong type causes, while the fragment helpers let it propagate.
 */
package app.weltelio.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatEditText;
import android.view.Window;
import android.view.WindowManager;

import app.weltelio.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {

    /**
     * The accent colour is shown while loading, for an empty URI and on failure, and images are
     * cached both in memory and on disk.
     */
    public static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.color.colorAccent).showImageOnLoading(R.color.colorAccent).showImageOnFail(R.color.colorAccent)
            .cacheInMemory(true).cacheOnDisk(true).build();
    public static String languageCode = "";
    public static String countryCode = "";
    public static ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Sets the default locale and the resources' configuration, then persists the code so
     * getLanguage returns it on later starts.
     */
    public static void setLanguage(String languageToLoad, Context context) {

        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());

        SharedPreferences sharedPreferences = context.getSharedPreferences("language", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("language", languageToLoad);
        // commit writes synchronously, so the value is stored before the method returns.
        editor.commit();

    }

    public static void applyStatusBarColor(Context mContext) {

        try {
            // The bar colours are only set on Lollipop and later; earlier versions are left
            // unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // A non-Activity context throws ClassCastException here, which the catch below
                // absorbs.
                Window window = ((Activity) mContext).getWindow();

                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                window.setStatusBarColor(mContext.getResources().getColor(R.color.colorPrimary));
                window.setNavigationBarColor(mContext.getResources().getColor(R.color.colorPrimary));
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * True when any network whose type name is WIFI or MOBILE is connected; other network types
     * count as unavailable.
     */
    public static boolean isNetworkAvailable(Context mContext) {

        boolean Wifi = false;
        boolean Mobile = false;

        ConnectivityManager mConnectionManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] info = mConnectionManager.getAllNetworkInfo();
        for (NetworkInfo net : info) {
            if (net.getTypeName().equalsIgnoreCase("WIFI"))
                if (net.isConnected())
                    Wifi = true;
            if (net.getTypeName().equalsIgnoreCase("MOBILE"))
                if (net.isConnected())
                    Mobile = true;
        }
        return Wifi || Mobile;

    }

    public static String getLanguage(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("language", Context.MODE_PRIVATE);
        // Falls back to "ar" when no language has been stored yet.
        return sharedPreferences.getString("language", "ar");

    }

    public static boolean isValidEmail(String email) {

        String expression = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(expression);

        Matcher matcher = pattern.matcher(email);

        return matcher.matches();
    }

    /**
     * Only the extras of mIntent are copied onto a new explicit intent for pClass; its action and
     * data are not carried over.
     */
    public static void openActivity(Context context, Class<?> pClass, Intent mIntent) {
        Intent intent = new Intent(context, pClass);
        if (mIntent != null) {
            intent.putExtras(mIntent);
        }
        context.startActivity(intent);

    }

    /**
     * Adds the fragment over whatever the container holds, without a back stack entry, so back
     * does not undo it.
     */
    public static void addFragment(Context c, Fragment nextFragment, Bundle bundleData, int layout) {

        nextFragment.setArguments(bundleData);
        FragmentActivity activity = (FragmentActivity) c;
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(layout, nextFragment);
        // commit throws if the activity has already saved its state.
        transaction.commit();

    }

    /**
     * Adds the fragment over the container's current content and records the transaction under
     * "replaceFragmentStack", so back pops it off again.
     */
    public static void replaceFragment(Context c, Fragment nextFragment, Bundle bundleData, int layout) {

        nextFragment.setArguments(bundleData);
        FragmentActivity activity = (FragmentActivity) c;
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(layout, nextFragment);
        transaction.addToBackStack("replaceFragmentStack");
        transaction.commit();

    }


    /**
     * The JPEG written to bytes is never read; the original bitmap is what gets inserted into
     * MediaStore, named after the current time. Null when MediaStore does not take it.
     */
    public static Uri bitmapToUri(Context c, Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, bytes);

        String path = MediaStore.Images.Media.insertImage(c.getContentResolver(), bitmap, new Date(System.currentTimeMillis()).toString() + "photo", null);
        return path == null ? null : Uri.parse(path);
    }

    /**
     * Flags every field shorter than its paired minimum, so all errors show at once rather than
     * stopping at the first; lengths needs at least as many entries as editTexts. Example:
     * minimums {1, 6} with texts "a" and "abc" flag only the second.
     */
    public static boolean validateInputs(Context mContext, TextInputEditText[] editTexts, int[] lengths) {
        boolean validation = true;
        for (int i = 0; i < editTexts.length; i++) {

            // The isEmpty test also rejects an empty field whose minimum is 0.
            if (editTexts[i].getText().toString().isEmpty() || editTexts[i].getText().toString().length() < lengths[i]) {
                editTexts[i].setError(mContext.getResources().getString(R.string.invaild_input));
                validation = false;
            }
        }
        return validation;
    }

    /**
     * Same checks for AppCompatEditText fields.
     */
    public static boolean validateInputs(Context mContext, AppCompatEditText[] editTexts, int[] lengths) {
        boolean validation = true;
        for (int i = 0; i < editTexts.length; i++) {

            if (editTexts[i].getText().toString().isEmpty() || editTexts[i].getText().toString().length() < lengths[i]) {
                editTexts[i].setError(mContext.getResources().getString(R.string.invaild_input));
                validation = false;
            }
        }
        return validation;
    }

}
