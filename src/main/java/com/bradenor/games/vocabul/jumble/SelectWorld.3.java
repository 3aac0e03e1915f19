package com.bradenor.games.vocabul.jumble;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import com.bradenor.games.common.activity.JKLAbstractActivity;
import com.bradenor.games.common.activity.SplashActivity;
import com.bradenor.games.util.AndroidUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectWorld extends JKLAbstractActivity {
    private Button timerModeButton = null;
    private Button casualModeButton = null;
    private Button settingButton = null;
    private Button helpButton = null;
    private Button statsButton = null;
    private Button storeButton = null;
    private PurchaseFlow purchase = null;
    private PopupWindow mainPlayPopupWindow = null;

    /**
     * Asks only for the permissions not yet granted. An empty array, or one that is fully granted,
     * raises no prompt. The answer arrives in the permission callback under
     * SplashActivity.MY_PERMISSIONS_REQUEST.
     */
    private void checkAndAskPermissions(final String[] permissions) {
        Log.d("SelectWorld", "Check Permission Called");
        List<String> permissionNeeded = new ArrayList<String>();
        for (int i = 0; i < permissions.length; i++) {
            int permissionAlreadyAllowed = ContextCompat.checkSelfPermission(this, permissions[i]);
            Log.d("SelectWorld", "The permission Allowed " + permissions[i] + " :: " + permissionAlreadyAllowed + " :: " + PackageManager.PERMISSION_GRANTED + " :: " + PackageManager.PERMISSION_DENIED);
            if (permissionAlreadyAllowed != PackageManager.PERMISSION_GRANTED)
                permissionNeeded.add(permissions[i]);
            else
                Log.d("SelectWorld", "Permission already available :: "+permissions[i]);
        }
        // The array is sized to the list, so toArray fills it rather than allocating another.
        String[] perList = new String[permissionNeeded.size()];
        if (permissionNeeded.size() > 0)
            ActivityCompat.requestPermissions(this, permissionNeeded.toArray(perList), SplashActivity.MY_PERMISSIONS_REQUEST);
    }

    private void purchaseCasualMode(final Activity activity, final int worldId, final ViewGroup rootLayout) {
        ArrayList<String> productQuery = new ArrayList<String>();
        // Each world ID adds its own SKU. An ID that matches none of these leaves the list empty,
        // and nothing is bought.
        if(worldId == 1) {
            productQuery.add(AndroidUtil.SKU_UNLOCK_CASUAL_MODE_AND_AD_FREE);
            Log.d("SelectWorld", "Adding Full Casual Mode Upgrade ProductID");
        }
        if(worldId == AndroidUtil.CHRISTMAS_WORLD_ID ) {
            productQuery.add(AndroidUtil.SKU_CHRISTMAS_THEME);
            Log.d("SelectWorld", "Adding Christmas Theme Upgrade ProductID");
        }
        if(worldId == AndroidUtil.OCEAN_WORLD_ID ) {
            productQuery.add(AndroidUtil.SKU_OCEAN_THEME);
            Log.d("SelectWorld", "Adding Ocean Theme Upgrade ProductID");
        }
        if(worldId == AndroidUtil.OSCAR_WORLD_ID ) {
            productQuery.add(AndroidUtil.SKU_OSCAR_THEME);
            Log.d("SelectWorld", "Adding Oscar Theme Upgrade ProductID");
        }
        if(worldId == AndroidUtil.EASTER_WORLD_ID ) {
            productQuery.add(AndroidUtil.SKU_EASTER_THEME);
            Log.d("SelectWorld", "Adding Easter Theme Upgrade ProductID");
        }
        if(worldId == AndroidUtil.T20_WORLD_ID ) {
            productQuery.add(AndroidUtil.SKU_IPL_THEME);
            Log.d("SelectWorld", "Adding T20 Theme Upgrade ProductID");
        }

        if(worldId == AndroidUtil.FOOTBALL_WORLD_ID ) {
            productQuery.add(AndroidUtil.SKU_FOOTBALL_THEME);
            Log.d("SelectWorld", "Adding FOOTBALL Theme Upgrade ProductID");
        }
        if(worldId == AndroidUtil.CRICKET_WORLD_ID ) {
            productQuery.add(AndroidUtil.SKU_CRICKET_THEME);
            Log.d("SelectWorld", "Adding CRICKET Theme Upgrade ProductID");
        }

        if (productQuery.size() > 0) {
            Log.d("LevelsMenu","ProductID in List :: "+productQuery.get(0));
            // The flow is built once and then reused, so later calls keep the product list passed
            // on the first call.
            if (purchase == null) {
                purchase = new PurchaseFlow(activity, productQuery, "PURCHASE", "nonConsumable");
            }
            purchase.purchaseProduct(worldId, "UPGRADE", rootLayout);
        }
    }

    private void startLevelsMenu() {
        Intent nextActivity = new Intent(getApplicationContext(), LevelsMenu.class);
        nextActivity.putExtra("callerClass", "SelectMode");
        startActivity(nextActivity);
        // Finishing takes this screen off the back stack, so Back from LevelsMenu does not return
        // here.
        finish();
    }

    private void startPhoneMainActivity() {
        // The popup is closed before finishing so its window does not outlive the activity.
        if ((mainPlayPopupWindow != null) && mainPlayPopupWindow.isShowing()) {
            mainPlayPopupWindow.dismiss();
        }
        startActivity(new Intent(getApplicationContext(), PhoneMainActivity.class));
        finish();
    }

    // Detaches listeners, drawables and children recursively so the view tree can be released
    private void unbindDrawables(View view) {
        if (view != null) {
            // Clearing the callback drops the drawable's reference back to the view.
            if (view.getBackground() != null)
                view.getBackground().setCallback(null);
            view.clearAnimation();
            view.setOnClickListener(null);
            view.setOnCreateContextMenuListener(null);
            view.setOnDragListener(null);
            view.setOnFocusChangeListener(null);
            view.setOnGenericMotionListener(null);
            view.setOnHoverListener(null);
            view.setOnKeyListener(null);
            view.setOnLongClickListener(null);
            view.setOnSystemUiVisibilityChangeListener(null);
            view.setOnTouchListener(null);
            if (view instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) view;
                vg.setOnHierarchyChangeListener(null);
                // Children are unbound before removeAllViews, which would otherwise empty the
                // group before it is walked.
                for (int i = 0; i < vg.getChildCount(); i++) {
                    unbindDrawables(vg.getChildAt(i));
                }
                // Some groups, such as AdapterView, throw on removeAllViews. The error is ignored
                // so the rest of the teardown still runs.
                try {
                    vg.removeAllViews();
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * All six buttons must be assigned before this is called, or it throws a NullPointerException.
     */
    private void visibleButton() {
        timerModeButton.setVisibility(View.VISIBLE);
        casualModeButton.setVisibility(View.VISIBLE);
        settingButton.setVisibility(View.VISIBLE);
        helpButton.setVisibility(View.VISIBLE);
        statsButton.setVisibility(View.VISIBLE);
        storeButton.setVisibility(View.VISIBLE);
    }
}
